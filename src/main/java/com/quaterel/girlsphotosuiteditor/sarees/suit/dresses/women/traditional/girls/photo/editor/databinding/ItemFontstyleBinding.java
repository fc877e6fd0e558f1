/*
 * Binds the item_fontstyle layout, a LinearLayout root holding one TextView, to typed fields. Both
 * inflate overloads end in bind, and callers may also pass an already inflated root straight to
 * bind. Either way, the returned object keeps the root and its text view for later use.
 */
package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.R;

public final class ItemFontstyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextfontitem;

  private ItemFontstyleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextfontitem) {
    this.rootView = rootView;
    this.tvTextfontitem = tvTextfontitem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFontstyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFontstyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the parent supply layout params for
    // the root while the root itself is returned. A true attachToParent needs a non-null parent,
    // because the view is then added by hand.
    View root = inflater.inflate(R.layout.item_fontstyle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFontstyleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_textfontitem;
      TextView tvTextfontitem = ViewBindings.findChildViewById(rootView, id);
      if (tvTextfontitem == null) {
        break missingId;
      }

      return new ItemFontstyleBinding((LinearLayout) rootView, tvTextfontitem);
    }
    // This is reached only when tv_textfontitem is absent. getResourceName turns the id into its
    // full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
