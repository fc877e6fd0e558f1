/*
 * Gives typed access to the root RelativeLayout and eleven child views of the activity_purchase
 * layout, so callers read fields instead of repeating id lookups. Both inflate overloads build the
 * view tree from R.layout.activity_purchase and pass its root to bind. bind finds every child by
 * id and constructs the object only after all eleven are found. If the layout lacks any of them,
 * bind throws a NullPointerException naming that id rather than returning a partly filled binding.
 * Every field is final and assigned once in the private constructor.
 */
package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.R;

public final class ActivityPurchaseBinding {
   /**
    * Private and exposed only through getRoot; its declared type matches the cast bind applies to
    * the inflated root.
    */
   @NonNull
   private final RelativeLayout rootView;

   @NonNull
   public final ImageView back;

   @NonNull
   public final LinearLayout btmLay;

   @NonNull
   public final TextView buTV;

   @NonNull
   public final LinearLayout descLay;

   @NonNull
   public final LinearLayout llLifetime;

   @NonNull
   public final TextView restore;

   @NonNull
   public final RelativeLayout topBar;

   @NonNull
   public final TextView tvLifetime;

   @NonNull
   public final ImageView txt1;

   @NonNull
   public final ImageView txt2;

   @NonNull
   public final TextView txtY21;

   /**
    * Private, so instances come only from bind, directly or through inflate; bind passes each view
    * here only after checking it is non-null.
    */
   private ActivityPurchaseBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
       @NonNull LinearLayout btmLay, @NonNull TextView buTV, @NonNull LinearLayout descLay,
       @NonNull LinearLayout llLifetime, @NonNull TextView restore, @NonNull RelativeLayout topBar,
       @NonNull TextView tvLifetime, @NonNull ImageView txt1, @NonNull ImageView txt2,
       @NonNull TextView txtY21) {
     this.rootView = rootView;
     this.back = back;
     this.btmLay = btmLay;
     this.buTV = buTV;
     this.descLay = descLay;
     this.llLifetime = llLifetime;
     this.restore = restore;
     this.topBar = topBar;
     this.tvLifetime = tvLifetime;
     this.txt1 = txt1;
     this.txt2 = txt2;
     this.txtY21 = txtY21;
   }

   @NonNull
   public RelativeLayout getRoot() {
     return rootView;
   }

   /**
    * Passes a null parent and no attach, so the tree is built standalone, and layout attributes
    * that need a parent to resolve are not applied; the caller places getRoot() itself.
    */
   @NonNull
   public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // The parent is passed so it can supply layout params, but attach is false here, so the only
     // attach is the explicit addView below.
     View root = inflater.inflate(R.layout.activity_purchase, parent, false);
     // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   /**
    * Accepts any View, but the root must be a RelativeLayout holding all eleven ids; any other
    * root type makes the final cast throw ClassCastException.
    */
   @NonNull
   public static ActivityPurchaseBinding bind(@NonNull View rootView) {
     // Each required child is looked up in turn; the first missing one is reported by its id.
     int id;
     missingId: {
       // Assigning id before each lookup keeps it pointing at the child that failed; for example,
       // with back present and btmLay absent, the break leaves id as R.id.btmLay and the message
       // names it.
       id = R.id.back;
       ImageView back = ViewBindings.findChildViewById(rootView, id);
       if (back == null) {
         break missingId;
       }

       id = R.id.btmLay;
       LinearLayout btmLay = ViewBindings.findChildViewById(rootView, id);
       if (btmLay == null) {
         break missingId;
       }

       id = R.id.buTV;
       TextView buTV = ViewBindings.findChildViewById(rootView, id);
       if (buTV == null) {
         break missingId;
       }

       id = R.id.descLay;
       LinearLayout descLay = ViewBindings.findChildViewById(rootView, id);
       if (descLay == null) {
         break missingId;
       }

       id = R.id.ll_lifetime;
       LinearLayout llLifetime = ViewBindings.findChildViewById(rootView, id);
       if (llLifetime == null) {
         break missingId;
       }

       id = R.id.restore;
       TextView restore = ViewBindings.findChildViewById(rootView, id);
       if (restore == null) {
         break missingId;
       }

       id = R.id.topBar;
       RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
       if (topBar == null) {
         break missingId;
       }

       id = R.id.tv_lifetime;
       TextView tvLifetime = ViewBindings.findChildViewById(rootView, id);
       if (tvLifetime == null) {
         break missingId;
       }

       id = R.id.txt1;
       ImageView txt1 = ViewBindings.findChildViewById(rootView, id);
       if (txt1 == null) {
         break missingId;
       }

       id = R.id.txt2;
       ImageView txt2 = ViewBindings.findChildViewById(rootView, id);
       if (txt2 == null) {
         break missingId;
       }

       id = R.id.txtY21;
       TextView txtY21 = ViewBindings.findChildViewById(rootView, id);
       if (txtY21 == null) {
         break missingId;
       }

       return new ActivityPurchaseBinding((RelativeLayout) rootView, back, btmLay, buTV, descLay,
           llLifetime, restore, topBar, tvLifetime, txt1, txt2, txtY21);
     }
     // getResourceName turns the integer id into its package:type/entry name so the message is
     // readable.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
