/*
 * Places asset images as ImageSticker views over a photo. onCreate decodes the photo from the
 * "imagePath" extra, picks the hair or add-on asset tree from "stickerType" and fills the category
 * strip and sticker grid; a grid tap arrives in tap, which adds a sticker plainly or once per face
 * from the face detector, caching faces in Const.facesArray. The fields currentSticker,
 * currentStickerPath, selectedStickerPath and currentColor hold the selection that onClick's
 * tools, the style and color adapters and the sticker click listeners read and update. The done
 * tool draws backgroundLayout into a bitmap and returns the saved PNG's path under "myResult22".
 */
package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.face.Face;
import com.google.android.gms.vision.face.FaceDetector;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils.BaseActivity;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils.CDialog;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils.Const;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils.Preference;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils.Stickeradapter;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.purchase.Prefs;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.purchase.PurchaseActivity;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.stickerlib.ImageSticker;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Serves as the click handler for the tool views wired in findView and as the Stickeradapter.Click
 * callback, so a sticker chosen in the grid arrives in tap(String).
 */
public class StickerOperationActivity extends BaseActivity implements View.OnClickListener, Stickeradapter.Click {



    /**
     * File names in the selected category, refilled by tap and handed to a new SingleLineAdapter;
     * left empty when the listing fails.
     */
    String[] styleFiles;
    public Bitmap bitmap;
    @SuppressLint("StaticFieldLeak")
    public static float scaleFactor = 1.0f;
    /**
     * Display density, used by adjustResultSize to turn its fixed margins of 128 and 20 into
     * pixels.
     */
    float density;
    /**
     * Index into categoryFolders of the highlighted category; it starts at 0, so the grid first
     * shows the first listed folder.
     */
    int selectedCategory = 0;
    /**
     * Folder names listed under "4Addons" or "2Stickers" depending on stickerType; they give the
     * category count, the grid's folder and the middle segment of every asset path.
     */
    String[] categoryFolders;
    public ImageView mainImageView;
    RelativeLayout mainLayout;
    RelativeLayout backgroundLayout;
    /**
     * Written by setCurrentEdit with each newly added sticker.
     */
    public ImageSticker mCurrentView;
    MyCustomLayoutManager hairLayoutManager;

    /**
     * Set by tap: true when the stored photo size or path hash differed from the current photo,
     * which forces face detection on that tap.
     */
    boolean imageSizeChanged;
    Preference preference;
    AlertDialog loadingDialog;
    Animation zoomInAnimation;


    // <----------------sticker layout var-------------------------->
    int stickerType;
    Bundle intentExtras;
    public String imagePath;
    RelativeLayout stickerLayout, bottomStickerLayout, exitLayout, doneLayout;
    RecyclerView categoryRecyclerView, stickerRecyclerView, hairRecyclerView, colorRecyclerView;
    ColorAdapter colorAdapter;
    MyCustomLayoutManager colorLayoutManager;
    LinearLayoutManager categoryLayoutManager;
    StickerCategoryAdapter categoryAdapter;
    SingleLineAdapter singleLineAdapter;
    ImageView colorButton, flipHorizontalButton, flipVerticalButton, hairButton, opacityButton, addButton, doneImage, previewImage;
    LinearLayout operationLayout, opacitySeekbarLayout;
    RelativeLayout headerLayout;
    /**
     * currentStickerPath marks the highlighted entry in the style list; selectedStickerPath is the
     * image the add tool copies.
     */
    String currentStickerPath, selectedStickerPath, defaultStickerPath;
    /**
     * Hex string compared with colorPalette entries to highlight a swatch; a value such as "11",
     * set on delete, matches none, so no swatch is highlighted and getColorAdapterPosition returns
     * 0.
     */
    String currentColor;
    /**
     * Starts at 1000 and is incremented for each added sticker, so every sticker view gets its own
     * id.
     */
    int stickerIdCounter = 1000;
    /**
     * Icon folder names under "1StickersCategory" or "3AddonsCategory"; the category adapter
     * indexes it with the same position as categoryFolders, so the two listings are expected to
     * line up in length and order.
     */
    String[] categoryImageDirs;

    String savedImagePath;
    /**
     * The sticker the flip, opacity, color, style and add tools act on; while it is null those
     * tools only show a toast.
     */
    ImageSticker currentSticker;
    /**
     * Swatch colors as strings for Color.parseColor; array order gives each swatch's list
     * position, and the color list's item count is the array length.
     */
    String[] colorPalette = {"#FFFFFF", "#FF8000", "#F0E68C", "#00EEEE", "#FF83FA",
            "#E6CEA8", "#A56B46", "#B55239", "#FFAEB9", "#8D4A43", "#EEE9E9", "#91553D",
            "#EEE0E5", "#FF4040", "#D02090", "#8E8E38", "#71635A", "#D8BFD8", "#71C671", "#977961", "#7D9EC0", "#AB82FF",
            "#FFB90F", "#FFF5E1",
            "#4876FF", "#FFA07A", "#BCD2EE", "#7171C6", "#C1FFC1", "#B7A69E", "#BCEE68", "#404040"};


    /**
     * Rotates about the origin; createBitmap with the matrix sizes the result to the rotated
     * bounds and filters it, so 90 degrees on a 400x300 bitmap gives 300x400.
     */
    public static Bitmap rotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }


    /**
     * Order matters: setContentView, then findView to bind the views, then the photo decode, then
     * the asset listing, since the category adapter, the counting task and startAnimationScroll
     * all read categoryFolders.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sticker_operation);


        density = StickerOperationActivity.this.getResources().getDisplayMetrics().density;
        preference = new Preference(this);

        //<------------------------get the intent extras---------------------------->
        intentExtras = this.getIntent().getExtras();
        // Without extras, imagePath stays null and stickerType keeps its default 0. The caller is
        // expected to pass a decodable "imagePath", because the bitmap's height is read right
        // below.
        if (intentExtras != null) {

            imagePath = intentExtras.getString("imagePath");
            stickerType = intentExtras.getInt("stickerType");

        }

        findView();


        // Full-size decode; this same bitmap feeds the face detector frame and the size check in
        // tap.
        bitmap = BitmapFactory.decodeFile(imagePath);
        Log.d("loggingMyStkerPosition", "height: " + bitmap.getHeight() + " width: " + bitmap.getWidth());
        mainImageView.setImageBitmap(bitmap);


        stickerLayout.setVisibility(View.VISIBLE);


        // Each type has its own asset roots: add-ons list "4Addons" with icons from
        // "3AddonsCategory", the hair type lists "2Stickers" with icons from "1StickersCategory".
        // hairButton's icon is switched to match the type.
        if (stickerType == Const.STICKER_TYPE_ADDON) {
            try {
                categoryFolders = getAssets().list("4Addons");
                categoryImageDirs = getAssets().list("3AddonsCategory");
            } catch (IOException e) {
                e.printStackTrace();
            }
            hairButton.setImageResource(R.drawable.ic_addon);

        }
        if (stickerType == Const.STICKER_TYPE_HAIR) {
            try {
                categoryFolders = getAssets().list("2Stickers");
                categoryImageDirs = getAssets().list("1StickersCategory");
            } catch (IOException e) {
                e.printStackTrace();
            }
            hairButton.setImageResource(R.drawable.ic_sticker);

        }


        // Custom smooth scroll for the category strip: calculateSpeedPerPixel returns milliseconds
        // per pixel, 300 divided by densityDpi, so at 420 dpi a 1000-pixel scroll takes about 714
        // ms; the first-run hint in startAnimationScroll scrolls at this slow pace.
        categoryLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false) {

            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {

                LinearSmoothScroller smoothScroller = new LinearSmoothScroller(StickerOperationActivity.this) {
                    private final static float SPEED = 300f;

                    @Override
                    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        return SPEED / displayMetrics.densityDpi;
                    }
                };
                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);

            }
        };

        categoryRecyclerView.setLayoutManager(categoryLayoutManager);
        categoryAdapter = new StickerCategoryAdapter(categoryFolders);
        categoryRecyclerView.setAdapter(categoryAdapter);

        // Counts the selected category's files off the main thread, then sets the grid adapter
        // back on the main thread; if the listing throws, fileCount stays 0 and the adapter
        // receives 0.
        new AsyncTask<Void, Void, Void>() {
            int fileCount = 0;

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                // The loading dialog covers the listing; onPostExecute hides it before setting the
                // adapter.
                CDialog.showLoading(StickerOperationActivity.this);
            }

            @Override
            public Void doInBackground(Void... voids) {

                try {

                    // Same roots as the listing in onCreate, with selectedCategory still at 0 at
                    // this point.
                    if (stickerType == Const.STICKER_TYPE_ADDON) {
                        fileCount = getAssets().list("4Addons/" + categoryFolders[selectedCategory]).length;
                    } else if (stickerType == Const.STICKER_TYPE_HAIR) {
                        fileCount = getAssets().list("2Stickers/" + categoryFolders[selectedCategory]).length;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                CDialog.hideLoading();
                // The activity goes in as the first argument; tap is the Stickeradapter.Click
                // method it implements, so a grid choice comes back there.
                stickerRecyclerView.setAdapter(new Stickeradapter(StickerOperationActivity.this, categoryFolders[selectedCategory], fileCount, stickerType));
            }
        }.execute();


        // Separate preference keys per type, so each type shows its hint scroll once.
        if (stickerType == Const.STICKER_TYPE_ADDON) {
            startAnimationScroll("stick_anim");
        } else {
            startAnimationScroll("hair_anim");
        }


        // Created once and reused by every tool; the color list stays hidden until the color tool
        // shows it.
        colorAdapter = new ColorAdapter();

        colorRecyclerView.setAdapter(colorAdapter);
        colorRecyclerView.setVisibility(View.GONE);
        opacitySeekbarLayout.setVisibility(View.GONE);


        // Touch on the preview: ACTION_DOWN calls disableall, ACTION_UP makes the last child of
        // backgroundLayout, the topmost view, the current sticker and calls showAll on it.
        // Returning false leaves the event to the view's normal handling, so its click listener
        // from findView still runs.
        previewImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN: {

                        disableall();

                    }
                    break;
                    case MotionEvent.ACTION_UP: {

                        try {
                            // With no children getChildAt(-1) returns null, so currentSticker
                            // becomes null and the showAll call throws into the catch; a last
                            // child that is not an ImageSticker makes the cast throw instead.
                            currentSticker = ((ImageSticker) backgroundLayout.getChildAt(backgroundLayout.getChildCount() - 1));
                            ((ImageSticker) backgroundLayout.getChildAt(backgroundLayout.getChildCount() - 1)).showAll();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    break;

                }


                return false;
            }
        });


    }

    /**
     * Finishes the editor when Prefs reports premium and the go-back flag is set; the flag is
     * cleared first so it is acted on once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Prefs prefs = new Prefs(this);
        Log.e("onResume: ", "back   " + prefs.getPremium());
        if (prefs.getPremium() != 0 && prefs.isGoBack()) {
            prefs.setIsGoBack(false);
            Log.e("onResume: ", "back");
            finish();
        }
    }


    /**
     * Binds every view field and registers this activity as click listener for the tool views; it
     * has to run before any code that touches these fields.
     */
    private void findView() {

        stickerLayout = findViewById(R.id.stickerlayout);
        categoryRecyclerView = findViewById(R.id.stickercategoryrecycleview);
        stickerRecyclerView = findViewById(R.id.stickerrecycleview);
        // Stickers appear in a grid of 3 columns.
        stickerRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        operationLayout = findViewById(R.id.stickerOperationLayout);

        opacitySeekbarLayout = findViewById(R.id.opacity_seekbar_layout);
        flipHorizontalButton = findViewById(R.id.flipHorizontal);
        flipVerticalButton = findViewById(R.id.flipVertical);
        opacityButton = findViewById(R.id.stickOpacity);
        colorButton = findViewById(R.id.stickColor);
        colorRecyclerView = findViewById(R.id.colorRecyclerView);
        hairRecyclerView = findViewById(R.id.recyclerView);
        mainImageView = findViewById(R.id.mainimgeviw);

        backgroundLayout = findViewById(R.id.backgroundlayout2);
        bottomStickerLayout = findViewById(R.id.bottomstickerlayout);
        exitLayout = findViewById(R.id.exit);
        doneLayout = findViewById(R.id.done);
        addButton = findViewById(R.id.stickAdd);
        mainLayout = findViewById(R.id.mainLay);
        headerLayout = findViewById(R.id.header);
        hairButton = findViewById(R.id.stickHair);
        doneImage = findViewById(R.id.stickdone);
        previewImage = findViewById(R.id.preViewImage);

        hairButton.setOnClickListener(this);
        flipHorizontalButton.setOnClickListener(this);
        flipVerticalButton.setOnClickListener(this);
        opacityButton.setOnClickListener(this);
        colorButton.setOnClickListener(this);
        exitLayout.setOnClickListener(this);
        doneLayout.setOnClickListener(this);
        addButton.setOnClickListener(this);
        doneImage.setOnClickListener(this);
        previewImage.setOnClickListener(this);


        // Both strip lists use MyCustomLayoutManager, which keeps them horizontal and scrolls them
        // fast.
        colorLayoutManager = new MyCustomLayoutManager(getApplicationContext());
        hairLayoutManager = new MyCustomLayoutManager(getApplicationContext());


        colorRecyclerView.setLayoutManager(colorLayoutManager);
        hairRecyclerView.setLayoutManager(hairLayoutManager);

        // Zoom-in animation played when the add tool places a copy.
        zoomInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);

        // Dialog shown while face detection runs.
        loadingDialog = new SpotsDialog(this);
    }

    /**
     * Draws the view onto a new ARGB_8888 bitmap of its current size, over its background or over
     * white when it has none; the view must already be laid out, since a zero width or height
     * makes createBitmap throw.
     */
    private Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return returnedBitmap;
    }


    /**
     * Detector and Frame are built on the main thread, and detection runs in the background on the
     * full-size bitmap. Found faces are cached in Const.facesArray so later taps on the same image
     * (path and size) skip detection. With no faces, the cache is cleared and the sticker is added
     * without face placement.
     */
    private void runFaceDetectionAsync(final String stickerPath) {

        new AsyncTask<Void, Void, SparseArray<Face>>() {
            FaceDetector faceDetector;
            Frame frame;

            @Override
            public void onPreExecute() {
                super.onPreExecute();

                faceDetector = new FaceDetector.Builder(getApplicationContext())
                        .setTrackingEnabled(false)
                        .build();
                // The frame wraps the full-size photo decoded in onCreate, so face positions and
                // sizes come back in photo pixels, which setMyStickerPosition then scales to the
                // layout.
                frame = new Frame.Builder().setBitmap(bitmap).build();
                // SpotsDialog 0.7 makes its views on show, so the message is set after it.
                StickerOperationActivity.this.loadingDialog.show();
                loadingDialog.setMessage(getString(R.string.df));

            }

            @Override
            public SparseArray<Face> doInBackground(Void... voids) {


                // Only the detection itself runs on the background thread; building and releasing
                // the detector stay on the main thread.
                return faceDetector.detect(frame);
            }

            @Override
            public void onPostExecute(SparseArray<Face> faces) {
                super.onPostExecute(faces);
                loadingDialog.dismiss();
                // Released as soon as results are in, since each run builds its own detector.
                faceDetector.release();

                disableall();
                if (faces != null && faces.size() > 0) {
                    Const.facesArray = new SparseArray<>();
                    // The clone gives the cache its own SparseArray, which stickerPostFunction
                    // walks to add one sticker per face.
                    Const.facesArray = faces.clone();


                    stickerPostFunction(stickerPath);

                } else {
                    // Clearing the cache makes the next tap run detection again, because tap
                    // checks for null.
                    Const.facesArray = null;

                    Toast.makeText(getApplicationContext(), R.string.nf, Toast.LENGTH_SHORT).show();
                    addMySticker(stickerPath);


                }

            }

        }.execute();

    }


    /**
     * Used by tap when the photo is unchanged and a cache exists: cached faces are reused without
     * another detection, and an empty cache gets the same toast and plain add as a detection that
     * found nothing.
     */
    private void addStickersDirectly(String stickerPath) {
        if (Const.facesArray != null && Const.facesArray.size() > 0) {

            stickerPostFunction(stickerPath);

        } else {

            Toast.makeText(getApplicationContext(), R.string.nf, Toast.LENGTH_SHORT).show();
            addMySticker(stickerPath);

        }

    }


    /**
     * Adds one sticker for one face and sizes it from face.getWidth(), keeping the sticker bitmap's
     * aspect ratio. Face values are in photo pixels. The canvas has the photo's pixel size, so
     * each setPosition argument is scaled by backgroundLayout size over canvas size. For example,
     * a face at x 600 in a 1200-pixel-wide photo shown in a 600-pixel-wide layout lands at 300.
     * The first and third arguments are scaled by heights, the second and fourth by widths.
     */
    private void setMyStickerPosition(Face face, final String stickerPath, Canvas canvas) {


        disableall();


        // addMySticker adds the view to backgroundLayout and makes it current; the code below then
        // resizes and places it for this face.
        final ImageSticker myImageSticker = addMySticker(stickerPath);


        // The sticker image is loaded here to read its width and height for the aspect ratio.
        Bitmap myStickerBitmap = MainActivity.getbitmapfromsticker(getApplicationContext(), stickerPath);
        // Half the face width and half the face height serve as the offset units in every branch
        // below.
        float faceEarWidth = face.getWidth() / 2f;
        float faceEarHeight = face.getHeight() / 2f;
        float faceX = face.getPosition().x;
        float faceY = face.getPosition().y;


        // Hair stickers, and hats in either type, get width face.getWidth() and height from the sticker's
        // aspect ratio: face.getWidth() 300 with a 600x400 sticker gives 300x200. The top is raised by
        // faceEarHeight / 3 above faceY.
        if (stickerType == Const.STICKER_TYPE_HAIR || stickerPath.split("/")[1].equals(getString(R.string.assets_hats))) {
            myImageSticker.layoutParams.width = (int) face.getWidth();
            myImageSticker.layoutParams.height = (int) (face.getWidth() * myStickerBitmap.getHeight() / myStickerBitmap.getWidth());
            myImageSticker.layGroup.setLayoutParams(myImageSticker.layoutParams);
            int stickerHeight = myImageSticker.layoutParams.height;
            int stickerWidth = myImageSticker.layoutParams.width;

            myImageSticker.changeStickerBitmap(myStickerBitmap);

            // stickerHeight and stickerWidth are the sticker size in photo pixels. Multiplying before
            // dividing keeps integer precision.
            myImageSticker.setPosition((int) ((faceY - (faceEarHeight) / 3) * backgroundLayout.getHeight() / canvas.getHeight()), (int) (faceX * backgroundLayout.getWidth() / canvas.getWidth()), backgroundLayout.getHeight() * stickerHeight / canvas.getHeight(), backgroundLayout.getWidth() * stickerWidth / canvas.getWidth());


        } else if (stickerType == Const.STICKER_TYPE_ADDON) {


            // Beard: two thirds of face.getWidth() wide, placed faceEarHeight * 9/8 below faceY and
            // faceEarWidth / 3 right of faceX. With face.getWidth() 300 and a 600x300 sticker, the size
            // is 200x100.
            if (stickerPath.split("/")[1].equals(getString(R.string.assets_beard))) {

                myImageSticker.layoutParams.width = (int) (face.getWidth() * 2 / 3);
                myImageSticker.layoutParams.height = (int) (face.getWidth() / 3 * 2 * myStickerBitmap.getHeight()) / myStickerBitmap.getWidth();
                myImageSticker.layGroup.setLayoutParams(myImageSticker.layoutParams);
                myImageSticker.changeStickerBitmap(myStickerBitmap);
                myImageSticker.setPosition((int) ((faceY + (faceEarHeight) * 9 / 8) * backgroundLayout.getHeight() / canvas.getHeight()), (int) ((faceX + (faceEarWidth / 3)) * backgroundLayout.getWidth() / canvas.getWidth()), backgroundLayout.getHeight() * myImageSticker.layoutParams.height / canvas.getHeight(), backgroundLayout.getWidth() * myImageSticker.layoutParams.width / canvas.getWidth());

            } else if (stickerPath.split("/")[1].equals(getString(R.string.assets_mustache))) {
                // Mustache: the cast applies before the division, so the width is the truncated
                // integer third of face.getWidth(), for example 301 gives 100. It sits faceEarHeight *
                // 5/4 below faceY and faceEarWidth / 1.5 right of faceX.
                myImageSticker.layoutParams.width = (int) face.getWidth() / 3;
                myImageSticker.layoutParams.height = (int) (face.getWidth() / 3 * myStickerBitmap.getHeight()) / myStickerBitmap.getWidth();
                myImageSticker.layGroup.setLayoutParams(myImageSticker.layoutParams);

                myImageSticker.changeStickerBitmap(myStickerBitmap);

                // Width a third of the face and left edge a third of the face width right of faceX
                // center the mustache: face x 100 and width 300 give a span of 200 to 300 around
                // the face center 250.
                myImageSticker.setPosition((int) ((faceY + (faceEarHeight) * 5 / 4) * backgroundLayout.getHeight() / canvas.getHeight()), (int) ((faceX + (faceEarWidth / 1.5f)) * backgroundLayout.getWidth() / canvas.getWidth()), backgroundLayout.getHeight() * myImageSticker.layoutParams.height / canvas.getHeight(), backgroundLayout.getWidth() * myImageSticker.layoutParams.width / canvas.getWidth());


            } else if (stickerPath.split("/")[1].equals(getString(R.string.assets_goggles))) {
                // Goggles: width two thirds of face.getWidth(), top at faceY plus a quarter of the
                // face height, left edge faceEarWidth / 3, a sixth of the face width, right of
                // faceX. A face at x 100 with width 300 gives left 150 and width 200, so the
                // goggles span 150 to 350 around the face center 250; beard and tie use the same
                // horizontal rule.
                myImageSticker.layoutParams.width = (int) (face.getWidth() * 2 / 3);
                myImageSticker.layoutParams.height = (int) (face.getWidth() / 3 * 2 * myStickerBitmap.getHeight()) / myStickerBitmap.getWidth();
                myImageSticker.layGroup.setLayoutParams(myImageSticker.layoutParams);

                myImageSticker.changeStickerBitmap(myStickerBitmap);

                myImageSticker.setPosition((int) ((faceY + (faceEarHeight) / 2) * backgroundLayout.getHeight() / canvas.getHeight()), (int) ((faceX + (faceEarWidth / 3)) * backgroundLayout.getWidth() / canvas.getWidth()), backgroundLayout.getHeight() * myImageSticker.layoutParams.height / canvas.getHeight(), backgroundLayout.getWidth() * myImageSticker.layoutParams.width / canvas.getWidth());


            }


            // A separate if rather than else-if. It cannot match together with the branches above
            // as long as the category strings differ. Tie: same size rule as beard, placed
            // faceEarHeight / 3 below the chin.
            if (stickerPath.split("/")[1].equals(getString(R.string.assets_tie))) {
                myImageSticker.layoutParams.width = (int) (face.getWidth() * 2 / 3);
                myImageSticker.layoutParams.height = (int) (face.getWidth() / 3 * 2 * myStickerBitmap.getHeight()) / myStickerBitmap.getWidth();
                myImageSticker.layGroup.setLayoutParams(myImageSticker.layoutParams);

                myImageSticker.changeStickerBitmap(myStickerBitmap);

                // For a face at y 200 with height 360 the tie's top lands at 200 + 360 + 60 = 620
                // photo pixels before scaling to the layout.
                myImageSticker.setPosition((int) ((faceY + face.getHeight() + (faceEarHeight) / 3) * backgroundLayout.getHeight() / canvas.getHeight()),
                        (int) ((faceX + (faceEarWidth / 3)) * backgroundLayout.getWidth() / canvas.getWidth()),
                        backgroundLayout.getHeight() * myImageSticker.layoutParams.height / canvas.getHeight(),
                        backgroundLayout.getWidth() * myImageSticker.layoutParams.width / canvas.getWidth());


            }

        }

    }


    /**
     * Decodes the photo again and makes a mutable copy only to get a canvas of the photo's pixel
     * size; setMyStickerPosition reads just its width and height as the scaling denominators.
     * Const.facesArray must be non-null, which both callers check first.
     */
    public void stickerPostFunction(final String stickerPath) {

        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        Bitmap.Config config = bitmap.getConfig();
        // getConfig can return null for some decoded formats, and copy needs a config, so
        // ARGB_8888 is used in that case.
        if (config == null) {
            config = Bitmap.Config.ARGB_8888;
        }

        Canvas canvas = new Canvas(bitmap.copy(config, true));


        // One sticker per face in the cache's index order; two faces give two stickers from the
        // same path.
        for (int i = 0; i < Const.facesArray.size(); i++) {
            setMyStickerPosition(Const.facesArray.valueAt(i), stickerPath, canvas);
        }

    }

    /**
     * On first use per key, after the next layout pass the category strip scrolls slowly to its
     * last item, and once the last item is visible it jumps back to the start after 500 ms; the
     * preference flag keeps later openings from repeating it.
     */
    private void startAnimationScroll(final String str) {
        if (!preference.getBoolean(str)) {
            // run the hint scroll only the first time

            ViewTreeObserver vto = categoryRecyclerView.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // The flag is checked again inside the callback and the listener
                            // removes itself after its first call, so the hint starts at most
                            // once.
                            if (!preference.getBoolean(str)) {

                                // Scrolls to the last category; relies on categoryFolders having
                                // been listed.
                                categoryRecyclerView.smoothScrollToPosition(categoryFolders.length - 1);
                                preference.setBoolean(str, true);
                            }
                            categoryRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });


            categoryRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                    if (categoryLayoutManager.findLastVisibleItemPosition() == categoryLayoutManager.getItemCount() - 1) {

                        // clearOnScrollListeners removes every scroll listener on the strip, this
                        // one included, so the jump back is scheduled once.
                        categoryRecyclerView.clearOnScrollListeners();
                        // The Handler uses the looper of the thread running onScrolled, the UI
                        // thread, so the reset also runs there.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                categoryRecyclerView.scrollToPosition(0);
                            }
                        }, 500);

                    }
                }
            });

        }
    }

    /**
     * Layout manager for the color and style strips: always horizontal, with a fast smooth scroll.
     */
    public class MyCustomLayoutManager extends LinearLayoutManager {

        /**
         * Milliseconds per inch of smooth scroll; divided by densityDpi it gives milliseconds per
         * pixel, so at 420 dpi 1000 pixels take about 24 ms.
         */
        private static final float MILLISECONDS_PER_INCH = 10;

        private Context mContext;

        MyCustomLayoutManager(Context context) {
            super(context);

            mContext = context;
        }

        /**
         * Whatever orientation is requested, HORIZONTAL is set, so these lists cannot be switched
         * to vertical.
         */
        @Override
        public void setOrientation(int orientation) {
            super.setOrientation(RecyclerView.HORIZONTAL);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {

            LinearSmoothScroller smoothScroller = new LinearSmoothScroller(mContext) {
                @Override
                public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
                }


                // The direction toward the target comes from this layout manager's own
                // computeScrollVectorForPosition.
                @Override
                public PointF computeScrollVectorForPosition(int targetPosition) {
                    return MyCustomLayoutManager.this.computeScrollVectorForPosition(targetPosition);
                }


            };

            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);

        }

    }

    /**
     * Called when a sticker is tapped in the grid. If the photo's pixel size or path differs from
     * the stored one, the stored one is updated and the cached faces are treated as stale. The style
     * list is then rebuilt for the current category.
     */
    @Override
    public void tap(String stickerPath) {
        // The photo counts as unchanged only if height, width and the hash of imagePath all match
        // the stored integers; two different paths with equal hashCode values and equal sizes
        // count as the same photo.
        if (preference.getInteger("myImageHeight") != bitmap.getHeight() || preference.getInteger("myImageWidth") != bitmap.getWidth()
                || preference.getInteger("myImagePath") != imagePath.hashCode()) {
            imageSizeChanged = true;
            preference.setInteger("myImagePath", imagePath.hashCode());
            preference.setInteger("myImageHeight", bitmap.getHeight());
            preference.setInteger("myImageWidth", bitmap.getWidth());
        } else {
            imageSizeChanged = false;
        }
        selectedStickerPath = stickerPath;


        // Starts empty so the style list gets zero items if the listing throws or the type matches
        // neither root.
        styleFiles = new String[0];
        try {
            if (stickerType == Const.STICKER_TYPE_ADDON) {
                styleFiles = getAssets().list("4Addons/" + categoryFolders[selectedCategory]);
            }
            if (stickerType == Const.STICKER_TYPE_HAIR) {
                styleFiles = getAssets().list("2Stickers/" + categoryFolders[selectedCategory]);
            }

        } catch (Exception exc) {
            exc.printStackTrace();
        }
        // A new adapter per tap, bound to the selected category's files; later style taps,
        // selections and the add tool read its positions.
        singleLineAdapter = new SingleLineAdapter(categoryFolders[selectedCategory], styleFiles);
        hairRecyclerView.setAdapter(singleLineAdapter);
        hairRecyclerView.setVisibility(View.VISIBLE);


        // Tests the second path segment, the category folder in paths shaped like
        // root/folder/file; stickers from these body categories are added without face placement.
        if (stickerPath.split("/")[1].equals(getString(R.string.assets_tattoo)) || stickerPath.split("/")[1].equals(getString(R.string.assets_abs)) || stickerPath.split("/")[1].equals(getString(R.string.assets_chest)) || stickerPath.split("/")[1].equals(getString(R.string.assets_arms))) {
            // body stickers are added without face detection
            addMySticker(stickerPath);
        } else {
            stickerLayout.setVisibility(View.GONE);
            // Detection runs when the photo changed or nothing is cached; otherwise
            // addStickersDirectly reuses the cached faces.
            if (imageSizeChanged || Const.facesArray == null)
                runFaceDetectionAsync(stickerPath);
            else
                addStickersDirectly(stickerPath);
        }

        // Set after the add so the rebuilt style list highlights the tapped sticker.
        currentStickerPath = stickerPath;
        singleLineAdapter.notifyDataSetChanged();

    }

    /**
     * Adapter for the category strip: each item shows its category icon from assets, the selected
     * one gets a darker card, and a tap loads that category into the sticker grid.
     */
    public class StickerCategoryAdapter extends RecyclerView.Adapter<StickerCategoryAdapter.MyViewHolder> {
        String[] categoryNames;
        int itemWidth;


        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView categoryImage;
            RelativeLayout itemLayout;
            CardView categoryCard;


            public MyViewHolder(View view) {
                super(view);

                categoryImage = view.findViewById(R.id.categoryimg);
                itemLayout = view.findViewById(R.id.mainLyt);

                // getItemCount is categoryNames.length, so holders exist only for a non-empty
                // array and this division never sees zero. Each item is Const.getScreenWidth()
                // over the category count but no smaller than Const.dpToPx(60): 1080 over 5
                // categories gives 216.
                int itemWid = Const.getScreenWidth() / categoryNames.length;

                itemWidth = itemWid > Const.dpToPx(60) ? itemWid : Const.dpToPx(60);

                categoryCard = view.findViewById(R.id.card);


            }
        }


        public StickerCategoryAdapter(String categoryNames[]) {
            this.categoryNames = categoryNames;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int i) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stickercategory, parent, false);
            return new MyViewHolder(view);

        }


        @Override
        public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, final int i) {
            // Every bound item gets the shared itemWidth and the full strip height.
            myViewHolder.itemLayout.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, RelativeLayout.LayoutParams.MATCH_PARENT));
            InputStream ims = null;

            if (stickerType == Const.STICKER_TYPE_HAIR) {
                try {
                    ims = getAssets().open("1StickersCategory/" + categoryImageDirs[i] + "/unselected.png");
                } catch (IOException ex) {
                    ex.printStackTrace();
                    myViewHolder.categoryImage.setImageBitmap(BitmapFactory.decodeStream(ims));
                    myViewHolder.categoryCard.setCardBackgroundColor(ContextCompat.getColor(StickerOperationActivity.this, R.color.white));
                    if (i == selectedCategory) {
                        myViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (stickerType == Const.STICKER_TYPE_HAIR) {
                                    try {
                                        stickerRecyclerView.setAdapter(new Stickeradapter(getStickerActivity(), categoryNames[i], getAssets().list("2Stickers/" + categoryNames[i]).length, stickerType));
                                    } catch (Exception exc) {
                                        exc.printStackTrace();
                                    }
                                } else {
                                    try {
                                        stickerRecyclerView.setAdapter(new Stickeradapter(getStickerActivity(), categoryNames[i], getAssets().list("4Addons/" + categoryNames[i]).length, stickerType));
                                    } catch (Exception exc) {
                                        exc.printStackTrace();
                                    }
                                }
                                int index = categoryLayoutManager.findFirstVisibleItemPosition();
                                int last = categoryLayoutManager.findLastVisibleItemPosition();
                                int pos = i;

                                if (pos == index || (pos == index + 1)) {
                                    if (pos != 0)
                                        categoryRecyclerView.smoothScrollToPosition(pos - 1);
                                } else if (pos == last || (pos == last - 1))
                                    categoryRecyclerView.smoothScrollToPosition(pos + 1);
                                selectedCategory = i;
                                notifyDataSetChanged();

                            }
                        });
                    }


                }

            } else {
                try {
                    ims = getAssets().open("3AddonsCategory/" + categoryImageDirs[i] + "/unselected.png");
                } catch (IOException ex) {
                    ex.printStackTrace();
                    myViewHolder.categoryImage.setImageBitmap(BitmapFactory.decodeStream(ims));
                    myViewHolder.categoryCard.setCardBackgroundColor(ContextCompat.getColor(StickerOperationActivity.this, R.color.white));
                    if (i == selectedCategory) {
                        myViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (stickerType == Const.STICKER_TYPE_HAIR) {
                                    try {
                                        stickerRecyclerView.setAdapter(new Stickeradapter(getStickerActivity(), categoryNames[i], getAssets().list("2Stickers/" + categoryNames[i]).length, stickerType));
                                    } catch (Exception exc) {
                                        exc.printStackTrace();
                                    }
                                } else {
                                    try {
                                        stickerRecyclerView.setAdapter(new Stickeradapter(getStickerActivity(), categoryNames[i], getAssets().list("4Addons/" + categoryNames[i]).length, stickerType));
                                    } catch (Exception exc) {
                                        exc.printStackTrace();
                                    }
                                }
                                int index = categoryLayoutManager.findFirstVisibleItemPosition();
                                int last = categoryLayoutManager.findLastVisibleItemPosition();
                                int pos = i;

                                if (pos == index || (pos == index + 1)) {
                                    if (pos != 0)
                                        categoryRecyclerView.smoothScrollToPosition(pos - 1);
                                } else if (pos == last || (pos == last - 1))
                                    categoryRecyclerView.smoothScrollToPosition(pos + 1);
                                selectedCategory = i;
                                notifyDataSetChanged();

                            }
                        });
                    }
                }

            }


            // If opening the icon failed, ims is null, decodeStream returns null and the image is
            // cleared.
            myViewHolder.categoryImage.setImageBitmap(BitmapFactory.decodeStream(ims));
            try {
                if (ims != null) ims.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }


            // Cards are reset to white before highlighting because recycled holders keep their
            // previous color.
            myViewHolder.categoryCard.setCardBackgroundColor(ContextCompat.getColor(StickerOperationActivity.this, R.color.white));
            if (i == selectedCategory) {
                myViewHolder.categoryCard.setCardBackgroundColor(ContextCompat.getColor(StickerOperationActivity.this, R.color.ddddd));
                // hairButton's tint is also set whenever the selected category binds.
                hairButton.setColorFilter(ContextCompat.getColor(StickerOperationActivity.this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);

            }


            // Any listener set earlier in this method is replaced here, so this one handles the
            // tap.
            myViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (stickerType == Const.STICKER_TYPE_HAIR) {
                        try {
                            // The file count is listed on the main thread at tap time.
                            stickerRecyclerView.setAdapter(new Stickeradapter(getStickerActivity(), categoryNames[i], getAssets().list("2Stickers/" + categoryNames[i]).length, stickerType));
                        } catch (Exception exc) {
                            exc.printStackTrace();
                        }
                    } else {
                        try {
                            stickerRecyclerView.setAdapter(new Stickeradapter(getStickerActivity(), categoryNames[i], getAssets().list("4Addons/" + categoryNames[i]).length, stickerType));
                        } catch (Exception exc) {
                            exc.printStackTrace();
                        }
                    }
                    int index = categoryLayoutManager.findFirstVisibleItemPosition();
                    int last = categoryLayoutManager.findLastVisibleItemPosition();
                    int pos = i;

                    // When the tapped item is the first or second visible one, smoothScrollToPosition gets the
                    // previous position (skipped for item 0). When it is the last or
                    // second-to-last visible one, smoothScrollToPosition gets the next position.
                    if (pos == index || (pos == index + 1)) {
                        if (pos != 0)
                            categoryRecyclerView.smoothScrollToPosition(pos - 1);
                    } else if (pos == last || (pos == last - 1))
                        categoryRecyclerView.smoothScrollToPosition(pos + 1);
                    // Updating selectedCategory and rebinding moves the highlight; the style list
                    // is rebuilt only in tap, not here.
                    selectedCategory = i;
                    notifyDataSetChanged();


                }
            });

        }

        @Override
        public int getItemCount() {
            return categoryNames.length;
        }

        /**
         * Returns the outer activity for use inside listeners, where this refers to the listener.
         */
        final StickerOperationActivity getStickerActivity() {
            return StickerOperationActivity.this;
        }


    }

    /**
     * Horizontal style list for the category chosen in tap. A tap on a locked item opens
     * PurchaseActivity; otherwise it swaps the current sticker's image in place, or with no
     * current sticker only records the path and shows a toast.
     */
    public class SingleLineAdapter extends RecyclerView.Adapter<SingleLineAdapter.ViewHolderClass> {

        String[] styleNames;
        String categoryFolder;
        Prefs prefs;

        public class ViewHolderClass extends RecyclerView.ViewHolder {
            ImageView styleImage;
            CardView styleCard;
            ImageView lockIV;

            public ViewHolderClass(View view) {
                super(view);
                styleImage = view.findViewById(R.id.hair_styleImage);
                styleCard = view.findViewById(R.id.card);
                lockIV = view.findViewById(R.id.lockIV);
            }
        }


        SingleLineAdapter(String categoryFolder, String[] styleNames) {
            this.styleNames = styleNames;
            this.categoryFolder = categoryFolder;
            // Prefs is created once, but getPremium is read at every bind and click, so a purchase
            // takes effect on the next rebind.
            prefs = new Prefs(StickerOperationActivity.this);

        }


        @Override
        public void onBindViewHolder(@NonNull final ViewHolderClass holder, @SuppressLint("RecyclerView") final int position) {


            String stickerPath;

            // Builds the same root/folder/file asset path that tap and the add tool use, so the
            // path comparisons below can match.
            if (stickerType == Const.STICKER_TYPE_HAIR)
                stickerPath = "2Stickers/" + categoryFolder + "/" + styleNames[position];
            else
                stickerPath = "4Addons/" + categoryFolder + "/" + styleNames[position];


            Log.d("rrrrrrrrrr", "" + styleNames[position]);


            Glide
                    .with(getApplicationContext())
                    .load((Uri.parse("file:///android_asset/" + stickerPath)))
                    .into(holder.styleImage);


            // "aa", set on delete, equals no built path, so every card is cleared then.
            if (currentStickerPath != null) {
                if (currentStickerPath.equals(stickerPath))
                    holder.styleCard.setCardBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
                else
                    holder.styleCard.setCardBackgroundColor(0);
            }

            // Without premium, positions 0, 4, 8 and so on show the lock and open the purchase
            // screen when tapped.
            if (prefs.getPremium() == 0 && position % 4 == 0) {
                holder.lockIV.setVisibility(View.VISIBLE);
            } else {
                holder.lockIV.setVisibility(View.GONE);
            }
            final String finalStickerPath = stickerPath;

            holder.styleImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (prefs.getPremium() == 0 && position % 4 == 0) {
                        startActivity(new Intent(StickerOperationActivity.this, PurchaseActivity.class));
                    } else {
                        int index = hairLayoutManager.findFirstVisibleItemPosition();
                        int last = hairLayoutManager.findLastVisibleItemPosition();
                        int pos = position;

                        Log.d("smoothScrolllllll", "index : " + index + ",last: " + last);

                        // With items 5 to 10 visible, tapping 5 or 6 scrolls to 4 or 5 and tapping
                        // 9 or 10 scrolls to 10 or 11, pulling a neighbor into view; taps on 7 and
                        // 8 do not scroll.
                        if (pos == index || (pos == index + 1)) {
                            if (pos != 0)
                                hairRecyclerView.smoothScrollToPosition(pos - 1);
                        } else if (pos == last || (pos == last - 1))
                            hairRecyclerView.smoothScrollToPosition(pos + 1);
                        notifyDataSetChanged();


                        // replace the image of the selected sticker
                        if (currentSticker != null) {
                            // The selected sticker view is reused: its path and bitmap change but
                            // it stays the same child of backgroundLayout, in the same stacking
                            // order.
                            Bitmap stickerBitmap = MainActivity.getbitmapfromsticker(getApplicationContext(), finalStickerPath);


                            Log.d("aaaaaabbbbbbcccc", "bitmap: " + stickerBitmap);
                            currentSticker.setPath(finalStickerPath);
                            currentSticker.changeStickerBitmap(stickerBitmap);
                            currentSticker.invalidate();

                            ImageSticker oldSticker = currentSticker;
                            currentStickerPath = finalStickerPath;
                            selectedStickerPath = currentStickerPath;


                            // The color is read back from the sticker after the swap so the color
                            // list highlights what the new image reports.
                            currentColor = oldSticker.getsColor();

                            notifyDataSetChanged();
                            return;

                        }

                        // Without a selected sticker, this ImageSticker is built to read
                        // getsColor; it is not added to backgroundLayout.
                        ImageSticker imageSticker = new ImageSticker(getApplicationContext(), MainActivity.getbitmapfromsticker(getApplicationContext(), finalStickerPath));
                        colorRecyclerView.setAdapter(colorAdapter);

                        Log.d("qqqqqqqqq", "nn" + finalStickerPath.split("/")[1]);

                        imageSticker.setPath(finalStickerPath);
                        currentColor = imageSticker.getsColor();
                        currentStickerPath = finalStickerPath;

                        colorAdapter.notifyDataSetChanged();
                        notifyDataSetChanged();
                        selectedStickerPath = null;
                        // a new sticker cannot be placed from this list without a selected one
                        Toast.makeText(getApplicationContext(), "Please Add Sticker.", Toast.LENGTH_SHORT).show();


                    }


                }
            });

        }

        /**
         * Linear scan of styleNames for currentStickerPath; the last match wins, and a null path
         * or no match gives 0, so after a delete the list scrolls to the start.
         */
        public int getHairstyleAdapterPosition() {
            if (currentStickerPath == null)
                return 0;
            int position = 0;
            for (int i = 0; i < styleNames.length; i++) {
                if (stickerType == Const.STICKER_TYPE_ADDON) {
                    if (currentStickerPath.equals("4Addons/" + categoryFolder + "/" + styleNames[i]))
                        position = i;
                } else {
                    if (currentStickerPath.equals("2Stickers/" + categoryFolder + "/" + styleNames[i]))
                        position = i;
                }
            }
            return position;
        }


        @Override
        public int getItemCount() {
            return styleNames.length;
        }

        @NonNull
        @Override
        public ViewHolderClass onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_line_adapter_item, parent, false);
            return new ViewHolderClass(view);

        }

    }

    /**
     * Color swatch strip: each item is a tinted sample image, the one equal to currentColor gets
     * the accent card, and a tap stores that color and applies it to currentSticker.
     */
    public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ViewHolderClass> {

        /**
         * Same scan as in SingleLineAdapter: last matching index, 0 when currentColor is null or
         * matches no entry.
         */
        public int getColorAdapterPosition() {
            if (currentColor == null)
                return 0;
            int position = 0;
            for (int i = 0; i < colorPalette.length; i++) {
                if (currentColor.equals(colorPalette[i])) {
                    position = i;
                }

            }
            return position;
        }

        public class ViewHolderClass extends RecyclerView.ViewHolder {
            ImageView colorImage;
            CardView colorCard;

            public ViewHolderClass(View view) {
                super(view);
                colorImage = view.findViewById(R.id.color_tv);
                colorCard = view.findViewById(R.id.card);

            }
        }

        @Override
        public int getItemCount() {
            return colorPalette.length;
        }

        final StickerOperationActivity getStickerActivity() {
            return StickerOperationActivity.this;
        }

        @NonNull
        @Override
        public ViewHolderClass onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {

            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.color_adapter_item, parent, false);
            return new ViewHolderClass(view);

        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolderClass holder, @SuppressLint("RecyclerView") final int position) {


            // The sample drawable is decoded and tinted again on every bind through
            // changeBitmapColor.
            changeBitmapColor(holder.colorImage, Color.parseColor(colorPalette[position]));
            if (currentColor != null) {
                if (currentColor.equals(colorPalette[position]))
                    holder.colorCard.setCardBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
                else
                    holder.colorCard.setCardBackgroundColor(0);
            }


            holder.colorImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int index = colorLayoutManager.findFirstVisibleItemPosition();
                    int last = colorLayoutManager.findLastVisibleItemPosition();
                    int pos = position;

                    if (pos == index || (pos == index + 1)) {
                        if (pos != 0)
                            colorRecyclerView.smoothScrollToPosition(pos - 1);
                    } else if (pos == last || (pos == last - 1))
                        colorRecyclerView.smoothScrollToPosition(pos + 1);
                    StickerOperationActivity activity = getStickerActivity();
                    // currentColor is stored before the rebind so the tapped swatch is the
                    // highlighted one.
                    activity.currentColor = activity.colorPalette[position];
                    notifyDataSetChanged();
                    // currentSticker must be set here; the color list is shown only by the color
                    // tool, which checks for a current sticker, and deleting a sticker hides the
                    // list.
                    currentSticker.applyColorFilter(colorPalette[position]);


                }

            });


        }

    }


    /**
     * Calls disableAll on every ImageSticker child of backgroundLayout and skips other children;
     * callers that select a sticker follow it with showAll on that one.
     */
    public void disableall() {
        for (int i = 0; i < backgroundLayout.getChildCount(); i++) {
            if (backgroundLayout.getChildAt(i) instanceof ImageSticker) {
                ((ImageSticker) backgroundLayout.getChildAt(i)).disableAll();
            }
        }
    }


    /**
     * Arguments come height first, then width; the frame is centered in its parent.
     */
    public void adjustFrameSize(int height, int width) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        backgroundLayout.setLayoutParams(layoutParams);
    }

    /**
     * Fits the photo inside the screen less 128 and 20 density-scaled units by a whole-number
     * percent. With Const.getScreenHeight() 1920, Const.getScreenWidth() 1080 and density 2.625,
     * maxHeight is 1584 and maxWidth 1027; a 3000x4000 photo first gets 39 percent, 1170x1560,
     * which is too wide, so it is redone at 34 percent, 1020x1360.
     */
    public void adjustResultSize() {
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();
        int maxHeight = (int) (Const.getScreenHeight() - density * 128);
        int maxWidth = (int) (Const.getScreenWidth() - density * 20);
        scalePercent = (maxHeight * 100) / (bitmapHeight);
        updateScaledSize();
        if (frameHeight > maxHeight) {

            scalePercent = (maxHeight * 100) / (bitmapHeight);
            updateScaledSize();

        } else if (frameWidth > maxWidth) {

            scalePercent = (maxWidth * 100) / (bitmapWidth);
            updateScaledSize();
        }
        Log.d("framesize2", "" + frameWidth + '-' + frameHeight);
        adjustFrameSize(frameHeight, frameWidth);

    }

    /**
     * Scale state shared by adjustResultSize and updateScaledSize; scalePercent is a whole
     * percent.
     */
    int bitmapHeight;
    int bitmapWidth;
    int frameHeight;
    int frameWidth;
    int scalePercent;

    /**
     * Multiplies before dividing by 100 to keep integer precision: 4000 at 39 percent is 156000 /
     * 100 = 1560.
     */
    public void updateScaledSize() {
        int frameH, frameW;
        frameH = bitmapHeight * (scalePercent);
        frameW = bitmapWidth * (scalePercent);
        frameH /= 100;
        frameW /= 100;
        frameHeight = frameH;
        frameWidth = frameW;


    }

    /**
     * Tints a sample drawable with LightingColorFilter(color, 1): each channel is scaled by the
     * same channel of color over 255, then 1 is added to blue, so with #FF4040 a gray of 200
     * becomes about 200, 50, 51.
     */
    public void changeBitmapColor(ImageView hairImageView, int color) {
        // copy the bitmap to enable changing color
        Bitmap hairBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.hair_samp);
        Bitmap bitmap = hairBitmap.copy(hairBitmap.getConfig(), true);
        // create a Paint object
        Paint paint = new Paint();
        // create the color filters using the color int passed to method
        LightingColorFilter lightingColorFilter = new LightingColorFilter(color, 1);
        // apply the color filters
        paint.setColorFilter(lightingColorFilter);
        // create the canvas from bitmap
        Canvas canvas = new Canvas(bitmap);
        // draw the bitmap
        canvas.drawBitmap(bitmap, 0, 0, paint);

        // reset the imageview
        hairImageView.setImageBitmap(bitmap);
    }

    /**
     * Creates a sticker from the asset path, adds it as the top child of backgroundLayout, makes
     * it current, hides the sticker picker and installs its click and delete listeners; the return
     * value lets setMyStickerPosition size and place it.
     */
    public ImageSticker addMySticker(String stickerPath) {


        final ImageSticker imageSticker = new ImageSticker(getApplicationContext(), MainActivity.getbitmapfromsticker(getApplicationContext(), stickerPath));

        Log.d("qqqqqqqqq", "nn" + stickerPath.split("/")[1]);

        imageSticker.setPath(stickerPath);
        currentColor = imageSticker.getsColor();


        // The color tool is shown only when the first path segment equals
        // R.string.assets_hairstyle or the second equals the beard or mustache string.
        if (!stickerPath.split("/")[0].equals(getString(R.string.assets_hairstyle)) && !stickerPath.split("/")[1].equals(getString(R.string.assets_beard)) && !stickerPath.split("/")[1].equals(getString(R.string.assets_mustache))) {
            colorButton.setVisibility(View.GONE);
        } else colorButton.setVisibility(View.VISIBLE);


        resetIconColors();
        hairButton.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));

        // Added last, so it draws above earlier stickers and is the one the preview and delete
        // handlers pick as topmost.
        backgroundLayout.addView(imageSticker);
        backgroundLayout.bringToFront();

        imageSticker.setId(stickerIdCounter++);
        setCurrentEdit(imageSticker);
        backgroundLayout.invalidate();
        backgroundLayout.requestLayout();
        backgroundLayout.postInvalidate();
        currentSticker = imageSticker;

        stickerLayout.setVisibility(View.GONE);


        // Selecting this sticker also scrolls the color and style lists to its entries and, if the
        // opacity bar is open, rebuilds it for this sticker.
        imageSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disableall();
                imageSticker.showAll();
                bottomStickerLayout.setVisibility(View.VISIBLE);
                currentStickerPath = imageSticker.getPath();
                selectedStickerPath = currentStickerPath;
                currentColor = imageSticker.getsColor();
                colorRecyclerView.scrollToPosition(colorAdapter.getColorAdapterPosition());
                // This test uses stickerPath as captured when the sticker was added, not the
                // sticker's current path.
                if (!stickerPath.split("/")[0].equals(getString(R.string.assets_hairstyle)) && !stickerPath.split("/")[1].equals(getString(R.string.assets_beard)) && !stickerPath.split("/")[1].equals(getString(R.string.assets_mustache))) {
                    colorButton.setVisibility(View.GONE);
                } else colorButton.setVisibility(View.VISIBLE);
                currentSticker = imageSticker;
                // Every call to addMySticker in this class comes after tap has assigned
                // singleLineAdapter.
                hairRecyclerView.scrollToPosition(singleLineAdapter.getHairstyleAdapterPosition());
                singleLineAdapter.notifyDataSetChanged();

                colorAdapter.notifyDataSetChanged();

                if (opacitySeekbarLayout.getVisibility() == View.VISIBLE) {
                    showOpacityBar(imageSticker);
                }
            }
        });


        stickerOperations(imageSticker);
        return imageSticker;

    }


    /**
     * Restores the primary tint on the style, opacity and color buttons; callers then tint the
     * active one with the accent color.
     */
    public void resetIconColors() {
        hairButton.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
        opacityButton.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
        colorButton.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
    }

    /**
     * Installs the delete callback: the tools close, the selection fields get placeholder values
     * that match no style path or swatch, then the topmost remaining child becomes the current
     * sticker with both lists and the opacity bar synced to it.
     */
    public void stickerOperations(final ImageSticker imageSticker) {
        imageSticker.setOperationListener(new ImageSticker.OperationListener() {
            @Override
            public void onDeleteClick() {

                opacitySeekbarLayout.setVisibility(View.GONE);
                colorRecyclerView.setVisibility(View.GONE);
                bottomStickerLayout.setVisibility(View.GONE);
                hairRecyclerView.setVisibility(View.VISIBLE);
                currentSticker = null;
                currentStickerPath = "aa";
                currentColor = "11";
                singleLineAdapter.notifyDataSetChanged();
                colorAdapter.notifyDataSetChanged();

                resetIconColors();
                hairButton.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));


                try {
                    // If backgroundLayout has no children, getChildAt(-1) returns null,
                    // currentSticker stays null, showAll throws into the catch and the style list
                    // scrolls to its start.
                    currentSticker = ((ImageSticker) backgroundLayout.getChildAt(backgroundLayout.getChildCount() - 1));
                    ((ImageSticker) backgroundLayout.getChildAt(backgroundLayout.getChildCount() - 1)).showAll();


                    currentStickerPath = currentSticker.getPath();

                    currentColor = currentSticker.getsColor();

                    selectedStickerPath = currentStickerPath;
                    singleLineAdapter.notifyDataSetChanged();
                    colorRecyclerView.scrollToPosition(colorAdapter.getColorAdapterPosition());
                    hairRecyclerView.scrollToPosition(singleLineAdapter.getHairstyleAdapterPosition());
                    colorAdapter.notifyDataSetChanged();
                    if (opacitySeekbarLayout.getVisibility() == View.VISIBLE) {
                        showOpacityBar(currentSticker);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    hairRecyclerView.scrollToPosition(0);
                }

            }
        });
    }

    /**
     * overridePendingTransition follows finish so the slide-out animation replaces the default
     * exit.
     */
    public void finishWithSlideOut() {

        finish();
        overridePendingTransition(0, R.anim.slide_out);
    }

    /**
     * Asks before leaving; the positive button finishes with the slide-out and the negative one
     * only closes the dialog.
     */
    public void exitAct() {

        AlertDialog.Builder exitBuilder = new AlertDialog.Builder(this);
        exitBuilder.setMessage(getString(R.string.discard_msg));
        exitBuilder.setPositiveButton(getResources().getString(R.string.discard_btn), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
                overridePendingTransition(0, R.anim.slide_out);
            }
        });
        exitBuilder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        exitBuilder.create().show();
    }

    /**
     * Rebuilds the opacity row for the given sticker: the seek bar's 0 to 255 maps to opacity
     * progress / 255, so opacity 0.5 starts at 127 after truncating 127.5, and progress 200 sets
     * about 0.78. The listener holds this sticker, not whatever becomes current later.
     */
    public void showOpacityBar(final ImageSticker imageSticker) {
        // Clearing first keeps repeated calls from stacking rows.
        opacitySeekbarLayout.removeAllViews();
        opacitySeekbarLayout.invalidate();
        opacitySeekbarLayout.bringToFront();

        // The cast needs opacitySeekbarLayout to sit inside a RelativeLayout.
        RelativeLayout.MarginLayoutParams leftLayoutParams = (RelativeLayout.LayoutParams) opacitySeekbarLayout.getLayoutParams();
        leftLayoutParams.setMargins(Const.dpToPx(15), 0, Const.dpToPx(15), 0);
        opacitySeekbarLayout.setLayoutParams(leftLayoutParams);

        LinearLayout opacityRow = new LinearLayout(this);
        opacityRow.setOrientation(LinearLayout.HORIZONTAL);
        final LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        opacityRow.setLayoutParams(rowParams);
        opacityRow.setGravity(Gravity.CENTER);

        ImageView opacityIcon = new ImageView(this);
        final LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        opacityIcon.setImageResource(R.drawable.st_opacity);
        opacityIcon.setColorFilter(ContextCompat.getColor(StickerOperationActivity.this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        iconParams.rightMargin = Const.dpToPx(20);
        opacityIcon.setLayoutParams(iconParams);

        opacityRow.addView(opacityIcon);

        final SeekBar opacitySeekBar = new SeekBar(this);

        LinearLayout.LayoutParams seekBarParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        rowParams.gravity = Gravity.CENTER;
        opacitySeekBar.getProgressDrawable().setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        opacitySeekBar.getThumb().setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);

        float opacity = imageSticker.getOpacity();
        Log.d("stickerOpacity", "op: " + opacity);
        // the seekbar value


        opacitySeekBar.setLayoutParams(seekBarParams);
        opacitySeekBar.setMax(255);
        opacitySeekBar.setProgress((int) (opacity * 255f));


        opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {


                imageSticker.setOpacity(progress / 255f);


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        opacityRow.addView(opacitySeekBar);

        opacitySeekbarLayout.addView(opacityRow);
        opacitySeekbarLayout.setVisibility(View.VISIBLE);
        resetIconColors();
        opacityButton.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
        opacitySeekbarLayout.invalidate();


    }

    /**
     * Leaves at once while the sticker picker is visible; once a grid tap or an add hides it, back
     * asks for confirmation through exitAct.
     */
    @Override
    public void onBackPressed() {
        if (stickerLayout.getVisibility() == View.VISIBLE) {
            finish();

            overridePendingTransition(0, R.anim.slide_out);
        } else exitAct();
    }

    /**
     * The flip, opacity, style, color and add tools need a current sticker; without one they only
     * show a toast.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.flipHorizontal:
                if (currentSticker != null) {
                    currentSticker.flipHorizontally();
                } else
                    Toast.makeText(getApplicationContext(), "Please Add Sticker.", Toast.LENGTH_SHORT).show();
                break;
            case R.id.flipVertical:
                if (currentSticker != null)
                    currentSticker.flipVertically();
                else
                    Toast.makeText(getApplicationContext(), "Please Add Sticker.", Toast.LENGTH_SHORT).show();
                break;
            // Opens the opacity bar for currentSticker and hides the color and style lists.
            case R.id.stickOpacity:
                if (currentSticker != null) {
                    colorRecyclerView.setVisibility(View.GONE);
                    hairRecyclerView.setVisibility(View.GONE);

                    opacitySeekbarLayout.removeAllViews();
                    opacitySeekbarLayout.invalidate();
                    opacitySeekbarLayout.bringToFront();

                    RelativeLayout.MarginLayoutParams leftLayoutParams = (RelativeLayout.LayoutParams) opacitySeekbarLayout.getLayoutParams();
                    leftLayoutParams.setMargins(Const.dpToPx(15), 0, Const.dpToPx(15), 0);
                    opacitySeekbarLayout.setLayoutParams(leftLayoutParams);

                    LinearLayout opacityRow = new LinearLayout(this);
                    opacityRow.setOrientation(LinearLayout.HORIZONTAL);
                    final LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    opacityRow.setLayoutParams(rowParams);
                    opacityRow.setGravity(Gravity.CENTER);

                    ImageView opacityIcon = new ImageView(this);
                    final LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    opacityIcon.setImageResource(R.drawable.st_opacity);
                    opacityIcon.setColorFilter(ContextCompat.getColor(StickerOperationActivity.this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                    iconParams.rightMargin = Const.dpToPx(20);
                    opacityIcon.setLayoutParams(iconParams);

                    opacityRow.addView(opacityIcon);

                    final SeekBar opacitySeekBar = new SeekBar(this);

                    LinearLayout.LayoutParams seekBarParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT
                    );
                    rowParams.gravity = Gravity.CENTER;
                    opacitySeekBar.getProgressDrawable().setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                    opacitySeekBar.getThumb().setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);

                    // Unlike showOpacityBar, this listener reads currentSticker on every change, so
                    // it acts on whichever sticker is selected at that moment.
                    float opacity = currentSticker.getOpacity();
                    Log.d("stickerOpacity", "op: " + opacity);
                    // the seekbar value


                    opacitySeekBar.setLayoutParams(seekBarParams);
                    opacitySeekBar.setMax(255);
                    // Same 0 to 255 mapping as in showOpacityBar.
                    opacitySeekBar.setProgress((int) (opacity * 255f));


                    opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {


                            currentSticker.setOpacity(progress / 255f);


                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {

                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {

                        }
                    });

                    opacityRow.addView(opacitySeekBar);

                    opacitySeekbarLayout.addView(opacityRow);
                    opacitySeekbarLayout.setVisibility(View.VISIBLE);
                    resetIconColors();
                    opacityButton.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
                    opacitySeekbarLayout.invalidate();
                } else
                    Toast.makeText(getApplicationContext(), "Please Add Sticker.", Toast.LENGTH_SHORT).show();
                break;

            // Shows the style list and closes the opacity bar and color list.
            case R.id.stickHair:
                if (currentSticker != null) {
                    hairRecyclerView.setVisibility(View.VISIBLE);
                    resetIconColors();
                    hairButton.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
                    opacitySeekbarLayout.setVisibility(View.GONE);
                    colorRecyclerView.setVisibility(View.GONE);
                } else
                    Toast.makeText(getApplicationContext(), "Please Add Sticker.", Toast.LENGTH_SHORT).show();
                break;
            // The adapter is set again and the list scrolled to currentColor's swatch before it is
            // shown.
            case R.id.stickColor:
                if (currentSticker != null) {
                    colorRecyclerView.setAdapter(colorAdapter);
                    hairRecyclerView.setVisibility(View.GONE);
                    opacitySeekbarLayout.setVisibility(View.GONE);
                    colorRecyclerView.scrollToPosition(colorAdapter.getColorAdapterPosition());
                    colorRecyclerView.setVisibility(View.VISIBLE);
                    resetIconColors();
                    colorButton.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
                } else
                    Toast.makeText(getApplicationContext(), "Please Add Sticker.", Toast.LENGTH_SHORT).show();
                break;

            case R.id.exit:
                if (stickerLayout.getVisibility() == View.VISIBLE) {
                    finish();

                    overridePendingTransition(0, R.anim.slide_out);
                } else exitAct();
                break;

            // Copies the image at selectedStickerPath, the last selected or swapped style, as a
            // new sticker with a zoom-in animation; it needs a current sticker first.
            case R.id.stickAdd:
                disableall();
                opacitySeekbarLayout.setVisibility(View.GONE);
                if (currentSticker == null) {

                    Toast.makeText(getApplicationContext(), "Please Add Sticker.", Toast.LENGTH_SHORT).show();
                    break;


                }


                final ImageSticker imageSticker = new ImageSticker(getApplicationContext(), MainActivity.getbitmapfromsticker(getApplicationContext(), selectedStickerPath));
                colorRecyclerView.setAdapter(colorAdapter);
                colorRecyclerView.setVisibility(View.GONE);
                resetIconColors();

                Log.d("qqqqqqqqq", "nn" + selectedStickerPath.split("/")[1]);

                imageSticker.setPath(selectedStickerPath);


                if (!selectedStickerPath.split("/")[0].equals(getString(R.string.assets_hairstyle)) && !selectedStickerPath.split("/")[1].equals(getString(R.string.assets_beard)) && !selectedStickerPath.split("/")[1].equals(getString(R.string.assets_mustache))) {
                    colorButton.setVisibility(View.GONE);
                } else colorButton.setVisibility(View.VISIBLE);


                hairRecyclerView.setVisibility(View.VISIBLE);
                hairButton.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));

                backgroundLayout.addView(imageSticker);
                imageSticker.startAnimation(zoomInAnimation);
                backgroundLayout.bringToFront();

                // The same id counter as addMySticker keeps ids distinct across both ways of
                // adding.
                imageSticker.setId(stickerIdCounter++);
                setCurrentEdit(imageSticker);
                backgroundLayout.invalidate();
                backgroundLayout.requestLayout();
                backgroundLayout.postInvalidate();
                currentSticker = imageSticker;

                stickerLayout.setVisibility(View.GONE);
                currentStickerPath = selectedStickerPath;
                currentColor = imageSticker.getsColor();

                singleLineAdapter.notifyDataSetChanged();
                colorRecyclerView.scrollToPosition(colorAdapter.getColorAdapterPosition());


                int index = hairLayoutManager.findFirstVisibleItemPosition();
                int last = hairLayoutManager.findLastVisibleItemPosition();
                Log.d("mypositionssss", "add:fvp , lvp, vp: " + index + "," + last + "," + singleLineAdapter.getHairstyleAdapterPosition());


                // The style list scrolls only when the copied style's position lies outside the
                // visible range.
                if (singleLineAdapter.getHairstyleAdapterPosition() > last) {
                    hairRecyclerView.scrollToPosition(singleLineAdapter.getHairstyleAdapterPosition());
                } else if (singleLineAdapter.getHairstyleAdapterPosition() < index) {
                    hairRecyclerView.scrollToPosition(singleLineAdapter.getHairstyleAdapterPosition());
                }


                colorAdapter.notifyDataSetChanged();
                stickerOperations(imageSticker);
                // Selection listener for the copy; unlike the one in addMySticker it does not
                // change the color tool's visibility.
                imageSticker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        disableall();
                        currentSticker = imageSticker;
                        currentSticker.showAll();
                        bottomStickerLayout.setVisibility(View.VISIBLE);
                        currentStickerPath = currentSticker.getPath();
                        currentColor = imageSticker.getsColor();
                        selectedStickerPath = currentStickerPath;

                        singleLineAdapter.notifyDataSetChanged();
                        colorRecyclerView.scrollToPosition(colorAdapter.getColorAdapterPosition());
                        hairRecyclerView.scrollToPosition(singleLineAdapter.getHairstyleAdapterPosition());
                        colorAdapter.notifyDataSetChanged();

                        if (opacitySeekbarLayout.getVisibility() == View.VISIBLE) {
                            showOpacityBar(imageSticker);
                        }
                    }
                });

                break;


            // disableall runs before the capture so it is taken with every sticker after
            // disableAll.
            case R.id.stickdone:
                disableall();
                backgroundLayout.invalidate();

                // The returned path is stored at once while the PNG is still being written in the
                // background; the result is sent and the screen closed only when writing finishes.
                savedImagePath = saveImageToInternalStorage(getApplicationContext(), getScreenShot(backgroundLayout));


                break;

            default:
                break;


        }

    }

    /**
     * Writes into the app-private directory returned by getDir("Images") as "snap_sop" plus the
     * current millis plus Const.fileExt. The data is always PNG; the quality value 100 has no
     * effect for PNG. The path is returned at once, before the file exists. If writing fails, the
     * exception is logged, nothing is sent back and the editor stays open.
     */
    public String saveImageToInternalStorage(Context context, final Bitmap bitmap2) {
        ContextWrapper wrapper = new ContextWrapper(context);
        File dir = wrapper.getDir("Images", Context.MODE_PRIVATE);

        final File file = new File(dir, "snap_sop" + System.currentTimeMillis() + Const.fileExt);


        new AsyncTask<Void, Void, Void>() {
            boolean written;

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                CDialog.showLoading(StickerOperationActivity.this);
            }

            @Override
            public Void doInBackground(Void... voids) {


                // try-with-resources closes the stream even when compress or flush throws.
                try (FileOutputStream fout = new FileOutputStream(file)) {
                    bitmap2.compress(Bitmap.CompressFormat.PNG, 100, fout);

                    Log.d("V1_Original : ", " : " + file.getAbsolutePath());
                    fout.flush();


                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
                written = true;
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                CDialog.hideLoading();
                if (!written) {
                    Toast.makeText(getApplicationContext(), R.string.save_failed, Toast.LENGTH_LONG).show();
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("myResult22", file.getAbsolutePath());
                // Both known types send the same result; any other stickerType sets none before
                // finishing.
                if (stickerType == Const.STICKER_TYPE_HAIR) {
                    setResult(RESULT_OK, intent);
                }
                if (stickerType == Const.STICKER_TYPE_ADDON) {
                    setResult(RESULT_OK, intent);
                }

                Log.d("V1_Original : ", " : " + file.getAbsolutePath());
                // finish does not end the method, so the counter update and the transition still
                // run after it.
                finish();
                showStickAd();
                overridePendingTransition(0, R.anim.slide_out);

            }
        }.execute();

        return file.getAbsolutePath();

    }

    /**
     * The layout's background is made transparent, so only its children are drawn onto the
     * ARGB_8888 bitmap at its measured size; on an exception the message is logged and null is
     * returned.
     */
    public Bitmap getScreenShot(RelativeLayout relativeLayout) {
        Bitmap bitmap = null;
        try {
            //create bitmap screen capture
            relativeLayout.setBackgroundColor(Color.TRANSPARENT);
            bitmap = Bitmap.createBitmap(relativeLayout.getMeasuredWidth(), relativeLayout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            relativeLayout.draw(canvas);
        } catch (Exception e) {
            Log.d("ScreenShotActivity", "Failed to capture screenshot because:" + e.getMessage());
        }


        return bitmap;
    }

    /**
     * Cycles the stored "adStickCnt" counter up to Const.AdStickcnt and back to 0: with a limit of
     * 3 and a start at 0, saves move it 0, 1, 2, 3, 0.
     */
    public void showStickAd() {

        // the counter starts over once it reaches Const.AdStickcnt
        if (preference.getInteger("adStickCnt").intValue() == Const.AdStickcnt) {
            preference.setInteger("adStickCnt", 0);
        } else
            preference.setInteger("adStickCnt", preference.getInteger("adStickCnt").intValue() + 1);

    }


    /**
     * Records the sticker in mCurrentView; the tools in this class act on currentSticker instead.
     */
    public void setCurrentEdit(ImageSticker imageSticker) {
        this.mCurrentView = imageSticker;
    }


}
