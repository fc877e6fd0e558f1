/*
 * Ties the views of the sticker-operation layout to typed, non-null fields. inflate builds the
 * view tree from R.layout.act_sticker_operation and hands its root to bind. bind looks up 26
 * descendant views by resource ID in a fixed order, and only after all of them are found does it
 * call the private constructor. If a lookup comes back null, bind stops before any object exists,
 * so a caller either receives a binding with every field set or gets an exception naming the first
 * absent ID. The instance holds no state beyond these references, and getRoot returns the same
 * root view that was bound.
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

/**
 * Each public field is final and set once by the constructor. Swapping a view in the XML for
 * another class means changing three things together: the field type, the constructor parameter
 * and the local variable in bind.
 */
public final class ActStickerOperationBinding {
    @NonNull
    public final LinearLayout adLyt;
    @NonNull
    public final RelativeLayout backgroundlayout2;
    @NonNull
    public final LinearLayout bannerAd;
    @NonNull
    public final RelativeLayout bbb;
    @NonNull
    public final RelativeLayout bottomstickerlayout;
    @NonNull
    public final RecyclerView colorRecyclerView;
    @NonNull
    public final RelativeLayout done;
    @NonNull
    public final RelativeLayout exit;
    @NonNull
    public final ImageView flipHorizontal;
    @NonNull
    public final ImageView flipVertical;
    @NonNull
    public final RelativeLayout header;
    @NonNull
    public final RelativeLayout mainLay;
    @NonNull
    public final ImageView mainimgeviw;
    @NonNull
    public final LinearLayout opacitySeekbarLayout;
    @NonNull
    public final ImageView preViewImage;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout recyclerViewLayout;
    @NonNull
    public final ImageView stickAdd;
    @NonNull
    public final ImageView stickColor;
    @NonNull
    public final ImageView stickHair;
    @NonNull
    public final ImageView stickOpacity;
    @NonNull
    public final ImageView stickdone;
    @NonNull
    public final LinearLayout stickerOperationLayout;
    @NonNull
    public final RecyclerView stickercategoryrecycleview;
    @NonNull
    public final RelativeLayout stickerlayout;
    @NonNull
    public final RecyclerView stickerrecycleview;
    /**
     * Private and read only through getRoot; bind casts the view it is given to RelativeLayout
     * before storing it here, so the layout's top element has to be a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    private ActStickerOperationBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout adLyt,
                                       @NonNull RelativeLayout backgroundlayout2, @NonNull LinearLayout bannerAd,
                                       @NonNull RelativeLayout bbb, @NonNull RelativeLayout bottomstickerlayout,
                                       @NonNull RecyclerView colorRecyclerView, @NonNull RelativeLayout done,
                                       @NonNull RelativeLayout exit, @NonNull ImageView flipHorizontal,
                                       @NonNull ImageView flipVertical, @NonNull RelativeLayout header,
                                       @NonNull RelativeLayout mainLay, @NonNull ImageView mainimgeviw,
                                       @NonNull LinearLayout opacitySeekbarLayout, @NonNull ImageView preViewImage,
                                       @NonNull RecyclerView recyclerView,
                                       @NonNull RelativeLayout recyclerViewLayout, @NonNull ImageView stickAdd,
                                       @NonNull ImageView stickColor, @NonNull ImageView stickHair,
                                       @NonNull ImageView stickOpacity, @NonNull ImageView stickdone,
                                       @NonNull LinearLayout stickerOperationLayout,
                                       @NonNull RecyclerView stickercategoryrecycleview,
                                       @NonNull RelativeLayout stickerlayout, @NonNull RecyclerView stickerrecycleview) {
        this.rootView = rootView;
        this.adLyt = adLyt;
        this.backgroundlayout2 = backgroundlayout2;
        this.bannerAd = bannerAd;
        this.bbb = bbb;
        this.bottomstickerlayout = bottomstickerlayout;
        this.colorRecyclerView = colorRecyclerView;
        this.done = done;
        this.exit = exit;
        this.flipHorizontal = flipHorizontal;
        this.flipVertical = flipVertical;
        this.header = header;
        this.mainLay = mainLay;
        this.mainimgeviw = mainimgeviw;
        this.opacitySeekbarLayout = opacitySeekbarLayout;
        this.preViewImage = preViewImage;
        this.recyclerView = recyclerView;
        this.recyclerViewLayout = recyclerViewLayout;
        this.stickAdd = stickAdd;
        this.stickColor = stickColor;
        this.stickHair = stickHair;
        this.stickOpacity = stickOpacity;
        this.stickdone = stickdone;
        this.stickerOperationLayout = stickerOperationLayout;
        this.stickercategoryrecycleview = stickercategoryrecycleview;
        this.stickerlayout = stickerlayout;
        this.stickerrecycleview = stickerrecycleview;
    }

    /**
     * Inflates without a parent, so the root gets no parent-derived layout parameters and is not
     * attached anywhere; the caller must add getRoot to a hierarchy itself.
     */
    @NonNull
    public static ActStickerOperationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActStickerOperationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Passing false here makes inflate return the layout's own root rather than parent, which
        // bind needs to search. A non-null parent is still used to build the root's layout
        // parameters, and attaching is done afterwards by hand.
        View root = inflater.inflate(R.layout.act_sticker_operation, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, so calling with a null parent and true
            // throws a NullPointerException here, before any view lookup happens.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view already inflated from this layout, not only one coming from inflate. It
     * searches the descendants of rootView, so rootView itself is never matched. A view of another
     * class under a listed ID fails at its assignment with a ClassCastException rather than
     * yielding null.
     */
    @NonNull
    public static ActStickerOperationBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the ID whose
        // lookup failed and the code after the block can report it.
        int id;
        missingId:
        {
            // The checks run in the order of the constructor's parameters, and only the first
            // missing view is reported: if both adLyt and stickAdd were absent, the message would
            // name adLyt alone. Example: with only stickAdd missing, the 17 lookups before it
            // succeed, id is set to R.id.stickAdd, the lookup returns null, and the break skips
            // the remaining 8 lookups and the constructor.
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
            LinearLayout bannerAd = ViewBindings.findChildViewById(rootView, id);
            if (bannerAd == null) {
                break missingId;
            }

            id = R.id.bbb;
            RelativeLayout bbb = ViewBindings.findChildViewById(rootView, id);
            if (bbb == null) {
                break missingId;
            }

            id = R.id.bottomstickerlayout;
            RelativeLayout bottomstickerlayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomstickerlayout == null) {
                break missingId;
            }

            id = R.id.colorRecyclerView;
            RecyclerView colorRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (colorRecyclerView == null) {
                break missingId;
            }

            id = R.id.done;
            RelativeLayout done = ViewBindings.findChildViewById(rootView, id);
            if (done == null) {
                break missingId;
            }

            id = R.id.exit;
            RelativeLayout exit = ViewBindings.findChildViewById(rootView, id);
            if (exit == null) {
                break missingId;
            }

            id = R.id.flipHorizontal;
            ImageView flipHorizontal = ViewBindings.findChildViewById(rootView, id);
            if (flipHorizontal == null) {
                break missingId;
            }

            id = R.id.flipVertical;
            ImageView flipVertical = ViewBindings.findChildViewById(rootView, id);
            if (flipVertical == null) {
                break missingId;
            }

            id = R.id.header;
            RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.mainLay;
            RelativeLayout mainLay = ViewBindings.findChildViewById(rootView, id);
            if (mainLay == null) {
                break missingId;
            }

            id = R.id.mainimgeviw;
            ImageView mainimgeviw = ViewBindings.findChildViewById(rootView, id);
            if (mainimgeviw == null) {
                break missingId;
            }

            // The resource ID uses underscores while the field is camel case, so an error message
            // for this view shows opacity_seekbar_layout, not opacitySeekbarLayout.
            id = R.id.opacity_seekbar_layout;
            LinearLayout opacitySeekbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (opacitySeekbarLayout == null) {
                break missingId;
            }

            id = R.id.preViewImage;
            ImageView preViewImage = ViewBindings.findChildViewById(rootView, id);
            if (preViewImage == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.recyclerViewLayout;
            RelativeLayout recyclerViewLayout = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewLayout == null) {
                break missingId;
            }

            id = R.id.stickAdd;
            ImageView stickAdd = ViewBindings.findChildViewById(rootView, id);
            if (stickAdd == null) {
                break missingId;
            }

            id = R.id.stickColor;
            ImageView stickColor = ViewBindings.findChildViewById(rootView, id);
            if (stickColor == null) {
                break missingId;
            }

            id = R.id.stickHair;
            ImageView stickHair = ViewBindings.findChildViewById(rootView, id);
            if (stickHair == null) {
                break missingId;
            }

            id = R.id.stickOpacity;
            ImageView stickOpacity = ViewBindings.findChildViewById(rootView, id);
            if (stickOpacity == null) {
                break missingId;
            }

            id = R.id.stickdone;
            ImageView stickdone = ViewBindings.findChildViewById(rootView, id);
            if (stickdone == null) {
                break missingId;
            }

            id = R.id.stickerOperationLayout;
            LinearLayout stickerOperationLayout = ViewBindings.findChildViewById(rootView, id);
            if (stickerOperationLayout == null) {
                break missingId;
            }

            id = R.id.stickercategoryrecycleview;
            RecyclerView stickercategoryrecycleview = ViewBindings.findChildViewById(rootView, id);
            if (stickercategoryrecycleview == null) {
                break missingId;
            }

            id = R.id.stickerlayout;
            RelativeLayout stickerlayout = ViewBindings.findChildViewById(rootView, id);
            if (stickerlayout == null) {
                break missingId;
            }

            id = R.id.stickerrecycleview;
            RecyclerView stickerrecycleview = ViewBindings.findChildViewById(rootView, id);
            if (stickerrecycleview == null) {
                break missingId;
            }

            // Reached only when all 26 lookups returned non-null. The cast of rootView to
            // RelativeLayout is checked only here, after the searches, so a root of a different
            // class passes every lookup and then fails with a ClassCastException.
            return new ActStickerOperationBinding((RelativeLayout) rootView, adLyt, backgroundlayout2, bannerAd, bbb,
                    bottomstickerlayout, colorRecyclerView, done, exit, flipHorizontal, flipVertical, header,
                    mainLay, mainimgeviw, opacitySeekbarLayout, preViewImage, recyclerView, recyclerViewLayout,
                    stickAdd, stickColor, stickHair, stickOpacity, stickdone, stickerOperationLayout,
                    stickercategoryrecycleview, stickerlayout, stickerrecycleview);
        }
        // getResourceName turns the numeric ID into its text form, package:type/entry, for example
        // one ending in id/stickAdd, so the message names the view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Every missing view ends in this same NullPointerException, and callers never receive a
        // partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same view object that was passed to bind, typed as RelativeLayout.
        return rootView;
    }
}
