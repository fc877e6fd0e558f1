/*
 * Crop screen for a picture whose path arrives in the "picture" extra. It loads a compressed copy
 * into a free-form crop view. On save, it scales the cropped bitmap, writes it as a PNG to the
 * app's private Images folder and opens MainActivity with that path. The static croppedImagePath
 * carries the result from the background write to onPostExecute. On opening, it also empties the
 * app_Images folder that getDir("Images") uses, removing files saved there earlier.
 */
package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.isseiaoki.simplecropview.CropImageView;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils.BaseActivity;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils.CDialog;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils.Const;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class StartCropActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Written by the crop task's background step and read in its onPostExecute; a null value there
     * means the write failed.
     */
    public static String croppedImagePath;
    public CropImageView mCropView;
    Uri pictureUri;
    Bundle extras;
    ProgressBar progressBar;
    RelativeLayout progressLayout, saveButton, rotateButton, exitButton, cropLayout, headerLayout;


    private void cropImage() {


        AsyncTask<Void, Void, Void> cropTask = new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                CDialog.showLoading(StartCropActivity.this);
            }

            @Override
            protected Void doInBackground(Void... voids) {
                // Takes the area the crop frame currently covers, then runs it through
                // ImageUtils.getScaledBitmap before writing.
                Bitmap bitmap = mCropView.getCroppedBitmap();
                bitmap = ImageUtils.getInstance(getApplicationContext()).getScaledBitmap(bitmap);

                Uri saved = StartCropActivity.saveImageToInternalStorage(getApplicationContext(), bitmap);
                // A null Uri from a failed write becomes a null path, which onPostExecute checks.
                croppedImagePath = saved == null ? null : saved.toString();
                return null;
            }

            @Override
            protected void onPostExecute(Void param) {
                super.onPostExecute(param);


                CDialog.hideLoading();
                // A failed write keeps the crop screen open.
                if (croppedImagePath == null) {
                    Toast.makeText(getApplicationContext(), R.string.save_failed, Toast.LENGTH_LONG).show();
                    return;
                }

                // The saved path, a plain file path, goes to MainActivity under the same "picture"
                // key this screen reads.
                Intent intent = new Intent(StartCropActivity.this, MainActivity.class);
                intent.putExtra("picture", croppedImagePath);
                intent.putExtra("showInterstitial", true);
                startActivity(intent);

                Log.d("V1_Original : ", " : " + croppedImagePath);
                finish();
                overridePendingTransition(0, R.anim.slide_out);

            }
        };
        cropTask.execute();


    }

    private void deleteAllFile() {
        // The parent of getFilesDir is the app's data directory, where getDir("Images") keeps its
        // folder under the name app_Images.
        File appDataDir = getApplicationContext().getFilesDir().getParentFile();
        if (appDataDir.isDirectory()) {
            // Scans the data directory's entries for that one name, then deletes only the entries
            // directly inside app_Images.
            for (String s : appDataDir.list()) {
                if (s.equals("app_Images")) {
                    File parentFile = new File(appDataDir.getAbsolutePath() + "/app_Images");
                    if (parentFile.isDirectory()) {
                        for (String child : parentFile.list()) {
                            new File(parentFile, child).delete();
                        }
                    }
                }
            }
        }
    }

    private Bitmap loadImageFromStorage(Uri uri) throws IOException {
        return ImageUtils.getInstance(getApplicationContext()).getCompressedBitmap(uri);
    }

    /**
     * Writes on the caller's thread, so call it off the main thread. The returned Uri holds a
     * plain file path with no scheme. A failed write is logged and returns null.
     */
    public static Uri saveImageToInternalStorage(Context context, Bitmap bitmap) {

        File image = new File(new ContextWrapper(context).getDir("Images", Context.MODE_PRIVATE), "snap_crop" + System.currentTimeMillis() + Const.fileExt);
        // try-with-resources closes the stream even when compress or flush throws.
        try (FileOutputStream stream = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return Uri.parse(image.getAbsolutePath());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.slide_out);
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.exit) {
            onBackPressed();
        } else if (id == R.id.rel_rotate) {
            // Each tap turns the image a further 90 degrees.
            mCropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
        } else if (id == R.id.rel_save) {
            cropImage();
        }
    }


    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.crop_fragment);
        progressBar = findViewById(R.id.progresbar);
        progressLayout = findViewById(R.id.progressrel);
        headerLayout = findViewById(R.id.headerLayout);
        saveButton = findViewById(R.id.rel_save);
        rotateButton = findViewById(R.id.rel_rotate);
        cropLayout = findViewById(R.id.crop_rel);
        mCropView = findViewById(R.id.cropImageView);
        saveButton.setOnClickListener(this);
        rotateButton.setOnClickListener(this);
        cropLayout.setVisibility(View.GONE);
        headerLayout.setVisibility(View.VISIBLE);
        exitButton = findViewById(R.id.exit);
        exitButton.setOnClickListener(this);
        // FREE lets the crop frame take any aspect ratio.
        mCropView.setCropMode(CropImageView.CropMode.FREE);
        extras = getIntent().getExtras();
        if (extras != null) {
            pictureUri = Uri.parse(extras.getString("picture"));
            try {
                // The picture is loaded before deleteAllFile runs, so a source file inside
                // app_Images is already in memory when the folder is emptied.
                mCropView.setImageBitmap(loadImageFromStorage(pictureUri));
                // Const.setFileExtension runs with the incoming Uri; Const.fileExt is the suffix
                // the save methods append to file names.
                Const.setFileExtension(this, pictureUri);
                deleteAllFile();
            } catch (IOException e) {
                // If loading fails, the screen shows a toast and closes, skipping the extension
                // and cleanup steps.
                Toast.makeText(StartCropActivity.this, getString(R.string.no_image), Toast.LENGTH_SHORT).show();
                StartCropActivity.this.finish();


            }
        }
    }
}
