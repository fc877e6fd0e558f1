/*
 * Binds the layout_nads layout, whose root is a CardView containing a RelativeLayout, to typed
 * fields. Both inflate overloads end in bind, which needs only one child lookup and otherwise
 * reuses the root.
 */
package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.R;

public final class LayoutNadsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RelativeLayout rlNativeAd;

  private LayoutNadsBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull RelativeLayout rlNativeAd) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.rlNativeAd = rlNativeAd;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNadsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_nads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNadsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root itself fills cardView, so this field and getRoot return the same object. The cast
      // runs before any lookup, so a root that is not a CardView throws ClassCastException instead
      // of reporting a missing id.
      CardView cardView = (CardView) rootView;

      id = R.id.rl_native_ad;
      RelativeLayout rlNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (rlNativeAd == null) {
        break missingId;
      }

      return new LayoutNadsBinding((CardView) rootView, cardView, rlNativeAd);
    }
    // This is reached only when rl_native_ad is not found, so id always names that view here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
