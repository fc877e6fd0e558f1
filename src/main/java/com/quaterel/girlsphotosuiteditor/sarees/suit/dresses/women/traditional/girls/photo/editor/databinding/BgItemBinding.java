/*
 * Gives typed access to the bg_item layout: a RelativeLayout root holding two ImageViews,
 * imageView and premium. inflate builds the tree and passes the root to bind, which finds both by
 * id and constructs the object only if both exist. Otherwise it throws a NullPointerException
 * naming the first absent id.
 */
package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.R;

public final class BgItemBinding {
   @NonNull
   private final RelativeLayout rootView;

   @NonNull
   public final ImageView imageView;

   @NonNull
   public final ImageView premium;

   /**
    * Private; bind calls it only after both children are found.
    */
   private BgItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
       @NonNull ImageView premium) {
     this.rootView = rootView;
     this.imageView = imageView;
     this.premium = premium;
   }

   @NonNull
   public RelativeLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static BgItemBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   /**
    * With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    */
   @NonNull
   public static BgItemBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     View root = inflater.inflate(R.layout.bg_item, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   /**
    * rootView must be a RelativeLayout; any other root type fails at the cast with
    * ClassCastException.
    */
   @NonNull
   public static BgItemBinding bind(@NonNull View rootView) {
     // Each required child is looked up in turn; the first missing one is reported by its id.
     int id;
     missingId: {
       // imageView is checked first, so if both ids are absent the message names imageView, not
       // premium.
       id = R.id.imageView;
       ImageView imageView = ViewBindings.findChildViewById(rootView, id);
       if (imageView == null) {
         break missingId;
       }

       id = R.id.premium;
       ImageView premium = ViewBindings.findChildViewById(rootView, id);
       if (premium == null) {
         break missingId;
       }

       return new BgItemBinding((RelativeLayout) rootView, imageView, premium);
     }
     // getResourceName gives the package:type/entry name of the missing id for the message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
