/*
 * Gives typed, non-null access to every view with an id in the act_main_new layout, so callers
 * read fields instead of searching the tree themselves. Either inflate overload turns the layout
 * into a view tree and hands it to bind. Callers that already hold the tree call bind directly.
 * bind looks up each required id and passes the found views to the private constructor. An
 * instance is built only after every lookup succeeds, so none of its public fields is ever null.
 */
package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.R;

import androidx.viewbinding.ViewBindings;

/**
 * Final with a private constructor, so bind is the only way to get an instance. Each field stays
 * fixed to the view found at bind time, and replacing a view in the hierarchy later is not
 * reflected here.
 */
public final class ActMainNewBinding {
  /**
   * This is the same object passed to bind, cast to RelativeLayout. It is exposed only through
   * getRoot.
   */
  private final RelativeLayout rootView;

  public final LinearLayout adLyt;

  public final RelativeLayout backgroundlayout2;

  public final FrameLayout bannerContainer;

  public final RelativeLayout bl;

  public final RelativeLayout bottmomlayout;

  public final LinearLayout bottomLinear;

  public final ImageView btnCrop;

  public final ImageView btnFilter;

  public final ImageView btnHair;

  public final ImageView btnImgPicker;

  public final ImageView btnSave;

  public final ImageView btnSticker;

  public final RelativeLayout exit;

  public final RelativeLayout filterClose;

  public final RelativeLayout filterDone;

  public final RecyclerView filterRecycleview;

  public final RelativeLayout headerLayout;

  public final ImageView imageREDO;

  public final ImageView imageUNDO;

  public final RelativeLayout kkk;

  public final RelativeLayout l2m;

  public final ImageView mainimgeviw;

  public final RelativeLayout reDo;

  public final RelativeLayout recyclerViewLayout;

  public final RelativeLayout relBtnFilter;

  public final RelativeLayout relBtnHair;

  public final RelativeLayout relBtnImgPicker;

  public final RelativeLayout relBtnSticker;

  public final RelativeLayout relCrop;

  public final RelativeLayout relSave;

  public final RelativeLayout unDo;

  /**
   * Only stores references. The argument order must match the call in bind exactly: many
   * parameters share the RelativeLayout or ImageView type, so a swap would still compile while
   * tying a field to the wrong view.
   */
  private ActMainNewBinding(RelativeLayout rootView, LinearLayout adLyt,
      RelativeLayout backgroundlayout2, FrameLayout bannerContainer,
      RelativeLayout bl, RelativeLayout bottmomlayout,
      LinearLayout bottomLinear, ImageView btnCrop, ImageView btnFilter,
      ImageView btnHair, ImageView btnImgPicker, ImageView btnSave,
      ImageView btnSticker, RelativeLayout exit,
      RelativeLayout filterClose, RelativeLayout filterDone,
      RecyclerView filterRecycleview, RelativeLayout headerLayout,
      ImageView imageREDO, ImageView imageUNDO, RelativeLayout kkk,
      RelativeLayout l2m, ImageView mainimgeviw, RelativeLayout reDo,
      RelativeLayout recyclerViewLayout, RelativeLayout relBtnFilter,
      RelativeLayout relBtnHair, RelativeLayout relBtnImgPicker,
      RelativeLayout relBtnSticker, RelativeLayout relCrop,
      RelativeLayout relSave, RelativeLayout unDo) {
    this.rootView = rootView;
    this.adLyt = adLyt;
    this.backgroundlayout2 = backgroundlayout2;
    this.bannerContainer = bannerContainer;
    this.bl = bl;
    this.bottmomlayout = bottmomlayout;
    this.bottomLinear = bottomLinear;
    this.btnCrop = btnCrop;
    this.btnFilter = btnFilter;
    this.btnHair = btnHair;
    this.btnImgPicker = btnImgPicker;
    this.btnSave = btnSave;
    this.btnSticker = btnSticker;
    this.exit = exit;
    this.filterClose = filterClose;
    this.filterDone = filterDone;
    this.filterRecycleview = filterRecycleview;
    this.headerLayout = headerLayout;
    this.imageREDO = imageREDO;
    this.imageUNDO = imageUNDO;
    this.kkk = kkk;
    this.l2m = l2m;
    this.mainimgeviw = mainimgeviw;
    this.reDo = reDo;
    this.recyclerViewLayout = recyclerViewLayout;
    this.relBtnFilter = relBtnFilter;
    this.relBtnHair = relBtnHair;
    this.relBtnImgPicker = relBtnImgPicker;
    this.relBtnSticker = relBtnSticker;
    this.relCrop = relCrop;
    this.relSave = relSave;
    this.unDo = unDo;
  }

  /**
   * Returns the root of the bound tree, the object a caller hands to setContentView or adds to a
   * container when inflate did not attach it.
   */
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters from the XML are not resolved against
   * any container, and the caller must attach the returned root itself.
   */
  public static ActMainNewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActMainNewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is always passed as false here. The parent only supplies the root's layout
    // parameters, and addView below does the attaching. This keeps the returned view the inflated
    // root rather than the parent.
    View root = inflater.inflate(R.layout.act_main_new, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing id throws only once the root is already inside
    // the parent.
    return bind(root);
  }

  /**
   * Looks up each required id in a fixed order and stops at the first one that comes back null.
   * For example, if adLyt is found but backgroundlayout2 is not, id still holds
   * R.id.backgroundlayout2 when the block is left, and that is the name reported. Only the first
   * missing view is reported, even when several are absent.
   */
  public static ActMainNewBinding bind(View rootView) {
    // Declared outside the labelled block so its last assigned value survives the break and can be
    // turned into a resource name below.
    int id;
    // Leaving this block early means the view with the current id is missing.
    missingId: {
      id = R.id.adLyt;
      // findChildViewById returns null rather than throwing when no view under rootView carries
      // the id, which is why each result is tested before the next lookup.
      LinearLayout adLyt = ViewBindings.findChildViewById(rootView, id);
      if (adLyt == null) {
        break missingId;
      }

      id = R.id.backgroundlayout2;
      RelativeLayout backgroundlayout2 = ViewBindings.findChildViewById(rootView, id);
      if (backgroundlayout2 == null) {
        break missingId;
      }

      id = R.id.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.bl;
      RelativeLayout bl = ViewBindings.findChildViewById(rootView, id);
      if (bl == null) {
        break missingId;
      }

      id = R.id.bottmomlayout;
      RelativeLayout bottmomlayout = ViewBindings.findChildViewById(rootView, id);
      if (bottmomlayout == null) {
        break missingId;
      }

      id = R.id.bottomLinear;
      LinearLayout bottomLinear = ViewBindings.findChildViewById(rootView, id);
      if (bottomLinear == null) {
        break missingId;
      }

      id = R.id.btn_crop;
      ImageView btnCrop = ViewBindings.findChildViewById(rootView, id);
      if (btnCrop == null) {
        break missingId;
      }

      id = R.id.btn_filter;
      ImageView btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.btn_hair;
      ImageView btnHair = ViewBindings.findChildViewById(rootView, id);
      if (btnHair == null) {
        break missingId;
      }

      id = R.id.btn_img_picker;
      ImageView btnImgPicker = ViewBindings.findChildViewById(rootView, id);
      if (btnImgPicker == null) {
        break missingId;
      }

      id = R.id.btn_save;
      ImageView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_sticker;
      ImageView btnSticker = ViewBindings.findChildViewById(rootView, id);
      if (btnSticker == null) {
        break missingId;
      }

      id = R.id.exit;
      RelativeLayout exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.filterClose;
      RelativeLayout filterClose = ViewBindings.findChildViewById(rootView, id);
      if (filterClose == null) {
        break missingId;
      }

      id = R.id.filterDone;
      RelativeLayout filterDone = ViewBindings.findChildViewById(rootView, id);
      if (filterDone == null) {
        break missingId;
      }

      id = R.id.filter_recycleview;
      RecyclerView filterRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (filterRecycleview == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.imageREDO;
      ImageView imageREDO = ViewBindings.findChildViewById(rootView, id);
      if (imageREDO == null) {
        break missingId;
      }

      id = R.id.imageUNDO;
      ImageView imageUNDO = ViewBindings.findChildViewById(rootView, id);
      if (imageUNDO == null) {
        break missingId;
      }

      id = R.id.kkk;
      RelativeLayout kkk = ViewBindings.findChildViewById(rootView, id);
      if (kkk == null) {
        break missingId;
      }

      id = R.id.l2m;
      RelativeLayout l2m = ViewBindings.findChildViewById(rootView, id);
      if (l2m == null) {
        break missingId;
      }

      id = R.id.mainimgeviw;
      ImageView mainimgeviw = ViewBindings.findChildViewById(rootView, id);
      if (mainimgeviw == null) {
        break missingId;
      }

      id = R.id.reDo;
      RelativeLayout reDo = ViewBindings.findChildViewById(rootView, id);
      if (reDo == null) {
        break missingId;
      }

      id = R.id.recyclerViewLayout;
      RelativeLayout recyclerViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLayout == null) {
        break missingId;
      }

      id = R.id.rel_btn_filter;
      RelativeLayout relBtnFilter = ViewBindings.findChildViewById(rootView, id);
      if (relBtnFilter == null) {
        break missingId;
      }

      id = R.id.rel_btn_hair;
      RelativeLayout relBtnHair = ViewBindings.findChildViewById(rootView, id);
      if (relBtnHair == null) {
        break missingId;
      }

      id = R.id.rel_btn_img_picker;
      RelativeLayout relBtnImgPicker = ViewBindings.findChildViewById(rootView, id);
      if (relBtnImgPicker == null) {
        break missingId;
      }

      id = R.id.rel_btn_sticker;
      RelativeLayout relBtnSticker = ViewBindings.findChildViewById(rootView, id);
      if (relBtnSticker == null) {
        break missingId;
      }

      id = R.id.rel_crop;
      RelativeLayout relCrop = ViewBindings.findChildViewById(rootView, id);
      if (relCrop == null) {
        break missingId;
      }

      id = R.id.rel_save;
      RelativeLayout relSave = ViewBindings.findChildViewById(rootView, id);
      if (relSave == null) {
        break missingId;
      }

      id = R.id.unDo;
      RelativeLayout unDo = ViewBindings.findChildViewById(rootView, id);
      if (unDo == null) {
        break missingId;
      }

      // Reached only when all thirty-one lookups succeeded. The cast requires rootView itself to
      // be a RelativeLayout; any other type raises ClassCastException here, after every lookup has
      // passed.
      return new ActMainNewBinding((RelativeLayout) rootView, adLyt, backgroundlayout2,
          bannerContainer, bl, bottmomlayout, bottomLinear, btnCrop, btnFilter, btnHair,
          btnImgPicker, btnSave, btnSticker, exit, filterClose, filterDone, filterRecycleview,
          headerLayout, imageREDO, imageUNDO, kkk, l2m, mainimgeviw, reDo, recyclerViewLayout,
          relBtnFilter, relBtnHair, relBtnImgPicker, relBtnSticker, relCrop, relSave, unDo);
    }
    // getResourceName gives the full package:type/entry form of the id. In the case above, the
    // message would end in id/backgroundlayout2.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
