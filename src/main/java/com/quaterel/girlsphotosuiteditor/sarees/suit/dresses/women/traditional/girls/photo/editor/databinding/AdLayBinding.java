/*
 * Gives typed access to a Google Mobile Ads NativeAdView root from the ad_lay layout and nine
 * child views inside it, such as the headline, body, icon, media, price, store and star rating.
 * inflate builds the tree and passes the root to bind. bind looks up each child by id and
 * constructs the object only once all nine are found. The tenth field, unified, is not looked up;
 * it is the root itself. A missing child makes bind throw a NullPointerException naming that id.
 */
package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.R;

public final class AdLayBinding {
   /**
    * Typed as NativeAdView because bind casts the inflated root to that class.
    */
   @NonNull
   private final NativeAdView rootView;

   @NonNull
   public final TextView adAdvertiser;

   @NonNull
   public final TextView adBody;

   @NonNull
   public final Button adCallToAction;

   @NonNull
   public final TextView adHeadline;

   @NonNull
   public final ImageView adIcon;

   @NonNull
   public final MediaView adMedia;

   @NonNull
   public final TextView adPrice;

   @NonNull
   public final RatingBar adStars;

   @NonNull
   public final TextView adStore;

   /**
    * Refers to the same object as rootView and getRoot(); bind fills both from one cast.
    */
   @NonNull
   public final NativeAdView unified;

   /**
    * Private; only bind calls it, with nine checked children plus the root passed twice.
    */
   private AdLayBinding(@NonNull NativeAdView rootView, @NonNull TextView adAdvertiser,
       @NonNull TextView adBody, @NonNull Button adCallToAction, @NonNull TextView adHeadline,
       @NonNull ImageView adIcon, @NonNull MediaView adMedia, @NonNull TextView adPrice,
       @NonNull RatingBar adStars, @NonNull TextView adStore, @NonNull NativeAdView unified) {
     this.rootView = rootView;
     this.adAdvertiser = adAdvertiser;
     this.adBody = adBody;
     this.adCallToAction = adCallToAction;
     this.adHeadline = adHeadline;
     this.adIcon = adIcon;
     this.adMedia = adMedia;
     this.adPrice = adPrice;
     this.adStars = adStars;
     this.adStore = adStore;
     this.unified = unified;
   }

   @NonNull
   public NativeAdView getRoot() {
     return rootView;
   }

   /**
    * Inflates standalone with no parent; the caller must add getRoot() to a container itself.
    */
   @NonNull
   public static AdLayBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   /**
    * With attachToParent true, parent must be non-null or addView throws a NullPointerException;
    * with false, parent only supplies layout params.
    */
   @NonNull
   public static AdLayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
       boolean attachToParent) {
     View root = inflater.inflate(R.layout.ad_lay, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   /**
    * rootView must be a NativeAdView with all nine ids; any other root type fails at the cast with
    * ClassCastException.
    */
   @NonNull
   public static AdLayBinding bind(@NonNull View rootView) {
     // Each required child is looked up in turn; the first missing one is reported by its id.
     int id;
     missingId: {
       // id changes before each lookup, so after a break it names the failed child; for example,
       // if ad_advertiser and ad_body exist but ad_call_to_action does not, the message names
       // ad_call_to_action.
       id = R.id.ad_advertiser;
       TextView adAdvertiser = ViewBindings.findChildViewById(rootView, id);
       if (adAdvertiser == null) {
         break missingId;
       }

       id = R.id.ad_body;
       TextView adBody = ViewBindings.findChildViewById(rootView, id);
       if (adBody == null) {
         break missingId;
       }

       id = R.id.ad_call_to_action;
       Button adCallToAction = ViewBindings.findChildViewById(rootView, id);
       if (adCallToAction == null) {
         break missingId;
       }

       id = R.id.ad_headline;
       TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
       if (adHeadline == null) {
         break missingId;
       }

       id = R.id.ad_icon;
       ImageView adIcon = ViewBindings.findChildViewById(rootView, id);
       if (adIcon == null) {
         break missingId;
       }

       id = R.id.ad_media;
       // MediaView is the ads library's type; a view with this id of another class throws
       // ClassCastException here rather than taking the missing-id path.
       MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
       if (adMedia == null) {
         break missingId;
       }

       id = R.id.ad_price;
       TextView adPrice = ViewBindings.findChildViewById(rootView, id);
       if (adPrice == null) {
         break missingId;
       }

       id = R.id.ad_stars;
       RatingBar adStars = ViewBindings.findChildViewById(rootView, id);
       if (adStars == null) {
         break missingId;
       }

       id = R.id.ad_store;
       TextView adStore = ViewBindings.findChildViewById(rootView, id);
       if (adStore == null) {
         break missingId;
       }

       // No lookup is needed, because unified is the root cast to NativeAdView.
       NativeAdView unified = (NativeAdView) rootView;

       return new AdLayBinding((NativeAdView) rootView, adAdvertiser, adBody, adCallToAction,
           adHeadline, adIcon, adMedia, adPrice, adStars, adStore, unified);
     }
     // Builds the message from the resource name of the last id assigned before the break.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
