/*
 * Wraps the custom_dialog layout so callers reach its RelativeLayout root and its one button
 * without doing their own view lookups. Both inflate overloads end in bind, which looks up
 * dialog_button under the root and either builds the binding or throws naming that ID. The
 * constructor is private, so bind is the only way to get an instance.
 */
package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.R;

import androidx.viewbinding.ViewBindings;

public final class CustomDialogBinding {
  private final RelativeLayout rootView;

  public final Button dialogButton;

  private CustomDialogBinding(RelativeLayout rootView, Button dialogButton) {
    this.rootView = rootView;
    this.dialogButton = dialogButton;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static CustomDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CustomDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which is the
    // view bind needs; parent only supplies layout params, and attaching is left to addView, which
    // throws if parent is null.
    View root = inflater.inflate(R.layout.custom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CustomDialogBinding bind(View rootView) {
    // A missing child breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.dialog_button;
      Button dialogButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogButton == null) {
        break missingId;
      }

      return new CustomDialogBinding((RelativeLayout) rootView, dialogButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
