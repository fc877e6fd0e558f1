/*
 * Binds the dialog_layout layout: a LinearLayout root with three CardView choice buttons and two
 * image views. The two inflate overloads create the view and pass it to bind. bind must find all
 * five children before it builds the binding, and any miss ends in a NullPointerException that
 * names the first missing ID.
 */
package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.R;

import androidx.viewbinding.ViewBindings;

public final class DialogLayoutBinding {
  private final LinearLayout rootView;

  public final CardView btnAverage;

  public final CardView btnExcellent;

  public final CardView btnGood;

  public final ImageView closeIv;

  public final ImageView img;

  private DialogLayoutBinding(LinearLayout rootView, CardView btnAverage,
      CardView btnExcellent, CardView btnGood, ImageView closeIv,
      ImageView img) {
    this.rootView = rootView;
    this.btnAverage = btnAverage;
    this.btnExcellent = btnExcellent;
    this.btnGood = btnGood;
    this.closeIv = closeIv;
    this.img = img;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's root rather than parent, so bind receives
    // the right view; attaching is done separately by addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogLayoutBinding bind(View rootView) {
    // A missing child breaks out with its ID for the error message.
    int id;
    // Order fixes which ID is reported when several are missing: btn_average is checked first and
    // img last, so a layout lacking both btn_good and closeIv reports btn_good.
    missingId: {
      id = R.id.btn_average;
      CardView btnAverage = ViewBindings.findChildViewById(rootView, id);
      if (btnAverage == null) {
        break missingId;
      }

      id = R.id.btn_excellent;
      CardView btnExcellent = ViewBindings.findChildViewById(rootView, id);
      if (btnExcellent == null) {
        break missingId;
      }

      id = R.id.btn_good;
      CardView btnGood = ViewBindings.findChildViewById(rootView, id);
      if (btnGood == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; otherwise this throws
      // ClassCastException after all lookups succeeded.
      return new DialogLayoutBinding((LinearLayout) rootView, btnAverage, btnExcellent, btnGood,
          closeIv, img);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
