package com.quaterel.pfads;

/**
 * Defines the positions where the banner ad can be displayed on the screen.
 */
public enum PFBannerPosition {
    /**
     * Banner ad is displayed anchored to the top of the screen.
     */
    TOP,
    /**
     * Banner ad is displayed anchored to the bottom of the screen.
     */
    BOTTOM,
}
