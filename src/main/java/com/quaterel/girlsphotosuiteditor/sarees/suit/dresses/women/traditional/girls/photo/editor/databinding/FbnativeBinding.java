/*
 * Binds the fbnative layout for a native ad, giving typed access to its text views, call-to-action
 * button, ad-choices container and two com.facebook.ads MediaView slots. inflate creates the view
 * and hands it to bind, which resolves seven children in order and throws on the first miss. The
 * root LinearLayout is exposed twice, through getRoot and the adUnit field, and both refer to the
 * same object.
 */
package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.R;

import androidx.viewbinding.ViewBindings;

public final class FbnativeBinding {
  private final LinearLayout rootView;

  public final LinearLayout adChoicesContainer;

  /**
   * Same instance as rootView; bind assigns it from the root itself.
   */
  public final LinearLayout adUnit;

  public final TextView nativeAdBody;

  public final Button nativeAdCallToAction;

  public final MediaView nativeAdIcon;

  public final MediaView nativeAdMedia;

  public final TextView nativeAdSocialContext;

  public final TextView nativeAdSponsoredLabel;

  public final TextView nativeAdTitle;

  private FbnativeBinding(LinearLayout rootView,
      LinearLayout adChoicesContainer, LinearLayout adUnit,
      TextView nativeAdBody, Button nativeAdCallToAction,
      MediaView nativeAdIcon, MediaView nativeAdMedia,
      TextView nativeAdSocialContext, TextView nativeAdSponsoredLabel,
      TextView nativeAdTitle) {
    this.rootView = rootView;
    this.adChoicesContainer = adChoicesContainer;
    this.adUnit = adUnit;
    this.nativeAdBody = nativeAdBody;
    this.nativeAdCallToAction = nativeAdCallToAction;
    this.nativeAdIcon = nativeAdIcon;
    this.nativeAdMedia = nativeAdMedia;
    this.nativeAdSocialContext = nativeAdSocialContext;
    this.nativeAdSponsoredLabel = nativeAdSponsoredLabel;
    this.nativeAdTitle = nativeAdTitle;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FbnativeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FbnativeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the ad layout's root rather than parent, so bind sees the
    // right view; attaching, if requested, goes through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fbnative, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FbnativeBinding bind(View rootView) {
    // A missing child breaks out with its ID for the error message.
    int id;
    // ad_choices_container is checked first, so it is the one reported even if later children such
    // as native_ad_title are also missing.
    missingId: {
      id = R.id.ad_choices_container;
      LinearLayout adChoicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (adChoicesContainer == null) {
        break missingId;
      }

      // adUnit is the root itself, so it is taken by a cast rather than a child lookup and can
      // never be the reported missing view; a root that is not a LinearLayout fails here with
      // ClassCastException before the remaining lookups.
      LinearLayout adUnit = (LinearLayout) rootView;

      id = R.id.native_ad_body;
      TextView nativeAdBody = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdBody == null) {
        break missingId;
      }

      id = R.id.native_ad_call_to_action;
      Button nativeAdCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdCallToAction == null) {
        break missingId;
      }

      id = R.id.native_ad_icon;
      // The lookup matches only by ID; assigning the result to MediaView fails with
      // ClassCastException if the view with that ID is of another type.
      MediaView nativeAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdIcon == null) {
        break missingId;
      }

      id = R.id.native_ad_media;
      MediaView nativeAdMedia = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdMedia == null) {
        break missingId;
      }

      id = R.id.native_ad_social_context;
      TextView nativeAdSocialContext = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdSocialContext == null) {
        break missingId;
      }

      id = R.id.native_ad_sponsored_label;
      TextView nativeAdSponsoredLabel = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdSponsoredLabel == null) {
        break missingId;
      }

      id = R.id.native_ad_title;
      TextView nativeAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdTitle == null) {
        break missingId;
      }

      return new FbnativeBinding((LinearLayout) rootView, adChoicesContainer, adUnit, nativeAdBody,
          nativeAdCallToAction, nativeAdIcon, nativeAdMedia, nativeAdSocialContext,
          nativeAdSponsoredLabel, nativeAdTitle);
    }
    // Reached only by a break; id names the first child lookup that returned null, never adUnit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
