/*
 * Lets the user crop one image: onCreate decodes the file named by the "imagePath" extra into the
 * crop view and starts in fit-image mode. Each mode button click sets the crop mode and re-tints
 * the buttons through setSelection. The apply button runs cropImage, which crops, scales and
 * writes a PNG off the main thread, then returns the saved path to the caller and finishes. The
 * views must be bound in onCreate before setSelection or onClick run, since both use the button
 * fields directly.
 */
package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.isseiaoki.simplecropview.CropImageView;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils.BaseActivity;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils.CDialog;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils.Const;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CropActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read on the background thread in cropImage, while onClick changes its crop mode on the main
     * thread.
     */
    public CropImageView mCropView;
    /**
     * All eight get this activity as click listener, but setSelection tints only the seven mode
     * buttons, never applyButton.
     */
    ImageView fitImageButton, freeButton, ratio1x1Button, ratio3x4Button, ratio4x3Button, ratio9x16Button, ratio16x9Button, applyButton;
    Bundle extras;
    String imagePath;

    RelativeLayout progressLayout, cropLayout;
    ProgressBar progressBar;
    /**
     * Set in doInBackground and read in onPostExecute after it; null means the save returned no
     * Uri.
     */
    String resultImagePath;

    /**
     * Shows the loading dialog, does the crop, scale and save in doInBackground, then hides the
     * dialog and either reports failure or hands the path back and finishes.
     */
    private void cropImage() {
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                CDialog.showLoading(CropActivity.this);
            }

            @Override
            public Void doInBackground(Void... params) {
                // The crop follows whatever mode the user last chose; the result then goes through
                // ImageUtils scaling before it is saved.
                Bitmap output = mCropView.getCroppedBitmap();
                output = ImageUtils.getInstance(getApplicationContext()).getScaledBitmap(output);
                Uri saved = saveImageToInternalStorage(getApplicationContext(), output);
                // Because saveImageToInternalStorage parses a plain absolute path, the string
                // stored here is that path with no scheme.
                resultImagePath = saved == null ? null : saved.toString();

                return null;
            }

            @Override
            public void onPostExecute(Void result) {
                super.onPostExecute(result);
                CDialog.hideLoading();
                // A failed write keeps the crop screen open.
                if (resultImagePath == null) {
                    Toast.makeText(getApplicationContext(), R.string.save_failed, Toast.LENGTH_LONG).show();
                    return;
                }

                // Callers read the path under "myResult", with RESULT_OK.
                Intent returnIntent = new Intent();
                returnIntent.putExtra("myResult", resultImagePath);
                setResult(Activity.RESULT_OK, returnIntent);
                Log.d("V1_Original : ", " : " + resultImagePath);
                finish();
                overridePendingTransition(0, R.anim.slide_out);
            }
        };
        task.execute();

    }

    /**
     * Writes the bitmap as PNG into the app-private "Images" directory. The timestamp in the name
     * keeps repeated saves from overwriting each other. An IOException is printed and null is
     * returned.
     */
    public static Uri saveImageToInternalStorage(Context context, Bitmap bitmap) {
        File directory = new ContextWrapper(context).getDir("Images", Context.MODE_PRIVATE);
        // A file name is snap_crop followed by the current millisecond count and Const.fileExt;
        // the bytes written are PNG whatever that extension is.
        File myPath = new File(directory, "snap_crop" + System.currentTimeMillis() + Const.fileExt);

        // try-with-resources closes the stream on success and on IOException alike.
        try (FileOutputStream fos = new FileOutputStream(myPath)) {
            // PNG is lossless, so Bitmap.compress ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // Uri.parse of a bare path yields a Uri whose string form is the path itself, which
        // cropImage hands back to the caller.
        return Uri.parse(myPath.getAbsolutePath());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Same exit animation as the finish after a successful crop, so both ways out look alike.
        overridePendingTransition(0, R.anim.slide_out);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.crop_apply) {
            cropImage();
        } else if (v.getId() == R.id.btn_16_9) {
            mCropView.setCropMode(CropImageView.CropMode.RATIO_16_9);
        } else if (v.getId() == R.id.btn_1_1) {
            mCropView.setCropMode(CropImageView.CropMode.SQUARE);
        } else if (v.getId() == R.id.btn_3_4) {
            mCropView.setCropMode(CropImageView.CropMode.RATIO_3_4);
        } else if (v.getId() == R.id.btn_4_3) {
            mCropView.setCropMode(CropImageView.CropMode.RATIO_4_3);
        } else if (v.getId() == R.id.btn_9_16) {
            mCropView.setCropMode(CropImageView.CropMode.RATIO_9_16);
        } else if (v.getId() == R.id.btn_fit_img) {
            mCropView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
        } else if (v.getId() == R.id.btn_free) {
            mCropView.setCropMode(CropImageView.CropMode.FREE);
        }
        setSelection(v.getId());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_fragment);
        progressBar = findViewById(R.id.progresbar);
        progressLayout = findViewById(R.id.progressrel);
        fitImageButton = findViewById(R.id.btn_fit_img);
        freeButton = findViewById(R.id.btn_free);
        ratio1x1Button = findViewById(R.id.btn_1_1);
        ratio3x4Button = findViewById(R.id.btn_3_4);
        ratio4x3Button = findViewById(R.id.btn_4_3);
        ratio9x16Button = findViewById(R.id.btn_9_16);
        ratio16x9Button = findViewById(R.id.btn_16_9);
        applyButton = findViewById(R.id.crop_apply);

        cropLayout = findViewById(R.id.crop_rel);


        mCropView = findViewById(R.id.cropImageView);

        fitImageButton.setOnClickListener(this);
        freeButton.setOnClickListener(this);
        ratio1x1Button.setOnClickListener(this);
        ratio3x4Button.setOnClickListener(this);
        ratio4x3Button.setOnClickListener(this);
        ratio9x16Button.setOnClickListener(this);
        ratio16x9Button.setOnClickListener(this);
        applyButton.setOnClickListener(this);

        // Fit-image is the starting mode, matching the highlight set by
        // setSelection(R.id.btn_fit_img) at the end of onCreate.
        mCropView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
        imagePath = null;
        extras = getIntent().getExtras();
        // Without extras imagePath stays null and the crop view is given no bitmap.
        if (extras != null) {
            imagePath = extras.getString("imagePath");
            // BitmapFactory.decodeFile returns null for a file it cannot decode, so the view can
            // end up empty.
            mCropView.setImageBitmap(BitmapFactory.decodeFile(imagePath));
        }
        setSelection(R.id.btn_fit_img);
    }

    /**
     * Tints all seven mode buttons with colorPrimary first, then colorAccent on the one whose id
     * matches; an id outside the seven, such as the apply button's, leaves none accented.
     */
    public void setSelection(int id) {
        fitImageButton.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        freeButton.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        ratio1x1Button.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        ratio3x4Button.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        ratio4x3Button.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        ratio9x16Button.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        ratio16x9Button.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);

        if (id == R.id.btn_16_9) {
            ratio16x9Button.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        } else if (id == R.id.btn_1_1) {
            ratio1x1Button.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        } else if (id == R.id.btn_3_4) {
            ratio3x4Button.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        } else if (id == R.id.btn_4_3) {
            ratio4x3Button.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        } else if (id == R.id.btn_9_16) {
            ratio9x16Button.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        } else if (id == R.id.btn_fit_img) {
            fitImageButton.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        } else if (id == R.id.btn_free) {
            freeButton.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        }
    }
}
