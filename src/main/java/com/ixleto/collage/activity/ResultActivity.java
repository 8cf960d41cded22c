/*
 * Shows a finished image and lets the user share it to fixed apps or through a chooser. It also
 * handles a full-screen preview, starting a new project of the same kind, going home, and ads. The
 * image URI comes from the starting intent and can later be replaced by an event-bus message,
 * which relies on registering in onCreate and unregistering in onDestroy. layoutMode, read once
 * from the intent, selects the analytics events and the extras for a new project. Returning from a
 * share tagged with REQUEST_CODE may lead to the rating dialog.
 */
package com.ixleto.collage.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixleto.collage.PhotoCollageApp;
import com.ixleto.collage.adapter.ResultImageAdapter;
import com.ixleto.collage.dialog.DialogHelper;
import com.ixleto.collage.remoteconfig.entry.TemplateEntry;
import com.ixleto.collage.utils.ImageSource;
import com.ixleto.collage.utils.NetworkUtils;
import com.ixleto.collage.utils.PrefUtils;
import com.ixleto.collage.utils.ActivityUtils;
import com.ixleto.collage.analytics.AnalyticsLogger;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import polaris.ad.AdConfig;
import polaris.ad.core.AdInterface;
import polaris.ad.core.AdManager;
import ads.stats.tracking.AdTracker;

public class ResultActivity extends BaseActivity implements View.OnClickListener, ResultImageAdapter.ResultSelectListener {
	private ImageView resultImage;

	private ImageView previewImage;

	private Uri imageUri;

	/**
	 * Read from LAYOUT_MODE_KEY with a default of 0. The values are 0 for isCollageMode, 1 for
	 * isFreestyleMode, 2 for isPicEditMode and 3 for isTemplateMode; any other value matches none
	 * of them.
	 */
	private int layoutMode;
	
	/**
	 * Read from the intent only in template mode, and needed to start a new template project.
	 */
	private TemplateEntry templateEntry;

	/**
	 * Tags every share launch so that onActivityResult can recognise the return from a share.
	 */
	public static int REQUEST_CODE = 1022;

	/**
	 * Keys that the share adapter reports through onItemSelected; shareImage turns each one into a
	 * target app package or the chooser.
	 */
	public static String SHARE_MORE_KEY = "share_more";

	public static String SHARE_WA_KEY = "share_wa";

	public static String SHARE_TW_KEY = "share_tw";

	public static String SHARE_FB_KEY = "share_fb";

	public static String SHARE_IG_KEY = "share_ig";

	public static String IMAGE_URI_KEY = "image_uri";

	public static String RESULT_IMAGE_URI_KEY = "result_image_uri";

	public static String LAYOUT_MODE_KEY = "enter_result_layout_mode";


	/**
	 * Looked up only when the returned interstitial's unit id is fb_interstitial, so it stays null
	 * otherwise.
	 */
	private RelativeLayout adContainer;

	private void showInterstitialAd() {
		AnalyticsLogger.getInstance().logEvent("ad_result_inter_come");
		// An interstitial is requested only when the sticker-create count exceeds 2 and
		// isAdEligible returns false. Each branch logs which condition stopped it or let it pass.
		if (PrefUtils.getStickerCreateCount() > 2 && !PhotoCollageApp.getInstance().isAdEligible()) {
			AnalyticsLogger.getInstance().logEvent("ad_result_inter_ad_open");
			if (NetworkUtils.isOnline(PhotoCollageApp.getInstance())) {
				AnalyticsLogger.getInstance().logEvent("ad_result_inter_with_network");
				// These keys go to AdManager.requestAd in this order. A null result means no ad
				// was returned, and nothing is shown.
				ArrayList<String> adKeys = new ArrayList<>();
				adKeys.add("ab_interstitial_h");
				adKeys.add("fb_interstitial");
				adKeys.add("ab_interstitial_m");
				adKeys.add("mp_interstitial");
				final AdInterface ad = AdManager
						.requestAd(
								this,
								adKeys,
								new String[]{"save_image_InterstitialAd"});
				if (ad != null) {
					if (ad.getAdUnitId().equals("fb_interstitial")) {
						adContainer = findViewById(R.id.lz);
						adContainer.setVisibility(View.VISIBLE);
						// For this unit the container is shown first, the ad is shown 500 ms
						// later, and the container is hidden a further 300 ms after that.
						adContainer.postDelayed(new Runnable() {
							@Override
							public void run() {
								ad.show();
								adContainer.postDelayed(new Runnable() {
									@Override
									public void run() {
										adContainer.setVisibility(View.GONE);
									}
								}, 300L);
							}
						}, 500L);
					} else {
						ad.show();
					}
					// Logged and tracked as soon as an ad is returned, before the delayed show in
					// the first branch has run.
					AnalyticsLogger.getInstance().logEvent("ad_result_inter_adshow");
					AdTracker.getInstance().trackImpression(ad, "ad_result_inter_adshow");
				}
			} else {
				AnalyticsLogger.getInstance().logEvent("ad_result_inter_with_no_network");
			}
		} else {
			AnalyticsLogger.getInstance().logEvent("ad_result_inter_ad_close");
		}
	}

	public boolean isPicEditMode() {
		return layoutMode == 2;
	}

	public boolean isCollageMode() {
		return layoutMode == 0;
	}

	public boolean isFreestyleMode() {
		return layoutMode == 1;
	}
	
	public boolean isTemplateMode() {
		return layoutMode == 3;
	}

	/**
	 * Uses the same gate as the interstitial but without the count check. A returned ad is placed
	 * into the holder, and its impression is tracked under a general event plus an event for the
	 * placement chosen by the ad's name. The method returns the ad, or null otherwise.
	 */
	public AdInterface showNativeAd() {
		AnalyticsLogger.getInstance().logEvent("ad_result_native_come");
		if (!PhotoCollageApp.getInstance().isAdEligible()) {
			AnalyticsLogger.getInstance().logEvent("ad_result_native_ad_open");
			if (NetworkUtils.isOnline(PhotoCollageApp.getInstance())) {
				AnalyticsLogger.getInstance().logEvent("ad_result_native_with_network");
				ArrayList<String> adKeys = new ArrayList<>();
				adKeys.add("adm_h");
				adKeys.add("fb");
				adKeys.add("adm_m");
				adKeys.add("mp");
				AdInterface ad = AdManager.requestAd(this,
						adKeys,
						new String[]{"result_center_native", "exit_app_native"});
				if (ad != null) {
					attachNativeAd(ad);
					AnalyticsLogger.getInstance().logEvent("ad_result_native_adshow");
					AdTracker.getInstance().trackImpression(ad, "ad_result_native_adshow");
					if ("exit_app_native".equals(ad.getName())) {
						AdTracker.getInstance().trackImpression(ad, "ad_result_native_adshow_appexit");
					} else {
						AdTracker.getInstance().trackImpression(ad, "ad_result_native_adshow_result");
					}
					return ad;
				}
			} else {
				AnalyticsLogger.getInstance().logEvent("ad_result_native_with_no_network");
			}
		} else {
			AnalyticsLogger.getInstance().logEvent("ad_result_native_ad_close");
		}
		return null;
	}

	public void goHome() {
		startActivity(new Intent(this, HomeActivity.class));
		finishAffinity();
	}

	/**
	 * Every selection logs the shared event first; an unknown keyword logs only that and shares
	 * nothing.
	 */
	@Override
	public void onItemSelected(String keyword) {
		AnalyticsLogger.getInstance().logEvent("template_result_share");
		if (keyword.equals(SHARE_TW_KEY)) {
			AnalyticsLogger.getInstance().logEvent("result_fastshare_twitter");
			shareImage(SHARE_TW_KEY);
		} else if (keyword.equals(SHARE_WA_KEY)) {
			AnalyticsLogger.getInstance().logEvent("result_fastshare_whatsapp");
			shareImage(SHARE_WA_KEY);
		} else if (keyword.equals(SHARE_FB_KEY)) {
			AnalyticsLogger.getInstance().logEvent("result_fastshare_facebook");
			shareImage(SHARE_FB_KEY);
		} else if (keyword.equals(SHARE_IG_KEY)) {
			AnalyticsLogger.getInstance().logEvent("result_fastshare_instagram");
			shareImage(SHARE_IG_KEY);
		} else if (keyword.equals(SHARE_MORE_KEY)) {
			AnalyticsLogger.getInstance().logEvent("result_fastshare_more");
			shareImage(SHARE_MORE_KEY);
		}
	}

	public void shareImage(String source) {
		if (imageUri != null) {
			// Replaces the VM policy with one that detects nothing, so no VM-level StrictMode
			// checks apply while the send intent carries the URI.
			StrictMode.VmPolicy vmPolicy = new StrictMode.VmPolicy.Builder().build();
			StrictMode.setVmPolicy(vmPolicy);

			Uri uri = imageUri;
            if (uri != null) {
				try {
					Intent share = new Intent(Intent.ACTION_SEND);
					share.putExtra(Intent.EXTRA_STREAM, uri);
					share.setType("image/*");
					share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    // Each fixed key pins the intent to one app package, and the IG key also
                    // changes the action. A source matching no key launches the plain send intent.
                    if (SHARE_TW_KEY.equals(source)) {
                        share.setPackage("com.twitter.android");
                    } else if (SHARE_WA_KEY.equals(source)) {
                        share.setPackage("com.whatsapp");
                    } else if (SHARE_FB_KEY.equals(source)) {
                        share.setPackage("com.facebook.katana");
                    } else if (SHARE_IG_KEY.equals(source)) {
                        share.setPackage("com.instagram.android");
                        share.setAction("com.instagram.share.ADD_TO_FEED");
                    } else if (SHARE_MORE_KEY.equals(source)) {
						Intent chooser = Intent.createChooser(share, getString(R.string.ga));
						startActivityForResult(chooser, REQUEST_CODE);
						return;
					}
                    startActivityForResult(share, REQUEST_CODE);
				} catch (Exception e) {
					String msg = null;
					if (SHARE_TW_KEY.equals(source)) {
						msg = getString(R.string.fg);
                    } else if (SHARE_FB_KEY.equals(source)) {
                        msg = getString(R.string.fe);
                    } else if (SHARE_IG_KEY.equals(source)) {
                        msg = getString(R.string.ff);
					}
                    if (msg != null) {
                        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
					}
                }
            }
		}
    }

	/**
	 * Delivered on the main thread. Only events named IMAGE_URI_KEY replace the shown image and
	 * the URI that later shares use.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void imageNameEventBus(ImageSource imageSource) {
		if (IMAGE_URI_KEY.equals(imageSource.name)) {
			imageUri = imageSource.uri;
			displayImage(imageUri);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result code counts, so cancelling a share still leads here; nothing happens once
		// isRateFirst returns true.
		if (requestCode == REQUEST_CODE && !PrefUtils.isRateFirst()) {
			PrefUtils.setFirstShowRateDialogFromEdit(isPicEditMode());

			DialogHelper.showRateUsIfDue(this);
		}
	}

	@Override
	public void onBackPressed() {
		// The first back press leaves the full-screen preview and restores the white background,
		// the hidden view and the status bar colour. Only a second press leaves the screen.
		if (previewImage.getVisibility() == View.VISIBLE) {
			previewImage.setVisibility(View.GONE);
			findViewById(R.id.pq).setBackgroundColor(Color.WHITE);
			findViewById(R.id.fm).setVisibility(View.VISIBLE);
			BaseActivity.tintStatusBar(this, R.color.mh);
		} else {
			super.onBackPressed();

			AnalyticsLogger.getInstance().logEvent("result_collage_back");
			AnalyticsLogger.getInstance().logEvent("result_collage_back_virtual");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Starts photo selection with one extra naming the current mode. Template mode also passes
		// the entry and its mask count, and gives up when the entry or its resource entry is
		// missing.
		case R.id.fz:
			AnalyticsLogger.getInstance().logEvent("result_createnew_click");
			if (isCollageMode()) {
				AnalyticsLogger.getInstance().logEvent("collage_result_createnew");
			} else if (isFreestyleMode()) {
				AnalyticsLogger.getInstance().logEvent("freestyle_result_createnew");
			} else if (isPicEditMode()) {
				AnalyticsLogger.getInstance().logEvent("picedit_result_createnew");
			} else if (isTemplateMode()) {
				AnalyticsLogger.getInstance().logEvent("template_result_createnew");
			}
			
			Intent intent = new Intent(this, SelectPhotoActivity.class);
			if (isCollageMode()) {
				intent.putExtra("enterCollage", true);
			} else if (isFreestyleMode()) {
				intent.putExtra("enterFreestyle", true);
			} else if (isPicEditMode()) {
				intent.putExtra("enterEditor", true);
			} else if (isTemplateMode()) {
				if (templateEntry == null || templateEntry.getTemplateResEntry() == null) {
					return;
				}

				intent.putExtra("enterTemplate", true);
				intent.putExtra("template_entry", templateEntry);
				intent.putExtra("templateImageCount", templateEntry.getTemplateResEntry().getMasks().size());
			}
			startActivity(intent);
			break;
		// Tapping the preview image closes it through the same steps as back.
		case com.google.android.material.R.id.image:
			if (previewImage.getVisibility() == View.VISIBLE) {
				onBackPressed();
			}
			break;
		case R.id.pp:
			AnalyticsLogger.getInstance().logEvent("result_collage_back");
			AnalyticsLogger.getInstance().logEvent("result_collage_back_button");
			finish();
			break;
		case R.id.ps:
			goHome();
			break;
		// Tapping the result image opens it full screen on black, but only when a URI exists.
		case R.id.pt:
			if (imageUri != null) {
				findViewById(R.id.fm).setVisibility(View.GONE);
				findViewById(R.id.pq).setBackgroundColor(Color.BLACK);
				previewImage.setVisibility(View.VISIBLE);
				previewImage.setImageURI(imageUri);
				BaseActivity.tintStatusBar(this, R.color.ah);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ap);
		ActivityUtils.applyTheme(this);
		// Registered before the first displayImage and kept until onDestroy, so URI events can
		// arrive at any time while the screen exists.
		EventBus.getDefault().register(this);
		PhotoCollageApp.getInstance().initAds();
		Intent intent = getIntent();
		if (intent != null) {
			// A missing extra leaves mode 0, which is collage mode.
			layoutMode = intent.getIntExtra(LAYOUT_MODE_KEY, 0);
			imageUri = intent.getParcelableExtra(RESULT_IMAGE_URI_KEY);
		}
		if (isTemplateMode()) {
			templateEntry =  getIntent().getParcelableExtra("template_entry");
		}
		// The interstitial path starts only for a user who has not bought, whose sticker-create
		// count is above 2, and whose loader already holds an ad; showInterstitialAd then checks
		// its own conditions again.
		boolean adReady = AdManager.getLoader("save_image_InterstitialAd", this).isLoaded();
		if (!PrefUtils.isAlreadyBought() && PrefUtils.getStickerCreateCount() > 2 && adReady) {
			Toast.makeText(this, R.string.cj, Toast.LENGTH_SHORT).show();
			showInterstitialAd();
		}
		resultImage = findViewById(R.id.pt);
		previewImage = findViewById(com.google.android.material.R.id.image);
		previewImage.setOnClickListener(this);
		displayImage(imageUri);

		RecyclerView shareImageList = findViewById(R.id.ri);
		ResultImageAdapter adapter = new ResultImageAdapter(this);
		adapter.setSelectListener(this);
		shareImageList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		shareImageList.setAdapter(adapter);

		findViewById(R.id.pp).setOnClickListener(this);
		findViewById(R.id.ps).setOnClickListener(this);
		findViewById(R.id.fz).setOnClickListener(this);
		resultImage.setOnClickListener(this);

		// The returned ad is not kept, because attachNativeAd has already placed its view.
		showNativeAd();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsLogger.getInstance().logEvent("result_show");
		// Runs on every resume, so returning from a share logs the show events again.
		if (isCollageMode()) {
			AnalyticsLogger.getInstance().logEvent("result_collage_show");
		} else if (isFreestyleMode()) {
			AnalyticsLogger.getInstance().logEvent("result_freestyle_show");
		} else if (isPicEditMode()) {
			AnalyticsLogger.getInstance().logEvent("result_picedit_show");
		} else if (isTemplateMode()) {
			AnalyticsLogger.getInstance().logEvent("template_result_show");
		}
	}

	private void displayImage(Uri uri) {
		if (uri != null) {
			resultImage.setImageURI(uri);
		}
	}

	/**
	 * Builds the native ad layout config from resource ids and replaces whatever the holder
	 * contains. If createView returns null, the holder is left as it was.
	 */
	private void attachNativeAd(AdInterface ad) {
		AdConfig.AdConfigBuilder builder = new AdConfig.AdConfigBuilder(R.layout.ez);
		builder.setRefreshRate(R.id.bp);
		builder.setWidth(R.id.bo);
		builder.setOrientation(R.id.bg);
		builder.setPadding(R.id.bm);
		builder.setGravity(R.id.bl);
		builder.setMinHeight(R.id.bi);
		builder.setMinWidth(R.id.bc);
		builder.setHeight(R.id.bh);
		builder.setMargin(R.id.be);
		builder.setLayout(R.id.bj);
		View adView = ad.createView(this, builder.build());
		if (adView != null) {
			LinearLayout nativeAdHolder = findViewById(R.id.po);
			nativeAdHolder.removeAllViews();
			nativeAdHolder.addView(adView);
			nativeAdHolder.setVisibility(View.VISIBLE);
		}
	}

}
