/*
 * Runs the main photo-editing screen: it loads the picture whose path arrives in the launching
 * intent, fits it to the screen, and lets the user preview GPU filters, open the crop and sticker
 * screens, undo and redo, and save. Every committed edit is a file path pushed on mUndoPaths,
 * whose top is the current committed image; undo and redo move paths between that stack and
 * mRedoPaths and re-decode the top. Filter previews are rendered from the field bitmap into a
 * separate copy, so they stay uncommitted until the Done button writes the shown bitmap to private
 * storage as a new undo entry. Saving goes through a quality dialog, an optional rewarded ad, and
 * on API 28 and below a write-permission request whose pending arguments survive activity
 * recreation.
 */
package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils.BaseActivity;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils.CDialog;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils.Const;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils.ImageSaver;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils.ImageUtils;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils.PendingSave;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils.Preference;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils.RewardGate;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.purchase.Prefs;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.stickerlib.ImageSticker;
import com.quaterel.pfads.PFAdListener;
import com.quaterel.pfads.PFAds;
import com.quaterel.pfads.PFBannerPosition;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBoxBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Stack;

/**
 * Implements View.OnClickListener itself, so one onClick switch on view id handles every
 * main-screen button that findViews registers.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Boolean intent extra; when it is true on a fresh start, onCreate posts one fullscreen ad.
     */
    public static final String EXTRA_SHOW_INTERSTITIAL = "showInterstitial";
    /**
     * Request code for the WRITE_EXTERNAL_STORAGE prompt; onRequestPermissionsResult matches it to
     * resume a pending save.
     */
    private static final int REQ_LEGACY_WRITE = 7001;
    /**
     * Bundle keys that carry a pending save request (flag, JPEG quality, interstitial skip) across
     * recreation; onSaveInstanceState writes them and onCreate reads them.
     */
    private static final String STATE_PENDING_SAVE = "pending_save";
    private static final String STATE_PENDING_QUALITY = "pending_save_quality";
    private static final String STATE_PENDING_SKIP = "pending_save_skip_interstitial";

    /**
     * Static handoff of the shown bitmap, set on a save tap just before FinalActivity is started;
     * being static, it outlives this activity instance.
     */
    public static Bitmap bitmapImg;

    public ImageView mainImageView;
    public RelativeLayout backgroundlayout;
    RelativeLayout stickerButton, saveButton, cropButton, filterButton, hairButton, filterCloseButton,
            filterDoneButton, redoButton, undoButton, exitButton, mainMenuLayout, headerLayout;
    RelativeLayout bottomLayout, midLayout;
    LinearLayout adLayout;
    RecyclerView filterRecyclerView;
    RecyclerViewDataAdapter filterAdapter;
    RelativeLayout resultLayout;
    ImageView redoImage, undoImage;

    /**
     * zoomPercent is a percentage scale of the bitmap: scaledWidth = zoomPercent * imageWidth /
     * 100, and likewise for height. screenDensity converts dp counts to pixels.
     */
    float zoomPercent, scaledWidth, scaledHeight, imageWidth, imageHeight, screenDensity;
    /**
     * The current committed image, decoded from the top of mUndoPaths; filter previews read it and
     * the Done button replaces it.
     */
    public Bitmap bitmap = null;
    MyCustomLayoutManager layoutManager;
    /**
     * Filter engine used to apply the image effects
     */
    public GPUImage gpuImage;
    /**
     * Order matters: an item's position indexes this array, applyEffect matches these exact
     * strings, the lowercased name picks the thumbnail drawable, and positions above 4 (Hue
     * onward) are premium-gated.
     */
    public String[] filterName = {"Original", "Gamma", "Blur", "Gray", "Exposure", "Hue", "Vignette", "Sepia", "Red",
            "Green", "Blue", "Mono", "Sharpen", "Emboss", "Lookup", "Haze", "Sketch", "Invert"};
    /**
     * Base value for the parametrised filters: Gamma gets 2.0, Exposure 2 / 4 = 0.5, Hue 2 * 10 =
     * 20, and the vignette centre (0.5, 0.5).
     */
    float effectStrength = 2f;
    public String picturePath;
    Bundle intentExtras;
    Preference preferences;
    /**
     * True while a non-Original filter preview is shown; it is set on the background thread in
     * applyFilter.
     */
    public boolean filterApplied = false;
    /**
     * Raised by startActivity when a store link is opened; the save flow clears it before showing
     * the ad and checks it when the ad closes.
     */
    private boolean promoStoreOpened;

    /**
     * Whether a Play Store link was opened (see startActivity)
     */
    static boolean getPromoStoreOpened(MainActivity mainActivity) {
        return mainActivity.promoStoreOpened;
    }

    /**
     * Static setter paired with getPromoStoreOpened, so the anonymous ad listener can reset the
     * flag through an explicit MainActivity reference.
     */
    static void setPromoStoreOpened(MainActivity mainActivity, boolean b) {
        mainActivity.promoStoreOpened = b;
    }

    /**
     * Holds the quality and interstitial choice of a save that is waiting for the storage
     * permission; take() yields that request or null.
     */
    private final PendingSave pendingSave = new PendingSave();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores a pending save before the layout is built, so a permission result delivered
        // after recreation still finds its arguments. -1 is the fallback quality if the key is
        // missing.
        if (savedInstanceState != null && savedInstanceState.getBoolean(STATE_PENDING_SAVE, false)) {
            pendingSave.set(savedInstanceState.getInt(STATE_PENDING_QUALITY, -1),
                    savedInstanceState.getBoolean(STATE_PENDING_SKIP, false));
        }
        setContentView(R.layout.act_main_new);
        // Banner at the top; onResume hides its container again for premium users.
        PFAds.showBanner(this, findViewById(R.id.banner_container), PFBannerPosition.TOP);
        screenDensity = getResources().getDisplayMetrics().density;
        preferences = new Preference(MainActivity.this);

        intentExtras = getIntent().getExtras();

        findViews();

        // Without extras there is no bitmap and the undo stack stays empty; adjustResultSize does
        // nothing for a null bitmap.
        if (intentExtras != null) {
            picturePath = intentExtras.getString("picture");
            bitmap = BitmapFactory.decodeFile(picturePath);
            // The opened picture's path is the bottom undo entry; undo never pops it, because undo
            // needs more than one entry.
            mUndoPaths.push(picturePath);
            mainImageView.setImageBitmap(bitmap);
            adjustResultSize();
        }

        // Kept in a field because applyFilter reads its visible range to decide where to scroll
        // the filter strip.
        layoutManager = new MyCustomLayoutManager(getApplicationContext());
        filterRecyclerView.setLayoutManager(layoutManager);
        refreshUNDOREDO();

        // Show an interstitial once when the launching intent asks for it.
        if (savedInstanceState == null && getIntent().getBooleanExtra(EXTRA_SHOW_INTERSTITIAL, false)) {
            final Activity host = this;
            findViewById(android.R.id.content).post(() -> {
                if (!host.isFinishing() && !host.isDestroyed()) {
                    PFAds.showFullscreen(host);
                }
            });
        }
    }

    /**
     * Returns true when saving may proceed: on API 29 and above always, on API 28 and below only
     * if WRITE_EXTERNAL_STORAGE is granted. Otherwise it stores the arguments, asks for the
     * permission and returns false, and onRequestPermissionsResult calls save again with the
     * stored values.
     */
    private boolean ensureLegacyWritePermission(int quality, boolean skipInterstitial) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P
                && !(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED)) {
            pendingSave.set(quality, skipInterstitial);
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQ_LEGACY_WRITE);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQ_LEGACY_WRITE) {
            // The pending request is read whether or not the grant succeeded; a save runs only if
            // the first result is granted and a request was pending, and every other outcome shows
            // the permission toast.
            PendingSave.Result pending = pendingSave.take();
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && pending != null) {
                save(pending.quality, pending.skipInterstitial);
            } else {
                Toast.makeText(this, R.string.storage_permission_needed, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any nonzero premium value counts as premium. Checking on each resume means a change to
        // the premium flag takes effect when this screen comes back to the front.
        if (new Prefs(this).getPremium() != 0) {
            View banner = findViewById(R.id.banner_container);
            if (banner != null) banner.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written only when a save is waiting on the permission prompt; onCreate restores it.
        if (pendingSave.isPresent()) {
            outState.putBoolean(STATE_PENDING_SAVE, true);
            outState.putInt(STATE_PENDING_QUALITY, pendingSave.quality());
            outState.putBoolean(STATE_PENDING_SKIP, pendingSave.skipInterstitial());
        }
    }

    /**
     * Binds views and registers this activity as the click listener for the ten buttons handled in
     * onClick; it also creates the GPUImage instance, so it must run before any filter is applied.
     */
    private void findViews() {
        backgroundlayout = findViewById(R.id.backgroundlayout2);
        // resultLayout and mainMenuLayout (below) are both bound to R.id.bl, so they refer to the
        // same view.
        resultLayout = findViewById(R.id.bl);
        mainImageView = findViewById(R.id.mainimgeviw);
        stickerButton = findViewById(R.id.rel_btn_sticker);
        saveButton = findViewById(R.id.rel_save);
        filterButton = findViewById(R.id.rel_btn_filter);
        filterRecyclerView = findViewById(R.id.filter_recycleview);
        cropButton = findViewById(R.id.rel_crop);
        hairButton = findViewById(R.id.rel_btn_hair);
        bottomLayout = findViewById(R.id.bottmomlayout);

        gpuImage = new GPUImage(getApplicationContext());

        redoButton = findViewById(R.id.reDo);
        undoButton = findViewById(R.id.unDo);
        filterCloseButton = findViewById(R.id.filterClose);
        filterDoneButton = findViewById(R.id.filterDone);
        exitButton = findViewById(R.id.exit);
        mainMenuLayout = findViewById(R.id.bl);
        headerLayout = findViewById(R.id.headerLayout);
        adLayout = findViewById(R.id.adLyt);
        undoImage = findViewById(R.id.imageUNDO);
        redoImage = findViewById(R.id.imageREDO);
        midLayout = findViewById(R.id.l2m);


        saveButton.setOnClickListener(this);
        stickerButton.setOnClickListener(this);
        filterButton.setOnClickListener(this);
        cropButton.setOnClickListener(this);
        filterDoneButton.setOnClickListener(this);
        filterCloseButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        redoButton.setOnClickListener(this);
        undoButton.setOnClickListener(this);
        hairButton.setOnClickListener(this);
    }

    /**
     * Undo shows as disabled while the stack holds one path or none, since the bottom entry is the
     * opened picture; redo shows as disabled when its stack is empty.
     */
    private void refreshUNDOREDO() {

        if (mUndoPaths.size() <= 1) {
            undoImage.setImageResource(R.drawable.undo_u);
        } else {
            undoImage.setImageResource(R.drawable.undo);
        }
        if (mRedoPaths.size() < 1) {
            redoImage.setImageResource(R.drawable.redo_u);
        } else {
            redoImage.setImageResource(R.drawable.redo);
        }
    }

    /**
     * Fits the bitmap inside the screen minus a bottom reserve (120 dp, or 170 dp when expanded)
     * and a 20 dp horizontal margin, then sizes the frame to match. Example at density 3 on a 1080
     * x 2000 px screen: neededHeight = 2000 - 360 = 1640 and neededWidth = 1080 - 60 = 1020. A
     * 3000 x 2000 image gets zoom 1640 * 100 / 2000 = 82, giving width 2460; that exceeds 1020, so
     * zoom becomes 1020 * 100 / 3000 = 34 and the frame is 1020 x 680.
     */
    public void adjustResultSize() {
        if (bitmap != null) {

            imageWidth = bitmap.getWidth();
            imageHeight = bitmap.getHeight();

            int bottomHeight = 120;
            if (bottomBarExpanded == true) {
                bottomHeight = 170;
            }

            int neededHeight = (int) (Const.getScreenHeight() - (bottomHeight * screenDensity));
            int neededWidth = (int) (Const.getScreenWidth() - (20 * screenDensity));

            // neededHeight * 100 is an int but imageHeight is a float, so the division keeps the
            // fraction.
            zoomPercent = neededHeight * 100 / imageHeight;
            updateScaledSize();
            if (scaledHeight > neededHeight) {
                zoomPercent = neededHeight * 100 / imageHeight;
                updateScaledSize();
            }
            if (scaledWidth > neededWidth) {
                zoomPercent = neededWidth * 100 / imageWidth;
                updateScaledSize();
            }

            adjustFrameSize(scaledHeight, scaledWidth);

            refreshUNDOREDO();
        }

    }

    /**
     * Replaces backgroundlayout's params with floor-rounded pixel sizes centred in the parent,
     * then redraws the image view inside it.
     */
    public void adjustFrameSize(float height, float width) {

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) Math.floor(width), (int) Math.floor(height));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        backgroundlayout.setLayoutParams(params);
        mainImageView.invalidate();
    }

    public void updateScaledSize() {
        scaledHeight = (zoomPercent * imageHeight) / 100;
        scaledWidth = (zoomPercent * imageWidth) / 100;
    }

    /**
     * Confirmation before leaving: Discard finishes the activity without saving, and Cancel only
     * closes the dialog.
     */
    public void exitAct() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.discard_msg));
        builder.setPositiveButton(getResources().getString(R.string.discard_btn), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            /* NOP */
            }
        });
        builder.create().show();
    }

    /**
     * When true, adjustResultSize reserves the taller 170 dp bottom area instead of 120 dp.
     */
    boolean bottomBarExpanded = false;

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Exit first closes an open filter panel and drops the preview by re-decoding the
            // committed image from the undo top; only with the panel closed does it ask to discard
            // and leave.
            case R.id.exit:
                if (bottomLayout.getVisibility() == View.VISIBLE) {
                    bottomLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scal_down));
                    bottomLayout.setVisibility(View.GONE);
                    headerLayout.animate().translationY(0);
                    midLayout.animate().translationY(0);
                    adLayout.animate().translationY(0);


                    // Selection 0 is Original, so the filter list highlights it the next time it
                    // opens.
                    Const.selection = 0;

                    mainMenuLayout.setVisibility(View.VISIBLE);


                    bitmap = BitmapFactory.decodeFile(mUndoPaths.peek());
                    mainImageView.setImageBitmap(bitmap);
                    adjustResultSize();
                } else
                    exitAct();
                break;


            case R.id.reDo:
                redo();

                break;
            case R.id.rel_save:
                // With the filter panel open, the first save tap only closes it and leaves the
                // current image on screen; a second tap starts the save flow.
                if (bottomLayout.getVisibility() == View.VISIBLE) {
                    bottomLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scal_down));
                    bottomLayout.setVisibility(View.GONE);

                    mainMenuLayout.setVisibility(View.VISIBLE);
                    mainMenuLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scal_up));


                } else {
                    // Captures the displayed bitmap for the next screen and clears the store flag,
                    // so only a store visit during this ad counts.
                    bitmapImg = ((BitmapDrawable) mainImageView.getDrawable()).getBitmap();
                    promoStoreOpened = false;
                    // FinalActivity opens when the ad closes or fails to show, but not after a
                    // close that followed a store link; in that case the flag is reset and the
                    // user stays on this screen.
                    PFAds.showFullscreen(this, new PFAdListener() {
                        @Override
                        public void onAdClosed() {
                            if (getPromoStoreOpened(MainActivity.this)) {
                                setPromoStoreOpened(MainActivity.this, false);
                                return;
                            }
                            startActivity(new Intent(MainActivity.this, FinalActivity.class));
                        }

                        @Override
                        public void onAdFailed(String reason) {
                            startActivity(new Intent(MainActivity.this, FinalActivity.class));
                        }
                    });


                }

                break;

            case R.id.unDo:
                undo();

                break;

            case R.id.filterClose:
                closeFilterPanel();
                break;

            case R.id.filterDone:
                // Done commits the preview, unlike Close and Exit, which restore the undo top.
                bottomLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scal_down));
                bottomLayout.setVisibility(View.GONE);
                headerLayout.animate().translationY(0);
                midLayout.animate().translationY(0);
                adLayout.animate().translationY(0);

                // Commits the preview. The bitmap on screen becomes the current bitmap and is
                // written to internal storage as a new undo entry; the undone steps are dropped.
                bitmap = ((BitmapDrawable) mainImageView.getDrawable()).getBitmap();
                // saveImageToInternalStorage returns its path before the background write
                // completes, so the new undo entry exists as a path first and as a file shortly
                // after.
                mUndoPaths.push(saveImageToInternalStorage(getApplicationContext(), bitmap));
                mRedoPaths.clear();

                mainImageView.setImageBitmap(bitmap);

                mainMenuLayout.setVisibility(View.VISIBLE);
                mainMenuLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scal_up));

                Const.selection = 0;
                refreshUNDOREDO();
                break;

            case R.id.rel_btn_filter:
                // Opening the panel slides the header up by its own height and moves the middle
                // and ad layouts by the same amount; every close path translates all three back to
                // 0.
                headerLayout.animate().translationY(-headerLayout.getHeight());
                bottomLayout.setVisibility(View.VISIBLE);
                bottomLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scal_up));
                mainMenuLayout.setVisibility(View.GONE);

                // A new adapter each time rebinds all items, so the highlight follows
                // Const.selection and the premium badges reflect the current premium flag.
                filterAdapter = new RecyclerViewDataAdapter();
                filterRecyclerView.setAdapter(filterAdapter);
                midLayout.animate().translationY(-headerLayout.getHeight());
                adLayout.animate().translationY(-headerLayout.getHeight());

                break;

            case R.id.rel_btn_hair:
                if (bottomLayout.getVisibility() == View.GONE) {
                    bottomLayout.setVisibility(View.GONE);
                    headerLayout.animate().translationY(0);
                    adLayout.animate().translationY(0);
                    midLayout.animate().translationY(0);
                }
                // The sticker screen receives the current image path, falling back to the redo top
                // when the undo stack is empty; its result returns under request code 2020 here
                // and 2021 for the add-on button below.
                Intent hairIntent = new Intent(getApplicationContext(),
                        StickerOperationActivity.class);
                if (!mUndoPaths.empty())
                    hairIntent.putExtra("imagePath", mUndoPaths.peek());
                else
                    hairIntent.putExtra("imagePath", mRedoPaths.peek());
                hairIntent.putExtra("stickerType", Const.STICKER_TYPE_HAIR);
                startActivityForResult(hairIntent, 2020);
                overridePendingTransition(R.anim.slide_in, R.anim.hold_act);
                break;
            case R.id.rel_btn_sticker:
                if (bottomLayout.getVisibility() == View.GONE) {
                    bottomLayout.setVisibility(View.GONE);
                    headerLayout.animate().translationY(0);
                    adLayout.animate().translationY(0);
                    midLayout.animate().translationY(0);
                }
                Intent i = new Intent(getApplicationContext(),
                        StickerOperationActivity.class);
                if (!mUndoPaths.empty())
                    i.putExtra("imagePath", mUndoPaths.peek());
                else
                    i.putExtra("imagePath", mRedoPaths.peek());
                i.putExtra("stickerType", Const.STICKER_TYPE_ADDON);
                startActivityForResult(i, 2021);
                overridePendingTransition(R.anim.slide_in, R.anim.hold_act);
                break;
            // Crop opens with the same path choice and its result returns under request code 1111.
            case R.id.rel_crop:
                if (bottomLayout.getVisibility() == View.VISIBLE) {
                    bottomLayout.setVisibility(View.GONE);
                    headerLayout.animate().translationY(0);
                    adLayout.animate().translationY(0);
                    midLayout.animate().translationY(0);
                }
                Intent cropIntent = new Intent(getApplicationContext(),
                        CropActivity.class);
                if (!mUndoPaths.empty())
                    cropIntent.putExtra("imagePath", mUndoPaths.peek());
                else
                    cropIntent.putExtra("imagePath", mRedoPaths.peek());
                startActivityForResult(cropIntent, 1111);
                overridePendingTransition(R.anim.slide_in, R.anim.hold_act);
                break;
        }
    }


    /**
     * Closes the filter panel and discards the preview: the UI is reset at once on the main
     * thread, the committed image is decoded from the undo top in the background, and it is shown
     * when decoding finishes.
     */
    private void closeFilterPanel() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                bottomLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scal_down));
                bottomLayout.setVisibility(View.GONE);
                headerLayout.animate().translationY(0);
                midLayout.animate().translationY(0);
                adLayout.animate().translationY(0);

                mainMenuLayout.setVisibility(View.VISIBLE);
                mainMenuLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scal_up));

                Const.selection = 0;

            }

            @Override
            protected Void doInBackground(Void... params) {

                // Reassigns the shared bitmap field off the main thread; onPostExecute then
                // displays it.
                bitmap = BitmapFactory.decodeFile(mUndoPaths.peek());
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);

                mainImageView.setImageBitmap(bitmap);
            }
        }.execute();
    }

    /**
     * Resets the screen to the main menu: deactivates stickers, shows the menu with an animation
     * only if it was hidden, and closes the filter panel only if it was open.
     */
    public void clearAll() {
        disableall();
        if (mainMenuLayout.getVisibility() != View.VISIBLE) {
            mainMenuLayout.setVisibility(View.VISIBLE);
            mainMenuLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scal_up));
        }
        if (bottomLayout.getVisibility() == View.VISIBLE) {
            bottomLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scal_down));
            bottomLayout.setVisibility(View.GONE);
            headerLayout.animate().translationY(0);
            midLayout.animate().translationY(0);
            adLayout.animate().translationY(0);
        }
    }

    /**
     * Calls disableAll on each ImageSticker child of the image frame; other children are left
     * alone.
     */
    public void disableall() {
        for (int i = 0; i < backgroundlayout.getChildCount(); i++) {
            if (backgroundlayout.getChildAt(i) instanceof ImageSticker) {
                ((ImageSticker) backgroundlayout.getChildAt(i)).disableAll();
            }
        }
    }

    /**
     * Undo stack of image file paths: the bottom is the opened picture and the top is the current
     * committed image. Redo holds popped paths; each new commit clears it, so redo only replays an
     * unbroken chain of undos.
     */
    private Stack<String> mRedoPaths = new Stack<>();
    public Stack<String> mUndoPaths = new Stack<>();

    /**
     * Moves the top path to redo and shows the one below it. Example: undo on [orig, a, b] leaves
     * [orig, a] with redo [b]; a second undo gives [orig] and [b, a], and a third does nothing.
     */
    public void undo() {
        if (mUndoPaths.size() > 1) {
            try {
                mRedoPaths.push(mUndoPaths.pop());
                bitmap = BitmapFactory.decodeFile(mUndoPaths.peek());
                Log.d("undoooooooooo", "Undo" + mUndoPaths.peek());
                mainImageView.setImageBitmap(bitmap);
                adjustResultSize();
                refreshUNDOREDO();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Inverse of undo: pops the latest undone path back onto the undo stack and displays it. From
     * [orig] with redo [b, a], redo restores a first, then b.
     */
    public void redo() {
        if (mRedoPaths.size() > 0) {
            try {
                mUndoPaths.push(mRedoPaths.pop());
                bitmap = BitmapFactory.decodeFile(mUndoPaths.peek());
                Log.d("undoooooooooo", "redo" + mUndoPaths.peek());
                mainImageView.setImageBitmap(bitmap);
                adjustResultSize();
                refreshUNDOREDO();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code reads its path from a fixed extra: "myResult" for 1010 and 1111,
        // "myResult22" for 2222, 2020 and 2021. Every accepted result pushes that path as a new
        // undo entry, and the undone steps are dropped.
        if (resultCode == RESULT_OK && null != data) mRedoPaths.clear();
        // Code 1 carries a content Uri in data; ImageUtils scales and compresses it, and the
        // result is written to private storage so undo has a file path. A null Uri only shows a
        // toast.
        if (requestCode == 1 && resultCode == RESULT_OK && null != data) {
            Uri uri = data.getData();
            if (uri != null) {
                try {
                    bitmap = ImageUtils.getInstance(
                                    getApplicationContext())
                            .getScaledAndCompressedBitmap(uri);
                    mainImageView.setImageBitmap(bitmap);
                    Const.selection = 0;
                    mUndoPaths.push(saveImageToInternalStorage(
                            getApplicationContext(), bitmap));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(this, getString(R.string.no_image),
                        Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 1010 && resultCode == RESULT_OK && null != data) {
            // Unlike the branches below, 1010 leaves resultLayout and the fragment back stack
            // untouched.
            String myPath = data.getStringExtra("myResult");
            Log.d("checkandtest", myPath);
            try {
                bitmap = BitmapFactory.decodeFile(myPath);
                Log.d("checkandtest1111", "" + bitmap);
                mainImageView.setImageBitmap(bitmap);
                mUndoPaths.push(myPath);
                Log.d("undoooooooooo", "1010" + mUndoPaths.size() + "\n" + myPath);
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("checkandtest1111", "" + e);
            }
        } else if (requestCode == 1111 && resultCode == RESULT_OK && null != data) {
            // Crop result: shows the image, makes the R.id.bl layout visible and pops the top
            // entry of the fragment back stack.
            String myPath = data.getStringExtra("myResult");
            bitmap = BitmapFactory.decodeFile(myPath);
            mUndoPaths.push(myPath);
            Log.d("undoooooooooo", "1111" + mUndoPaths.size() + "\n" + myPath);
            mainImageView.setImageBitmap(bitmap);
            resultLayout.setVisibility(View.VISIBLE);
            getSupportFragmentManager().popBackStack();
        } else if (requestCode == 2222 && resultCode == RESULT_OK && null != data) {
            String myPath = data.getStringExtra("myResult22");
            bitmap = BitmapFactory.decodeFile(myPath);
            mUndoPaths.push(myPath);
            Log.d("undoooooooooo", "2222" + mUndoPaths.size() + "\n" + myPath);
            mainImageView.setImageBitmap(bitmap);
            resultLayout.setVisibility(View.VISIBLE);
            getSupportFragmentManager().popBackStack();
        } else if (requestCode == 2020 && resultCode == RESULT_OK && null != data) {
            // 2020 and 2021 repeat the 2222 handling and then show a fullscreen ad after the
            // sticker edit.
            String myPath = data.getStringExtra("myResult22");
            bitmap = BitmapFactory.decodeFile(myPath);
            mUndoPaths.push(myPath);
            Log.d("undoooooooooo", "2222" + mUndoPaths.size() + "\n" + myPath);
            mainImageView.setImageBitmap(bitmap);
            resultLayout.setVisibility(View.VISIBLE);
            getSupportFragmentManager().popBackStack();

            PFAds.showFullscreen(this);
        }
        else if (requestCode == 2021 && resultCode == RESULT_OK && null != data) {
            String myPath = data.getStringExtra("myResult22");
            bitmap = BitmapFactory.decodeFile(myPath);
            mUndoPaths.push(myPath);
            Log.d("undoooooooooo", "2222" + mUndoPaths.size() + "\n" + myPath);
            mainImageView.setImageBitmap(bitmap);
            resultLayout.setVisibility(View.VISIBLE);
            getSupportFragmentManager().popBackStack();
            PFAds.showFullscreen(this);
        }
        // Runs for every result, cancelled ones included, so the frame is refitted to whatever
        // bitmap is now set and the undo and redo icons match the stacks.
        adjustResultSize();
        refreshUNDOREDO();
    }

    /**
     * Previews filter pos without committing it: counts the tap, scrolls the strip to reveal a
     * neighbour, marks pos selected, then renders on a background thread behind a loading dialog
     * and shows the result in the image view. The field bitmap stays the unfiltered source, so
     * successive taps replace one another instead of stacking effects.
     */
    public void applyFilter(final int pos) {
        showFilterAd();
        int first, last;
        first = layoutManager.findFirstVisibleItemPosition();
        last = layoutManager.findLastVisibleItemPosition();

        // ++first and --last change the locals, so these test the first two and the last two
        // visible positions. Example: with positions 3 to 7 visible, tapping 3 or 4 passes pos - 1
        // to smoothScrollToPosition, and tapping 6 or 7 passes pos + 1. Position 0 has no left neighbour.
        if (pos == first || pos == ++first) {
            if (pos != 0)
                filterRecyclerView.smoothScrollToPosition(pos - 1);
        } else if (pos == last || pos == --last) {
            filterRecyclerView.smoothScrollToPosition(pos + 1);
        }

        // Set before rendering so the rebind in onPostExecute highlights the new item.
        Const.selection = pos;
        new AsyncTask<Void, Void, Void>() {
            Bitmap bitmapCopy;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                CDialog.showLoading(MainActivity.this);
            }

            @Override
            protected Void doInBackground(Void... params) {

                // Sets the GPUImage filter first; for position 0 the Original case leaves the
                // filter unchanged and the source bitmap is shown as it is.
                applyEffect(filterName[pos]);

                if (pos == 0) {
                    if (bitmap != null) {
                        filterApplied = false;
                        bitmapCopy = bitmap;
                    }
                } else {
                    if (bitmap != null) {

                        filterApplied = true;
                        // The source is trimmed to an even width before filtering, e.g. 1081 x
                        // 1500 becomes 1080 x 1500; the trimmed bitmap replaces the field, so
                        // later filters start from it.
                        int oldWidth = bitmap.getWidth();
                        if (oldWidth % 2 != 0)
                            oldWidth--;
                        bitmap = Bitmap.createScaledBitmap(bitmap, oldWidth,
                                bitmap.getHeight(), true);
                        // getBitmapWithFilterApplied renders into a new bitmap, leaving the field
                        // bitmap as the unfiltered source.
                        bitmapCopy = gpuImage.getBitmapWithFilterApplied(bitmap);
                    }
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                mainImageView.setImageBitmap(bitmapCopy);
                // Rebinds every item so the highlight moves to Const.selection.
                filterAdapter.notifyDataSetChanged();
                CDialog.hideLoading();
            }
        }.execute();
    }

    /**
     * Maps a filterName entry to a GPUImage filter by exact string; a name with no case leaves the
     * previous filter in place. Each selection builds a new filter object.
     */
    public void applyEffect(String name) {
        switch (name) {
            case "Original":
                break;

            case "Gamma":
                gpuImage.setFilter(new GPUImageGammaFilter(
                        effectStrength));
                break;

            case "Blur":
                gpuImage.setFilter(new GPUImageBoxBlurFilter());
                break;

            case "Gray":
                gpuImage.setFilter(new GPUImageGrayscaleFilter());
                break;

            case "Exposure":
                gpuImage.setFilter(new GPUImageExposureFilter(effectStrength / 4f));
                break;

            case "Hue":
                // The hue filter receives 2 * 10 = 20 here.
                gpuImage.setFilter(new GPUImageHueFilter(effectStrength * 10));
                break;

            case "Vignette":
                // Centre (0.5, 0.5) from effectStrength 2, vignette colour RGB (0.3, 0, 0), start
                // 0.1 and end 0.7.
                gpuImage.setFilter(new GPUImageVignetteFilter(new PointF(
                        effectStrength / 4f, effectStrength / 4f), new float[]{0.3f,
                        0.0f, 0.0f}, 0.1f, 0.7f));
                break;

            case "Sepia":
                gpuImage.setFilter(new GPUImageSepiaToneFilter());
                break;

            case "Red":
                // Multiplies one colour channel by 1.2 and leaves the other two at 1.0; Green and
                // Blue below follow the same pattern.
                gpuImage.setFilter(new GPUImageRGBFilter(1.2f, 1.0f, 1.0f));
                break;

            case "Green":
                gpuImage.setFilter(new GPUImageRGBFilter(1.0f, 1.2f, 1.0f));
                break;

            case "Blue":
                gpuImage.setFilter(new GPUImageRGBFilter(1.0f, 1.0f, 1.2f));
                break;

            case "Sketch":
                gpuImage.setFilter(new GPUImageSketchFilter());
                break;

            case "Invert":
                gpuImage.setFilter(new GPUImageColorInvertFilter());
                break;

            case "Mono":
                // Intensity 1.0 with the tint colour RGBA (0.6, 0.45, 0.3, 1.0).
                gpuImage.setFilter(new GPUImageMonochromeFilter(1.0f, new float[]{0.6f,
                        0.45f, 0.3f, 1.0f}));
                break;

            case "Sharpen":
                GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
                sharpenFilter
                        .setSharpness(2.0f);
                gpuImage.setFilter(sharpenFilter);
                break;

            case "Emboss":
                gpuImage.setFilter(new GPUImageEmbossFilter());
                break;

            case "Lookup":
                // The lookup table is decoded from a drawable on each selection and handed to the
                // two-input filter as its second image.
                GPUImageTwoInputFilter lookupFilter = new GPUImageLookupFilter();
                lookupFilter
                        .setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.lookup_amatorka));
                gpuImage.setFilter(lookupFilter);
                break;

            case "Haze":
                gpuImage.setFilter(new GPUImageHazeFilter());
                break;
        }

    }

    /**
     * Back mirrors the Close button while the filter panel is open and otherwise asks before
     * leaving.
     */
    @Override
    public void onBackPressed() {

        if (bottomLayout.getVisibility() == View.VISIBLE) {
            closeFilterPanel();
        } else {
            exitAct();
        }
    }

    /**
     * Binds one card per filterName entry. The selected position gets an accent background and
     * padding; premium positions show an ad badge and, for a non-premium user, route taps through
     * a rewarded ad.
     */
    public class RecyclerViewDataAdapter extends
            RecyclerView.Adapter<RecyclerViewDataAdapter.ItemRowHolder> {
        int padding = 0;
        Prefs prefs;

        public RecyclerViewDataAdapter() {
            padding = (int) (3 * screenDensity);
            prefs = new Prefs(MainActivity.this);
        }

        @Override
        public ItemRowHolder onCreateViewHolder(ViewGroup parent,
                                                int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.recycle_effect_img, parent, false);
            return new ItemRowHolder(v);
        }

        @Override
        public void onBindViewHolder(final ItemRowHolder holder, @SuppressLint("RecyclerView") final int i) {


            // Reset first because a recycled holder may still carry the highlight from another
            // position.
            holder.cardView.setCardBackgroundColor(0);
            holder.cardView.setContentPadding(0, 0, 0, 0);

            if (i == Const.selection) {
                holder.cardView.setCardBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.colorAccent));
                holder.cardView.setContentPadding(padding, padding, padding, padding);
            }
            // Looks up a drawable named after the lowercased filter name; the explicit name checks
            // below then set the thumbnail again by name.
            int resId = getResources().getIdentifier(
                    filterName[i].toLowerCase(), "drawable", getPackageName());
            holder.effectImage.setImageResource(resId);

            Log.e("nanme", "" + filterName[i].toLowerCase());
            String name = filterName[i].toLowerCase();

            if (name.equals("gamma")) {
                holder.effectImage.setImageResource(R.drawable.gamma);
            }
            if (name.equals("blur")) {
                holder.effectImage.setImageResource(R.drawable.blur);
            }
            if (name.equals("gray")) {
                holder.effectImage.setImageResource(R.drawable.gray);
            }
            if (name.equals("exposure")) {
                holder.effectImage.setImageResource(R.drawable.exposure);
            }
            if (name.equals("hue")) {
                holder.effectImage.setImageResource(R.drawable.hue);
            }
            if (name.equals("vignette")) {
                holder.effectImage.setImageResource(R.drawable.vignette);
            }
            if (name.equals("sepia")) {
                holder.effectImage.setImageResource(R.drawable.sepia);
            }
            if (name.equals("Red")) {
                holder.effectImage.setImageResource(R.drawable.red);
            }
            if (name.equals("green")) {
                holder.effectImage.setImageResource(R.drawable.green);
            }
            if (name.equals("blue")) {
                holder.effectImage.setImageResource(R.drawable.blue);
            }
            if (name.equals("mono")) {
                holder.effectImage.setImageResource(R.drawable.mono);
            }
            if (name.equals("sharpen")) {
                holder.effectImage.setImageResource(R.drawable.sharpen);
            }
            if (name.equals("emboss")) {
                holder.effectImage.setImageResource(R.drawable.emboss);
            }
            if (name.equals("lookup")) {
                holder.effectImage.setImageResource(R.drawable.lookup);
            }
            if (name.equals("haze")) {
                holder.effectImage.setImageResource(R.drawable.haze);
            }
            if (name.equals("sketch")) {
                holder.effectImage.setImageResource(R.drawable.sketch);
            }
            if (name.equals("invert")) {
                holder.effectImage.setImageResource(R.drawable.invert);
            }

            holder.effectLabel.setText(filterName[i]);

            // A premium value of 0 means a free user; positions 5 to 17 (Hue through Invert), 13
            // filters in all, carry the badge.
            if (prefs.getPremium() == 0l && i > 4) {
                holder.adImg.setVisibility(View.VISIBLE);
            } else {
                holder.adImg.setVisibility(View.GONE);
            }

            holder.effectImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Tapping the already selected filter does nothing; a gated filter goes to
                    // rewardApplyFilter, which passes applyFilter on as the reward callback.
                    if (i != Const.selection) {
                        if (prefs.getPremium() == 0l && i > 4) {
                            rewardApplyFilter(i, view);
                            return;
                        }
                        applyFilter(i);
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return filterName.length;
        }

        public class ItemRowHolder extends RecyclerView.ViewHolder {

            ImageView effectImage, adImg;
            TextView effectLabel;
            CardView cardView;


            ItemRowHolder(View view) {
                super(view);
                this.effectImage = view.findViewById(R.id.recycleImage);
                this.effectLabel = view.findViewById(R.id.txt_effect);
                this.cardView = view.findViewById(R.id.filter_rel);
                this.adImg = view.findViewById(R.id.adImg);
            }
        }

    }

    /**
     * Horizontal-only layout manager whose smooth scrolls run at a fixed 350 ms per inch.
     */
    public class MyCustomLayoutManager extends LinearLayoutManager {
        Context mContext;

        public MyCustomLayoutManager(Context context) {
            super(context);
            mContext = context;
        }

        /**
         * Whatever orientation is passed in, HORIZONTAL is set.
         */
        @Override
        public void setOrientation(int orientation) {
            // force horizontal orientation
            super.setOrientation(HORIZONTAL);
        }


        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView,
                                           RecyclerView.State state, int position) {

            LinearSmoothScroller smoothScroller = new LinearSmoothScroller(
                    mContext) {

                @Override
                public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {

                    // Milliseconds per pixel: at 420 dpi, 350 / 420 is about 0.83 ms, so a 1000 px
                    // scroll takes about 833 ms.
                    return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
                }

                @Override
                public PointF computeScrollVectorForPosition(int targetPosition) {

                    // Delegates direction to the layout manager so the scroller knows which way
                    // the target lies.
                    return MyCustomLayoutManager.this.computeScrollVectorForPosition(targetPosition);
                }
            };

            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }

        private static final float MILLISECONDS_PER_INCH = 350f;
    }

    /**
     * Writes the bitmap as a PNG into the app-private Images directory and returns the absolute
     * path at once; the write itself runs on a background thread behind a loading dialog. The
     * millisecond timestamp in the name keeps paths distinct between calls made in different
     * milliseconds.
     */
    public String saveImageToInternalStorage(Context context, Bitmap image) {
        ContextWrapper cw = new ContextWrapper(context);
        File directory = cw.getDir("Images", Context.MODE_PRIVATE);
        final File file = new File(directory, "snap_snap11"
                + System.currentTimeMillis() + Const.fileExt);

        new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                CDialog.showLoading(MainActivity.this);
            }

            @Override
            protected Void doInBackground(Void... params) {

                try {

                    FileOutputStream fos = new FileOutputStream(file);

                    // PNG is lossless, so the quality value 100 has no effect on the output.
                    image.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    Log.d("V1_Original : ", " : " + file.getAbsolutePath());

                    fos.flush();
                    fos.close();

                } catch (IOException e) {
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                CDialog.hideLoading();

            }
        }.execute();

        return file.getAbsolutePath();
    }


    /**
     * Gives each RelativeLayout child an equal share of the screen width, but never less than 75
     * dp. Example: with a 1080 px screen and a count of 6 the share is 180 px, but 75 dp at
     * density 3 is 225 px, so each item gets 225 px.
     */
    public void setBottomItemSize(ViewGroup viewgroup) {
        int width = Const.getScreenWidth() / Const.mainMenuCnt;
        int minWidth = Const.dpToPx(75);

        if (width <= minWidth) {
            width = minWidth;
        }
        for (int i = 0; i < viewgroup.getChildCount(); i++) {
            View v = viewgroup.getChildAt(i);
            if (v instanceof RelativeLayout) {

                v.setLayoutParams(new LinearLayout.LayoutParams(width, RelativeLayout.LayoutParams.MATCH_PARENT));
            }
        }
    }

    /**
     * Decodes a bitmap from the named asset and returns null if opening fails or the data cannot
     * be decoded; try-with-resources closes the stream.
     */
    public static Bitmap getbitmapfromsticker(Context context, String name) {
        AssetManager assetManager = context.getAssets();


        Bitmap bitmap = null;
        try (InputStream istr = assetManager.open(name)) {
            bitmap = BitmapFactory.decodeStream(istr);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Every startActivity from this activity passes here. An ACTION_VIEW with a market: scheme or
     * a play.google.com host sets promoStoreOpened, which the save flow's ad listener checks
     * before opening FinalActivity; all intents are then started unchanged.
     */
    @Override
    public void startActivity(Intent intent) {
        if (intent != null && Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
            String scheme = intent.getData().getScheme();
            String host = intent.getData().getHost();
            if ("market".equals(scheme) || "play.google.com".equals(host)) {
                promoStoreOpened = true;
            }
        }
        super.startActivity(intent);
    }

    /**
     * Counts filter applications, resetting the counter once it reaches AdFilterCnt.
     */
    public void showFilterAd() {
        // Starting from 0 with Const.AdFilterCnt of 3, the stored count runs 0, 1, 2, 3 and back
        // to 0, so the reset comes on every fourth call.
        if (preferences.getInteger("adFilterCnt") == Const.AdFilterCnt) {
            preferences.setInteger("adFilterCnt", 0);
        } else {
            preferences.setInteger("adFilterCnt", preferences.getInteger("adFilterCnt") + 1);
        }
    }

    /**
     * Applies a premium filter behind a rewarded ad.
     */
    public void rewardApplyFilter(int position, View anchor) {
        RewardGate.show(this, anchor, () -> applyFilter(position));
    }

    /**
     * Watch a rewarded ad to unlock the high-quality 100% save.
     */
    public void rewardSaveHighQuality(Activity activity) {
        // Quality 100 with skipInterstitial true is passed to save and from there to
        // Saveimageview.
        RewardGate.show(activity, null, () -> save(100, true));
    }

    // ------------------------------------------------------------------------
    // Save
    // ------------------------------------------------------------------------

    public void showPopupDialog(final android.app.Activity activity) {
        // Quality choices: Average saves at JPEG quality 50 and Good at 70, both directly, while
        // Excellent goes through rewardSaveHighQuality for 100. Each button dismisses the dialog
        // after starting its action.
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.TransparentDialogStyle);
        final View view = getLayoutInflater().inflate(R.layout.dialog_layout, null);
        builder.setView(view);
        final androidx.appcompat.app.AlertDialog alertDialog = builder.create();

        view.findViewById(R.id.btn_average).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save(50, false);
                alertDialog.dismiss();
            }
        });
        view.findViewById(R.id.btn_good).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save(70, false);
                alertDialog.dismiss();
            }
        });
        view.findViewById(R.id.btn_excellent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rewardSaveHighQuality(activity);
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Saves the current image as JPEG after the legacy storage permission check,
     * then opens {@link Saveimageview}.
     */
    public void save(int quality, boolean skipInterstitial) {
        if (!ensureLegacyWritePermission(quality, skipInterstitial)) {
            return; // re-invoked from onRequestPermissionsResult once granted
        }
        // Sticker children are deactivated and the frame redrawn before the bitmap is captured.
        disableall();
        backgroundlayout.invalidate();

        // Encodes the displayed bitmap at the chosen JPEG quality, with the app name as the fourth
        // argument. A null result means the save failed, and the flow stops with a toast.
        final ImageSaver.Result result = ImageSaver.saveJpeg(this,
                ((BitmapDrawable) mainImageView.getDrawable()).getBitmap(),
                quality,
                getResources().getString(R.string.app_name));

        if (result == null) {
            Toast.makeText(getApplicationContext(), R.string.save_failed, Toast.LENGTH_LONG).show();
            return;
        }

        Toast.makeText(getApplicationContext(), getResources().getString(R.string.save_msg),
                Toast.LENGTH_SHORT).show();
        // Saveimageview receives the interstitial flag plus whichever of uri and path the saver
        // returned; either extra may be absent.
        Intent save = new Intent(MainActivity.this, Saveimageview.class);
        save.putExtra("skip_interstitial", skipInterstitial);
        if (result.uri != null) {
            save.putExtra("uri", result.uri.toString());
        }
        if (result.path != null) {
            save.putExtra("path", result.path);
        }
        startActivity(save);
        overridePendingTransition(R.anim.slide_in, R.anim.hold_act);
    }

}
