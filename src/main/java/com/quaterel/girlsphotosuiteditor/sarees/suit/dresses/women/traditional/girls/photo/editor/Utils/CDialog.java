package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.databinding.DialogLoaderBinding;

/**
 * The modal loading spinner shown while a screen works in the background. One dialog at most is
 * held, in a static slot.
 */
public final class CDialog {

    private static Dialog dialog;

    private CDialog() {}

    /**
     * Shows the spinner over activity. A dialog already in the slot is closed first, so a second
     * call leaves one spinner, which the next hideLoading closes.
     */
    public static void showLoading(Activity activity) {
        hideLoading();
        dialog = new Dialog(activity);
        dialog.setOwnerActivity(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(DialogLoaderBinding.inflate(activity.getLayoutInflater()).getRoot());
        dialog.setCancelable(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
    }

    /**
     * Closes the spinner and empties the slot. Does nothing when none is showing, and only empties
     * the slot once the dialog's activity is destroyed, as its window is gone with it.
     */
    public static void hideLoading() {
        Dialog shown = dialog;
        dialog = null;
        if (shown != null && shown.isShowing() && !shown.getOwnerActivity().isDestroyed()) {
            shown.dismiss();
        }
    }
}
