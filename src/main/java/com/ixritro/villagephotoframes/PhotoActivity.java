/*
 * Displays one saved image, whose file path arrives in the "path" extra. The image is sized from
 * AppData.screenWidth, with a home button and three share buttons beside it. onCreate also starts
 * loading an interstitial ad; the load callback stores it in interstitialAd, the shared state that
 * onBackPressed and showInterstitial both check. returnMode decides where the user goes once the
 * interstitial closes or fails to show: 1 returns to MainActivity, and any other value finishes
 * this screen. getShareUri turns the same path into a shareable URI.
 */
package com.ixritro.villagephotoframes;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import app.frames.AppData;
import app.frames.ErrorReportTask;
import app.frames.HomeClick;
import app.frames.ShareClick;
import app.frames.WhatsappShareClick;
import app.frames.FacebookShareClick;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.File;

public final class PhotoActivity extends AppCompatActivity {
        /**
         * Stays null until the load callback delivers an ad, and is set back to null once the ad
         * is shown. This means a loaded ad is shown at most once.
         */
        public InterstitialAd interstitialAd;
        /**
         * Read by the full-screen callback. The default, 1, goes back to MainActivity with
         * CLEAR_TOP. onBackPressed sets 2, so closing the ad finishes this screen.
         */
        public int returnMode = 1;
    	public java.util.LinkedHashMap viewCache = new java.util.LinkedHashMap();
    	
        public void onCreate(Bundle p_b) {
			super.onCreate(p_b);
			try{
				this.setContentView(R.layout.activity_photo);

            	AdView adView = (AdView) findCachedViewById(R.id.adView);
            	AdRequest.Builder builder = new AdRequest.Builder();
            	adView.loadAd(builder.build());

				// Glide loads the image straight from the file path in the extra.
				com.bumptech.glide.Glide.with(this).load(getIntent().getStringExtra("path"))
					  .into(((ImageView) findCachedViewById(R.id.photo)));

				// The photo is screenWidth/1.1 wide with a 5:3 shape. For 1080 pixels that is 981
				// wide, and (981*3)/5.0 = 588.6, truncated to 588 high.
				int ph_width = (int) (AppData.screenWidth/1.1);
				((ImageView) findCachedViewById(R.id.photo)).getLayoutParams().width = ph_width;
				((ImageView) findCachedViewById(R.id.photo)).getLayoutParams().height = (int) ((ph_width * 3) / 5.0);

				// 1080/6.2 = 174.19 gives 174-pixel share icons. The home icon uses integer
				// division, so 1080/10 = 108.
				int icsize = (int) (AppData.screenWidth/6.2);
                ((ImageView) findCachedViewById(R.id.whatsappshare)).getLayoutParams().width=icsize;
                ((ImageView) findCachedViewById(R.id.whatsappshare)).getLayoutParams().height=icsize;
                ((ImageView) findCachedViewById(R.id.facebookshare)).getLayoutParams().width=icsize;
                ((ImageView) findCachedViewById(R.id.facebookshare)).getLayoutParams().height=icsize;
                ((ImageView) findCachedViewById(R.id.share)).getLayoutParams().width=icsize;
                ((ImageView) findCachedViewById(R.id.share)).getLayoutParams().height=icsize;
                
                ((ImageView) findCachedViewById(R.id.home)).getLayoutParams().width=(int) (AppData.screenWidth/10);
                ((ImageView) findCachedViewById(R.id.home)).getLayoutParams().height=(int) (AppData.screenWidth/10);

                ((ImageView) findCachedViewById(R.id.home)).setOnClickListener(new HomeClick(this));
                ((ImageView) findCachedViewById(R.id.whatsappshare)).setOnClickListener(new WhatsappShareClick(this));
                ((ImageView) findCachedViewById(R.id.facebookshare)).setOnClickListener(new FacebookShareClick(this));
                ((ImageView) findCachedViewById(R.id.share)).setOnClickListener(new ShareClick(this));

				// The ad loads asynchronously. Until onAdLoaded runs, interstitialAd stays null and
				// back just finishes.
				InterstitialAd.load(this,
						getResources().getString(R.string.admob_interstitialid),
						new AdRequest.Builder().build(),
						new InterstitialAdLoadCallback() {
							@Override
							public void onAdFailedToLoad(LoadAdError loadAdError) {
								// Keeps back on the plain finish path.
								interstitialAd = null;
							}

							@Override
							public void onAdLoaded(InterstitialAd loadedAd) {
								PhotoActivity.this.interstitialAd = loadedAd;
							}
						});
			}catch(Exception ee){new ErrorReportTask().execute("PhotoActivity - oncreate",ee.getLocalizedMessage());}
        }

        @Override
        public void onBackPressed() {
        	try{
				// When an ad is ready, the screen is not finished here. Because returnMode is now
				// 2, the ad's dismiss or failure callback finishes it instead.
				if(interstitialAd != null) {
					returnMode = 2;
					showInterstitial();
				} else {
					finish();
				}
			}catch(Exception ee){new ErrorReportTask().execute("PhotoActivity - onBackPressed",ee.getLocalizedMessage());}
        }
        
        public final Uri getShareUri(){
    		
    		File localFile = new java.io.File(getIntent().getStringExtra("path"));
    		// Returns null when the file no longer exists. On API 23 and up it returns a
    		// FileProvider content URI, otherwise a file URI.
    		return localFile.exists() ? Build.VERSION.SDK_INT > 22 ? FileProvider.getUriForFile(this, getString(R.string.fileprovider_authorities), localFile) : Uri.fromFile(localFile) : null;
    	}
        
        public final void showInterstitial(){
        	try{
				if (interstitialAd != null) {
					// The callback is attached before show, so dismissal and a failure to show
					// both run the same returnMode navigation.
					interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
						@Override
						public void onAdDismissedFullScreenContent() {
							if (returnMode == 1) {
								Intent intent = new Intent(getApplicationContext(), MainActivity.class);
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(intent);
							} else {
								finish();
							}
						}

						@Override
						public void onAdFailedToShowFullScreenContent(AdError adError) {
							if (returnMode == 1) {
								Intent intent = new Intent(getApplicationContext(), MainActivity.class);
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(intent);
							} else {
								finish();
							}
						}

						@Override
						public void onAdShowedFullScreenContent() {
							// Clearing the ad as soon as it appears means later back presses take
							// the plain finish path.
							interstitialAd = null;
						}
					});
				}

				// Checked again because the first check only attached the callback. Without an ad
				// nothing is shown, and no navigation happens.
				if (interstitialAd != null) {
					interstitialAd.show(this);
				}
			}catch(Exception ee){new ErrorReportTask().execute("PhotoActivity-showInterstitial",ee.getLocalizedMessage());}
		}
        /**
         * Cached lookup by id. Only views that are found are stored, and a missing id returns null
         * and is searched again on each call.
         */
        public final View findCachedViewById(int i) {
            java.util.LinkedHashMap linkedHashMap = this.viewCache;
            View view = (View) linkedHashMap.get(Integer.valueOf(i));
            if (view == null) {
                view = findViewById(i);
                if (view != null) {
                     linkedHashMap.put(Integer.valueOf(i), view);
                } else {
                     view = null;
                }             
            }
            return view;
        }
}
