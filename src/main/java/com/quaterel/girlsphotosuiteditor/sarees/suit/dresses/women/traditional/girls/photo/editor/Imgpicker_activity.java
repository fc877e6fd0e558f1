/*
 * Every external screen except the in-app purchase screen is launched through startOrToast or a
 * try/catch, so a device without a matching app shows a toast instead of crashing. Gallery and
 * camera results come back to onActivityResult, which tells them apart by request code and
 * forwards a successful pick as a Uri string. The camera's target Uri is created before launch and
 * held in cameraUri. onSaveInstanceState and onCreate carry it across a recreation, because the
 * camera branch reads the picture from that field, not from the result intent.
 */
package com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils.BaseActivity;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.Utils.SafeLinks;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.databinding.ImagesPickerActivityBinding;
import com.quaterel.girlsphotosuiteditor.sarees.suit.dresses.women.traditional.girls.photo.editor.purchase.PurchaseActivity;

import java.io.File;

/**
 * The hub after the launch screen: a photo from the gallery or the camera opens StartCropActivity
 * with its Uri as "picture"; it also rates the app, opens the premium offer and the saved photos.
 */
public class Imgpicker_activity extends BaseActivity {
    /**
     * Request codes let onActivityResult tell a gallery pick from a camera capture.
     */
    static final int REQUEST_GALLERY = 1;
    static final int REQUEST_CAMERA = 2;
    private static final String KEY_CAMERA_URI = "camera_uri";

    /**
     * Set by takePhoto before each capture and read back in onActivityResult once the capture
     * succeeds.
     */
    private Uri cameraUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImagesPickerActivityBinding binding = ImagesPickerActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A recreation while the camera app was open would otherwise lose the target, and the
        // capture would be dropped.
        if (savedInstanceState != null && savedInstanceState.getString(KEY_CAMERA_URI) != null) {
            cameraUri = Uri.parse(savedInstanceState.getString(KEY_CAMERA_URI));
        }
        binding.btnGallery.setOnClickListener(v -> {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            startOrToast(Intent.createChooser(pick, getString(R.string.select_picture)), REQUEST_GALLERY);
        });
        binding.btnCamera.setOnClickListener(v -> takePhoto());
        binding.btnRateme.setOnClickListener(v -> rateApp());
        binding.removeAds.setOnClickListener(v -> startActivity(new Intent(this, PurchaseActivity.class)));
        // The saved photos go to the shared Pictures collection, which the gallery shows.
        binding.folderIcon.setOnClickListener(v -> startOrToast(
                new Intent(Intent.ACTION_VIEW, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), -1));
    }

    /** The camera writes into a cache file that it reaches through the FileProvider. */
    private void takePhoto() {
        File dir = new File(getCacheDir(), "camera");
        dir.mkdirs();
        // The authority must match the FileProvider declared for this package, and its paths must
        // cover the cache "camera" folder, or getUriForFile throws IllegalArgumentException. The
        // timestamp gives each capture its own file.
        cameraUri = FileProvider.getUriForFile(this, getPackageName() + ".provider",
                new File(dir, "photo_" + System.currentTimeMillis() + ".jpg"));
        // The grant flags let the camera app write into, and read, the provider Uri it is given.
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startOrToast(capture, REQUEST_CAMERA);
    }

    /** Starts intent for its result (a requestCode of -1 asks none); without an app for it, says so. */
    private void startOrToast(Intent intent, int requestCode) {
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.link_unavailable, Toast.LENGTH_SHORT).show();
        }
    }

    private void rateApp() {
        try {
            // The market scheme opens the store app. When no app handles it, the catch falls back
            // to the web address built from the rateApp string plus the package name.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            if (!SafeLinks.open(this, getString(R.string.rateApp) + getPackageName())) {
                Toast.makeText(this, R.string.link_unavailable, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick or capture ends here, and no editor is opened.
        if (resultCode != RESULT_OK) {
            return;
        }
        // REQUEST_GALLERY with data takes data.getData(), and REQUEST_CAMERA takes the stored
        // cameraUri. Any other code, or a gallery result without data, gives null.
        Uri picture = requestCode == REQUEST_GALLERY && data != null ? data.getData()
                : requestCode == REQUEST_CAMERA ? cameraUri : null;
        if (picture != null) {
            startActivity(new Intent(this, StartCropActivity.class).putExtra("picture", picture.toString()));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Before the first capture there is nothing to keep, so the key stays absent and
        // onCreate's null check skips it.
        if (cameraUri != null) {
            outState.putString(KEY_CAMERA_URI, cameraUri.toString());
        }
    }
}
