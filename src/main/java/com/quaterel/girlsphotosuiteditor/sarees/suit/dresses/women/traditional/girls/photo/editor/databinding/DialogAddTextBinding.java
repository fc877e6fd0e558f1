/*
 * Gives typed access to the dialog_add_text layout: a CardView root with seven required children,
 * among them a text field, an add button and a font-style RecyclerView. Callers either inflate the
 * layout or hand an existing view to bind. Either way, bind resolves every child in a fixed order
 * before the private constructor runs, and the fields are final, so a binding either holds every
 * view or is never created.
 */
package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.R;

import androidx.viewbinding.ViewBindings;

public final class DialogAddTextBinding {
  private final CardView rootView;

  public final Button btnAdd;

  public final EditText etText;

  public final FrameLayout frameTextview;

  public final ImageView imgClose;

  public final LinearLayout lytEffect;

  public final RecyclerView rvFontStyle;

  public final TextView tvPickColor;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so no field of a built
   * binding is null.
   */
  private DialogAddTextBinding(CardView rootView, Button btnAdd,
      EditText etText, FrameLayout frameTextview, ImageView imgClose,
      LinearLayout lytEffect, RecyclerView rvFontStyle,
      TextView tvPickColor) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.etText = etText;
    this.frameTextview = frameTextview;
    this.imgClose = imgClose;
    this.lytEffect = lytEffect;
    this.rvFontStyle = rvFontStyle;
    this.tvPickColor = tvPickColor;
  }

  public CardView getRoot() {
    return rootView;
  }

  public static DialogAddTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogAddTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the dialog's own CardView root instead of parent, which is what
    // bind expects; parent, if any, only supplies layout params until addView attaches it.
    View root = inflater.inflate(R.layout.dialog_add_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogAddTextBinding bind(View rootView) {
    // A missing child breaks out with its ID for the error message.
    int id;
    // Lookups run in declared order and stop at the first miss, so if both btnAdd and etText were
    // absent the exception would name btnAdd only.
    missingId: {
      id = R.id.btnAdd;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.etText;
      EditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.frame_textview;
      FrameLayout frameTextview = ViewBindings.findChildViewById(rootView, id);
      if (frameTextview == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.lyt_effect;
      LinearLayout lytEffect = ViewBindings.findChildViewById(rootView, id);
      if (lytEffect == null) {
        break missingId;
      }

      id = R.id.rvFontStyle;
      RecyclerView rvFontStyle = ViewBindings.findChildViewById(rootView, id);
      if (rvFontStyle == null) {
        break missingId;
      }

      id = R.id.tvPickColor;
      TextView tvPickColor = ViewBindings.findChildViewById(rootView, id);
      if (tvPickColor == null) {
        break missingId;
      }

      // The cast assumes the top view is a CardView; a root of any other type fails here with
      // ClassCastException even when all seven children were found.
      return new DialogAddTextBinding((CardView) rootView, btnAdd, etText, frameTextview, imgClose,
          lytEffect, rvFontStyle, tvPickColor);
    }
    // Reached only through a break, with id still holding the ID whose lookup failed;
    // getResourceName turns it into the package:type/entry string used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
