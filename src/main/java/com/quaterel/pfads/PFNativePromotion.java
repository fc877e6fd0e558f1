/*
 * Immutable value holder for one cross-promoted app: its name, package id, store URL and native
 * image URL. Only code in this package can create one.
 */
package com.quaterel.pfads;

public final class PFNativePromotion {
    private final String appName;
    private final String nativeImageUrl;
    private final String packageId;
    private final String playStoreUrl;

    /**
     * The parameter order (image URL, store URL, name, package id) differs from the field order,
     * so callers must match it exactly.
     */
    PFNativePromotion(String nativeImageUrl, String playStoreUrl, String appName, String packageId) {
        this.nativeImageUrl = nativeImageUrl;
        this.playStoreUrl = playStoreUrl;
        this.appName = appName;
        this.packageId = packageId;
    }

    public String getAppName() {
        return appName;
    }

    public String getNativeImageUrl() {
        return nativeImageUrl;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getPlayStoreUrl() {
        return playStoreUrl;
    }

    @Override
    public String toString() {
        // Shows only the package id and image URL.
        return "PFNativePromotion{" + packageId + ", " + nativeImageUrl + "}";
    }
}
