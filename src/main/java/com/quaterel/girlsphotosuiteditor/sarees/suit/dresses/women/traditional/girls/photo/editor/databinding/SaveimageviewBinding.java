/*
 * Binds the saveimageview layout, a LinearLayout root with three RelativeLayouts, two ImageViews
 * and two Buttons, to typed fields. The inflate overloads and bind share one path: inflate
 * produces the root, and bind resolves all seven children by id. The binding is built only after
 * every lookup succeeds, so it never holds a null field.
 */
package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.R;

public final class SaveimageviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout frameRel;

  @NonNull
  public final ImageView home;

  @NonNull
  public final ImageView saveImgView;

  @NonNull
  public final RelativeLayout saveViewToolbar;

  @NonNull
  public final RelativeLayout saveViewToolbar1;

  @NonNull
  public final Button share;

  @NonNull
  public final Button share2;

  private SaveimageviewBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout frameRel,
      @NonNull ImageView home, @NonNull ImageView saveImgView,
      @NonNull RelativeLayout saveViewToolbar, @NonNull RelativeLayout saveViewToolbar1,
      @NonNull Button share, @NonNull Button share2) {
    this.rootView = rootView;
    this.frameRel = frameRel;
    this.home = home;
    this.saveImgView = saveImgView;
    this.saveViewToolbar = saveViewToolbar;
    this.saveViewToolbar1 = saveViewToolbar1;
    this.share = share;
    this.share2 = share2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaveimageviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaveimageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach set to false lets the root take the parent's layout params
    // while still being the returned view. A true attachToParent requires a non-null parent, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.saveimageview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaveimageviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The seven lookups run in field order, each setting id before searching, and the first miss
    // ends the block, so later views go unchecked. For example, with save_img_view absent,
    // frame_rel and home resolve, the third lookup breaks out, and the exception names
    // save_img_view.
    missingId: {
      id = R.id.frame_rel;
      RelativeLayout frameRel = ViewBindings.findChildViewById(rootView, id);
      if (frameRel == null) {
        break missingId;
      }

      id = R.id.home;
      ImageView home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.save_img_view;
      ImageView saveImgView = ViewBindings.findChildViewById(rootView, id);
      if (saveImgView == null) {
        break missingId;
      }

      id = R.id.save_view_toolbar;
      RelativeLayout saveViewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (saveViewToolbar == null) {
        break missingId;
      }

      id = R.id.save_view_toolbar1;
      RelativeLayout saveViewToolbar1 = ViewBindings.findChildViewById(rootView, id);
      if (saveViewToolbar1 == null) {
        break missingId;
      }

      id = R.id.share;
      Button share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.share2;
      Button share2 = ViewBindings.findChildViewById(rootView, id);
      if (share2 == null) {
        break missingId;
      }

      // The LinearLayout cast is the last check. A root of another type passes every lookup and
      // then fails here with ClassCastException.
      return new SaveimageviewBinding((LinearLayout) rootView, frameRel, home, saveImgView,
          saveViewToolbar, saveViewToolbar1, share, share2);
    }
    // id is always one of the seven R.id values assigned above, so the name lookup resolves to a
    // real resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
