/*
 * Lets the user lay image stickers and text over the photo from the previous screen, then saves
 * the composed frame as a JPEG. The photo comes from MainActivity.bitmapImg, sticker images from
 * the "shapes" asset folder, and fonts from the "fonts" asset folder. Text is built in a dialog
 * whose chosen color and typeface pass through AppConst to addTextSticker. Saving goes through a
 * quality dialog into saveImg. On older Android the save may first wait for a storage permission
 * request, and pendingSave carries that request across recreation of the activity.
 */
package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils.AppConst;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils.ComponentInfo;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils.EdgeToEdgeHelper;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils.FontClick;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils.ImageSaver;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils.OnTouch;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils.PendingSave;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils.ResizableStickerView;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils.RewardGate;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils.Sticker;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils.TextSticker;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils.TextStickerView;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.databinding.DialogAddTextBinding;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.purchase.Prefs;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This screen places image stickers and text stickers over the edited photo and saves them all as
 * a JPEG. Image stickers are ResizableStickerView children of imageStickerLayer, and text goes to the
 * single stickerView.
 */
public class FinalActivity extends AppCompatActivity implements FontClick, ResizableStickerView.TouchEventListener {

    /**
     * Request code sent with the storage permission request; onRequestPermissionsResult ignores
     * results carrying any other code.
     */
    private static final int REQ_LEGACY_WRITE = 7001;
    /**
     * Bundle keys used by onSaveInstanceState and onCreate to keep a save that is still waiting
     * for permission.
     */
    private static final String STATE_PENDING_SAVE = "pending_save";
    private static final String STATE_PENDING_QUALITY = "pending_save_quality";
    private static final String STATE_PENDING_SKIP = "pending_save_skip_interstitial";

    ImageView mainImageView;
    /**
     * Holds the quality and interstitial flag of a save held back by ensureLegacyWritePermission,
     * so the permission result can resume it.
     */
    private final PendingSave pendingSave = new PendingSave();
    /**
     * Called from the touch listener on the l2m view to hide the text sticker's control icons
     * before the touch is handled further.
     */
    private final OnTouch onTouch = new OnTouch() {
        @Override
        public final void removeBorder() {
            hideTextStickerIcons();
            removeTextStickerBorder();
        }
    };

    /**
     * No-op handlers for the color picker, so dragging the wheel or pressing cancel changes
     * nothing; only the Select button applies a color.
     */
    private static void ignoreColorPick(int i) {
    }

    private static void ignoreColorCancel(DialogInterface dialogInterface, int i) {
    }

    RecyclerView recycler_bg;
    StickerAdapter stickerAdapter;
    TextSticker textSticker;
    TextStickerView stickerView;
    RelativeLayout imageStickerLayer;
    RelativeLayout backgroundlayout2;
    private DialogAddTextBinding dialogBinding;
    private AlertDialog dialogText;
    private AlertDialog stickerUnlockDialog;
    /**
     * Font file names listed from the "fonts" asset folder; onFontClick indexes it with the
     * adapter position.
     */
    String[] fontNames;
    String color_Type;
    /**
     * The sticker view touched or edited last; onTouchDown compares against it so that touching
     * the same sticker again does not hide borders.
     */
    private View focusedView;

    @Override
    public void onDelete() {
    }

    /**
     * Wraps the bitmap in a ResizableStickerView sized 140dp square with no rotation and adds it
     * to imageStickerLayer. The view reports touches back to this activity and starts with its
     * border showing.
     */
    private void addSticker(int resid, Bitmap bitmap) {
        ComponentInfo componentInfo = new ComponentInfo();
        // With a density of 1.5, dpToPx gives 140 * 1.5 = 210 px for both sides.
        componentInfo.setWIDTH(dpToPx(this, 140));
        componentInfo.setHEIGHT(dpToPx(this, 140));
        componentInfo.setROTATION(0.0f);
        componentInfo.setRES_ID(resid);
        componentInfo.setBITMAP(bitmap);
        componentInfo.setCOLORTYPE(color_Type);
        componentInfo.setTYPE("STICKER");

        ResizableStickerView resizableStickerView = new ResizableStickerView(FinalActivity.this);
        resizableStickerView.setComponentInfo(componentInfo);
        imageStickerLayer.addView(resizableStickerView);
        resizableStickerView.setOnTouchCallbackListener(FinalActivity.this);
        resizableStickerView.setBorderVisibility(true);
        FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(100, 100, Gravity.CENTER);
        layoutParams3.setMargins(0, 0, 0, 0);
    }

    /**
     * Converts dp to pixels using the system display density and truncates toward zero, so 10dp at
     * density 2.625 gives (int) 26.25 = 26 px.
     */
    public static int dpToPx(Context context, int dp) {
        context.getResources();
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Returns true when saving can go ahead now. Returns false after storing the request in
     * pendingSave and asking for WRITE_EXTERNAL_STORAGE, in which case saveImg stops and
     * onRequestPermissionsResult runs it again later.
     */
    private boolean ensureLegacyWritePermission(int quality, boolean skipInterstitial) {
        // Above API 28 (P) the write permission is not requested at all, so only API 28 and below
        // reach the check.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            return true;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        pendingSave.set(quality, skipInterstitial);
        ActivityCompat.requestPermissions(
                this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQ_LEGACY_WRITE);
        return false;
    }

    /**
     * Returns the file names in an asset folder. If the listing fails or returns null, it returns
     * an empty list, which leaves the shapes strip empty.
     */
    private List<String> getListOfImageNamesFromAssets(String folderName) {
        List<String> imageNames = new ArrayList<>();
        try {
            String[] assetFiles = getAssets().list(folderName);
            if (assetFiles != null) {
                imageNames.addAll(Arrays.asList(assetFiles));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imageNames;
    }

    /**
     * Wires the text sticker view: a plain click unlocks it, and the operation listener reacts
     * only to clicks and deletions.
     */
    private void initTextStickerView() {
        stickerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Clearing the lock lets the view respond to sticker gestures again after a tap.
                stickerView.setLocked(false);
            }
        });
        stickerView.setOnStickerOperationListener(new TextStickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(Sticker sticker) {
            }

            @Override
            public void onStickerClicked(Sticker sticker) {
                // Tapping a text sticker shows its control icons and re-sends it to replace().
                stickerView.hideControlIcons(true);
                if (sticker instanceof TextSticker) {
                    stickerView.replace(sticker);
                    stickerView.invalidate();
                }

            }

            @Override
            public void onStickerDeleted(Sticker sticker) {
                Log.d("Sticker", "onStickerDeleted");
            }

            @Override
            public void onStickerDragFinished(Sticker sticker) {
            }

            @Override
            public void onStickerDoubleTapped(Sticker sticker) {
            }

            @Override
            public void onStickerZoomFinished(Sticker sticker) {
            }

            @Override
            public void onStickerFlipped(Sticker sticker) {
            }

            @Override
            public void onStickerTouchedDown(Sticker sticker) {
            }
        });
    }

    /**
     * Opens a circular color wheel starting at white. The chosen color is applied to the dialog's
     * text field for preview and stored in AppConst.color, where addTextSticker reads it.
     */
    private void openColorPickerDialog() {
        ColorPickerDialogBuilder.with(this)
                .initialColor(getResources().getColor(R.color.white))
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .density(12)
                .setOnColorSelectedListener(i -> ignoreColorPick(i))
                .setPositiveButton("Select", new ColorPickerClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int lastSelectedColor, Integer[] allColors) {
                        dialogBinding.etText.setTextColor(lastSelectedColor);
                        // addTextSticker reads this value when the Add button is pressed and then
                        // resets it to white.
                        AppConst.color = lastSelectedColor;
                    }
                })
                .setNegativeButton("cancel", FinalActivity::ignoreColorCancel)
                .showColorEdit(true)
                .setColorEditTextColor(getResources().getColor(R.color.colorPrimary))
                .build()
                .show();

    }

    /**
     * The Excellent option. The callback handed to RewardGate.show saves at quality 100 with the
     * interstitial flag set, which is passed on to Saveimageview.
     */
    private void rewardSaveHighQuality(Activity activity) {
        RewardGate.show(activity,
                null,
                () -> saveImg(100, true));
    }

    /**
     * The reward callback decodes "shapes/" plus the file name and adds it as a sticker. This is
     * the same loading done for unlocked positions in setupShapesStrip.
     */
    private void rewardUnlockSticker(Activity activity, final String imagePath) {
        RewardGate.show(activity,
                null,
                () -> {
                    AssetManager assetManager = getAssets();
                    Bitmap conversion_bitmap_main = null;
                    try (InputStream inputStream = assetManager.open("shapes/" + imagePath)) {
                        conversion_bitmap_main = BitmapFactory.decodeStream(inputStream);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // If opening or decoding the asset fails, the bitmap stays null and addSticker
                    // still runs with it.
                    addSticker(0, conversion_bitmap_main);
                });
    }

    private void showImageStickerBorders() {
        try {
            // Borders come back only when the focused view is an image sticker. The cast assumes
            // every child of imageStickerLayer is a ResizableStickerView, and any exception is
            // swallowed.
            if (focusedView instanceof ResizableStickerView) {
                int childCount = imageStickerLayer.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    ((ResizableStickerView) imageStickerLayer.getChildAt(i)).setBorderVisibility(true);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Fills recycler_bg with a one-row horizontal grid of the shape asset names. A tap either adds
     * the shape directly or offers a rewarded unlock, depending on Prefs.getPremium().
     */
    public void setupShapesStrip() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false);
        recycler_bg.setLayoutManager(layoutManager);
        List<String> imageNames = getListOfImageNamesFromAssets("shapes");
        stickerAdapter = new StickerAdapter(this, imageNames, new StickerAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(String fileName, int position) {
                Prefs prefs = new Prefs(FinalActivity.this);

                // Premium users (value 1) get every shape directly. With value 0 some positions
                // are gated, and any other value matches neither branch and adds nothing.
                if (prefs.getPremium() == 1) {
                    AssetManager assetManager = getAssets();
                    Bitmap conversion_bitmap_main = null;
                    try (InputStream inputStream = assetManager.open("shapes/" + fileName)) {
                        conversion_bitmap_main = BitmapFactory.decodeStream(inputStream);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    addSticker(0, conversion_bitmap_main);
                } else if (prefs.getPremium() == 0) {
                    // Every third item is gated: position 2 gives (2 + 1) % 3 == 0 and opens the
                    // unlock dialog, while positions 0, 1, 3 and 4 load immediately.
                    if ((position + 1) % 3 == 0)
                        showPopupDialog(FinalActivity.this, position, fileName);
                    else {
                        AssetManager assetManager = getAssets();
                        Bitmap conversion_bitmap_main = null;
                        try (InputStream inputStream = assetManager.open("shapes/" + fileName)) {
                            conversion_bitmap_main = BitmapFactory.decodeStream(inputStream);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        addSticker(0, conversion_bitmap_main);
                    }
                }

            }
        });
        recycler_bg.setAdapter(stickerAdapter);

    }

    /**
     * Builds a fresh text dialog on each call and replaces dialogBinding. onFontClick and the
     * color picker write into this newest binding.
     */
    @SuppressLint({"ResourceType"})
    public void showTextDialog() {
        dialogBinding = DialogAddTextBinding.inflate(LayoutInflater.from(this));
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogBinding.getRoot());
        dialogText = builder.create();
        // Not cancelable, so only the close icon or a successful Add dismisses it.
        dialogText.setCancelable(false);
        Window window = dialogText.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.black);
        }

        dialogBinding.rvFontStyle.setLayoutManager(new GridLayoutManager(FinalActivity.this, 3));
        // Passing this as the FontClick listener sends font taps to onFontClick, which indexes
        // fontNames by the same position.
        dialogBinding.rvFontStyle.setAdapter(new FontsAdapter(this, fontNames, this));
        dialogBinding.tvPickColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                openColorPickerDialog();

            }
        });
        dialogBinding.imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dialogText.dismiss();
            }
        });
        dialogBinding.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                try {
                    // Empty or blank input shows a toast and keeps the dialog open. Otherwise the
                    // trimmed text is added.
                    if (dialogBinding.etText.getText().toString().trim().isEmpty()) {
                        Toast.makeText(FinalActivity.this, "Please Insert Text First.", Toast.LENGTH_LONG).show();
                    } else {
                        String strText = dialogBinding.etText.getText().toString().trim();
                        AppConst.text = strText;
                        addTextSticker(strText);
                        dialogText.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        dialogText.show();
    }

    /**
     * Creates a text sticker from the given text and the color and typeface left in AppConst,
     * centers and resizes it, and adds it to stickerView. It then resets AppConst so the next text
     * starts as white with the default typeface.
     */
    public void addTextSticker(String info) {

        textSticker = new TextSticker(this);
        textSticker.setDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.sticker_transparent_background));
        textSticker.setText(info);
        textSticker.setTextColor(AppConst.color);
        textSticker.setTypeface(AppConst.typeface);
        textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        // resizeText runs after text, color and typeface are set, so the size is computed for the
        // final text.
        textSticker.resizeText();

        stickerView.setLocked(false);
        stickerView.addSticker(textSticker);
        stickerView.hideControlIcons(true);

        // Resetting here means a color or font picked for one text does not carry over to the
        // next.
        AppConst.text = "";
        AppConst.color = Color.WHITE;
        AppConst.typeface = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores a save that was still waiting for permission when the activity was destroyed,
        // so the later permission result can still finish it.
        if (savedInstanceState != null && savedInstanceState.getBoolean(STATE_PENDING_SAVE, false)) {
            pendingSave.set(
                    savedInstanceState.getInt(STATE_PENDING_QUALITY, -1),
                    savedInstanceState.getBoolean(STATE_PENDING_SKIP, false));
        }
        setContentView(R.layout.activity_final);
        EdgeToEdgeHelper.apply(this);

        stickerView = findViewById(R.id.text_sticker_view);
        imageStickerLayer = findViewById(R.id.stickerviewrlay);
        backgroundlayout2 = findViewById(R.id.backgroundlayout2);
        AssetManager assetManager = getAssets();

        String[] files;
        try {
            // If the fonts folder cannot be listed, an empty array keeps fontNames non-null and
            // the font grid simply stays empty.
            files = assetManager.list("fonts");
        } catch (IOException e) {
            e.printStackTrace();
            files = new String[0];
        }
        List<String> names = new ArrayList<>(Arrays.asList(files));

        fontNames = names.toArray(new String[names.size()]);
        recycler_bg = findViewById(R.id.recycler_bg);


        mainImageView = findViewById(R.id.mainimgeviw);
        // The photo comes from a static field on MainActivity, so this screen expects that
        // activity to have set it before starting.
        mainImageView.setImageBitmap(MainActivity.bitmapImg);


        findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Toggles the shapes strip between visible and gone, and hides the text sticker's control
        // icons first.
        findViewById(R.id.rel_btn_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stickerView.hideControlIcons(false);
                if (recycler_bg.getVisibility() == View.VISIBLE) {
                    recycler_bg.setVisibility(View.GONE);
                } else {
                    recycler_bg.setVisibility(View.VISIBLE);
                }
            }
        });

        setupShapesStrip();

        initTextStickerView();
        // Returning false leaves the touch unconsumed, so the click listener below still fires and
        // also hides the image sticker borders.
        findViewById(R.id.l2m).setOnTouchListener((view, motionEvent) -> {
            onTouch.removeBorder();
            return false;
        });

        findViewById(R.id.l2m).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideImageStickerBorders();
            }
        });
        // Opens the text dialog and hides the image sticker borders so only the text being edited
        // stands out.
        findViewById(R.id.rel_crop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTextDialog();
                hideImageStickerBorders();
            }
        });

        // Saving starts from the quality dialog rather than directly.
        findViewById(R.id.rel_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopupDialog(FinalActivity.this);
            }
        });
    }

    /**
     * Callback from a ResizableStickerView, which reports to this activity because addSticker
     * registers it as the touch listener.
     */
    @Override
    public void onEdit(View view, String state) {
        // "gone" only records which view has focus and leaves borders hidden. Any other value
        // restores image sticker borders through showImageStickerBorders.
        if (state.equals("gone")) {
            if (view != focusedView) {
                focusedView = view;
            }
            return;
        }
        showImageStickerBorders();
    }

    /**
     * Called by FontsAdapter. Applies the font to the dialog's text field for preview and stores
     * it in AppConst.typeface for addTextSticker.
     */
    @Override
    public void onFontClick(int position) {
        // Position 0 selects the default typeface, so the first name in fontNames is never loaded as
        // a font file.
        if (position == 0) {
            dialogBinding.etText.setTypeface(null);
            AppConst.typeface = null;
        } else {
            // fontNames holds names listed from the fonts asset folder, so "fonts/" plus the name
            // addresses that same asset.
            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/" + fontNames[position]);
            dialogBinding.etText.setTypeface(typeface);
            AppConst.typeface = typeface;
        }

    }

    /**
     * Resumes a save that ensureLegacyWritePermission held back. Any result for this request code
     * takes the pending request out of pendingSave.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQ_LEGACY_WRITE) {
            return;
        }
        PendingSave.Result pending = pendingSave.take();
        // An empty result array, as when the request is interrupted, counts as denied and shows
        // the permission toast.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (granted && pending != null) {
            saveImg(pending.quality, pending.skipInterstitial);
        } else {
            Toast.makeText(this, R.string.storage_permission_needed, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Stores the pending save only when one exists; onCreate checks STATE_PENDING_SAVE before
     * reading the other two keys.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (pendingSave.isPresent()) {
            outState.putBoolean(STATE_PENDING_SAVE, true);
            outState.putInt(STATE_PENDING_QUALITY, pendingSave.quality());
            outState.putBoolean(STATE_PENDING_SKIP, pendingSave.skipInterstitial());
        }
    }

    /**
     * A touch on a different sticker hides all image sticker borders and moves focus to it. For
     * image stickers, the whole layer is raised above sibling views such as the text sticker view.
     */
    @Override
    public void onTouchDown(View view) {
        if (view != focusedView) {
            hideImageStickerBorders();
            focusedView = view;
            if (focusedView instanceof ResizableStickerView) {
                imageStickerLayer.bringToFront();
            }
        }
    }

    /**
     * Borders reappear on release, but showImageStickerBorders acts only when the focused view is
     * an image sticker.
     */
    @Override
    public void onTouchUp(View view) {
        showImageStickerBorders();
    }

    /**
     * This hides the control icons of the text sticker view, when there is one.
     */
    public void hideTextStickerIcons() {
        TextStickerView textStickerView = stickerView;
        if (textStickerView != null) {
            textStickerView.hideControlIcons(false);
        }
    }

    /**
     * Hides the border of every ResizableStickerView child and skips children of any other type.
     */
    public void hideImageStickerBorders() {
        int childCount = imageStickerLayer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = imageStickerLayer.getChildAt(i);
            if (childAt instanceof ResizableStickerView) {
                ((ResizableStickerView) childAt).setBorderVisibility(false);
            }
        }
    }

    /**
     * Hides the text sticker view's control icons so they are not drawn into a saved frame.
     */
    public void removeTextStickerBorder() {
        stickerView.hideControlIcons(false);
    }

    /**
     * Draws backgroundlayout2 into a bitmap of its current size, writes it as a JPEG at the given
     * quality (0 to 100) through ImageSaver, and opens Saveimageview on success.
     */
    public void saveImg(int quality, boolean skipInterstitial) {
        if (!ensureLegacyWritePermission(quality, skipInterstitial)) return;
        // The frame is saved as the screen shows it: the photo with its image and text stickers,
        // their borders and control icons hidden first.
        hideImageStickerBorders();
        removeTextStickerBorder();
        backgroundlayout2.invalidate();
        // The bitmap matches the on-screen size of the layout, so the saved image has the view's
        // pixel dimensions rather than the source photo's.
        Bitmap frame = Bitmap.createBitmap(backgroundlayout2.getWidth(), backgroundlayout2.getHeight(), Bitmap.Config.ARGB_8888);
        backgroundlayout2.draw(new Canvas(frame));
        ImageSaver.Result r = ImageSaver.saveJpeg(
                this,
                frame,
                quality,
                getResources().getString(R.string.app_name));
        // A null result from ImageSaver marks a failed save; the user sees a toast and stays on
        // this screen.
        if (r == null) {
            Toast.makeText(getApplicationContext(), R.string.save_failed, Toast.LENGTH_LONG).show();
            return;
        }
        Toast.makeText(getApplicationContext(), getResources().getString(R.string.save_msg), Toast.LENGTH_SHORT).show();
        // Saveimageview gets the interstitial flag plus whichever of a content uri or a file path
        // ImageSaver returned; either may be missing.
        Intent intent = new Intent(this, Saveimageview.class);
        intent.putExtra("skip_interstitial", skipInterstitial);
        if (r.uri != null) {
            intent.putExtra("uri", r.uri.toString());
        }
        if (r.path != null) {
            intent.putExtra("path", r.path);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in, R.anim.hold_act);
    }

    /**
     * Quality choice dialog: Average saves at 50, Good at 70, and Excellent at 100 through a
     * rewarded flow. Each choice dismisses the dialog.
     */
    public void showPopupDialog(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.TransparentDialogStyle);
        View view = this.getLayoutInflater().inflate(R.layout.dialog_layout, null);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();

        view.findViewById(R.id.btn_average).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveImg(50, false);
                alertDialog.dismiss();
            }
        });
        // The preview shows only the base photo from mainImageView, without stickers or text, and
        // assumes its drawable is a BitmapDrawable.
        Bitmap bitmap = ((BitmapDrawable) mainImageView.getDrawable()).getBitmap();
        ImageView imageView = view.findViewById(R.id.img);
        imageView.setImageBitmap(bitmap);
        view.findViewById(R.id.btn_good).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveImg(70, false);
                alertDialog.dismiss();
            }
        });

        view.findViewById(R.id.closeIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        // The activity passed in is the one RewardGate.show runs against.
        view.findViewById(R.id.btn_excellent).setOnClickListener(v -> {
            rewardSaveHighQuality(activity);
            alertDialog.dismiss();
        });

        alertDialog.show();
    }

    /**
     * Offers a rewarded unlock for a gated shape. Watch loads imagePath as a sticker through
     * rewardUnlockSticker, and Cancel just closes the dialog.
     */
    public void showPopupDialog(final Activity activity, int position, final String imagePath) {

        // Quick repeated taps on gated shapes open at most one unlock dialog at a time, because
        // the last one built is kept in stickerUnlockDialog.
        if (stickerUnlockDialog != null && stickerUnlockDialog.isShowing()) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = this.getLayoutInflater().inflate(R.layout.dialog_layoutad, null);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        stickerUnlockDialog = alertDialog;

        view.findViewById(R.id.d_watch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rewardUnlockSticker(activity, imagePath);
                alertDialog.dismiss();
            }
        });

        view.findViewById(R.id.d_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }


}
