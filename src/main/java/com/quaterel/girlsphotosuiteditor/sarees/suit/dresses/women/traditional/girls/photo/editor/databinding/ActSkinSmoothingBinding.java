/*
 * Gives typed, non-null access to the eight id-bearing views of the act_skin_smoothing layout,
 * including two SeekBar fields. The inflate overloads build the view tree and pass it to bind.
 * bind looks up each id in turn and calls the private constructor only when every lookup succeeds,
 * so the public fields are never null.
 */
package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.R;

import androidx.viewbinding.ViewBindings;

public final class ActSkinSmoothingBinding {
  private final RelativeLayout rootView;

  public final FrameLayout bannerContainer;

  public final SeekBar brightnessBar;

  public final ImageView btnShowOriginal;

  public final RelativeLayout done;

  public final ImageView imageView;

  public final RelativeLayout kkk;

  public final RelativeLayout rel1;

  public final SeekBar smoothingBar;

  /**
   * Argument order must match the call in bind. brightnessBar and smoothingBar share the SeekBar
   * type, so swapping them would compile yet tie each field to the other slider.
   */
  private ActSkinSmoothingBinding(RelativeLayout rootView,
      FrameLayout bannerContainer, SeekBar brightnessBar,
      ImageView btnShowOriginal, RelativeLayout done,
      ImageView imageView, RelativeLayout kkk, RelativeLayout rel1,
      SeekBar smoothingBar) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.brightnessBar = brightnessBar;
    this.btnShowOriginal = btnShowOriginal;
    this.done = done;
    this.imageView = imageView;
    this.kkk = kkk;
    this.rel1 = rel1;
    this.smoothingBar = smoothingBar;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActSkinSmoothingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActSkinSmoothingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only resolves the root's layout parameters; attaching is left to addView, so the
    // inflated root, not the parent, is what gets bound. A true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.act_skin_smoothing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, and the first null result ends the block. For example, with
   * bannerContainer and brightnessBar present but btnShowOriginal absent, id is
   * R.id.btnShowOriginal and that name is reported.
   */
  public static ActSkinSmoothingBinding bind(View rootView) {
    int id;
    // Leaving this block early means the view with the current id is missing.
    missingId: {
      id = R.id.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.brightnessBar;
      SeekBar brightnessBar = ViewBindings.findChildViewById(rootView, id);
      if (brightnessBar == null) {
        break missingId;
      }

      id = R.id.btnShowOriginal;
      ImageView btnShowOriginal = ViewBindings.findChildViewById(rootView, id);
      if (btnShowOriginal == null) {
        break missingId;
      }

      id = R.id.done;
      RelativeLayout done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.kkk;
      RelativeLayout kkk = ViewBindings.findChildViewById(rootView, id);
      if (kkk == null) {
        break missingId;
      }

      id = R.id.rel1;
      RelativeLayout rel1 = ViewBindings.findChildViewById(rootView, id);
      if (rel1 == null) {
        break missingId;
      }

      id = R.id.smoothingBar;
      SeekBar smoothingBar = ViewBindings.findChildViewById(rootView, id);
      if (smoothingBar == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a RelativeLayout.
      return new ActSkinSmoothingBinding((RelativeLayout) rootView, bannerContainer, brightnessBar,
          btnShowOriginal, done, imageView, kkk, rel1, smoothingBar);
    }
    // Only the first missing id appears in the message, even if later ones are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
