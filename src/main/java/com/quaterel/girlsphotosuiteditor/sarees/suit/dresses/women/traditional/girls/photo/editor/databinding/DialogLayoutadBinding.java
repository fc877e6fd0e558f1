/*
 * Binds the dialog_layoutad layout, exposing its LinearLayout root, two buttons and a text view.
 * inflate creates the view and defers to bind. bind checks d_cancel, d_watch and textView in that
 * order and throws on the first one absent, so a returned binding has every field set.
 */
package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.R;

import androidx.viewbinding.ViewBindings;

public final class DialogLayoutadBinding {
  private final LinearLayout rootView;

  public final Button dCancel;

  public final Button dWatch;

  public final TextView textView;

  private DialogLayoutadBinding(LinearLayout rootView, Button dCancel,
      Button dWatch, TextView textView) {
    this.rootView = rootView;
    this.dCancel = dCancel;
    this.dWatch = dWatch;
    this.textView = textView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogLayoutadBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogLayoutadBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout root rather than parent; attachToParent true then
    // needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_layoutad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogLayoutadBinding bind(View rootView) {
    // A missing child breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.d_cancel;
      Button dCancel = ViewBindings.findChildViewById(rootView, id);
      if (dCancel == null) {
        break missingId;
      }

      id = R.id.d_watch;
      Button dWatch = ViewBindings.findChildViewById(rootView, id);
      if (dWatch == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new DialogLayoutadBinding((LinearLayout) rootView, dCancel, dWatch, textView);
    }
    // Runs only after a break; id holds the child that was not found, for example d_watch when
    // d_cancel exists but d_watch does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
