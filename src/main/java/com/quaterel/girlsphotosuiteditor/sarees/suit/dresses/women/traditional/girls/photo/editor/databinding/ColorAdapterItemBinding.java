/*
 * Gives typed access to the color_adapter_item layout: a RelativeLayout root with a CardView,
 * card, and an ImageView, colorTv. inflate builds the tree and passes the root to bind. bind finds
 * both children by id and builds the object only if both exist, otherwise throwing a
 * NullPointerException naming the missing id.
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
import androidx.viewbinding.ViewBindings;

import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.R;

public final class ColorAdapterItemBinding {
   @NonNull
   private final RelativeLayout rootView;

   /**
    * CardView from androidx.cardview; bind's assignment throws ClassCastException if the view with
    * this id is another class.
    */
   @NonNull
   public final CardView card;

   @NonNull
   public final ImageView colorTv;

   private ColorAdapterItemBinding(@NonNull RelativeLayout rootView, @NonNull CardView card,
       @NonNull ImageView colorTv) {
     this.rootView = rootView;
     this.card = card;
     this.colorTv = colorTv;
   }

   @NonNull
   public RelativeLayout getRoot() {
     return rootView;
   }

   /**
    * Inflates standalone with no parent; the caller adds getRoot() where it is needed.
    */
   @NonNull
   public static ColorAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   /**
    * Passing parent with attach false gives the root the parent's layout params; addView then
    * attaches it only when asked.
    */
   @NonNull
   public static ColorAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     View root = inflater.inflate(R.layout.color_adapter_item, parent, false);
     // parent must be non-null here, or addView throws a NullPointerException.
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ColorAdapterItemBinding bind(@NonNull View rootView) {
     // Each required child is looked up in turn; the first missing one is reported by its id.
     int id;
     missingId: {
       // card is looked up before color_tv, so if both are absent the exception names card.
       id = R.id.card;
       CardView card = ViewBindings.findChildViewById(rootView, id);
       if (card == null) {
         break missingId;
       }

       id = R.id.color_tv;
       ImageView colorTv = ViewBindings.findChildViewById(rootView, id);
       if (colorTv == null) {
         break missingId;
       }

       // The cast requires the root to be a RelativeLayout; any other type throws
       // ClassCastException.
       return new ColorAdapterItemBinding((RelativeLayout) rootView, card, colorTv);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
