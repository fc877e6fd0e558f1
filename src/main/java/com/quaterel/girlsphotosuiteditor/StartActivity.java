/*
 * Home screen. For non-premium users it first shows a promo dialog whose image and link come from
 * the static ImageUri and DownloadUri strings. It copies the remote ad choice from InitialCheck
 * into AdAdmob.REMOTE_AD, then wires four cards. Start opens the image picker and closes this
 * screen. Rate opens the store listing, with a fallback link. Share sends a plain-text link, and
 * privacy opens the policy URL.
 */
package com.quaterel.girlsphotosuiteditor;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.fire.initialcheck.internal.InitialCheck;
import com.quaterel.girlsphotosuiteditor.Utils.BaseActivity;
import com.quaterel.girlsphotosuiteditor.purchase.Prefs;

public class StartActivity extends BaseActivity {
    CardView startCard, rateCard, shareCard, privacyCard;
    /**
     * Both strings start empty. dialogHomeAd reads them when it builds the dialog, so any value
     * must be assigned before this screen's onCreate runs for a non-premium user.
     */
    public static String ImageUri = "";
    public static String DownloadUri = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        Prefs prefs = new Prefs(this);
        // Premium 0 means non-premium here. Any other value skips the promo dialog.
        if (prefs.getPremium()==0){
            dialogHomeAd();
        }

        Log.e("onCreate111: ", InitialCheck.REMOTE_AD );

        // Only "a" and "f" change AdAdmob.REMOTE_AD. Any other remote value leaves it unchanged.
        if (!InitialCheck.REMOTE_AD.equals("a")){
            if (InitialCheck.REMOTE_AD.equals("f")){
                AdAdmob.REMOTE_AD = "f";
            }
        }else {
            AdAdmob.REMOTE_AD = "a";
        }

        startCard = findViewById(R.id.startBtn);
        rateCard = findViewById(R.id.rate_Btn);
        shareCard = findViewById(R.id.share_Btn);

        privacyCard = findViewById(R.id.privacy_Btn);
        startCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(StartActivity.this, Imgpicker_activity.class);
                startActivity(intent);
                // Finishing removes the home screen, so pressing back in the picker does not
                // return here.
                finish();
            }
        });
        rateCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rateApp();
            }
        });

        shareCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareApp();
            }
        });
        privacyCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent viewIntent =
                        new Intent("android.intent.action.VIEW",
                                Uri.parse(getString(R.string.policy_url)));
                startActivity(viewIntent);
            }
        });
    }
    /**
     * The transparent window background lets the layout's own shape show. The try covers a dialog
     * without a window. Okay opens DownloadUri in a viewer and then dismisses the dialog; cancel
     * only dismisses it.
     */
    public void dialogHomeAd(){
        final Dialog dialog1 = new Dialog(this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.homer_ad);
        try {
            dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        ImageView adImage = dialog1.findViewById(R.id.ad_img);
        Glide.with(this).load(Uri.parse(ImageUri)).into(adImage);
        Button okayButton = dialog1.findViewById(R.id.okay);
        okayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(DownloadUri)));
                dialog1.dismiss();
            }
        });
        final Button cancel = dialog1.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog1.dismiss();
            }
        });
        dialog1.show();
    }

    /**
     * The market: scheme is tried first. If no installed app handles it, ActivityNotFoundException
     * triggers the fallback, built from the R.string.rateApp prefix plus the package name. The
     * flags open the store as a separate task that is not kept in this app's history.
     */
    public void rateApp() {
        Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(getString(R.string.rateApp) + getApplicationContext().getPackageName())));
        }
    }

    /**
     * The link is the R.string.sahereApp prefix plus the package name. Sending it through a
     * chooser makes the user pick the target app each time.
     */
    public void shareApp() {
        String applicationUrl = getString(R.string.sahereApp) + getApplicationContext().getPackageName();

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ShareappTost));
        sendIntent.putExtra(Intent.EXTRA_TEXT, applicationUrl);
        startActivity(Intent.createChooser(sendIntent, "Share via"));

    }
}
