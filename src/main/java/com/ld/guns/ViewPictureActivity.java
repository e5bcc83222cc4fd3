/*
 * Shows a swipeable pager over the image references passed in the intent, with buttons to set the
 * current image as wallpaper or to offer it to other apps through a chooser. Remote links (any
 * containing "http") are first downloaded into AppConstants.DEFAULT_PATH, and the chooser opens
 * from onFileDownloaded. Other names are copied out of the assets first. linkImage tracks the page
 * on screen, and both buttons read it. The downloader is registered in onResume and unregistered
 * in onPause, and an interstitial ad is loaded on create and resume and shown on back press and on
 * destroy.
 */
package com.ld.guns;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ld.guns.adapter.ItemPagerAdapter;
import com.ld.guns.utils.AssetsLoader;
import com.ld.guns.utils.FileDownloadUtil;
import com.ld.guns.utils.SettingWallpapers;
import com.ld.guns.views.LoadingDialog;
import com.ld.guns.views.LoadingView;

import java.io.File;
import java.util.ArrayList;

public class ViewPictureActivity extends FragmentActivity implements
		FileDownloadUtil.OnDownloadListener {

	public static final String IMAGES = "images";
	public static final String POSITION = "position";
	private Button btnSetWallpaper;
	private Button btnSetOthers;
	private ViewPager mViewPager;
	private FileDownloadUtil downloader;
	private LoadingDialog loadingDialog;

	/**
	 * Reference of the page on screen; while it is empty, both buttons do nothing.
	 */
	private String linkImage = "";
	private final Handler mHandler = new Handler();
	private ArrayList<String> items = new ArrayList<String>();
	private LoadingView mLoadingView;
	private int position;
	private InterstitialAd mInterstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_view_picture);

		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
		loadAdMob();
		// Set an AdListener.
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				Log.d("close", "close ads");
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				Log.d("Load ads", "load asf");
			}

		});

		btnSetWallpaper = (Button) findViewById(R.id.btn_setwallpaper);
		btnSetOthers = (Button) findViewById(R.id.btn_setothers);
		mViewPager = (ViewPager) findViewById(R.id.pager);

		btnSetWallpaper.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doSetWallpaper();
			}
		});

		btnSetOthers.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				doSetOthers();
			}
		});

		mLoadingView = (LoadingView) findViewById(R.id.loading_view);

		loadingDialog = new LoadingDialog(this, R.drawable.ellipsis);
		loadingDialog.setCancelable(false);

		// If the extra is absent, getStringArrayListExtra returns null and the following get
		// throws, so items may end up null and linkImage stays empty.
		try {
			items = getIntent().getStringArrayListExtra(IMAGES);
			position = getIntent().getIntExtra(POSITION, 0);
			linkImage = items.get(position);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// downloader must exist before onResume calls registerDownloader; onCreate always runs
		// first.
		initDownload();
		loadData();
	}

	public void loadAdMob() {
		// Requests a new ad only when none is loading or already loaded, so repeated onResume
		// calls do not stack requests.
		if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
			AdRequest adRequest = new AdRequest.Builder().build();
			mInterstitialAd.loadAd(adRequest);
		}
	}

	@Override
	protected void onPause() {
		// Dismisses the dialog so it is not left showing across the pause; unregisterDownloader
		// pairs with registerDownloader in onResume.
		loadingDialog.dismiss();
		downloader.unregisterDownloader();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mInterstitialAd.show();
	}

	@Override
	protected void onResume() {
		downloader.registerDownloader();
		super.onResume();
		loadAdMob();
	}

	private void initDownload() {
		downloader = new FileDownloadUtil(this);
		downloader.setOutputDir(new File(AppConstants.DEFAULT_PATH));
		downloader.setListener(this);
	}

	private void doSetOthers() {
		// Links containing "http" go through the downloader; any other non-empty value is treated
		// as an asset name and copied to a file before the chooser opens.
		if (!TextUtils.isEmpty(linkImage) && linkImage.contains("http")) {
			downloadImage();
		} else if (!TextUtils.isEmpty(linkImage)) {
			String originFile = AssetsLoader.getInstance(this).copyReadAssets(linkImage);
			Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
			intent.setDataAndType(Uri.fromFile(new File(originFile)), "image/*");
			intent.putExtra("mimeType", "image/jpg");
			startActivityForResult(Intent.createChooser(intent, "Set as"), 100);
		}
	}

	private void downloadImage() {
		// Shows the dialog through the Handler, which was created with the activity on the main
		// thread, so the call runs on the UI thread.
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				loadingDialog.show();
			}
		});
		// Builds the name from the current time plus the link's suffix, e.g. ".../a.png" at
		// 1700000000000 ms gives "1700000000000.png". A link ending in none of the three suffixes
		// leaves the name empty.
		String fileName = "";
		if (linkImage.endsWith("png")) {
			fileName = System.currentTimeMillis() + ".png";
		} else if (linkImage.endsWith("jpeg")) {
			fileName = System.currentTimeMillis() + ".jpeg";
		} else if (linkImage.endsWith("jpg")) {
			fileName = System.currentTimeMillis() + ".jpg";
		}
		downloader.downloadFile(linkImage, fileName);
	}

	@Override
	public void onFileDownloaded(String filePath) {
		loadingDialog.dismiss();
		File downloadedFile = new File(filePath);
		Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
		intent.setDataAndType(Uri.fromFile(downloadedFile), "image/*");
		intent.putExtra("mimeType", "image/jpg");
		startActivityForResult(Intent.createChooser(intent, "Set as"), 100);
	}

	private void doSetWallpaper() {
		if (!TextUtils.isEmpty(linkImage)) {
			// SettingWallpapers receives the raw link, whether it is a URL or an asset name.
			new SettingWallpapers(this).execute(linkImage);
		}
	}

	private void loadData() {
		ItemPagerAdapter pagerAdapter = new ItemPagerAdapter(ViewPictureActivity.this, items);
		mViewPager.setAdapter(pagerAdapter);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int pagePosition, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int pagePosition) {
				// Keeps linkImage in step with the visible page so the buttons act on what the
				// user sees.
				linkImage = items.get(pagePosition);
			}
		});
		// linkImage was already taken from this same position in onCreate, so it matches even if
		// no page-selected callback fires for the first page.
		mViewPager.setCurrentItem(position);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		mInterstitialAd.show();
	}
}
