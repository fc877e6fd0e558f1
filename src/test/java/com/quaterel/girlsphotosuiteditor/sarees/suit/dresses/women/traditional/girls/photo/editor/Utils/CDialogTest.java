package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CDialogTest {

    @Test
    public void keepsOneSpinnerAndToleratesStrayHides() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        CDialog.hideLoading();

        CDialog.showLoading(controller.get());
        Dialog first = ShadowDialog.getLatestDialog();
        CDialog.showLoading(controller.get());
        Dialog second = ShadowDialog.getLatestDialog();
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());
        CDialog.hideLoading();
        assertFalse(second.isShowing());

        // A task that ends after its screen closed still hides the spinner without failing.
        CDialog.showLoading(controller.get());
        controller.pause().stop().destroy();
        CDialog.hideLoading();
        CDialog.hideLoading();
    }
}
