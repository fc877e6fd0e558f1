/*
 * Copies generated R ids for native ad views, the cross-promo dialog and background drawables into
 * nested id, layout and drawable classes, so other code reads them through ResourceIds. Each field
 * is set once when its nested class is initialised, from the matching R field. Because the fields
 * are not final they are not compile-time constants and could be reassigned at run time. Private
 * constructors keep the outer and nested classes from being instantiated.
 */
package com.quaterel.pfads;

/*
  Resource ids of the ad layouts, views and drawables, as plain static fields.
*/
public final class ResourceIds {

  private ResourceIds() {}

  public static final class id {
    private id() {}

    public static int native_ad_view = R.id.native_ad_view;
    public static int pf_native_advertiser = R.id.pf_native_advertiser;
    public static int pf_native_badge = R.id.pf_native_badge;
    public static int pf_native_body = R.id.pf_native_body;
    public static int pf_native_cta = R.id.pf_native_cta;
    public static int pf_native_header_barrier = R.id.pf_native_header_barrier;
    public static int pf_native_headline = R.id.pf_native_headline;
    public static int pf_native_icon = R.id.pf_native_icon;
    public static int pf_native_land_guideline = R.id.pf_native_land_guideline;
    public static int pf_native_land_header_barrier = R.id.pf_native_land_header_barrier;
    public static int pf_native_media = R.id.pf_native_media;
    public static int pf_native_meta_row = R.id.pf_native_meta_row;
    public static int pf_native_price = R.id.pf_native_price;
    public static int pf_native_store = R.id.pf_native_store;
    public static int iv_cross_promo_image = R.id.iv_cross_promo_image;
    public static int btn_cross_promo_close = R.id.btn_cross_promo_close;
  }

  public static final class layout {
    private layout() {}

    public static int pf_native_ad_layout = R.layout.pf_native_ad_layout;
    public static int dialog_cross_promo = R.layout.dialog_cross_promo;
  }

  public static final class drawable {
    private drawable() {}

    public static int bg_native_ad_card = R.drawable.bg_native_ad_card;
    public static int bg_cross_promo_card = R.drawable.bg_cross_promo_card;
    public static int bg_cross_promo_close = R.drawable.bg_cross_promo_close;
  }
}
