/*
 * Lets the user smooth skin and brighten a photo read from the path in the "imagePath" extra, then
 * returns the edited copy as a saved file. Releasing either seek bar re-reads the photo from disk
 * and runs an edge-preserving blur on background tasks, storing the output in smoothedBitmap.
 * While the user holds the touch button, the view shows the untouched file instead. The done
 * button writes smoothedBitmap as a PNG to the app's private Images folder and finishes with
 * RESULT_OK and the path in "myResult". If nothing has been smoothed yet, done just finishes.
 */
package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils.BaseActivity;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils.CDialog;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils.Const;
import com.quaterel.pfads.PFAds;
import com.quaterel.pfads.PFBannerPosition;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SkinSmoothningActivity extends BaseActivity {
    SeekBar brightnessBar;
    /**
     * Stays null until the first smoothing pass finishes; the done button and the show-original
     * release both check it.
     */
    Bitmap smoothedBitmap;
    RelativeLayout doneLayout;
    /**
     * Decoded again from imagePath on every applySmoothing call, so each pass starts from the
     * unedited photo rather than from the last result.
     */
    Bitmap originalBitmap;
    String imagePath;
    ImageView showOriginalButton;
    ImageView imageView;
    SeekBar smoothingBar;
    /**
     * Colour-difference threshold for smoothSkin, set to seek bar progress times 8; for example,
     * progress 4 gives 32.
     */
    int smoothing = 0;
    /**
     * Amount added to each colour channel, set to progress divided by 5; with the bar's max of 100
     * it runs from 0 to 20.
     */
    float brightness = 0;
    Bundle extras;


    private void findViews() {
        imageView = findViewById(R.id.imageView);
        smoothingBar = findViewById(R.id.smoothingBar);
        brightnessBar = findViewById(R.id.brightnessBar);
        doneLayout = findViewById(R.id.done);
        showOriginalButton = findViewById(R.id.btnShowOriginal);
    }

    /**
     * Reloads originalBitmap from imagePath off the main thread, then makes smoothedBitmap from it
     * in a second background step and shows it. If the photo cannot be read, it hides the loading
     * dialog and shows "Unable to Process!".
     */
    public void applySmoothing(final int smoothing, final float brightness) {


        // The decode must finish before the blur starts, so the second task is only created in the
        // first one's onPostExecute, on the main thread.
        AsyncTask<Void, Void, Void> loadTask = new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Whichever branch ends the chain closes the loading dialog opened here: either
                // the blur task's onPostExecute or the failure branch below.
                CDialog.showLoading(SkinSmoothningActivity.this);
            }

            @Override
            protected Void doInBackground(Void... voids) {

                try {
                    originalBitmap = BitmapFactory.decodeFile(imagePath);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void param) {
                super.onPostExecute(param);

                if (originalBitmap != null) {
                    AsyncTask<Void, Void, Void> smoothTask = new AsyncTask<Void, Void, Void>() {

                        @Override
                        protected Void doInBackground(Void... voids) {
                            // Uses the smoothing and brightness values captured when
                            // applySmoothing was called, not the live fields, so moving a bar
                            // during a pass does not change that pass.
                            smoothedBitmap = smoothSkin(originalBitmap, smoothing, brightness);
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void param) {
                            super.onPostExecute(param);
                            // Set from onPostExecute, on the main thread, after the
                            // background step made it.
                            imageView.setImageBitmap(smoothedBitmap);
                            CDialog.hideLoading();
                        }
                    };
                    smoothTask.execute();
                } else {
                    CDialog.hideLoading();
                    Toast.makeText(SkinSmoothningActivity.this, "Unable to Process!", Toast.LENGTH_LONG).show();
                }
            }
        };
        loadTask.execute();
    }

    /**
     * Surface blur: each pixel becomes the average of the pixels within 3 px of it, weighted by
     * how much less than smoothing their colour differs from its own, so flat skin evens out and
     * edges stay sharp. brightness is then added to each colour channel.
     */
    static Bitmap smoothSkin(Bitmap source, int smoothing, float brightness) {
        int width = source.getWidth();
        int height = source.getHeight();
        // Pixels are read from one array and written to a second, so every average uses unblurred
        // neighbours whatever the scan order.
        int[] pixels = new int[width * height];
        int[] smoothed = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int center = pixels[y * width + x];
                float red = 0, green = 0, blue = 0, total = 0;
                // The window reaches 3 pixels each side, up to 7 by 7, and is clipped at the image
                // edges; for example, a corner pixel averages a 4 by 4 block.
                for (int j = Math.max(0, y - 3); j <= Math.min(height - 1, y + 3); j++) {
                    for (int i = Math.max(0, x - 3); i <= Math.min(width - 1, x + 3); i++) {
                        int pixel = pixels[j * width + i];
                        // Weight drops by one per unit of mean channel difference. With smoothing
                        // 16, a neighbour differing by 6 in each channel gets 17 - 18/3 = 11, and
                        // one differing by 17 or more in every channel gets nothing. The centre
                        // pixel always gets smoothing + 1, so total stays at least 1 for
                        // non-negative smoothing.
                        int weight = smoothing + 1 - (Math.abs(Color.red(pixel) - Color.red(center))
                                + Math.abs(Color.green(pixel) - Color.green(center))
                                + Math.abs(Color.blue(pixel) - Color.blue(center))) / 3;
                        if (weight > 0) {
                            red += weight * Color.red(pixel);
                            green += weight * Color.green(pixel);
                            blue += weight * Color.blue(pixel);
                            total += weight;
                        }
                    }
                }
                // A weighted mean of channel values lies within 0 to 255, and brightness from the
                // bar is never negative, so only the top needs clamping. Alpha is copied from the
                // centre pixel.
                smoothed[y * width + x] = Color.argb(Color.alpha(center), Math.min(255, Math.round(red / total + brightness)),
                        Math.min(255, Math.round(green / total + brightness)), Math.min(255, Math.round(blue / total + brightness)));
            }
        }
        // Output is ARGB_8888 at the source size, whatever the source's config.
        return Bitmap.createBitmap(smoothed, width, height, Bitmap.Config.ARGB_8888);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.slide_out);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.act_skin_smoothing);
        FrameLayout bannerContainer = findViewById(R.id.banner_container);
        PFAds.showBanner(this, bannerContainer, PFBannerPosition.BOTTOM);
        findViews();
        extras = getIntent().getExtras();
        if (extras != null) {
            imagePath = extras.getString("imagePath");
            Log.d("checkandtest", imagePath);
            imageView.setImageBitmap(BitmapFactory.decodeFile(imagePath));
        }


        // Done saves only when a smoothed result exists; otherwise it closes without setting a
        // result.
        doneLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (SkinSmoothningActivity.this.smoothedBitmap != null) {
                    SkinSmoothningActivity activity = SkinSmoothningActivity.this;
                    activity.saveImageToInternalStorage(activity.getApplicationContext(), activity.smoothedBitmap);
                    return;
                }
                SkinSmoothningActivity.this.finish();
                SkinSmoothningActivity.this.overridePendingTransition(0, R.anim.slide_out);
            }
        });

        // Pressing shows the file on disk, and releasing restores the smoothed image if there is
        // one. Other actions, such as moves, are consumed and leave the view unchanged.
        showOriginalButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        imageView.setImageBitmap(BitmapFactory.decodeFile(imagePath));
                        return true;
                    case MotionEvent.ACTION_UP:
                        if (smoothedBitmap != null) {
                            imageView.setImageBitmap(smoothedBitmap);
                        } else {
                            imageView.setImageBitmap(BitmapFactory.decodeFile(imagePath));
                        }
                        return true;
                }
                return true;
            }
        });

        brightnessBar.getProgressDrawable().setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        brightnessBar.getThumb().setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);

        smoothingBar.getProgressDrawable().setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        smoothingBar.getThumb().setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);

        // Progress is the inverse of the times-8 mapping in onProgressChanged; smoothing starts at
        // 0, so the bar starts at 0.
        smoothingBar.setProgress(smoothing / 8);
        smoothingBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only stores the value; the costly pass runs once, on release, in
                // onStopTrackingTouch.
                SkinSmoothningActivity.this.smoothing = progress * 8;
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                SkinSmoothningActivity activity = SkinSmoothningActivity.this;
                // Each release passes both current values, so changing smoothing keeps the chosen
                // brightness, and the brightness bar does the same for smoothing.
                activity.applySmoothing(activity.smoothing, activity.brightness);
            }
        });

        // Inverse of the progress / 5 mapping; brightness starts at 0, so the bar starts at 0.
        brightnessBar.setProgress((int) (brightness * 5.0f));
        brightnessBar.setMax(100);
        brightnessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                SkinSmoothningActivity.this.brightness = progress / 5.0f;
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                SkinSmoothningActivity activity = SkinSmoothningActivity.this;
                activity.applySmoothing(activity.smoothing, activity.brightness);
            }
        });
    }

    /**
     * Starts the PNG write on a background task and returns the target path at once, before the
     * file exists. The activity's result is set, and the activity finishes, only after the write
     * succeeds.
     */
    public String saveImageToInternalStorage(Context context, final Bitmap bitmap) {

        File directory = new ContextWrapper(context).getDir("Images", Context.MODE_PRIVATE);
        // The name carries the current time in milliseconds, so saves made in different
        // milliseconds do not overwrite each other; getDir creates the Images folder when needed.
        final File file = new File(directory, "snap_smooth" + System.currentTimeMillis() + Const.fileExt);


        AsyncTask<Void, Void, Void> saveTask = new AsyncTask<Void, Void, Void>() {
            boolean written;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

            }

            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    Log.d("V1_Original : ", " : " + file.getAbsolutePath());
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    // Set only after the stream closes without error, so a partly written file
                    // still counts as a failure.
                    written = true;
                } catch (IOException e) {
                    // A failed write is logged; onPostExecute then keeps the screen open.
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void param) {
                super.onPostExecute(param);
                CDialog.hideLoading();
                if (!written) {
                    Toast.makeText(getApplicationContext(), R.string.save_failed, Toast.LENGTH_LONG).show();
                    return;
                }
                Intent resultIntent = new Intent();
                // The caller reads the saved file's absolute path from the "myResult" extra.
                resultIntent.putExtra("myResult", file.getAbsolutePath());
                setResult(Activity.RESULT_OK, resultIntent);
                finish();
                overridePendingTransition(0, R.anim.slide_out);
            }
        };
        saveTask.execute();


        return file.getAbsolutePath();
    }

}
