/*
 * Gives typed access to the root RelativeLayout and ten child views of the activity_start layout,
 * five of them CardViews. inflate builds the tree from R.layout.activity_start and hands the root
 * to bind, which looks up each child by id in a fixed order. The object is constructed only once
 * all ten are found. The first absent id stops the search and is reported in a
 * NullPointerException, so callers never receive a binding with a null field.
 */
package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.R;

public final class ActivityStartBinding {
   /**
    * Private and returned only by getRoot, typed as RelativeLayout because bind casts the root to
    * that type.
    */
   @NonNull
   private final RelativeLayout rootView;

   @NonNull
   public final RelativeLayout appBar;

   @NonNull
   public final LinearLayout llay;

   @NonNull
   public final CardView nativePromoCard;

   @NonNull
   public final FrameLayout nativePromoContainer;

   @NonNull
   public final ImageView nativePromoImage;

   @NonNull
   public final CardView privacyBtn;

   @NonNull
   public final CardView privacyOptionsBtn;

   @NonNull
   public final CardView rateBtn;

   @NonNull
   public final CardView shareBtn;

   @NonNull
   public final CardView startBtn;

   /**
    * Private; bind is the only caller and passes views it has already checked are non-null.
    */
   private ActivityStartBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout appBar,
       @NonNull LinearLayout llay, @NonNull CardView nativePromoCard,
       @NonNull FrameLayout nativePromoContainer, @NonNull ImageView nativePromoImage,
       @NonNull CardView privacyBtn, @NonNull CardView privacyOptionsBtn, @NonNull CardView rateBtn,
       @NonNull CardView shareBtn, @NonNull CardView startBtn) {
     this.rootView = rootView;
     this.appBar = appBar;
     this.llay = llay;
     this.nativePromoCard = nativePromoCard;
     this.nativePromoContainer = nativePromoContainer;
     this.nativePromoImage = nativePromoImage;
     this.privacyBtn = privacyBtn;
     this.privacyOptionsBtn = privacyOptionsBtn;
     this.rateBtn = rateBtn;
     this.shareBtn = shareBtn;
     this.startBtn = startBtn;
   }

   @NonNull
   public RelativeLayout getRoot() {
     return rootView;
   }

   /**
    * Inflates with no parent and no attach; the caller decides where getRoot() goes.
    */
   @NonNull
   public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   /**
    * Passing parent lets it supply layout params while attach stays false, so the explicit addView
    * below is the one place the root is added.
    */
   @NonNull
   public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     View root = inflater.inflate(R.layout.activity_start, parent, false);
     // parent must be non-null whenever attachToParent is true, or addView throws a
     // NullPointerException.
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   /**
    * rootView must be a RelativeLayout containing all ten ids; a root of another type fails at the
    * final cast with ClassCastException.
    */
   @NonNull
   public static ActivityStartBinding bind(@NonNull View rootView) {
     // Each required child is looked up in turn; the first missing one is reported by its id.
     int id;
     missingId: {
       // id is reassigned before every lookup so the failure path reads the child that broke out;
       // for example, if appBar is found and llay is not, id still holds R.id.llay when the
       // message is built.
       id = R.id.appBar;
       RelativeLayout appBar = ViewBindings.findChildViewById(rootView, id);
       if (appBar == null) {
         break missingId;
       }

       id = R.id.llay;
       LinearLayout llay = ViewBindings.findChildViewById(rootView, id);
       if (llay == null) {
         break missingId;
       }

       id = R.id.nativePromoCard;
       // The lookup's generic type comes from the local variable, so a view with this id that is
       // not a CardView throws ClassCastException at this assignment instead of reaching the
       // missing-id path.
       CardView nativePromoCard = ViewBindings.findChildViewById(rootView, id);
       if (nativePromoCard == null) {
         break missingId;
       }

       id = R.id.nativePromoContainer;
       FrameLayout nativePromoContainer = ViewBindings.findChildViewById(rootView, id);
       if (nativePromoContainer == null) {
         break missingId;
       }

       id = R.id.nativePromoImage;
       ImageView nativePromoImage = ViewBindings.findChildViewById(rootView, id);
       if (nativePromoImage == null) {
         break missingId;
       }

       // Field names drop the underscore in ids such as privacy_Btn, privacyOptions_Btn, rate_Btn
       // and share_Btn; search the layout by the id, not the field name.
       id = R.id.privacy_Btn;
       CardView privacyBtn = ViewBindings.findChildViewById(rootView, id);
       if (privacyBtn == null) {
         break missingId;
       }

       id = R.id.privacyOptions_Btn;
       CardView privacyOptionsBtn = ViewBindings.findChildViewById(rootView, id);
       if (privacyOptionsBtn == null) {
         break missingId;
       }

       id = R.id.rate_Btn;
       CardView rateBtn = ViewBindings.findChildViewById(rootView, id);
       if (rateBtn == null) {
         break missingId;
       }

       id = R.id.share_Btn;
       CardView shareBtn = ViewBindings.findChildViewById(rootView, id);
       if (shareBtn == null) {
         break missingId;
       }

       id = R.id.startBtn;
       CardView startBtn = ViewBindings.findChildViewById(rootView, id);
       if (startBtn == null) {
         break missingId;
       }

       // Reached only when all ten lookups returned a view.
       return new ActivityStartBinding((RelativeLayout) rootView, appBar, llay, nativePromoCard,
           nativePromoContainer, nativePromoImage, privacyBtn, privacyOptionsBtn, rateBtn, shareBtn,
           startBtn);
     }
     // Converts the failed integer id into its package:type/entry resource name for the message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
