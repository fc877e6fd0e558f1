/*
 * Binds the single_line_adapter_item layout, a RelativeLayout root with a CardView and two
 * ImageViews, to typed fields. Both inflate overloads hand the inflated root to bind. bind builds
 * the binding only when all three children resolve, and otherwise throws with the missing id.
 */
package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.R;

public final class SingleLineAdapterItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView hairStyleImage;

  @NonNull
  public final ImageView lockIV;

  private SingleLineAdapterItemBinding(@NonNull RelativeLayout rootView, @NonNull CardView card,
      @NonNull ImageView hairStyleImage, @NonNull ImageView lockIV) {
    this.rootView = rootView;
    this.card = card;
    this.hairStyleImage = hairStyleImage;
    this.lockIV = lockIV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleLineAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleLineAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the item the parent's layout params without
    // adding it. Attaching happens below, and only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.single_line_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleLineAdapterItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup order is card, hair_styleImage, lockIV. The field hairStyleImage is spelled
    // differently from its id, so searching the code for one will not find the other.
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.hair_styleImage;
      ImageView hairStyleImage = ViewBindings.findChildViewById(rootView, id);
      if (hairStyleImage == null) {
        break missingId;
      }

      id = R.id.lockIV;
      ImageView lockIV = ViewBindings.findChildViewById(rootView, id);
      if (lockIV == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException, even after
      // all three lookups succeed.
      return new SingleLineAdapterItemBinding((RelativeLayout) rootView, card, hairStyleImage,
          lockIV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
