/*
 * Hosts a three-column grid of backgrounds from BgAdapter, and closes as soon as the adapter
 * reports a choice through the listener. onCreate loads a banner ad first, then attaches the grid.
 * The listener puts the chosen id into a result intent and finishes the screen. Errors at either
 * step go to ErrorReportTask rather than being thrown.
 */
package com.ixritro.villagephotoframes;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import app.frames.BgAdapter;
import app.frames.ErrorReportTask;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Lets the user pick a background. The chosen background's drawable id goes back to the caller.
 */
public final class BgActivity extends AppCompatActivity {
	/**
	 * View lookups keyed by boxed id. findCachedViewById fills this map, and the views are kept
	 * for the life of the activity.
	 */
	public java.util.LinkedHashMap viewCache = new java.util.LinkedHashMap();
	
    /**
     * Passed to BgAdapter, which calls it with the id of the background that was tapped.
     */
    public final BgListener listener = new BgListener() {
        @Override
        public final void onBackgroundSelected(int backgroundId) {
        	try{
				Intent intent= new Intent();
				// The caller reads the id from the "bgid" extra. RESULT_OK is set before
				// finish so the result is delivered.
				intent.putExtra("bgid",backgroundId );
				setResult(RESULT_OK, intent);
				finish();
            }catch(Exception ee){new ErrorReportTask().execute("BgActivity - setBg",ee.getLocalizedMessage());}
        }
    };
    public void onCreate(Bundle p_b) {
        super.onCreate(p_b);
        try{
			setContentView(R.layout.activity_bg);
			AdView adView = (AdView) findCachedViewById(R.id.adView);
			AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
			adView.loadAd(adRequestBuilder.build());
			
			RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.bgRecyclerView);
			recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
			recyclerView.setAdapter(new BgAdapter(this, this.listener));
        }catch(Exception ee){new ErrorReportTask().execute("StoreActivity-onCreate",ee.getLocalizedMessage());}
    }
	public interface BgListener{
		void onBackgroundSelected(int backgroundId);
	}
	
	/**
	 * Caches only views that were found. An absent id is looked up again on each call and returns
	 * null.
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
