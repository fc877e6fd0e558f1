/*
 * Binds the lay_native layout, a RelativeLayout root with two FrameLayouts, a ProgressBar and a
 * nested RelativeLayout, to typed fields. The inflate overloads funnel into bind. bind looks up
 * each child by id in a fixed order and builds the binding only once all four are found.
 */
package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.R;

public final class LayNativeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adFrameLayout;

  @NonNull
  public final ProgressBar adProgress;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final FrameLayout nativeAdContainer;

  private LayNativeBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adFrameLayout,
      @NonNull ProgressBar adProgress, @NonNull RelativeLayout container,
      @NonNull FrameLayout nativeAdContainer) {
    this.rootView = rootView;
    this.adFrameLayout = adFrameLayout;
    this.adProgress = adProgress;
    this.container = container;
    this.nativeAdContainer = nativeAdContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can provide layout params; attaching is done separately
    // below. With attachToParent true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.lay_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayNativeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The four lookups run in field order, and each stores its id first, so when one is missing,
    // id names that view. For example, if adProgress is absent, adFrameLayout resolves, the second
    // lookup breaks out, and the exception names adProgress; container and native_ad_container are
    // never checked.
    missingId: {
      id = R.id.adFrameLayout;
      FrameLayout adFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (adFrameLayout == null) {
        break missingId;
      }

      id = R.id.adProgress;
      ProgressBar adProgress = ViewBindings.findChildViewById(rootView, id);
      if (adProgress == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.native_ad_container;
      FrameLayout nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root. Any other root type throws ClassCastException here
      // rather than the missing-view exception.
      return new LayNativeBinding((RelativeLayout) rootView, adFrameLayout, adProgress, container,
          nativeAdContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
