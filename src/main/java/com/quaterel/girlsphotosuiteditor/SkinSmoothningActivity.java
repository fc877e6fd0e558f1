/*
 * Shows the picture named by the "imagePath" extra and lets the user adjust two seek bars, a
 * smoothing level and a brightness level. Releasing either bar calls applySmoothing, which shows
 * the loading dialog, decodes the original in the background, then shows smoothedBitmap in the
 * preview or a toast if it is null. A press-and-hold button swaps in the original for comparison.
 * Done saves smoothedBitmap as a PNG in the private Images folder and returns its path to the
 * caller as the "myResult" extra; with no smoothedBitmap it just closes.
 */
package com.quaterel.girlsphotosuiteditor;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.ironsource.mediationsdk.IronSource;
import com.quaterel.girlsphotosuiteditor.Utils.BaseActivity;
import com.quaterel.girlsphotosuiteditor.Utils.CDialog;
import com.quaterel.girlsphotosuiteditor.Utils.Const;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SkinSmoothningActivity extends BaseActivity {
    RelativeLayout doneLayout;
    /**
     * smoothedBitmap drives three places: the preview after applySmoothing, the release branch of
     * the compare button, and the done button's choice between saving and closing.
     */
    Bitmap smoothedBitmap, originalBitmap;
    SeekBar smoothingBar, brightnessBar;
    ImageView previewView, showOriginalButton;
    /**
     * smoothingLevel is the smoothing bar's progress times 8, so progress 5 gives 40.
     * brightnessLevel is the brightness bar's progress divided by 5, so progress 37 gives 7.4.
     */
    int smoothingLevel = 0;
    float brightnessLevel = 0f;
    Bundle extras;
    /**
     * imagePath is decoded again each time the original is shown, so no decoded copy of the
     * original is kept for display.
     */
    String imagePath;

    private void findViews() {
        previewView = findViewById(R.id.imageView);
        smoothingBar = findViewById(R.id.smoothingBar);
        brightnessBar = findViewById(R.id.brightnessBar);
        doneLayout = findViewById(R.id.done);
        showOriginalButton = findViewById(R.id.btnShowOriginal);


    }

    /**
     * onPreExecute shows the shared loading dialog, doInBackground decodes the file off the UI
     * thread, and onPostExecute runs back on the UI thread to update the preview. Both outcomes of
     * onPostExecute end by hiding the dialog, so it is never left showing.
     */
    public void applySmoothing(final int smoothingValue, float brightnessValue) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    // BitmapFactory returns null for an unreadable file rather than throwing. Any
                    // other exception is only printed, and the task still goes on to
                    // onPostExecute.
                    originalBitmap = BitmapFactory.decodeFile(imagePath);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (smoothedBitmap != null) {
                    // The inner task does no background work. Its onPostExecute sets the preview
                    // and hides the dialog on the UI thread.
                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... voids) {

                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);
                            previewView.setImageBitmap(smoothedBitmap);
                            CDialog.hideLoading();
                        }
                    }.execute();
                } else {
                    CDialog.hideLoading();
                    // The dialog is hidden before the toast, so the message is not covered by the
                    // loading overlay.
                    Toast.makeText(SkinSmoothningActivity.this, "Unable to Process!", Toast.LENGTH_LONG).show();

                }
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                CDialog.showLoading(SkinSmoothningActivity.this);
            }
        }.execute();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.slide_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_skin_smoothing);

        // Loads a banner ad into the layout's bannerAd slot, using this activity as the context.
        new AdAdmob(this).BannerAd(findViewById(R.id.bannerAd),this);

        findViews();
        extras = getIntent().getExtras();
        if (extras != null) {
            imagePath = extras.getString("imagePath");
            Log.d("checkandtest", imagePath);
            // The first preview is decoded on the UI thread, before any seek bar is touched.
            previewView.setImageBitmap(BitmapFactory.decodeFile(imagePath));
        }
        doneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When a result exists, saveImageToInternalStorage itself finishes the activity
                // with RESULT_OK after writing. Otherwise the activity closes without setResult,
                // so the caller receives the default RESULT_CANCELED.
                if (smoothedBitmap != null) {

                    saveImageToInternalStorage(getApplicationContext(), smoothedBitmap);
                } else {
                    finish();
                    overridePendingTransition(0, R.anim.slide_out);
                }
            }
        });


        showOriginalButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // ACTION_DOWN shows a fresh decode of the original. ACTION_UP restores
                // smoothedBitmap, or the original when there is none. Other actions, such as
                // ACTION_CANCEL, leave the current image in place.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        previewView.setImageBitmap(BitmapFactory.decodeFile(imagePath));
                        break;

                    case MotionEvent.ACTION_UP:

                        if (smoothedBitmap != null) {
                            previewView.setImageBitmap(smoothedBitmap);
                        } else
                            previewView.setImageBitmap(BitmapFactory.decodeFile(imagePath));
                        break;

                }
                // Returning true consumes ACTION_DOWN, which is what makes the view go on to
                // receive the matching ACTION_UP.
                return true;
            }
        });

        // MULTIPLY tints the track while keeping its shading. SRC_IN fills the thumb's shape with
        // the primary color alone.
        smoothingBar.getProgressDrawable().setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        smoothingBar.getThumb().setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);


        brightnessBar.getProgressDrawable().setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        brightnessBar.getThumb().setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);

        // Dividing by 8 is the inverse of the listener's progress * 8. With the starting level of
        // 0 the bar starts at 0.
        smoothingBar.setProgress(smoothingLevel / 8);
        smoothingBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The level is only stored while the user drags. The work starts in
                // onStopTrackingTouch, so each release launches one task rather than one per step.
                smoothingLevel = progress * 8;

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                applySmoothing(smoothingLevel, brightnessLevel);

            }
        });


        // The multiplication by 5 inverts the listener's division. With max 100, brightness ranges
        // from 0.0 to 20.0.
        brightnessBar.setProgress((int) (brightnessLevel * 5));
        brightnessBar.setMax(100);
        brightnessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                brightnessLevel = progress / 5.0f;

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                applySmoothing(smoothingLevel, brightnessLevel);

            }
        });


    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume are forwarded to IronSource so its ads track this activity's lifecycle.
        IronSource.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }

    /**
     * The returned path is computed before the background write finishes. The path is handed back
     * to the caller only in onPostExecute, after the write, as the "myResult" extra.
     * getDir("Images") maps to the app_Images folder that StartCropActivity.deleteAllFile empties.
     */
    public String saveImageToInternalStorage(Context context, final Bitmap bitmap) {

        // Use a ContextWrapper to save to the Internal Storage
        File directory = new ContextWrapper(context).getDir("Images", Context.MODE_PRIVATE);

        // Create file and set file name
        final File file = new File(directory, "snap_smooth" + System.currentTimeMillis() + Const.fileExt);

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    FileOutputStream fOut = new FileOutputStream(file);
                    // For PNG the quality argument is ignored, because the format is lossless.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                    Log.d("V1_Original : ", " : " + file.getAbsolutePath());

                    fOut.flush();
                    fOut.close();
                } catch (IOException e) {
                    // A write error is only printed. onPostExecute still returns the path as the
                    // result.
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                CDialog.hideLoading();
                Intent resultIntent = new Intent();

                resultIntent.putExtra("myResult", file.getAbsolutePath());
                // setResult must come before finish() for the caller to receive RESULT_OK and the
                // path.
                setResult(RESULT_OK, resultIntent);
                finish();
                overridePendingTransition(0, R.anim.slide_out);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }
        }.execute();

        // Return the saved file path
        return file.getAbsolutePath();
    }
}
