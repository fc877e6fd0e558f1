/*
 * Binds the stickercategory layout, a RelativeLayout root with a CardView and an ImageView, to
 * typed fields. bind resolves card and categoryimg by child lookup and takes mainLyt from the
 * root. Both inflate overloads end in bind.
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

public final class StickercategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView categoryimg;

  /**
   * mainLyt is the root RelativeLayout itself, the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout mainLyt;

  private StickercategoryBinding(@NonNull RelativeLayout rootView, @NonNull CardView card,
      @NonNull ImageView categoryimg, @NonNull RelativeLayout mainLyt) {
    this.rootView = rootView;
    this.card = card;
    this.categoryimg = categoryimg;
    this.mainLyt = mainLyt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickercategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickercategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach set to false applies the parent's layout params and still
    // returns the root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.stickercategory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickercategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.categoryimg;
      ImageView categoryimg = ViewBindings.findChildViewById(rootView, id);
      if (categoryimg == null) {
        break missingId;
      }

      // The cast for mainLyt comes after both lookups. A missing card or categoryimg is therefore
      // reported before a wrong root type shows up as ClassCastException.
      RelativeLayout mainLyt = (RelativeLayout) rootView;

      return new StickercategoryBinding((RelativeLayout) rootView, card, categoryimg, mainLyt);
    }
    // id is either card or categoryimg here. For example, if only categoryimg is missing, card was
    // found and id was reassigned just before the failed lookup, so the message names categoryimg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
