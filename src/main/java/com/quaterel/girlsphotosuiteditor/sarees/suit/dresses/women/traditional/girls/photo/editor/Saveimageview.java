/*
 * On first creation, and unless the intent asks to skip it, a fullscreen ad is shown. Non-premium
 * users then get a native ad, and a progress view stays up until the ad view is attached to its
 * container. The share action uses the same source as the display: a content Uri is sent as it is,
 * while a file path is wrapped by FileProvider on API 22 and up and sent as a file Uri below that.
 * Home returns to the image picker with CLEAR_TOP, and each resume hides the container view for
 * any non-zero premium value.
 */
package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;

import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.purchase.Prefs;
import com.quaterel.pfads.PFAds;

import java.io.File;

/**
 * Shows the saved image from the "uri" extra, else the "path" extra, with share, home and back
 * actions. Ads appear only for non-premium users.
 */
public class  Saveimageview extends Activity {
    ImageView saveImageView;
    Button shareButton;
    ImageView homeButton;
    String imagePath;
    Uri imageUri;
    Bitmap savedBitmap;
    Bundle extras;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.saveimageview);

        // The rewarded quality-100 save skips the interstitial here.
        if (savedInstanceState == null && !getIntent().getBooleanExtra("skip_interstitial", false)) {
            PFAds.showFullscreen(this);
        }
        Prefs prefs = new Prefs(this);
        // Premium 0 loads the native ad, and 1 only hides the progress view. Any other value
        // leaves the progress showing, though onResume still hides the container.
        if (prefs.getPremium()==0){
            FrameLayout nativeAd = findViewById(R.id.native_ad_container);
            // The progress shows until the ad is placed in its container.
            nativeAd.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                @Override
                public void onChildViewAdded(View parent, View child) {
                    findViewById(R.id.adProgress).setVisibility(View.GONE);
                }

                @Override
                public void onChildViewRemoved(View parent, View child) {
                }
            });
            PFAds.showNative(this, nativeAd);
        }else if (prefs.getPremium()==1){
            findViewById(R.id.adProgress).setVisibility(View.GONE);
        }

        saveImageView=findViewById(R.id.save_img_view);
        shareButton = findViewById(R.id.share);
        homeButton = findViewById(R.id.home);
        extras = getIntent().getExtras();
        // The launching intent carries a "uri" extra (a content Uri), a "path" extra naming a readable
        // image file, or both. The share action reuses the same one.
        imagePath = extras.getString("path");
        // A missing "uri" leaves imageUri null, so the display and the share action both fall back
        // to the path.
        imageUri = extras.getString("uri") == null ? null : Uri.parse(extras.getString("uri"));
        if (imageUri != null) {
            saveImageView.setImageURI(imageUri);
        } else {
            // decodeFile returns null for an unreadable path, which leaves the image view empty.
            savedBitmap = BitmapFactory.decodeFile(imagePath);
            saveImageView.setImageBitmap(savedBitmap);
        }


       // Tapping the toolbar finishes this screen, the same as pressing back.
       findViewById(R.id.save_view_toolbar).setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               finish();
           }
       });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent shareTo = new Intent(Intent.ACTION_SEND);
                shareTo.setType("image/*");
                if (imageUri != null) {
                    shareTo.putExtra(Intent.EXTRA_STREAM, imageUri);
                } else {
                File file = new File(imagePath);
                // From API 22 the file is shared through the FileProvider authority named by the
                // package name plus ".provider". That authority must be declared in the manifest
                // with a path that covers the file.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    Uri contentUri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", file);
                    shareTo.putExtra(Intent.EXTRA_STREAM, contentUri);
                } else
                    shareTo.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                }

                // The read grant lets the receiving app open a content Uri that it could not
                // otherwise access.
                shareTo.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(shareTo, "Choose an app"));
            }
        });

        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Imgpicker_activity.class);
                // CLEAR_TOP removes every screen above an existing picker in the back stack,
                // including this one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        RelativeLayout adContainerView = findViewById(R.id.frame_rel);
    }


    @Override
    protected void onResume() {
        super.onResume();

        Prefs prefs = new Prefs(this);
        // Checked on every resume, so a premium value saved while this screen was paused takes
        // effect when the user returns.
        if (prefs.getPremium()!=0){
            findViewById(R.id.container).setVisibility(View.GONE);
        }
    }

}
