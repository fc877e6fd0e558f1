/*
 * Binds the views of R.layout.activity_final to typed final fields. inflate creates the view tree
 * and passes its root to bind, which searches the root's descendants for 22 resource IDs one after
 * another. bind builds an instance only if each search returns a view; the first failed search
 * ends the method with an exception naming that ID. Among the fields is a TextStickerView from the
 * app's Utils package, which is looked up the same way as the platform widgets. getRoot gives back
 * the root that was bound, and the instance keeps no other state.
 */
package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.R;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils.TextStickerView;

/**
 * Field types follow this layout's XML and can differ from other bindings that share a name. Here
 * bannerAd is a RelativeLayout, while in the sticker-operation binding it is a LinearLayout, so
 * code that takes bannerAd from either binding must not assume one type.
 */
public final class ActivityFinalBinding {
    @NonNull
    public final LinearLayout adLyt;
    @NonNull
    public final RelativeLayout backgroundlayout2;
    @NonNull
    public final RelativeLayout bannerAd;
    @NonNull
    public final RelativeLayout bl;
    @NonNull
    public final LinearLayout bottomLinear;
    @NonNull
    public final ImageView btnCrop;
    @NonNull
    public final ImageView btnFilter;
    @NonNull
    public final ImageView btnImgPicker;
    @NonNull
    public final ImageView btnSave;
    @NonNull
    public final ImageView btnSticker;
    @NonNull
    public final RelativeLayout exit;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final RelativeLayout l2m;
    @NonNull
    public final ImageView mainimgeviw;
    @NonNull
    public final RecyclerView recyclerBg;
    @NonNull
    public final RelativeLayout relBtnFilter;
    @NonNull
    public final RelativeLayout relBtnImgPicker;
    @NonNull
    public final RelativeLayout relBtnSticker;
    @NonNull
    public final RelativeLayout relCrop;
    @NonNull
    public final RelativeLayout relSave;
    @NonNull
    public final RelativeLayout stickerviewrlay;
    @NonNull
    public final TextStickerView textStickerView;
    /**
     * Private; set from the cast in bind and exposed only through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Only bind calls this, and it passes only references that were checked for null, so no field
     * of an instance is ever null.
     */
    private ActivityFinalBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout adLyt,
                                 @NonNull RelativeLayout backgroundlayout2, @NonNull RelativeLayout bannerAd,
                                 @NonNull RelativeLayout bl, @NonNull LinearLayout bottomLinear,
                                 @NonNull ImageView btnCrop, @NonNull ImageView btnFilter,
                                 @NonNull ImageView btnImgPicker, @NonNull ImageView btnSave,
                                 @NonNull ImageView btnSticker, @NonNull RelativeLayout exit,
                                 @NonNull RelativeLayout headerLayout, @NonNull RelativeLayout l2m,
                                 @NonNull ImageView mainimgeviw, @NonNull RecyclerView recyclerBg,
                                 @NonNull RelativeLayout relBtnFilter, @NonNull RelativeLayout relBtnImgPicker,
                                 @NonNull RelativeLayout relBtnSticker, @NonNull RelativeLayout relCrop,
                                 @NonNull RelativeLayout relSave, @NonNull RelativeLayout stickerviewrlay,
                                 @NonNull TextStickerView textStickerView) {
        this.rootView = rootView;
        this.adLyt = adLyt;
        this.backgroundlayout2 = backgroundlayout2;
        this.bannerAd = bannerAd;
        this.bl = bl;
        this.bottomLinear = bottomLinear;
        this.btnCrop = btnCrop;
        this.btnFilter = btnFilter;
        this.btnImgPicker = btnImgPicker;
        this.btnSave = btnSave;
        this.btnSticker = btnSticker;
        this.exit = exit;
        this.headerLayout = headerLayout;
        this.l2m = l2m;
        this.mainimgeviw = mainimgeviw;
        this.recyclerBg = recyclerBg;
        this.relBtnFilter = relBtnFilter;
        this.relBtnImgPicker = relBtnImgPicker;
        this.relBtnSticker = relBtnSticker;
        this.relCrop = relCrop;
        this.relSave = relSave;
        this.stickerviewrlay = stickerviewrlay;
        this.textStickerView = textStickerView;
    }

    /**
     * Same as the three-argument form with no parent and no attaching; the caller must place the
     * returned root in a hierarchy.
     */
    @NonNull
    public static ActivityFinalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFinalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout root itself for bind to
        // search; a non-null parent still shapes the root's layout parameters.
        View root = inflater.inflate(R.layout.activity_final, parent, false);
        if (attachToParent) {
            // With attachToParent true, a null parent makes this line throw a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches only below rootView, never rootView itself. A view found under an ID but of another
     * class fails at its assignment with a ClassCastException, while an absent one leads to the
     * NullPointerException at the end.
     */
    @NonNull
    public static ActivityFinalBinding bind(@NonNull View rootView) {
        // Declared before the labeled block so its last value survives the break and identifies
        // the failed lookup.
        int id;
        missingId:
        {
            // Order matters only for which ID gets reported. With both btn_save and
            // stickerviewrlay absent, lookups 1 to 8 succeed and the ninth, for btn_save, fails.
            // stickerviewrlay is never searched, so the message names btn_save only.
            id = R.id.adLyt;
            LinearLayout adLyt = ViewBindings.findChildViewById(rootView, id);
            if (adLyt == null) {
                break missingId;
            }

            id = R.id.backgroundlayout2;
            RelativeLayout backgroundlayout2 = ViewBindings.findChildViewById(rootView, id);
            if (backgroundlayout2 == null) {
                break missingId;
            }

            id = R.id.bannerAd;
            RelativeLayout bannerAd = ViewBindings.findChildViewById(rootView, id);
            if (bannerAd == null) {
                break missingId;
            }

            id = R.id.bl;
            RelativeLayout bl = ViewBindings.findChildViewById(rootView, id);
            if (bl == null) {
                break missingId;
            }

            id = R.id.bottomLinear;
            LinearLayout bottomLinear = ViewBindings.findChildViewById(rootView, id);
            if (bottomLinear == null) {
                break missingId;
            }

            // Several IDs from here on use underscores (btn_crop, recycler_bg, rel_save,
            // text_sticker_view) while the fields are camel case, so an error message shows the
            // underscore form.
            id = R.id.btn_crop;
            ImageView btnCrop = ViewBindings.findChildViewById(rootView, id);
            if (btnCrop == null) {
                break missingId;
            }

            id = R.id.btn_filter;
            ImageView btnFilter = ViewBindings.findChildViewById(rootView, id);
            if (btnFilter == null) {
                break missingId;
            }

            id = R.id.btn_img_picker;
            ImageView btnImgPicker = ViewBindings.findChildViewById(rootView, id);
            if (btnImgPicker == null) {
                break missingId;
            }

            id = R.id.btn_save;
            ImageView btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.btn_sticker;
            ImageView btnSticker = ViewBindings.findChildViewById(rootView, id);
            if (btnSticker == null) {
                break missingId;
            }

            id = R.id.exit;
            RelativeLayout exit = ViewBindings.findChildViewById(rootView, id);
            if (exit == null) {
                break missingId;
            }

            id = R.id.headerLayout;
            RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.l2m;
            RelativeLayout l2m = ViewBindings.findChildViewById(rootView, id);
            if (l2m == null) {
                break missingId;
            }

            id = R.id.mainimgeviw;
            ImageView mainimgeviw = ViewBindings.findChildViewById(rootView, id);
            if (mainimgeviw == null) {
                break missingId;
            }

            id = R.id.recycler_bg;
            RecyclerView recyclerBg = ViewBindings.findChildViewById(rootView, id);
            if (recyclerBg == null) {
                break missingId;
            }

            id = R.id.rel_btn_filter;
            RelativeLayout relBtnFilter = ViewBindings.findChildViewById(rootView, id);
            if (relBtnFilter == null) {
                break missingId;
            }

            id = R.id.rel_btn_img_picker;
            RelativeLayout relBtnImgPicker = ViewBindings.findChildViewById(rootView, id);
            if (relBtnImgPicker == null) {
                break missingId;
            }

            id = R.id.rel_btn_sticker;
            RelativeLayout relBtnSticker = ViewBindings.findChildViewById(rootView, id);
            if (relBtnSticker == null) {
                break missingId;
            }

            id = R.id.rel_crop;
            RelativeLayout relCrop = ViewBindings.findChildViewById(rootView, id);
            if (relCrop == null) {
                break missingId;
            }

            id = R.id.rel_save;
            RelativeLayout relSave = ViewBindings.findChildViewById(rootView, id);
            if (relSave == null) {
                break missingId;
            }

            id = R.id.stickerviewrlay;
            RelativeLayout stickerviewrlay = ViewBindings.findChildViewById(rootView, id);
            if (stickerviewrlay == null) {
                break missingId;
            }

            id = R.id.text_sticker_view;
            TextStickerView textStickerView = ViewBindings.findChildViewById(rootView, id);
            if (textStickerView == null) {
                break missingId;
            }

            // Control reaches here only when all 22 lookups succeeded. The RelativeLayout cast on
            // rootView happens only now, so a root of another class gets through the searches and
            // then throws a ClassCastException.
            return new ActivityFinalBinding((RelativeLayout) rootView, adLyt, backgroundlayout2, bannerAd, bl,
                    bottomLinear, btnCrop, btnFilter, btnImgPicker, btnSave, btnSticker, exit, headerLayout, l2m,
                    mainimgeviw, recyclerBg, relBtnFilter, relBtnImgPicker, relBtnSticker, relCrop, relSave,
                    stickerviewrlay, textStickerView);
        }
        // getResourceName gives the failed ID in package:type/entry form, such as one ending in
        // id/btn_save.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public RelativeLayout getRoot() {
        // Same object as the view handed to bind.
        return rootView;
    }
}
