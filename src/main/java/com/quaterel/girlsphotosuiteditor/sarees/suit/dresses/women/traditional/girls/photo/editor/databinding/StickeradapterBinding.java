/*
 * Binds the stickeradapter layout, a CardView root holding a RelativeLayout and two ImageViews, to
 * typed fields. bind fills frameRel from the root and the other three fields by child lookup. The
 * inflate overloads only produce the root and hand it to bind.
 */
package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.R;

public final class StickeradapterBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * frameRel and getRoot return the same CardView object.
   */
  @NonNull
  public final CardView frameRel;

  @NonNull
  public final ImageView lockIV;

  @NonNull
  public final RelativeLayout parentLyt;

  @NonNull
  public final ImageView stickerImg;

  private StickeradapterBinding(@NonNull CardView rootView, @NonNull CardView frameRel,
      @NonNull ImageView lockIV, @NonNull RelativeLayout parentLyt,
      @NonNull ImageView stickerImg) {
    this.rootView = rootView;
    this.frameRel = frameRel;
    this.lockIV = lockIV;
    this.parentLyt = parentLyt;
    this.stickerImg = stickerImg;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StickeradapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickeradapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives the card itself. It is added to parent
    // by hand only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.stickeradapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickeradapterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast comes first, before any lookup, so a root of the wrong type throws
      // ClassCastException even when every child exists. id is still unset here, which is allowed
      // because no break comes before its first assignment.
      CardView frameRel = (CardView) rootView;

      id = R.id.lockIV;
      ImageView lockIV = ViewBindings.findChildViewById(rootView, id);
      if (lockIV == null) {
        break missingId;
      }

      id = R.id.parentLyt;
      RelativeLayout parentLyt = ViewBindings.findChildViewById(rootView, id);
      if (parentLyt == null) {
        break missingId;
      }

      id = R.id.sticker_img;
      ImageView stickerImg = ViewBindings.findChildViewById(rootView, id);
      if (stickerImg == null) {
        break missingId;
      }

      return new StickeradapterBinding((CardView) rootView, frameRel, lockIV, parentLyt,
          stickerImg);
    }
    // id names lockIV, parentLyt or sticker_img, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
