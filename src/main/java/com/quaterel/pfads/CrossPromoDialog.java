package com.quaterel.pfads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Fullscreen, image-only promo dialog. Every exit path, including load failure, ends in the
 * dismiss callback, and runCallbackOnce keeps it from running more than once per dialog.
 */
public class CrossPromoDialog extends Dialog {

    private static final String TAG = "CrossPromoDialog";

    private final Activity activity;
    private final CrossPromoItem crossPromoItem;
    private final Runnable onDismissCallback;
    /** Guarantee the dismiss callback fires at most once. */
    private boolean callbackInvoked = false;

    /**
     * Private, so dialogs come only from showIfPossible, after the activity and item checks have
     * passed.
     */
    private CrossPromoDialog(Activity activity,
                             CrossPromoItem crossPromoItem,
                             Runnable onDismissCallback) {
        super(activity);
        this.activity = activity;
        this.crossPromoItem = crossPromoItem;
        this.onDismissCallback = onDismissCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set, so this line has to stay above
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceIds.layout.dialog_cross_promo);

        // Transparent fullscreen window so the image dominates the screen.
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }

        setCancelable(true);
        // Back button cancels; touches outside the dialog bounds do not.
        setCanceledOnTouchOutside(false);

        // Whatever closes the dialog (close icon, image tap, back button) ends here.
        setOnDismissListener(dialog -> runCallbackOnce());

        ImageView imageView = findViewById(ResourceIds.id.iv_cross_promo_image);
        TextView closeIcon = findViewById(ResourceIds.id.btn_cross_promo_close);

        int orientation = activity.getResources().getConfiguration().orientation;
        String imageUrl = crossPromoItem.getImageUrlForOrientation(orientation);

        if (imageUrl == null) {
            Log.w(TAG, "No cross-promo image URL for current orientation; closing.");
            // Posted rather than dismissed inline, so it runs after onCreate returns and the show
            // has finished.
            closeSafely();
            // Returning here leaves the click listeners unset, so closeSafely is the only way out.
            return;
        }

        // onLoadFailed closes the dialog so the host activity still gets notified via the
        // onDismiss callback.
        try {
            Glide.with(activity)
                    .load(imageUrl)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e,
                                                    Object model,
                                                    Target<Drawable> target,
                                                    boolean isFirstResource) {
                            Log.e(TAG, "Failed to load cross-promo image: " + imageUrl
                                    + (e != null ? " (" + e.getMessage() + ")" : ""));
                            closeSafely();
                            // Returning false lets Glide go on with its own failure handling on
                            // the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource,
                                                       Object model,
                                                       Target<Drawable> target,
                                                       DataSource dataSource,
                                                       boolean isFirstResource) {
                            // Returning false lets Glide put the drawable into the ImageView.
                            return false;
                        }
                    })
                    .into(imageView);
        } catch (Exception e) {
            Log.e(TAG, "Glide could not start for cross-promo image: " + e.getMessage(), e);
            closeSafely();
        }

        // Tapping the image opens the cross-promo destination.
        imageView.setOnClickListener(v -> {
            PFCrossPromo.openPlayStore(activity, crossPromoItem.playStoreLink);
            // Dismissing after the store opens routes through the dismiss listener, so the host is
            // notified.
            dismiss();
        });

        // Close icon dismisses the dialog and reports back to the host activity.
        closeIcon.setOnClickListener(v -> dismiss());
    }

    /**
     * Dismiss the dialog if it is showing, otherwise just run the callback.
     * Posted to the main thread.
     */
    private void closeSafely() {
        // A dialog that is not showing does not fire its dismiss listener. In that case the
        // callback is run directly instead.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (isShowing()) {
                dismiss();
            } else {
                runCallbackOnce();
            }
        });
    }

    /** An activity that is gone or tearing down cannot safely host a fullscreen dialog. */
    private static boolean isActivityUsable(Activity activity) {
        // isDestroyed needs API 17 or later.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    private void runCallbackOnce() {
        if (callbackInvoked) {
            return;
        }
        // The flag is set before the callback runs, so a dismiss triggered from inside the
        // callback cannot run it again.
        callbackInvoked = true;
        if (onDismissCallback != null) {
            onDismissCallback.run();
        }
    }

    /**
     * Show the cross-promo dialog over {@code activity}. Invokes {@code onDismissCallback}
     * (once) when the dialog is closed by any means, or where the promo cannot be shown.
     * Safe to call when the activity is already gone: the callback still fires.
     */
    public static void showIfPossible(Activity activity,
                                      CrossPromoItem item,
                                      Runnable onDismissCallback) {
        // These early exits call the callback on the caller's thread before returning. Each path
        // returns at once, so the callback runs exactly once.
        if (!isActivityUsable(activity)) {
            // No window to host a dialog; still honour the callback so callers never stall.
            if (onDismissCallback != null) {
                onDismissCallback.run();
            }
            return;
        }
        // The promo needs both an image and a store link. The item's fields are public and can be
        // null when it was built directly.
        if (item == null || !item.hasAnyImage() || item.playStoreLink == null) {
            Log.w(TAG, "No cross-promo content available; skipping popup.");
            if (onDismissCallback != null) {
                onDismissCallback.run();
            }
            return;
        }
        // Hard guard: drop self-promotion entries so a package never advertises itself.
        if (PFCrossPromo.pointsToPackage(item.playStoreLink, activity.getPackageName())) {
            Log.w(TAG, "Refusing to show a self-promotion; skipping popup.");
            if (onDismissCallback != null) {
                onDismissCallback.run();
            }
            return;
        }

        Runnable showDialog = () -> {
            // Re-check at show time: the activity can finish before this runs.
            if (!isActivityUsable(activity)) {
                if (onDismissCallback != null) {
                    onDismissCallback.run();
                }
                return;
            }
            CrossPromoDialog dialog = null;
            try {
                // The callback goes to the dialog, which from here on owns its single invocation.
                dialog = new CrossPromoDialog(activity, item, onDismissCallback);
                dialog.show();
            } catch (Exception e) {
                // A dialog failure must never crash the host activity or strand the caller.
                Log.e(TAG, "Failed to show cross-promo dialog: " + e.getMessage(), e);
                if (dialog != null) {
                    dialog.runCallbackOnce();
                } else if (onDismissCallback != null) {
                    onDismissCallback.run();
                }
            }
        };

        // Dialogs must be created on the UI thread.
        activity.runOnUiThread(showDialog);
    }
}
