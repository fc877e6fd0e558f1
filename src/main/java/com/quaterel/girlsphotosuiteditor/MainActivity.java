/*
 * Runs the photo editor screen. It decodes the image path passed in the launching Intent, shows it
 * in a frame scaled to fit the screen, and keeps the edit history as image file paths on two
 * stacks. Each finished edit pushes a path onto mUndoPaths and clears mRedoPaths: a confirmed
 * filter does this, and so does a crop or sticker result coming back through onActivityResult.
 * Undo and redo move paths between the two stacks and re-decode whichever path is now on top.
 * Filters are previewed by GPUImage on a background task, always starting from the unfiltered
 * bitmap, and only filterDone writes the preview to private storage as a new history entry. For
 * non-premium users, filters after index 4 are gated behind an ad, and the static Const.selection
 * index links the list highlight to the filter last applied.
 */
package com.quaterel.girlsphotosuiteditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.quaterel.girlsphotosuiteditor.Utils.BaseActivity;
import com.quaterel.girlsphotosuiteditor.Utils.CDialog;
import com.quaterel.girlsphotosuiteditor.Utils.Const;
import com.quaterel.girlsphotosuiteditor.Utils.ImageUtils;
import com.quaterel.girlsphotosuiteditor.Utils.Preference;
import com.quaterel.girlsphotosuiteditor.purchase.Prefs;
import com.quaterel.girlsphotosuiteditor.stickerlib.ImageSticker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.Stack;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBoxBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/**
 * Handles every tool click in onClick, and findViews registers this activity as the listener on
 * each tool control.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener{
	
	 RelativeLayout  stickerButton,saveButton, filterButton, cropButton, hairButton,resultLayout;
	 /**
	  * Sized and centred by adjustFrameSize. disableall scans its direct children for ImageSticker
	  * views.
	  */
	 public RelativeLayout backgroundlayout;
	 RelativeLayout  bottomLayout, redoLayout, undoLayout, filterCloseLayout, filterDoneLayout, exitLayout;
	 RelativeLayout toolsLayout,headerLayout ,midLayout;
	 LinearLayout adLayout;
	 RecyclerView filterRecycler;
	 public ImageView mainImageView;
	 ImageView undoImage,redoImage;
	 MyCustomLayoutManager layoutManager;
	 RecyclerViewDataAdapter recyclerAdapter;
	 RewardedAd rewardedAd;
	 Preference preference;
	 /**
	  * Display density read once in onCreate. adjustResultSize uses it to turn its fixed dp
	  * reserves into pixels.
	  */
	 float density;

    
    /**
     * Working bitmap. It is re-decoded from the top of mUndoPaths after each history move, and the
     * filter preview is rendered from it. It is null when decoding fails, and applyFilter and
     * adjustResultSize check for that.
     */
    public Bitmap bitmap = null;
    public String imagePath;
    
    
    /**
     * Frame size in pixels, computed by updateScaledSize as scalePercent percent of the bitmap
     * size. adjustResultSize has locals with the same names that hold the available space, and it
     * compares the fields against those locals.
     */
    float frameHeight;
    float frameWidth;
    float  scalePercent;
    float  bitmapHeight;
    float  bitmapWidth;


	/**
	 * When true, adjustResultSize reserves 170 dp of screen height instead of 120 dp.
	 */
	boolean compactToolbar = false;  
    /**
     * Scales several parameters in applyEffect. With the value 2.0, Gamma gets 2.0, Exposure 0.5,
     * Hue 20, and the vignette centre is (0.5, 0.5).
     */
    float filterStrength = 2.0f;
    
    
    /**
     * Holds the filter last chosen by applyEffect. applyFilter renders through it, so applyEffect
     * must run before each render.
     */
    public GPUImage gpuImage ;
    /**
     * Set to true by a non-Original preview and to false by the Original preview.
     */
    public boolean filterApplied = false;  
    /**
     * The array order defines the filter indices. The adapter shows one item per entry,
     * applyEffect switches on the entry text, index 0 previews the unfiltered bitmap, and indices
     * above 4 are ad-gated for non-premium users.
     */
    public String[] filterName = {"Original", "Gamma", "Blur", "Gray", "Exposure", "Hue", "Vignette", "Sepia", "Red",
            "Green", "Blue", "Mono", "Sharpen", "Emboss", "Lookup", "Haze", "Sketch", "Invert"};


    /**
     * Paths that were undone and not yet redone. Any new edit result clears it.
     */
    private Stack<String> mRedoPaths    = new Stack<String>();
    /**
     * Edit history as image paths, with the image on screen on top. undo needs at least two
     * entries, so the opening image at the bottom is never popped.
     */
    public Stack<String> mUndoPaths    = new Stack<String>();
    
 	Bundle intentExtras;

	/**
	 * Sets up the banner, reads the picture path from the extras and seeds the history with it. If
	 * there are no extras, nothing is decoded and both stacks stay empty.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_main_new);


		new AdAdmob(this).BannerAd(findViewById(R.id.bannerAd), this);

		density  = getResources().getDisplayMetrics().density;
		preference=new Preference(this);

		intentExtras = getIntent().getExtras();

		findViews();


		if(intentExtras!=null) {
			imagePath = intentExtras.getString("picture");
		
			// decodeFile returns null for a path it cannot read, and adjustResultSize then skips
			// sizing.
			bitmap = BitmapFactory.decodeFile(imagePath);

			// The opening image becomes the base of the history.
			mUndoPaths.push(imagePath);

			mainImageView.setImageBitmap(bitmap);
			
			// Needs bitmap set already, since the frame is sized from its dimensions.
			adjustResultSize();

			
		}


		// Installed here so that applyFilter can ask which filter items are visible and scroll the
		// list with the custom speed.
		layoutManager = new MyCustomLayoutManager(getApplicationContext());
		filterRecycler.setLayoutManager(layoutManager);

		// With a single history entry, both icons show their dimmed drawables.
		refreshUNDOREDO();

	}
	
	/**
	 * Binds the views, creates gpuImage, and registers the ten tool controls with onClick.
	 * resultLayout and toolsLayout are both bound to R.id.bl, so they refer to the same view.
	 */
	private void findViews() {
		

		
		backgroundlayout=findViewById(R.id.backgroundlayout2);
		resultLayout=findViewById(R.id.bl);
		mainImageView=findViewById(R.id.mainimgeviw);

		stickerButton = findViewById(R.id.rel_btn_sticker);
		saveButton = findViewById(R.id.rel_save);
		filterButton = findViewById(R.id.rel_btn_filter);
		filterRecycler = findViewById(R.id.filter_recycleview);
		cropButton = findViewById(R.id.rel_crop);
		hairButton = findViewById(R.id.rel_btn_hair);
		bottomLayout = findViewById(R.id.bottmomlayout);

        gpuImage = new GPUImage(getApplicationContext());
		
		redoLayout = findViewById(R.id.reDo);
		undoLayout = findViewById(R.id.unDo);
		filterCloseLayout = findViewById(R.id.filterClose);
		filterDoneLayout = findViewById(R.id.filterDone);
		exitLayout = findViewById(R.id.exit);
		toolsLayout = findViewById(R.id.bl);
		headerLayout = findViewById(R.id.headerLayout);
		adLayout = findViewById(R.id.adLyt);
		undoImage = findViewById(R.id.imageUNDO);
		redoImage = findViewById(R.id.imageREDO);
		midLayout = findViewById(R.id.l2m);


		saveButton.setOnClickListener(this);
		stickerButton.setOnClickListener(this);
		filterButton.setOnClickListener(this);
		cropButton.setOnClickListener(this);
		filterDoneLayout.setOnClickListener(this);
		filterCloseLayout.setOnClickListener(this);
		exitLayout.setOnClickListener(this);
		redoLayout.setOnClickListener(this);
		undoLayout.setOnClickListener(this);
		hairButton.setOnClickListener(this);
	}

	/**
	 * Discards the filter preview. The stacks are not touched, so a preview never enters the
	 * history. The toolbar is restored in onPreExecute on the main thread, and only then is the
	 * current history top decoded in the background and shown.
	 */
	private void closeFilterPanel() {

        new AsyncTask<Void, Void, Void>() {

            @Override
            public Void doInBackground(Void... params) {
            	// Reads the history top. The push in onCreate keeps the stack non-empty whenever
            	// the activity was started with a picture.
            	bitmap = BitmapFactory.decodeFile(mUndoPaths.peek());
                return null;

            }

			@Override
			public void onPostExecute(Void result) {

				super.onPostExecute(result);
				mainImageView.setImageBitmap(bitmap);
				

			}

			@Override
            public void onPreExecute() {
                super.onPreExecute();

				
				bottomLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scal_down));
				bottomLayout.setVisibility(View.GONE);
				// translationY(0) undoes the upward shift applied by the filter button.
				headerLayout.animate().translationY(0);
				midLayout.animate().translationY(0);
				adLayout.animate().translationY(0);
				toolsLayout.setVisibility(View.VISIBLE);
				toolsLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scal_up));
                // Resets the selection so the Original item is highlighted the next time the panel
                // opens.
                Const.selection=0;

            }
        }.execute();
	}
	
	

	/**
	 * Decodes an asset by its path inside assets. It returns null if the asset cannot be opened
	 * (the IOException is only logged) or cannot be decoded. The try-with-resources block closes
	 * the stream in both cases.
	 */
	public static Bitmap getbitmapfromsticker(Context context, String  name) { 
		AssetManager assetManager = context.getAssets(); 
		Bitmap bitmap = null;
		try (InputStream istr = assetManager.open(name)) {
			bitmap = BitmapFactory.decodeStream(istr);
		} catch (IOException e) {
			e.printStackTrace();
			
			
		}
		return bitmap;
	}
	
	/**
	 * Writes the bitmap as a JPEG at quality 80 into an app-named folder under the public Pictures
	 * directory. It returns the file, or null if any exception occurs while writing.
	 */
	private File createDirectoryAndSaveFile(Bitmap imageToSave) {
		
		File albumDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/"+getResources().getString(R.string.app_name));

	    // The result of mkdirs is not checked. If the folder still does not exist, the
	    // FileOutputStream constructor throws and the method returns null.
	    if (!albumDir.exists()) {
	        albumDir.mkdirs();
	    }

	    // nextInt can be negative, so names such as Img-12345 followed by Const.fileExt are
	    // possible. An existing file with the same name is deleted and replaced.
	    File file = new File(albumDir, "Img"+ new Random().nextInt()+Const.fileExt);
	    
	    if (file.exists()) {
	        file.delete();
	    }
	    try {
	        FileOutputStream out = new FileOutputStream(file);
	        imageToSave.compress(Bitmap.CompressFormat.JPEG, 80, out);
	        out.flush();
	        out.close();
	    } catch (Exception e) {
	        e.printStackTrace();
	        // A failed write returns null.
	        return null;
	    }
	    
	    return file;
	}

	

	/**
	 * Undo shows as enabled only with two or more entries, because the base entry cannot be
	 * undone; redo shows as enabled with any entry. Example: after opening an image and committing
	 * one filter, the sizes are 2 and 0, so undo lights up and redo stays dimmed.
	 */
	private void refreshUNDOREDO() {
		
		if(mUndoPaths.size()<=1){
			undoImage.setImageResource(R.drawable.undo_u);
		}else {
		undoImage.setImageResource(R.drawable.undo);
		}

		if(mRedoPaths.size()<1){
			redoImage.setImageResource(R.drawable.redo_u);
		}else {
			redoImage.setImageResource(R.drawable.redo);
		}

	}




	/**
	 * Dispatches on the view id. Sticker, hair and crop pass the current image path to another
	 * activity and wait for onActivityResult. Filter opens the preview panel, filterDone commits
	 * the preview, and filterClose, or Exit while the panel is open, discards it.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.rel_btn_hair:

				// hide bottom tools
				if (bottomLayout.getVisibility() == View.GONE) {
					// Runs only when the panel is already hidden. The three animate calls return
					// the header, middle and ad layouts to their unshifted positions.
					bottomLayout.setVisibility(View.GONE);
					headerLayout.animate().translationY(0);
					adLayout.animate().translationY(0);
					midLayout.animate().translationY(0);

				}

				// open Sticker activity
				Intent hairIntent = new Intent(getApplicationContext(), StickerOperationActivity.class);
				// Passes the path of the image on screen. The redo top is used only when the undo
				// stack is empty.
				if (!mUndoPaths.empty())
					hairIntent.putExtra("imagePath", mUndoPaths.peek());

				else
					hairIntent.putExtra("imagePath", mRedoPaths.peek());

				// onActivityResult matches request code 2020. The same activity is also launched
				// with the add-on type under code 2021.
				hairIntent.putExtra("stickerType", Const.STICKER_TYPE_HAIR);
				startActivityForResult(hairIntent, 2020);

				overridePendingTransition(R.anim.slide_in, R.anim.hold_act);

				break;

			case R.id.rel_save:
				// While the filter panel is open, Save only closes it and neither commits nor
				// saves anything. Otherwise it saves what the image view currently shows.
				if (bottomLayout.getVisibility() == View.VISIBLE) {
					bottomLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scal_down));
					bottomLayout.setVisibility(View.GONE);
					toolsLayout.setVisibility(View.VISIBLE);
					toolsLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scal_up));
		            
				} else {

					// Calls disableAll on each ImageSticker child and redraws the frame before the
					// bitmap is read.
					disableall();
					backgroundlayout.invalidate();
					// Saves the bitmap last set on mainImageView; sticker views laid over the
					// frame are separate children.
					File pictureFile = createDirectoryAndSaveFile(((BitmapDrawable) mainImageView.getDrawable()).getBitmap());
					// If the write failed, a toast is shown and the scan, broadcast and navigation
					// steps are skipped.
					if (pictureFile == null) {
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.save_failed), Toast.LENGTH_LONG).show();
						break;
					}

					// Asks the media scanner to index the new file so other apps can list it.
					MediaScannerConnection.scanFile(this,
							new String[] { String.valueOf(pictureFile.getAbsolutePath()) }, null, null);
					Intent intent = null;
					// On API 19 and later, a scan broadcast is sent for this one file. Older
					// versions instead broadcast MEDIA_MOUNTED for the whole external storage
					// root.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
						intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				        intent.setData(Uri.fromFile(pictureFile));
					} else {
						intent = new Intent(Intent.ACTION_MEDIA_MOUNTED);
						intent.setData(Uri
								.parse("file://" + Environment.getExternalStorageDirectory()));
					}
					sendBroadcast(intent);

					Toast.makeText(getApplicationContext(), getResources().getString(R.string.save_msg),Toast.LENGTH_SHORT).show();
					// Passes the saved file's absolute path under the key "path".
					Intent saveIntent = new Intent(this, Saveimageview.class);
					saveIntent.putExtra("path", pictureFile.getAbsolutePath());
					startActivity(saveIntent);
					overridePendingTransition(R.anim.slide_in, R.anim.hold_act);
				}
				break;

			case R.id.unDo:
				undo();
				break;

			case R.id.reDo:
				redo();
				break;

			case R.id.filterClose:
				closeFilterPanel();
				break;

			// With the panel open, Exit discards the preview. Otherwise it asks for confirmation
			// before finishing.
			case R.id.exit:
				if (bottomLayout.getVisibility() == View.VISIBLE) {
					bottomLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scal_down));
					bottomLayout.setVisibility(View.GONE);
					headerLayout.animate().translationY(0);
					midLayout.animate().translationY(0);
					adLayout.animate().translationY(0);
                    Const.selection=0;
					toolsLayout.setVisibility(View.VISIBLE);

					// This is the same discard as closeFilterPanel, but decoded on the main thread and
					// followed by a resize.
					bitmap = BitmapFactory.decodeFile(mUndoPaths.peek());
					mainImageView.setImageBitmap(bitmap);
					adjustResultSize();

				} else {
					exitAct();
				}

				break;

			// Commits the preview. The bitmap on screen is stored privately and its path pushed,
			// and the redo entries are dropped because a new edit starts a new branch of history.
			case R.id.filterDone:
				bottomLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scal_down));
				bottomLayout.setVisibility(View.GONE);
				headerLayout.animate().translationY(0);
				midLayout.animate().translationY(0);
				adLayout.animate().translationY(0);
				// Read from the drawable because bitmap still holds the unfiltered base, while the
				// filtered preview is only in the view.
				bitmap = ((BitmapDrawable) mainImageView.getDrawable()).getBitmap();
				// The path comes back before the background PNG write has finished.
				mUndoPaths.push(saveImageToInternalStorage(getApplicationContext(), bitmap));
				mRedoPaths.clear();
				mainImageView.setImageBitmap(bitmap);

				toolsLayout.setVisibility(View.VISIBLE);
				toolsLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scal_up));
                Const.selection=0;
				refreshUNDOREDO();

				break;
			// Slides the header, middle and ad layouts up by the header's height and swaps the
			// toolbar for the filter panel. A new adapter is built on each open, so every item is
			// bound again against Const.selection.
			case R.id.rel_btn_filter:
				headerLayout.animate().translationY(-headerLayout.getHeight());
				bottomLayout.setVisibility(View.VISIBLE);
				bottomLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scal_up));
				toolsLayout.setVisibility(View.GONE);
				recyclerAdapter = new RecyclerViewDataAdapter();
				filterRecycler.setAdapter(recyclerAdapter);
				midLayout.animate().translationY(-headerLayout.getHeight());
				adLayout.animate().translationY(-headerLayout.getHeight());

				break;

			case R.id.rel_crop:
				if (bottomLayout.getVisibility() == View.VISIBLE) {
					// Hides the panel without animation and leaves any preview on screen.
					bottomLayout.setVisibility(View.GONE);
					headerLayout.animate().translationY(0);
					adLayout.animate().translationY(0);
					midLayout.animate().translationY(0);
				}

				Intent intent = new Intent(getApplicationContext(), CropActivity.class);
				if (!mUndoPaths.empty())
					intent.putExtra("imagePath", mUndoPaths.peek());
				else
					intent.putExtra("imagePath", mRedoPaths.peek());

				// onActivityResult matches request code 1111 and reads the "myResult" extra.
				startActivityForResult(intent, 1111);
				overridePendingTransition(R.anim.slide_in, R.anim.hold_act);

				break;

			case R.id.rel_btn_sticker:
				if (bottomLayout.getVisibility() == View.GONE) {
					bottomLayout.setVisibility(View.GONE);
					headerLayout.animate().translationY(0);
					adLayout.animate().translationY(0);
					midLayout.animate().translationY(0);

				}

				Intent stickerIntent = new Intent(getApplicationContext(), StickerOperationActivity.class);
				if (!mUndoPaths.empty())
					stickerIntent.putExtra("imagePath", mUndoPaths.peek());

				else
					stickerIntent.putExtra("imagePath", mRedoPaths.peek());


				stickerIntent.putExtra("stickerType", Const.STICKER_TYPE_ADDON);
				// onActivityResult matches request code 2021 and reads the "myResult22" extra.
				startActivityForResult(stickerIntent, 2021);

				overridePendingTransition(R.anim.slide_in, R.anim.hold_act);

				break;
		}
	}
	
	/**
	 * Moves the top path onto the redo stack and shows the new top. Example: the history [open,
	 * f1, f2] becomes [open, f1] with redo [f2]. Exceptions are logged, and whatever stack moves
	 * already happened remain.
	 */
	public void undo() {
		if (mUndoPaths.size() > 1) {
			try {
				mRedoPaths.push(mUndoPaths.pop());
				// If the file no longer decodes, bitmap becomes null and adjustResultSize keeps
				// the previous frame size.
				bitmap= BitmapFactory.decodeFile(mUndoPaths.peek());
				Log.d("undoooooooooo","Undo"+mUndoPaths.peek());
				mainImageView.setImageBitmap(bitmap);
				adjustResultSize();
				refreshUNDOREDO();
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}

	/**
	 * The inverse of undo: it pushes the most recently undone path back onto the history and shows
	 * it. It does nothing when mRedoPaths is empty.
	 */
	public void redo() {
		if (mRedoPaths.size() > 0) {

			try {
				mUndoPaths.push(mRedoPaths.pop());
				bitmap = BitmapFactory.decodeFile(mUndoPaths.peek());
				Log.d("undoooooooooo", "redo" + mUndoPaths.peek());
				mainImageView.setImageBitmap(bitmap);
				adjustResultSize();
				refreshUNDOREDO();
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}

	
	/**
	 * Applies the chosen filter after an interstitial closes. Each call sets a new global
	 * listener, so only the latest filterIndex is used. Load or show failures only dismiss the
	 * progress dialog, and the filter is then not applied.
	 */
	public void ironReward(final int filterIndex) {
		IronSource.setLevelPlayInterstitialListener(new LevelPlayInterstitialListener() {
			@Override
			public void onAdReady(AdInfo adInfo) {
				IronSource.showInterstitial();
				AdAdmob.ProgressDialog.dismiss();
			}

			@Override
			public void onAdLoadFailed(IronSourceError ironSourceError) {
				AdAdmob.ProgressDialog.dismiss();
			}

			@Override
			public void onAdOpened(AdInfo adInfo) {
			}

			@Override
			public void onAdShowSucceeded(AdInfo adInfo) {
			}

			@Override
			public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
				AdAdmob.ProgressDialog.dismiss();

			}

			@Override
			public void onAdClicked(AdInfo adInfo) {
			}

			@Override
			public void onAdClosed(AdInfo adInfo) {
				// The filter is applied on close, whether or not the ad was watched to the end.
				applyFilter(filterIndex);

			}
		});
		// A load is requested only when no interstitial is ready; onAdReady then shows it. A
		// ready one is shown at once.
		if (!IronSource.isInterstitialReady()) {
			IronSource.loadInterstitial();

		} else {
			IronSource.showInterstitial();
			AdAdmob.ProgressDialog.dismiss();
		}
	}

	/**
	 * Shows a progress popup, then branches on AdAdmob.REMOTE_AD. With "a", a rewarded ad is
	 * loaded and the filter is applied only when the reward is earned. With "f", ironReward
	 * handles it. Any other value just dismisses the popup and leaves the filter unapplied.
	 */
	public void RewardAd(final Activity activity, final int filterIndex) {
		AdAdmob.Ad_Popup(activity);
		if (AdAdmob.REMOTE_AD.equals("a")) {
			AdRequest adRequest = new AdRequest.Builder().build();

			// Loading is asynchronous. The callbacks arrive later and are the only place the ad is
			// shown.
			RewardedAd.load(activity, activity.getString(R.string.admob_reward_ad),
					adRequest, new RewardedAdLoadCallback() {
						@Override
						public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
							AdAdmob.ProgressDialog.dismiss();
							// A failed load clears the field, so no earlier ad can be shown.
							rewardedAd = null;
						}

						@Override
						public void onAdLoaded(@NonNull RewardedAd mRewardedAd) {
							rewardedAd = mRewardedAd;
							AdAdmob.ProgressDialog.dismiss();
							if (rewardedAd != null) {
								rewardedAd.show(activity, new OnUserEarnedRewardListener() {
									@Override
									public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
										applyFilter(filterIndex);
									}
								});

							}

						}
					});
		} else if (AdAdmob.REMOTE_AD.equals("f")) {

			ironReward(filterIndex);

		} else {
			AdAdmob.ProgressDialog.dismiss();
		}
	}


	/**
	 * Gives each RelativeLayout child of vg a full-height width equal to the screen width split by
	 * Const.mainMenuCnt, with a minimum of dpToPx(75). Example: a 1080 px screen and a count of 5
	 * give 216; if dpToPx(75) is 225, the width is raised to 225. Children of other types are left
	 * unchanged.
	 */
	public void setBottomItemSize(ViewGroup vg) {
        int itemWidth;
        
        // Integer division drops any remainder, so a 1082 px screen split 5 ways still gives 216.
        int count = Const.getScreenWidth()/Const.mainMenuCnt;
        
        if(count > Const.dpToPx(75)){
        	
        	itemWidth = count;
        }else{
        	itemWidth = Const.dpToPx(75);
        }
        
        for (int i = 0; i < vg.getChildCount(); i++) {
            View child = vg.getChildAt(i);
            if (child instanceof RelativeLayout)
            	child.setLayoutParams(new LinearLayout.LayoutParams(itemWidth,LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Previews the filter at position on a background task, without touching the history. It also
     * advances the ad counter and scrolls the list so the item beyond an edge item comes into
     * view.
     */
    public void applyFilter(final int position) {

		showFilterAd();




        // Example: with items 3 to 7 visible, tapping 3 scrolls to 2 and tapping 4 scrolls to 3,
        // while tapping 6 scrolls to 7 and tapping 7 scrolls to 8. Position 0 has no previous item
        // and does not scroll.
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        if (position == first || position == first + 1) {
            if (position != 0) {
                filterRecycler.smoothScrollToPosition(position - 1);
            }
        } else if (position == last || position == last - 1) {
            filterRecycler.smoothScrollToPosition(position + 1);
        }


        // Set before rendering, so the rebind in onPostExecute highlights the new choice.
        Const.selection = position;  
        
        	new AsyncTask<Void, Void, Void>() {
        
        	Bitmap previewBitmap;
        	@Override
        	public void onPreExecute() {
        		super.onPreExecute();

        		CDialog.showLoading(MainActivity.this);

        	}
        	@Override
        	public Void doInBackground(Void... params) {
        		// Runs off the main thread. For Original, applyEffect leaves the previous filter
        		// set, but this branch does not render with it.
        		applyEffect(filterName[position]);
        		if (position==0){
					// If bitmap is null, previewBitmap stays null and onPostExecute clears the
					// image view.
					if(bitmap==null) return null;

                	filterApplied=false;

					previewBitmap=bitmap;
        		}else {
					if(bitmap==null) return null;

					filterApplied=true;

                	int w = bitmap.getWidth();
            		// An odd width is trimmed by one pixel, so 1001×700 becomes 1000×700. The
            		// trimmed copy replaces bitmap, so later calls start from an even width.
            		if(w%2!=0) w = w - 1;

            	
					bitmap = Bitmap.createScaledBitmap(bitmap, w,bitmap.getHeight(), true);
            	
					// The filtered result goes only to previewBitmap and bitmap stays unfiltered.
					// Picking another filter therefore starts again from the same base instead of
					// stacking effects.
					previewBitmap=  gpuImage.getBitmapWithFilterApplied(bitmap);

        		}
        		return null;
        	}
        	
        	@Override
        	public void onPostExecute(Void result) {
        		super.onPostExecute(result);
				
				mainImageView.setImageBitmap(previewBitmap);

				// Rebinding every item moves the highlight to the new Const.selection.
				recyclerAdapter.notifyDataSetChanged();
				CDialog.hideLoading();

        	}
        }.execute();
        
        
        
    }
	
	/**
	 * Maps a filter name to a configured GPUImage filter and sets it on gpuImage. Original and
	 * unknown names leave the current filter unchanged.
	 */
	public void applyEffect(String name) {
        switch (name) {
            case "Original":

                break;
            case "Gamma":
                gpuImage.setFilter(new GPUImageGammaFilter(filterStrength));
                break;
            case "Blur":
                gpuImage.setFilter(new GPUImageBoxBlurFilter());
                break;
            case "Gray":
                gpuImage.setFilter(new GPUImageGrayscaleFilter());
                break;
            case "Exposure":
                gpuImage.setFilter(new GPUImageExposureFilter(filterStrength / 4));
                break;
            case "Hue":
                gpuImage.setFilter(new GPUImageHueFilter(filterStrength * 10));
                break;
            case "Vignette":
                PointF centerPoint = new PointF();
                centerPoint.x = filterStrength / 4;
                centerPoint.y = filterStrength / 4;
                // With filterStrength 2 the centre is (0.5, 0.5), the vignette colour is (0.3, 0,
                // 0), and the fade runs from 0.1 to 0.7.
                gpuImage.setFilter(new GPUImageVignetteFilter(centerPoint, new float[]{.3f, .0f, .0f}, .1f, .7f));
                break;
            case "Sepia":
                gpuImage.setFilter(new GPUImageSepiaToneFilter());
                break;
            case "Red":
                // Multiplies the red channel by 1.2 and leaves green and blue unchanged. The next
                // two cases do the same for green and for blue.
                gpuImage.setFilter(new GPUImageRGBFilter(1.2f, 1.0f, 1.0f));
                break;
            case "Green":
                gpuImage.setFilter(new GPUImageRGBFilter(1.0f, 1.2f, 1.0f));
                break;
            case "Blue":
                gpuImage.setFilter(new GPUImageRGBFilter(1.0f, 1.0f, 1.2f));
                break;
            case "Sketch":
                gpuImage.setFilter(new GPUImageSketchFilter());
                break;
            case "Invert":
                gpuImage.setFilter(new GPUImageColorInvertFilter());
                break;
            case "Mono":
                float[] array = new float[4];
                array[0] = 0.6f;
                array[1] = 0.45f;
                array[2] = 0.3f;
                array[3] = 1.f;
                // Full intensity 1.0, toward the RGBA colour (0.6, 0.45, 0.3, 1).
                gpuImage.setFilter(new GPUImageMonochromeFilter(1.0f, array));
                break;
            case "Sharpen":
                GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
                sharpenFilter.setSharpness(2.0f);
                gpuImage.setFilter(sharpenFilter);
                break;
            case "Emboss":
                gpuImage.setFilter(new GPUImageEmbossFilter());
                break;
            case "Lookup":
                GPUImageLookupFilter lookupFilter = new GPUImageLookupFilter();
                // The lookup table image is decoded again each time Lookup is chosen.
                lookupFilter.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.lookup_amatorka));
                gpuImage.setFilter(lookupFilter);
                break;
            case "Haze":
                gpuImage.setFilter(new GPUImageHazeFilter());
                break;
            default:
                break;
        }
    }
	
	/**
	 * A horizontal LinearLayoutManager whose smooth scrolls move at a fixed speed per inch of
	 * screen.
	 */
	public class MyCustomLayoutManager extends LinearLayoutManager {

        /**
         * The scroll speed is 350 ms per inch. Dividing by densityDpi gives ms per pixel, for
         * example 350 / 420 ≈ 0.83 ms per pixel on a 420 dpi screen.
         */
        private static final float MILLISECONDS_PER_INCH = 350f;
        private Context mContext;

        /**
         * LinearLayoutManager's one-argument constructor goes through setOrientation, so this
         * override also makes the initial orientation horizontal.
         */
        @Override
        public void setOrientation(int orientation) {
            //Always Horizontal
            super.setOrientation(HORIZONTAL);
        }

        public MyCustomLayoutManager(Context context) {
            super(context);
            this.mContext = context;
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {

            RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(mContext) {

                @Override
                public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
                }

                @Override
                public PointF computeScrollVectorForPosition(int targetPosition) {

                    return MyCustomLayoutManager.this
                            .computeScrollVectorForPosition(targetPosition);
                }

            };

            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }
    }

    /**
     * itemView's Adapter contain CardView for example all filter View
     */
    public class RecyclerViewDataAdapter extends RecyclerView.Adapter<RecyclerViewDataAdapter.ItemRowHolder> {
        /**
         * 3 dp converted to pixels in the constructor; with a density of 2.75 that is 8 px after
         * the int cast.
         */
        int selectedPadding = 0;
        /**
         * Read again on every bind and every click, so a change in premium status shows on the
         * next rebind.
         */
        Prefs premiumPrefs;
        public RecyclerViewDataAdapter() {
            selectedPadding = (int) (3 * getResources().getDisplayMetrics().density);
			premiumPrefs = new Prefs(MainActivity.this);
        }

        @Override
        public ItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycle_effect_img, viewGroup, false);
            return new ItemRowHolder(v);
        }

        /**
         * Resets each card to transparent with no padding, because recycled holders may still show
         * an earlier highlight. Then the item equal to Const.selection is highlighted.
         */
        @Override
        public void onBindViewHolder(ItemRowHolder itemRowHolder, @SuppressLint("RecyclerView") final int position) {

            itemRowHolder.cardView.setCardBackgroundColor(0x00000000);
            itemRowHolder.cardView.setContentPadding(0, 0, 0, 0);


            if (position == Const.selection) {    
                itemRowHolder.cardView.setCardBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.colorAccent)); // Color Reference
                itemRowHolder.cardView.setContentPadding(selectedPadding, selectedPadding, selectedPadding, selectedPadding);     
            }

            //set image from the drawable named after the filter
			int resourceId = getResources().getIdentifier(filterName[position].toLowerCase(), "drawable", getPackageName());
			// getIdentifier returns 0 when no drawable has that name. The chain below then sets
			// the thumbnail again from explicit resource references for the names it matches.
			itemRowHolder.thumbnail.setImageResource(resourceId);

			Log.e("nanme",""+ filterName[position].toLowerCase());
			String name=filterName[position].toLowerCase();
            if (name.equals("gamma")) {
                itemRowHolder.thumbnail.setImageResource(R.drawable.gamma);
            }if (name.equals("blur")) {
                itemRowHolder.thumbnail.setImageResource(R.drawable.blur);
            }if (name.equals("gray")) {
                itemRowHolder.thumbnail.setImageResource(R.drawable.gray);
            }if (name.equals("exposure")) {
                itemRowHolder.thumbnail.setImageResource(R.drawable.exposure);
            }if (name.equals("hue")) {
                itemRowHolder.thumbnail.setImageResource(R.drawable.hue);
            }if (name.equals("vignette")) {
                itemRowHolder.thumbnail.setImageResource(R.drawable.vignette);
            }if (name.equals("sepia")) {
                itemRowHolder.thumbnail.setImageResource(R.drawable.sepia);
            }if (name.equals("Red")) {
                itemRowHolder.thumbnail.setImageResource(R.drawable.red);
            }if (name.equals("green")) {
                itemRowHolder.thumbnail.setImageResource(R.drawable.green);
            }if (name.equals("blue")) {
                itemRowHolder.thumbnail.setImageResource(R.drawable.blue);
            }if (name.equals("mono")) {
                itemRowHolder.thumbnail.setImageResource(R.drawable.mono);
            }if (name.equals("sharpen")) {
                itemRowHolder.thumbnail.setImageResource(R.drawable.sharpen);
            }if (name.equals("emboss")) {
                itemRowHolder.thumbnail.setImageResource(R.drawable.emboss);
            }if (name.equals("lookup")) {
                itemRowHolder.thumbnail.setImageResource(R.drawable.lookup);
            }if (name.equals("haze")) {
                itemRowHolder.thumbnail.setImageResource(R.drawable.haze);
            }if (name.equals("sketch")) {
                itemRowHolder.thumbnail.setImageResource(R.drawable.sketch);
            }if (name.equals("invert")) {
                itemRowHolder.thumbnail.setImageResource(R.drawable.invert);
            }
			itemRowHolder.titleText.setText(filterName[position]);


			// For a premium value of 0, the ad badge marks items 5 and up, which are the items
			// that go through RewardAd.
			if (premiumPrefs.getPremium()==0 && position>4){
				itemRowHolder.adBadge.setVisibility(View.VISIBLE);
			} else {
				itemRowHolder.adBadge.setVisibility(View.GONE);
			}

            // position is captured at bind time. Tapping the item that is already selected does
            // nothing, gated items go through an ad first, and the rest are applied at once.
            itemRowHolder.thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position != Const.selection) {
						if (premiumPrefs.getPremium() == 0 && position > 4) {

							RewardAd(MainActivity.this, position);

						} else {
							applyFilter(position);

						}
					}
                }
            });
        }



        @Override
        public int getItemCount() {
            return filterName.length;
        }


        public class ItemRowHolder extends RecyclerView.ViewHolder {
            TextView titleText;
            ImageView thumbnail,adBadge;
            CardView cardView;
            ItemRowHolder(View view) {
                super(view);
                thumbnail = view.findViewById(R.id.recycleImage);
                titleText = view.findViewById(R.id.txt_effect);
                cardView = view.findViewById(R.id.filter_rel);
                adBadge = view.findViewById(R.id.adImg);
            }

        }

    }
    
    
	/**
	 * Fits the frame to the bitmap's aspect ratio: it scales to the available height first, then
	 * rescales to the available width if the result is too wide. Example: a 1080×2340 screen at
	 * density 3 leaves 1980 px of height and 1020 px of width. A 3000×2000 bitmap first gets 99%,
	 * which is 2970×1980. Since 2970 > 1020, it then gets 34%, which is 1020×680.
	 */
	public void adjustResultSize() {
		
		if(bitmap!=null){
			bitmapWidth = bitmap.getWidth();
	        bitmapHeight = bitmap.getHeight();
	        
	        
	        int spaceHeight = 0;
	        // Screen height reserved for the bars, in dp.
	        if (compactToolbar) spaceHeight = 170;
	        else spaceHeight = 120;
	        int frameHeight = (int) (Const.getScreenHeight() - (spaceHeight * density));
	        // Leaves a 10 dp margin on each side.
	        int frameWidth = (int) (Const.getScreenWidth() - (10 * density) * 2);
	        // The int product is divided by a float, so the percentage keeps its fraction.
	        scalePercent = 100 * frameHeight / bitmapHeight;
	        updateScaledSize();
	        
	        if (this.frameHeight > frameHeight) {
	            scalePercent = 100 * frameHeight / bitmapHeight;
	            updateScaledSize();
	        } else if (this.frameWidth > frameWidth) {
	            scalePercent = 100 * frameWidth / bitmapWidth;
	            updateScaledSize();
	        }

	        // The field values are passed here, not the locals, so the frame takes the scaled
	        // size.
	        adjustFrameSize(this.frameHeight, this.frameWidth);

	        refreshUNDOREDO();
		}
		
		
    }

	/**
	 * Needs scalePercent and the bitmap dimensions set first.
	 */
	public void updateScaledSize() {
        frameHeight = scalePercent * bitmapHeight / 100;
        frameWidth = scalePercent * bitmapWidth / 100;
		
	}

	/**
	 * Replaces the frame's layout params with new centred ones, floored to whole pixels. Any other
	 * rules or margins it had are dropped.
	 */
	public void adjustFrameSize(float frameHeight, float frameWidth) {
		RelativeLayout.LayoutParams paramsFrame = new RelativeLayout.LayoutParams((int) Math.floor(frameWidth), (int) Math.floor(frameHeight));
		paramsFrame.addRule(RelativeLayout.CENTER_IN_PARENT);
		backgroundlayout.setLayoutParams(paramsFrame);
		mainImageView.invalidate();					
	}
	
	/**
	 * Each accepted result pushes its image path onto the undo stack. Code 1 carries a picked Uri,
	 * 1010 and 1111 (crop) read "myResult", and 2222, 2021 (add-on stickers) and 2020 (hair
	 * stickers) read "myResult22". The undone steps are dropped.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Clears the redo entries for every OK result that carries data, including request codes
		// not matched below.
		if (resultCode == Activity.RESULT_OK && null != data) mRedoPaths.clear();
		
		if (requestCode == 1 && resultCode == Activity.RESULT_OK && null != data) {

			Uri selectedImageUri = data.getData();
			if (selectedImageUri != null) {
				try {

					// The picked Uri is scaled, then stored privately, because the history holds
					// only file paths.
					bitmap = ImageUtils.getInstant(getApplicationContext()).getScaledAndCompressedBitmap(selectedImageUri);
					mainImageView.setImageBitmap(bitmap);
                    Const.selection=0;
					mUndoPaths.push(saveImageToInternalStorage(getApplicationContext(), bitmap));



				} catch (IOException e) {
					// On an IOException nothing is pushed, but bitmap and the image view may
					// already have changed.
					e.printStackTrace();
				}

			} else {
				Toast.makeText(this, getString(R.string.no_image), Toast.LENGTH_SHORT).show();
			}

		}else if (requestCode == 1010 && resultCode == Activity.RESULT_OK && null != data) {

			final String path = data.getStringExtra("myResult");
			Log.d("checkandtest", path);
			try {

				bitmap = BitmapFactory.decodeFile(path);
				Log.d("checkandtest1111",""+bitmap);

				mainImageView.setImageBitmap(bitmap);
				// The returned path is pushed even if decoding gave null.
				mUndoPaths.push(path);

				Log.d("undoooooooooo",""+1010+mUndoPaths.size()+"\n"+path);

			} catch (Exception e) {
				e.printStackTrace();
				Log.d("checkandtest1111",""+e);

			}

		


			}else if (requestCode == 1111 && resultCode == Activity.RESULT_OK && null != data) {

			final String path = data.getStringExtra("myResult");
			bitmap = BitmapFactory.decodeFile(path);
				mUndoPaths.push(path);
				Log.d("undoooooooooo","1111"+mUndoPaths.size()+"\n"+path);

				mainImageView.setImageBitmap(bitmap);

				resultLayout.setVisibility(View.VISIBLE);
				// popBackStack is asynchronous and does nothing when the fragment back stack is
				// empty.
				getSupportFragmentManager().popBackStack();

		}else if (requestCode == 2222 && resultCode == Activity.RESULT_OK && null != data) {

			String path2 = data.getStringExtra("myResult22");
			bitmap = BitmapFactory.decodeFile(path2);
			mUndoPaths.push(path2);
			Log.d("undoooooooooo","2222"+mUndoPaths.size()+"\n"+path2);

			mainImageView.setImageBitmap(bitmap);

			resultLayout.setVisibility(View.VISIBLE);
			getSupportFragmentManager().popBackStack();

		}else if (requestCode == 2021 && resultCode == Activity.RESULT_OK && null != data) {

			final String path2 = data.getStringExtra("myResult22");
			bitmap = BitmapFactory.decodeFile(path2);
			mUndoPaths.push(path2);
			Log.d("undoooooooooo",""+2222+mUndoPaths.size()+"\n"+path2);

			mainImageView.setImageBitmap(bitmap);

			resultLayout.setVisibility(View.VISIBLE);
			getSupportFragmentManager().popBackStack();

		}else if (requestCode == 2020 && resultCode == Activity.RESULT_OK && null != data) {

			final String path2 = data.getStringExtra("myResult22");
			bitmap = BitmapFactory.decodeFile(path2);
			mUndoPaths.push(path2);
			Log.d("undoooooooooo",""+2222+mUndoPaths.size()+"\n"+path2);

			mainImageView.setImageBitmap(bitmap);

			resultLayout.setVisibility(View.VISIBLE);
			getSupportFragmentManager().popBackStack();

		}



		// Runs after every result, cancelled ones included, to size the frame for the current
		// bitmap.
		adjustResultSize();
		refreshUNDOREDO();
		
	}

    /**
     * Writes the image as a PNG into the app's private Images directory and returns the file's
     * absolute path. The quality value has no effect for PNG. The path is returned at once, and
     * the write runs on a background task behind a loading dialog. A write error is only logged,
     * so the returned path does not show that the write failed.
     */
    public String saveImageToInternalStorage(Context context, final Bitmap image) {

        File directory = new ContextWrapper(context).getDir("Images", Context.MODE_PRIVATE);
        // currentTimeMillis makes each name distinct unless two saves happen in the same
        // millisecond.
        final File file = new File(directory, "snap_snap11" + System.currentTimeMillis() + Const.fileExt);
        new AsyncTask<Void, Void, Void>() {

            @Override
            public void onPreExecute() {
                super.onPreExecute();

                CDialog.showLoading(MainActivity.this);

            }

            @Override
            public Void doInBackground(Void... params) {
                try {
                    FileOutputStream stream = new FileOutputStream(file);
                    image.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    Log.d("V1_Original : ", " : " + file.getAbsolutePath());
                    stream.flush();
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();


                }
                return null;
            }

            @Override
            public void onPostExecute(Void result) {
                super.onPostExecute(result);

                CDialog.hideLoading();

            }
        }.execute();

        return file.getAbsolutePath();

    }

	/**
	 * With the filter panel open, Back discards the preview. Otherwise it asks whether to discard
	 * and leave.
	 */
	@Override
	public void onBackPressed() {
		if(bottomLayout.getVisibility()==View.VISIBLE) {
			closeFilterPanel();
		}
		else
			exitAct();
		
		}

    /**
     * The positive button finishes the activity without saving. The negative button only closes
     * the dialog.
     */
    public void exitAct() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(getString(R.string.discard_msg));

        builder.setPositiveButton(getResources().getString(R.string.discard_btn), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();

            }
        });

        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        builder.create().show();
    }

    /**
     * Calls disableAll on ImageSticker views that are direct children of the frame. Nested views
     * are not searched.
     */
    public void disableall() {
    	
    	for (int i = 0; i < backgroundlayout.getChildCount(); i++) {
			
			if(backgroundlayout.getChildAt(i) instanceof ImageSticker){
				((ImageSticker) backgroundlayout.getChildAt(i)).disableAll();
				
			}
		}
		
	}
    
	/**
	 * Returns the screen to the toolbar state, leaving the image on screen and the history
	 * unchanged.
	 */
	public void clearAll() {
		
		 disableall();
		
		// show toolsLayout
	       if (toolsLayout.getVisibility() !=View.VISIBLE) {
	        	toolsLayout.setVisibility(View.VISIBLE);
	        	toolsLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scal_up));
	        }
	       
	       // hide bottom tools
	        if(bottomLayout.getVisibility()==View.VISIBLE) {
	        	bottomLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scal_down));
	        	bottomLayout.setVisibility(View.GONE);
	    		headerLayout.animate().translationY(0);
	    		midLayout.animate().translationY(0);
	    		adLayout.animate().translationY(0);	
	        }
		
		
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Hides the banner when the stored premium value is not 0.
		if( new Prefs(this).getPremium()!=0){
			((RelativeLayout)findViewById(R.id.bannerAd)).setVisibility(View.GONE);
		}
		// Forwards the activity lifecycle to IronSource, paired with the call in onPause.
		IronSource.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		IronSource.onPause(this);
	}


	/**
	 * Cycles the stored adFilterCnt from its current value up to Const.AdFilterCnt, then back to
	 * 0. Example with a limit of 3: 0, 1, 2, 3, 0. Only the counter changes here.
	 */
	public void showFilterAd() {
		int val;
		if(preference.getInteger("adFilterCnt")==Const.AdFilterCnt){
			val=0;

		}else {
			val=  preference.getInteger("adFilterCnt")+1;
		}
		preference.setInteger("adFilterCnt", val);

	}



}
