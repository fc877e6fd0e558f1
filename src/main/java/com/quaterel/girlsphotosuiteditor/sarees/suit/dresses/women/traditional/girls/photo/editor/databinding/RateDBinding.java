/*
 * Binds the rate_d layout, a LinearLayout root with two Buttons and two TextViews, to typed
 * fields. Callers get a binding from inflate or bind and then reach the buttons and texts through
 * the public fields. bind resolves all four children before building the binding, so no field is
 * ever null.
 */
package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.R;

public final class RateDBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancel;

  /**
   * editText is typed as TextView, not EditText, so code using it gets only TextView methods
   * unless it casts.
   */
  @NonNull
  public final TextView editText;

  @NonNull
  public final TextView heading;

  @NonNull
  public final Button okay;

  private RateDBinding(@NonNull LinearLayout rootView, @NonNull Button cancel,
      @NonNull TextView editText, @NonNull TextView heading, @NonNull Button okay) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.editText = editText;
    this.heading = heading;
    this.okay = okay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateDBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateDBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false gives the root the parent's layout params while
    // returning the root, not the parent. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.rate_d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateDBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order cancel, editText, heading, okay, and id is set before each one. So
    // if heading and okay are both absent, the message names heading, the first miss.
    missingId: {
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.editText;
      TextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.okay;
      Button okay = ViewBindings.findChildViewById(rootView, id);
      if (okay == null) {
        break missingId;
      }

      return new RateDBinding((LinearLayout) rootView, cancel, editText, heading, okay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
