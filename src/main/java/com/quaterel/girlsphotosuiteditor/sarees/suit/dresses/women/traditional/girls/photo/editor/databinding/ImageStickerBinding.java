/*
 * Binds the image_sticker layout: a RelativeLayout root holding five ImageView children and four
 * RelativeLayout children. Both inflate overloads create the view and defer to bind. bind looks up
 * all nine children in a fixed order and only then builds the binding, so a returned object never
 * has a null field. A missing child ends the lookup at once and raises a NullPointerException with
 * that child's resource name.
 */
package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.R;

import androidx.viewbinding.ViewBindings;

public final class ImageStickerBinding {
  private final RelativeLayout rootView;

  public final ImageView clipart;

  public final ImageView del;

  public final RelativeLayout hScale;

  public final RelativeLayout hScale2;

  public final ImageView image;

  public final ImageView rotate;

  public final ImageView sacle;

  public final RelativeLayout vScale;

  public final RelativeLayout vScale2;

  private ImageStickerBinding(RelativeLayout rootView, ImageView clipart,
      ImageView del, RelativeLayout hScale, RelativeLayout hScale2,
      ImageView image, ImageView rotate, ImageView sacle,
      RelativeLayout vScale, RelativeLayout vScale2) {
    this.rootView = rootView;
    this.clipart = clipart;
    this.del = del;
    this.hScale = hScale;
    this.hScale2 = hScale2;
    this.image = image;
    this.rotate = rotate;
    this.sacle = sacle;
    this.vScale = vScale;
    this.vScale2 = vScale2;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ImageStickerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImageStickerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the sticker's own root rather than parent, which bind
    // needs; when attachToParent is true, addView attaches it and parent must not be null.
    View root = inflater.inflate(R.layout.image_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageStickerBinding bind(View rootView) {
    // A missing child breaks out with its ID for the error message.
    int id;
    // The nine lookups run clipart first and v_scale2 last; if only rotate and v_scale were
    // missing, the message would name rotate.
    missingId: {
      id = R.id.clipart;
      ImageView clipart = ViewBindings.findChildViewById(rootView, id);
      if (clipart == null) {
        break missingId;
      }

      id = R.id.del;
      ImageView del = ViewBindings.findChildViewById(rootView, id);
      if (del == null) {
        break missingId;
      }

      id = R.id.h_scale;
      RelativeLayout hScale = ViewBindings.findChildViewById(rootView, id);
      if (hScale == null) {
        break missingId;
      }

      id = R.id.h_scale2;
      RelativeLayout hScale2 = ViewBindings.findChildViewById(rootView, id);
      if (hScale2 == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.rotate;
      ImageView rotate = ViewBindings.findChildViewById(rootView, id);
      if (rotate == null) {
        break missingId;
      }

      id = R.id.sacle;
      ImageView sacle = ViewBindings.findChildViewById(rootView, id);
      if (sacle == null) {
        break missingId;
      }

      id = R.id.v_scale;
      RelativeLayout vScale = ViewBindings.findChildViewById(rootView, id);
      if (vScale == null) {
        break missingId;
      }

      id = R.id.v_scale2;
      RelativeLayout vScale2 = ViewBindings.findChildViewById(rootView, id);
      if (vScale2 == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a RelativeLayout; any other root type throws
      // ClassCastException here after every child was found.
      return new ImageStickerBinding((RelativeLayout) rootView, clipart, del, hScale, hScale2, image,
          rotate, sacle, vScale, vScale2);
    }
    // id still holds the ID of the failed lookup, which getResourceName turns into a readable name
    // for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
