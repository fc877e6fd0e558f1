/*
 * Single-method callback that delivers one PFNativePromotion to its caller.
 */
package com.quaterel.pfads;

public interface PFNativePromotionCallback {
    void onNativePromotion(PFNativePromotion promotion);
}
