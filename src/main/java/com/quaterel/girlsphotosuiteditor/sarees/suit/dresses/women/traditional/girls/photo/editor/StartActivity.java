/*
 * Launch screen that starts the ad library, may show a promotional image, and links to the photo
 * picker, the store listing, sharing and the privacy policy. The promotion is requested once per
 * activity instance and shown only after its image has loaded. A tap opens it, with repeat taps
 * within one second ignored. The privacy-options button is visible only while the consent library
 * reports options as required. That is rechecked on every resume and after the options form
 * closes, and an in-flight flag stops the form from opening twice.
 */
package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils.BaseActivity;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils.SafeLinks;
import com.quaterel.pfads.PFAds;
import com.quaterel.pfads.PFConsent;
import com.quaterel.pfads.PFNativePromotion;

public class StartActivity extends BaseActivity {
    CardView startBtn;
    CardView rateBtn;
    CardView shareBtn;
    CardView privacyBtn;
    private CardView privacyOptionsBtn;
    private FrameLayout nativePromoContainer;
    private CardView nativePromoCard;
    private ImageView nativePromoImage;
    private PFNativePromotion nativePromotion;
    /**
     * Guards loadNativePromotion so one activity instance requests the promotion at most once.
     */
    private boolean promoRequested;
    /**
     * True for 1000 ms after a promotion tap, so repeated taps are dropped.
     */
    private boolean promoClickInFlight;
    /**
     * True while the privacy options form is being opened or is open.
     */
    private boolean privacyOptionsInFlight;

    private void loadNativePromotion() {
        if (promoRequested) {
            return;
        }
        promoRequested = true;
        // Ad-free users never send a request; the container is simply hidden.
        if (PFAds.isAdFree(this)) {
            nativePromoContainer.setVisibility(View.GONE);
            return;
        }
        final StartActivity activity = this;
        PFAds.requestNativePromotion(this, promotion -> {
            // The callback can arrive after the screen has closed, so it stops before touching
            // views or starting Glide.
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            // A missing promotion and a blank image URL are handled the same way: the slot stays
            // hidden.
            String imageUrl = promotion == null ? null : promotion.getNativeImageUrl();
            if (imageUrl == null || imageUrl.trim().isEmpty()) {
                activity.nativePromoContainer.setVisibility(View.GONE);
                return;
            }
            Glide.with(activity)
                    .load(imageUrl)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e,
                                                    Object model,
                                                    Target<Drawable> target,
                                                    boolean isFirstResource) {
                            // Returning false lets Glide carry on with its default failure
                            // handling for the target.
                            nativePromoContainer.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource,
                                                       Object model,
                                                       Target<Drawable> target,
                                                       DataSource dataSource,
                                                       boolean isFirstResource) {
                            if (activity.isFinishing() || activity.isDestroyed()) {
                                return false;
                            }
                            // The promotion is stored only once its image is showing, so taps
                            // before then find null and do nothing.
                            activity.nativePromotion = promotion;
                            nativePromoContainer.setVisibility(View.VISIBLE);
                            return false;
                        }
                    })
                    .into(activity.nativePromoImage);
            // The listener is attached as soon as a URL exists, but it reads nativePromotion
            // rather than the captured promotion, so a failed image load leaves the card inert.
            activity.nativePromoCard.setOnClickListener(view -> {
                PFNativePromotion currentPromotion = activity.nativePromotion;
                if (currentPromotion == null || activity.promoClickInFlight) {
                    return;
                }
                activity.promoClickInFlight = true;
                PFAds.openNativePromotion(activity, currentPromotion);
                // A delayed post on the view clears the flag, so a second tap within 1000 ms is
                // ignored.
                view.postDelayed(() -> activity.promoClickInFlight = false, 1000);
            });
        });
    }

    private void openPrivacyOptions() {
        // Does nothing while a form is already open or while the activity is going away.
        if (privacyOptionsInFlight || isFinishing() || isDestroyed()) {
            return;
        }
        privacyOptionsInFlight = true;
        try {
            // The dismissal callback clears the flag and refreshes the button's visibility,
            // because the user's choice may change whether options are still required.
            PFAds.showPrivacyOptionsForm(this, () -> {
                privacyOptionsInFlight = false;
                if (!isFinishing() && !isDestroyed()) {
                    refreshPrivacyOptionsEntry();
                }
            });
        } catch (Throwable throwable) {
            // Any throwable from the form call also clears the flag, so the button works again
            // later.
            privacyOptionsInFlight = false;
            Toast.makeText(this, R.string.privacy_options_unavailable, Toast.LENGTH_SHORT).show();
        }
    }

    private void refreshPrivacyOptionsEntry() {
        if (privacyOptionsBtn == null) {
            return;
        }
        boolean required;
        try {
            // Any failure in the consent check counts as not required, which hides the button.
            required = PFConsent.isPrivacyOptionsRequired(this);
        } catch (Throwable throwable) {
            required = false;
        }
        privacyOptionsBtn.setVisibility(required ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        startBtn = findViewById(R.id.startBtn);
        rateBtn = findViewById(R.id.rate_Btn);
        shareBtn = findViewById(R.id.share_Btn);
        privacyBtn = findViewById(R.id.privacy_Btn);
        privacyOptionsBtn = findViewById(R.id.privacyOptions_Btn);
        privacyOptionsBtn.setOnClickListener(view -> openPrivacyOptions());
        nativePromoContainer = findViewById(R.id.nativePromoContainer);
        nativePromoCard = findViewById(R.id.nativePromoCard);
        nativePromoImage = findViewById(R.id.nativePromoImage);
        if (savedInstanceState == null) {
            // The ad library starts here, once a launch: its config, consent, ad network, preloads
            // and the daily notification.
            PFAds.init(this, getPackageName());
        }
        // Runs on every onCreate, including recreation; the promoRequested guard holds only within
        // one instance.
        loadNativePromotion();
        startBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                StartActivity.this.startActivity(new Intent(StartActivity.this, Imgpicker_activity.class));
                // Finishing here means pressing back in the picker does not return to this screen.
                StartActivity.this.finish();
            }
        });

        rateBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                StartActivity.this.rateApp();
            }
        });
        shareBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                StartActivity.this.shareApp();
            }
        });
        privacyBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Context context = StartActivity.this;
                // SafeLinks.open returns false when the link could not be opened, and a toast is
                // shown instead.
                if (!SafeLinks.open(context, context.getString(R.string.policy_url))) {
                    Toast.makeText(StartActivity.this, R.string.link_unavailable, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Consent state can change while the screen is away, so the button's visibility is
        // rechecked each time it returns.
        refreshPrivacyOptionsEntry();
    }

    public void rateApp() {
        // Tries the store app's market scheme first; if no app handles it, the catch falls back to
        // a web link built from R.string.rateApp plus the package name.
        Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplicationContext().getPackageName()));
        // NO_HISTORY keeps the store screen out of the back stack, and NEW_DOCUMENT with
        // MULTIPLE_TASK opens it in its own task.
        rateIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            if (!SafeLinks.open(this, getString(R.string.rateApp) + getApplicationContext().getPackageName())) {
                Toast.makeText(this, R.string.link_unavailable, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void shareApp() {
        // The shared text is R.string.sahereApp with the package name appended.
        String str = getString(R.string.sahereApp) + getApplicationContext().getPackageName();
        Intent shareintent = new Intent(Intent.ACTION_SEND);
        shareintent.setType("text/plain");
        shareintent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareappTost));
        shareintent.putExtra(Intent.EXTRA_TEXT, str);
        // createChooser makes the system show the app list every time, not a remembered default.
        startActivity(Intent.createChooser(shareintent, "Share via"));
    }

}
