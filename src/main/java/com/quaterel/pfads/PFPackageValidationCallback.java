/*
 * Package-private callback that reports a single boolean validation result.
 */
package com.quaterel.pfads;

interface PFPackageValidationCallback {
    void onValidationComplete(boolean isValid);
}
