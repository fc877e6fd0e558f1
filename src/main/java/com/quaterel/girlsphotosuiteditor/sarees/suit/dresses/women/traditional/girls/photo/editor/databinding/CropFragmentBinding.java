/*
 * Gives typed access to the crop_fragment layout: a RelativeLayout root and twenty child views.
 * These include a CropImageView from the simplecropview library, a set of ImageView buttons,
 * RelativeLayout containers, a ProgressBar and a Button. inflate builds the tree and passes the
 * root to bind. bind looks each child up by id in a fixed order and constructs the object only
 * once all twenty are found. The first absent id stops the search and is reported in a
 * NullPointerException, so no field of a returned binding is null. All fields are final and set
 * once in the private constructor.
 */
package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.isseiaoki.simplecropview.CropImageView;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.R;

public final class CropFragmentBinding {
   /**
    * Private and returned by getRoot; typed RelativeLayout because bind casts the root to that
    * class.
    */
   @NonNull
   private final RelativeLayout rootView;

   @NonNull
   public final LinearLayout adLyt;

   @NonNull
   public final LinearLayout bannerAd;

   @NonNull
   public final ImageView btn11;

   @NonNull
   public final ImageView btn169;

   @NonNull
   public final ImageView btn34;

   @NonNull
   public final ImageView btn43;

   @NonNull
   public final ImageView btn916;

   @NonNull
   public final ImageView btnFitImg;

   @NonNull
   public final ImageView btnFree;

   @NonNull
   public final ImageView btnSave;

   @NonNull
   public final ImageView cropApply;

   /**
    * Typed as the library's CropImageView, so callers reach its own methods without a cast.
    */
   @NonNull
   public final CropImageView cropImageView;

   @NonNull
   public final RelativeLayout cropRel;

   @NonNull
   public final RelativeLayout exit;

   @NonNull
   public final RelativeLayout headerLayout;

   @NonNull
   public final ProgressBar progresbar;

   @NonNull
   public final RelativeLayout progressrel;

   @NonNull
   public final RelativeLayout relRotate;

   @NonNull
   public final RelativeLayout relSave;

   @NonNull
   public final Button share3;

   /**
    * Twenty positional parameters, many sharing a type such as ImageView or RelativeLayout.
    * Swapping two of the same type would still compile, so the argument order in bind must match
    * this list exactly.
    */
   private CropFragmentBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout adLyt,
       @NonNull LinearLayout bannerAd, @NonNull ImageView btn11, @NonNull ImageView btn169,
       @NonNull ImageView btn34, @NonNull ImageView btn43, @NonNull ImageView btn916,
       @NonNull ImageView btnFitImg, @NonNull ImageView btnFree, @NonNull ImageView btnSave,
       @NonNull ImageView cropApply, @NonNull CropImageView cropImageView,
       @NonNull RelativeLayout cropRel, @NonNull RelativeLayout exit,
       @NonNull RelativeLayout headerLayout, @NonNull ProgressBar progresbar,
       @NonNull RelativeLayout progressrel, @NonNull RelativeLayout relRotate,
       @NonNull RelativeLayout relSave, @NonNull Button share3) {
     this.rootView = rootView;
     this.adLyt = adLyt;
     this.bannerAd = bannerAd;
     this.btn11 = btn11;
     this.btn169 = btn169;
     this.btn34 = btn34;
     this.btn43 = btn43;
     this.btn916 = btn916;
     this.btnFitImg = btnFitImg;
     this.btnFree = btnFree;
     this.btnSave = btnSave;
     this.cropApply = cropApply;
     this.cropImageView = cropImageView;
     this.cropRel = cropRel;
     this.exit = exit;
     this.headerLayout = headerLayout;
     this.progresbar = progresbar;
     this.progressrel = progressrel;
     this.relRotate = relRotate;
     this.relSave = relSave;
     this.share3 = share3;
   }

   @NonNull
   public RelativeLayout getRoot() {
     return rootView;
   }

   /**
    * Inflates with no parent and no attach, leaving placement of getRoot() to the caller.
    */
   @NonNull
   public static CropFragmentBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   /**
    * Passing parent with attach false lets the parent supply layout params while the attach, if
    * any, happens once below.
    */
   @NonNull
   public static CropFragmentBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     View root = inflater.inflate(R.layout.crop_fragment, parent, false);
     // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   /**
    * rootView must be a RelativeLayout containing all twenty ids; any other root type fails at the
    * final cast with ClassCastException.
    */
   @NonNull
   public static CropFragmentBinding bind(@NonNull View rootView) {
     // Each required child is looked up in turn; the first missing one is reported by its id.
     int id;
     missingId: {
       // id is set before each lookup so a break leaves it on the failing child; for example, with
       // adLyt present and bannerAd absent, the message names bannerAd.
       id = R.id.adLyt;
       LinearLayout adLyt = ViewBindings.findChildViewById(rootView, id);
       if (adLyt == null) {
         break missingId;
       }

       id = R.id.bannerAd;
       LinearLayout bannerAd = ViewBindings.findChildViewById(rootView, id);
       if (bannerAd == null) {
         break missingId;
       }

       // Field names drop the underscores of these ids, for example btn_1_1 becomes btn11 and
       // btn_16_9 becomes btn169; search the layout by the id.
       id = R.id.btn_1_1;
       ImageView btn11 = ViewBindings.findChildViewById(rootView, id);
       if (btn11 == null) {
         break missingId;
       }

       id = R.id.btn_16_9;
       ImageView btn169 = ViewBindings.findChildViewById(rootView, id);
       if (btn169 == null) {
         break missingId;
       }

       id = R.id.btn_3_4;
       ImageView btn34 = ViewBindings.findChildViewById(rootView, id);
       if (btn34 == null) {
         break missingId;
       }

       id = R.id.btn_4_3;
       ImageView btn43 = ViewBindings.findChildViewById(rootView, id);
       if (btn43 == null) {
         break missingId;
       }

       id = R.id.btn_9_16;
       ImageView btn916 = ViewBindings.findChildViewById(rootView, id);
       if (btn916 == null) {
         break missingId;
       }

       id = R.id.btn_fit_img;
       ImageView btnFitImg = ViewBindings.findChildViewById(rootView, id);
       if (btnFitImg == null) {
         break missingId;
       }

       id = R.id.btn_free;
       ImageView btnFree = ViewBindings.findChildViewById(rootView, id);
       if (btnFree == null) {
         break missingId;
       }

       id = R.id.btn_save;
       ImageView btnSave = ViewBindings.findChildViewById(rootView, id);
       if (btnSave == null) {
         break missingId;
       }

       id = R.id.crop_apply;
       ImageView cropApply = ViewBindings.findChildViewById(rootView, id);
       if (cropApply == null) {
         break missingId;
       }

       id = R.id.cropImageView;
       // The lookup's generic type is taken from this local, so a view with this id that is not a
       // CropImageView throws ClassCastException here, not the missing-id exception.
       CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
       if (cropImageView == null) {
         break missingId;
       }

       id = R.id.crop_rel;
       RelativeLayout cropRel = ViewBindings.findChildViewById(rootView, id);
       if (cropRel == null) {
         break missingId;
       }

       id = R.id.exit;
       RelativeLayout exit = ViewBindings.findChildViewById(rootView, id);
       if (exit == null) {
         break missingId;
       }

       id = R.id.headerLayout;
       RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
       if (headerLayout == null) {
         break missingId;
       }

       id = R.id.progresbar;
       ProgressBar progresbar = ViewBindings.findChildViewById(rootView, id);
       if (progresbar == null) {
         break missingId;
       }

       id = R.id.progressrel;
       RelativeLayout progressrel = ViewBindings.findChildViewById(rootView, id);
       if (progressrel == null) {
         break missingId;
       }

       id = R.id.rel_rotate;
       RelativeLayout relRotate = ViewBindings.findChildViewById(rootView, id);
       if (relRotate == null) {
         break missingId;
       }

       id = R.id.rel_save;
       RelativeLayout relSave = ViewBindings.findChildViewById(rootView, id);
       if (relSave == null) {
         break missingId;
       }

       id = R.id.share3;
       Button share3 = ViewBindings.findChildViewById(rootView, id);
       if (share3 == null) {
         break missingId;
       }

       // Reached only after all twenty lookups returned a view; arguments follow the constructor's
       // parameter order.
       return new CropFragmentBinding((RelativeLayout) rootView, adLyt, bannerAd, btn11, btn169,
           btn34, btn43, btn916, btnFitImg, btnFree, btnSave, cropApply, cropImageView, cropRel,
           exit, headerLayout, progresbar, progressrel, relRotate, relSave, share3);
     }
     // getResourceName turns the last assigned id into its package:type/entry name for the
     // message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
