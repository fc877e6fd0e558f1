/*
 * Binds the recycle_effect_img layout, a CardView root holding two ImageViews and a TextView, to
 * typed fields. Both inflate overloads end in bind, which fills three fields by child lookup and
 * one from the root itself.
 */
package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.R;

public final class RecycleEffectImgBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView adImg;

  /**
   * filterRel is the root CardView itself, the same object getRoot returns.
   */
  @NonNull
  public final CardView filterRel;

  @NonNull
  public final ImageView recycleImage;

  @NonNull
  public final TextView txtEffect;

  private RecycleEffectImgBinding(@NonNull CardView rootView, @NonNull ImageView adImg,
      @NonNull CardView filterRel, @NonNull ImageView recycleImage, @NonNull TextView txtEffect) {
    this.rootView = rootView;
    this.adImg = adImg;
    this.filterRel = filterRel;
    this.recycleImage = recycleImage;
    this.txtEffect = txtEffect;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleEffectImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleEffectImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind always receives the card itself. Adding it to
    // parent is done by hand only on request.
    View root = inflater.inflate(R.layout.recycle_effect_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleEffectImgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.adImg;
      ImageView adImg = ViewBindings.findChildViewById(rootView, id);
      if (adImg == null) {
        break missingId;
      }

      // The root is cast partway through, after adImg is found. A missing adImg is therefore
      // reported first, while a root that is not a CardView throws ClassCastException before
      // recycleImage or txt_effect are checked.
      CardView filterRel = (CardView) rootView;

      id = R.id.recycleImage;
      ImageView recycleImage = ViewBindings.findChildViewById(rootView, id);
      if (recycleImage == null) {
        break missingId;
      }

      id = R.id.txt_effect;
      TextView txtEffect = ViewBindings.findChildViewById(rootView, id);
      if (txtEffect == null) {
        break missingId;
      }

      return new RecycleEffectImgBinding((CardView) rootView, adImg, filterRel, recycleImage,
          txtEffect);
    }
    // id holds whichever of adImg, recycleImage or txt_effect failed first. getResourceName
    // expands it to a full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
