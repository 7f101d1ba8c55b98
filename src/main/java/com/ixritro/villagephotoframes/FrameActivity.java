/*
 * Shows a three-column grid of frames from FrameAdapter and returns the user's pick to the caller
 * as a frame id paired with a mask id. onCreate loads a banner ad, then attaches the grid.
 * FrameAdapter reports a tap through the listener, which sets RESULT_OK with both ids and
 * finishes. Failures go to ErrorReportTask instead of being thrown.
 */
package com.ixritro.villagephotoframes;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import app.frames.ErrorReportTask;
import app.frames.FrameAdapter;

import androidx.appcompat.app.AppCompatActivity;

public final class FrameActivity extends AppCompatActivity {
	public java.util.LinkedHashMap viewCache = new java.util.LinkedHashMap();
	
    /**
     * FrameAdapter delivers both ids in one call, so the caller receives them together in a single
     * result.
     */
    public final FrameListener listener = new FrameListener() {
        @Override
        public final void onFrameSelected(int frameId,int maskId) {
        	try{
				Intent intent= new Intent();
				// The caller must read the keys "frameid" and "maskid".
				intent.putExtra("frameid",frameId );
				intent.putExtra("maskid",maskId );
				// Setting the result before finish is what lets the caller receive it. If no
				// result is set, the caller sees the default cancelled result.
				setResult(RESULT_OK, intent);
				finish();
        	}catch(Exception ee){new ErrorReportTask().execute("FrameActivity - setFrame",ee.getLocalizedMessage());}
        }
    };
    public void onCreate(Bundle p_b) {
        super.onCreate(p_b);
        try{
        	setContentView(R.layout.activity_frame);
        	AdView adView = (AdView) findCachedViewById(R.id.adView);
        	AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        	adView.loadAd(adRequestBuilder.build());
        	
        	RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.framesRecyclerView);
        	recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        	recyclerView.setAdapter(new FrameAdapter(this, this.listener));
        }catch(Exception ee){new ErrorReportTask().execute("FrameActivity-onCreate",ee.getLocalizedMessage());}
    }
	public interface FrameListener{
		void onFrameSelected(int frameId,int maskId);
	}
	/**
	 * The same lazy cache as the other screens: found views are stored by id, and an absent id
	 * returns null and is searched again on each call.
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
