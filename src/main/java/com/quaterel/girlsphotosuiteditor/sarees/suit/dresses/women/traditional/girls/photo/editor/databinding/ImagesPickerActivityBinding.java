/*
 * Binds the images_picker_activity layout, exposing its RelativeLayout root and seven children of
 * three view types: LinearLayout, RelativeLayout and CardView. Callers either inflate the layout,
 * optionally attaching it to a parent, or pass an existing root to bind. Both paths end in bind,
 * which resolves every child by ID in order before the private constructor runs. A layout missing
 * any of them produces a NullPointerException naming the first absent ID instead of a partly
 * filled binding.
 */
package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.R;

import androidx.viewbinding.ViewBindings;

public final class ImagesPickerActivityBinding {
  private final RelativeLayout rootView;

  public final LinearLayout adLyt;

  public final LinearLayout bannerAd;

  public final RelativeLayout btnCamera;

  public final CardView btnGallery;

  public final CardView btnRateme;

  public final RelativeLayout folderIcon;

  public final CardView removeAds;

  private ImagesPickerActivityBinding(RelativeLayout rootView, LinearLayout adLyt,
      LinearLayout bannerAd, RelativeLayout btnCamera,
      CardView btnGallery, CardView btnRateme, RelativeLayout folderIcon,
      CardView removeAds) {
    this.rootView = rootView;
    this.adLyt = adLyt;
    this.bannerAd = bannerAd;
    this.btnCamera = btnCamera;
    this.btnGallery = btnGallery;
    this.btnRateme = btnRateme;
    this.folderIcon = folderIcon;
    this.removeAds = removeAds;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ImagesPickerActivityBinding inflate(LayoutInflater inflater) {
    // The result is detached, and its root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  public static ImagesPickerActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the screen's root rather than parent, so bind can cast it to
    // RelativeLayout; attaching is then done by addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.images_picker_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImagesPickerActivityBinding bind(View rootView) {
    // A missing child breaks out with its ID for the error message.
    int id;
    // adLyt is checked first and remove_ads last, so if both bannerAd and folder_icon were
    // missing, only bannerAd would be named.
    missingId: {
      id = R.id.adLyt;
      LinearLayout adLyt = ViewBindings.findChildViewById(rootView, id);
      if (adLyt == null) {
        break missingId;
      }

      id = R.id.bannerAd;
      LinearLayout bannerAd = ViewBindings.findChildViewById(rootView, id);
      if (bannerAd == null) {
        break missingId;
      }

      id = R.id.btn_camera;
      RelativeLayout btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btn_gallery;
      CardView btnGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnGallery == null) {
        break missingId;
      }

      id = R.id.btn_rateme;
      CardView btnRateme = ViewBindings.findChildViewById(rootView, id);
      if (btnRateme == null) {
        break missingId;
      }

      id = R.id.folder_icon;
      RelativeLayout folderIcon = ViewBindings.findChildViewById(rootView, id);
      if (folderIcon == null) {
        break missingId;
      }

      id = R.id.remove_ads;
      CardView removeAds = ViewBindings.findChildViewById(rootView, id);
      if (removeAds == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; another root type throws ClassCastException here
      // even with all seven children present.
      return new ImagesPickerActivityBinding((RelativeLayout) rootView, adLyt, bannerAd, btnCamera,
          btnGallery, btnRateme, folderIcon, removeAds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
