/*
 * Builds the home screen. It sizes four buttons and their icons from the screen width, wires each
 * button to its click handler, fills a three-column grid of other apps, and asks for storage
 * permissions when either one is missing. The measured screen size is stored in AppData, where
 * PhotoActivity reads the width to size its own views. The back key toggles between the main
 * layout and an exit layout instead of closing the activity. Tapping an app in the grid opens its
 * store page, and falls back to a browser page when nothing can handle it.
 */
package com.ixritro.villagephotoframes;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import app.frames.AppData;
import app.frames.AppsAdapter;
import app.frames.ErrorReportTask;
import app.frames.FinishClickListener;
import app.frames.AppInfo;
import app.frames.OpenAlbumActivityClick;
import app.frames.OpenSecondActivityClick;
import app.frames.RateAppClick;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.content.ContextCompat;

import listeners.IndexedClickListener;

public final class MainActivity extends AppCompatActivity {
    /**
     * Views keyed by boxed id, filled lazily by findCachedViewById and kept until the activity is
     * destroyed.
     */
    public java.util.LinkedHashMap viewCache = new java.util.LinkedHashMap();
    /**
     * Handed to AppsAdapter. It opens app.storeUrl with the intent limited to a single package.
     */
    public final AppClickListener listener = new AppClickListener() {
        @Override
        public final void onAppClick(AppInfo app) {
			try{ 
				Intent intent = new Intent("android.intent.action.VIEW");
				intent.setData(Uri.parse(app.storeUrl));
				intent.setPackage("com.android.vending");
				startActivity(intent);
			}catch(android.content.ActivityNotFoundException anfe){
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
				startActivity(browserIntent);
			}catch(Exception ee){new ErrorReportTask().execute("MainActivity - appClick",ee.getLocalizedMessage());}
		}
    };
    
    public void onCreate(Bundle p_b) {
        super.onCreate(p_b);
        try{
			this.setContentView(R.layout.activity_main);
			((RelativeLayout) findCachedViewById(R.id.mainlayout)).setVisibility(View.VISIBLE);
			((RelativeLayout) findCachedViewById(R.id.exitlayout)).setVisibility(View.GONE);

			AdView adView = (AdView) findCachedViewById(R.id.adView);
			AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
			adView.loadAd(adRequestBuilder.build());

			// The size is measured here and stored in static AppData fields. Screens that size
			// their views from these fields depend on this code having run.
			DisplayMetrics displaymetrics = new DisplayMetrics();
			this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
			AppData.screenWidth = displaymetrics.widthPixels;
			AppData.screenHeight = displaymetrics.heightPixels;

			// Uses integer division: on a 1080-pixel-wide screen each of the four buttons becomes
			// a 360 by 360 square.
			int visibleHeight = AppData.screenWidth / 3;
			(((LinearLayout) findCachedViewById(R.id.startBtn)).getLayoutParams()).width=visibleHeight;
			(((LinearLayout) findCachedViewById(R.id.startBtn)).getLayoutParams()).height=visibleHeight;

			((LinearLayout) findCachedViewById(R.id.myCreationBtn)).getLayoutParams().width=visibleHeight;
			((LinearLayout) findCachedViewById(R.id.myCreationBtn)).getLayoutParams().height=visibleHeight;

			((LinearLayout) findCachedViewById(R.id.shareitBtn)).getLayoutParams().width=visibleHeight;
			((LinearLayout) findCachedViewById(R.id.shareitBtn)).getLayoutParams().height=visibleHeight;

			((LinearLayout) findCachedViewById(R.id.rateitBtn)).getLayoutParams().width=visibleHeight;
			((LinearLayout) findCachedViewById(R.id.rateitBtn)).getLayoutParams().height=visibleHeight;

			// The first two icons use width/5.5, so 1080/5.5 = 196.36, truncated to 196.
			int icsize = (int) (AppData.screenWidth/5.5);
			((ImageView) findCachedViewById(R.id.starticon)).getLayoutParams().width=icsize;
			((ImageView) findCachedViewById(R.id.starticon)).getLayoutParams().height=icsize;
			((ImageView) findCachedViewById(R.id.myCreationicon)).getLayoutParams().width=icsize;
			((ImageView) findCachedViewById(R.id.myCreationicon)).getLayoutParams().height=icsize;

			// The share and rate icons are smaller: 1080/6.5 = 166.15, truncated to 166.
			int icsize1 = (int) (AppData.screenWidth/6.5);
			((ImageView) findCachedViewById(R.id.shareicon)).getLayoutParams().width=icsize1;
			((ImageView) findCachedViewById(R.id.shareicon)).getLayoutParams().height=icsize1;
			((ImageView) findCachedViewById(R.id.rateiticon)).getLayoutParams().width=icsize1;
			((ImageView) findCachedViewById(R.id.rateiticon)).getLayoutParams().height=icsize1;

			((LinearLayout) findCachedViewById(R.id.startBtn)).setOnClickListener(new OpenSecondActivityClick(this));
			((LinearLayout) findCachedViewById(R.id.myCreationBtn)).setOnClickListener(new OpenAlbumActivityClick(this));
			((LinearLayout) findCachedViewById(R.id.rateitBtn)).setOnClickListener(new RateAppClick(this));
			((LinearLayout) findCachedViewById(R.id.shareitBtn)).setOnClickListener(new IndexedClickListener(this,1));
			((Button) findCachedViewById(R.id.exit)).setOnClickListener(new FinishClickListener(this));

			

			// Three columns. AppsAdapter gets the listener so that a tap lands in onAppClick.
			RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.appsRecyclerView);
			recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
			recyclerView.setAdapter(new AppsAdapter(this, this.listener));
			
			// Check whether this app has write external storage permission or not.
			int writeExternalStoragePermission = ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE);
			int readExternalStoragePermission = ContextCompat.checkSelfPermission(this,Manifest.permission.READ_EXTERNAL_STORAGE);
			// Both permissions are requested together if either one is missing. Nothing is asked
			// when both are already granted.
			if (writeExternalStoragePermission != PackageManager.PERMISSION_GRANTED || readExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
				String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE};
				ActivityCompat.requestPermissions(this,permissions,100);
			}
        }catch(Exception ee){new ErrorReportTask().execute("MainActivity-onCreate",ee.getLocalizedMessage());}
    }
	

	@Override
	public void onBackPressed() {
		// super is never called, so back never closes the activity here. The first press shows the
		// exit layout, and the next press brings the main layout back.
		if(((RelativeLayout) findCachedViewById(R.id.exitlayout)).getVisibility()==View.VISIBLE){
			((RelativeLayout) findCachedViewById(R.id.exitlayout)).setVisibility(View.GONE);
			((RelativeLayout) findCachedViewById(R.id.mainlayout)).setVisibility(View.VISIBLE);
		}else{
			((RelativeLayout) findCachedViewById(R.id.exitlayout)).setVisibility(View.VISIBLE);
			((RelativeLayout) findCachedViewById(R.id.mainlayout)).setVisibility(View.GONE);
		}
	}

	public interface AppClickListener{
    	public void onAppClick(AppInfo app);
    }

    /**
     * Cached lookup by id. Only views that are found are stored, so a missing id is searched again
     * on each call and returns null.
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
