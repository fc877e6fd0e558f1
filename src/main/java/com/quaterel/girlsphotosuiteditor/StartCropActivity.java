/*
 * Crop step of the editor. It reads a "picture" URI, loads a compressed bitmap into a free-form
 * crop view, records the file extension in Const and empties the private app_Images folder. Rotate
 * turns the crop image by 90 degrees, and exit behaves like back. Save crops and scales in the
 * background, writes a PNG through saveImageToInternalStorage, then opens MainActivity with the
 * saved path and shows a fullscreen ad. A failed load shows a toast and closes the screen.
 */
package com.quaterel.girlsphotosuiteditor;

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

import com.ironsource.mediationsdk.IronSource;
import com.isseiaoki.simplecropview.CropImageView;
import com.quaterel.girlsphotosuiteditor.Utils.BaseActivity;
import com.quaterel.girlsphotosuiteditor.Utils.CDialog;
import com.quaterel.girlsphotosuiteditor.Utils.Const;
import com.quaterel.girlsphotosuiteditor.Utils.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class StartCropActivity extends BaseActivity implements View.OnClickListener {

    public CropImageView mCropView;
    RelativeLayout headerLayout, rotateLayout, saveLayout, cropLayout;
    RelativeLayout exitLayout;
    Uri pictureUri;
    Bundle extras;

    /**
     * savedPath is written in doInBackground and read in onPostExecute. AsyncTask runs these in
     * order, so the read sees the written value.
     */
    String savedPath;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.slide_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_fragment);

        new AdAdmob(this).BannerAd(findViewById(R.id.bannerAd), this);

        ProgressBar progressBar = findViewById(R.id.progresbar);

        RelativeLayout progressLayout = findViewById(R.id.progressrel);
        headerLayout = findViewById(R.id.headerLayout);

        saveLayout = findViewById(R.id.rel_save);
        rotateLayout = findViewById(R.id.rel_rotate);

        cropLayout = findViewById(R.id.crop_rel);
        mCropView = findViewById(R.id.cropImageView);

        saveLayout.setOnClickListener(this);
        rotateLayout.setOnClickListener(this);
        // The screen starts with the crop tools row hidden and the header row shown.
        cropLayout.setVisibility(View.GONE);
        headerLayout.setVisibility(View.VISIBLE);
        exitLayout = findViewById(R.id.exit);
        exitLayout.setOnClickListener(this);

        mCropView.setCropMode(CropImageView.CropMode.FREE);

        extras = getIntent().getExtras();
        if (extras != null) {
            // getString gives null when the extra is missing, and Uri.parse(null) throws
            // NullPointerException. Every launch must therefore supply "picture".
            pictureUri = Uri.parse(extras.getString("picture"));

            try {
                Bitmap selectedBitmap = loadImageFromStorage(pictureUri);
                mCropView.setImageBitmap(selectedBitmap);

                // Both steps run only after the load succeeds. Const.fileExt set here is the
                // extension used by this screen's save and by the smoothing screen's save.
                Const.setFileExtension(StartCropActivity.this, pictureUri);
                deleteAllFile();

            } catch (IOException e) {
                Toast.makeText(this, getString(R.string.no_image), Toast.LENGTH_SHORT).show();
                finish();
            }


        }
    }

    /**
     * getDir("Images") keeps its files in app_Images under the parent of getFilesDir(), so the
     * method looks that folder up by name and deletes each entry in it. It does not descend into
     * subfolders. A delete that fails, for example on a non-empty folder, is ignored.
     */
    private void deleteAllFile() {
        File filesDir = getApplicationContext().getFilesDir();
        File appDataDir = new File(filesDir.getParent());
        if (appDataDir.isDirectory()) {
            String[] entryNames = appDataDir.list();
            for (String item : entryNames) {
                if (item.equals("app_Images")) {
                    File imagesDir = new File(appDataDir.getAbsolutePath() + "/app_Images");

                    if (imagesDir.isDirectory()) {

                        String[] imageNames = imagesDir.list();
                        for (String s : imageNames) {
                            new File(imagesDir, s).delete();
                        }
                    }
                }
            }
        }

    }

    private void cropImage() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                // Cropping, scaling and the file write all run off the UI thread, so a large image
                // does not block the screen while the loading dialog shows.
                Bitmap croppedImage = ImageUtils.getInstant(getApplicationContext()).getScaledBitmap(mCropView.getCroppedBitmap());
                // saveImageToInternalStorage returns null on a write error, and savedPath keeps
                // that null for onPostExecute to check.
                Uri saved = saveImageToInternalStorage(getApplicationContext(), croppedImage);
                savedPath = saved == null ? null : saved.toString();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                CDialog.hideLoading();
                // A failed write keeps the crop screen open.
                if (savedPath == null) {
                    Toast.makeText(getApplicationContext(), getString(R.string.save_failed), Toast.LENGTH_LONG).show();
                    return;
                }
                Intent intent = new Intent(StartCropActivity.this, MainActivity.class);
                intent.putExtra("picture", savedPath);
                startActivity(intent);
                Log.d("V1_Original : ", " : " + savedPath);
                finish();
                overridePendingTransition(0, R.anim.slide_out);
                // The fullscreen ad is requested after finish(), using this activity as its
                // context, with the ad ids held in Play_screnn.adIdsis.
                new AdAdmob(StartCropActivity.this).FullscreenAd(StartCropActivity.this, Play_screnn.adIdsis);

            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                CDialog.showLoading(StartCropActivity.this);
            }
        }.execute();

    }

    @Override
    public void onClick(View v) {
        // One listener serves rotate, save and exit. Clicks from any other id fall through the
        // switch and do nothing.
        switch (v.getId()) {
            case R.id.rel_rotate:
                mCropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                break;
            case R.id.rel_save:
                cropImage();
                break;
            case R.id.exit:
                onBackPressed();
                break;

        }
    }

    /**
     * An IOException thrown here reaches onCreate, which shows a toast and finishes.
     */
    private Bitmap loadImageFromStorage(Uri pictureUri) throws IOException {
        return ImageUtils.getInstant(getApplicationContext()).getCompressedBitmap(pictureUri);
    }

    /**
     * Synchronous, unlike the save in SkinSmoothningActivity: the PNG is fully written before
     * returning. Uri.parse of the absolute path gives a scheme-less URI whose toString is the same
     * path. A failed write is logged and returns null.
     */
    public static Uri saveImageToInternalStorage(Context context, Bitmap bitmap) {
        // Use a ContextWrapper to save to the Internal Storage
        File directory = new ContextWrapper(context).getDir("Images", Context.MODE_PRIVATE);

        // Create file and set file name
        File file = new File(directory, "snap_crop" + System.currentTimeMillis() + Const.fileExt);
        // try-with-resources closes the stream whether or not the write succeeds, so a failed
        // compress still releases the file.
        try (FileOutputStream fOut = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);

            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        // Return the saved bitmap uri
        return Uri.parse(file.getAbsolutePath());
    }


    /**
     * IronSource is told about pause and resume so its ads follow this activity's lifecycle.
     */
    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }

}
