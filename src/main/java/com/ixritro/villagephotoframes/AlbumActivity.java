/*
 * Shows the images saved in the app's external Pictures folder as a two-column grid, and routes
 * every action on an item back through one listener. onCreate builds the path list with
 * loadPhotoPaths, passes it with the listener to AlbumAdapter, then requests a banner ad. The
 * listener opens a photo in PhotoActivity through the "path" extra, shares it through the system
 * chooser, or decodes it into the wallpaper. Failures go to ErrorReportTask instead of being
 * thrown, so the screen stays open with whatever was set up before the error.
 */
package com.ixritro.villagephotoframes;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import app.frames.AlbumAdapter;
import app.frames.ErrorReportTask;
import app.frames.ReverseOrderComparator;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public final class AlbumActivity extends AppCompatActivity {
    /**
     * Views keyed by their boxed id. findCachedViewById fills this map lazily, and the views stay
     * in it for the life of the activity.
     */
    public java.util.LinkedHashMap viewCache = new java.util.LinkedHashMap();
	
    /**
     * AlbumAdapter receives this instance and calls it with an absolute path taken from the list
     * that loadPhotoPaths built.
     */
    public final AlbumListener listener = new AlbumListener() {
        @Override
        public final void openPhoto(String p_ph_name) {
        	try{	
				Intent intent = new Intent(AlbumActivity.this, PhotoActivity.class);
				// PhotoActivity reads this same "path" key to load and share the image.
				intent.putExtra("path",p_ph_name);
				startActivity(intent);
        	}catch(Exception ee){new ErrorReportTask().execute("AlbumActivity - photoSelected-Click",ee.getMessage()+"");}
        }
        @Override
        public final void sharePhoto(String p_share_path) {
        	try{
        		Intent shareIntent = new Intent();
				shareIntent.setAction("android.intent.action.SEND");
				File localFile = new java.io.File(p_share_path);
				// A missing file puts a null stream. On API 23 and up the file is wrapped in a
				// content URI from the FileProvider authority in resources, so SDK 24 takes that
				// branch. On API 22 and below a plain file URI is sent.
				shareIntent.putExtra("android.intent.extra.STREAM", localFile.exists() ? Build.VERSION.SDK_INT > 22 ? FileProvider.getUriForFile(AlbumActivity.this, AlbumActivity.this.getString(R.string.fileprovider_authorities), localFile) : Uri.fromFile(localFile) : null);
				shareIntent.putExtra("android.intent.extra.TEXT", "\n Let me recommend you this application\n\nhttps://play.google.com/store/apps/details?id="+getPackageName()+"\n\n");
				shareIntent.setType("image/png");
				startActivity(Intent.createChooser(shareIntent, "Send to..."));
        	}catch(Exception ee){new ErrorReportTask().execute("AlbumActivity - moreshare",ee.getMessage()+"");}	
        }
         @Override
         public final void setAsWallpaper(String p_phoneWall) {
			  WallpaperManager mywall;
			  mywall = WallpaperManager.getInstance(getApplicationContext());
			  try{
					// The toast shows only if setBitmap returns without throwing. Both catch
					// branches report the message instead.
					mywall.setBitmap(BitmapFactory.decodeFile(p_phoneWall));
					Toast.makeText(AlbumActivity.this,"Set image as wallpaper.", Toast.LENGTH_SHORT).show(); 
			  }catch (IOException e) {
					e.printStackTrace();
					new ErrorReportTask().execute("AlbumActivity - Set as wall",e.getLocalizedMessage());
			  }catch(Exception ee) {
					ee.printStackTrace();
					new ErrorReportTask().execute("AlbumActivity - Set as wall",ee.getLocalizedMessage());
			  }
         }
    };
    public void onCreate(Bundle p_b) {
        super.onCreate(p_b);
        try{
			setContentView(R.layout.activity_album);
			RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.albumRecyclerview);
			recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
			recyclerView.setAdapter(new AlbumAdapter(this, this.listener, loadPhotoPaths()));
			AdView adView = (AdView) findCachedViewById(R.id.adView);
			AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
			adView.loadAd(adRequestBuilder.build());
        }catch(Exception ee){new ErrorReportTask().execute("AlbumActivity-onCreate",ee.getLocalizedMessage());}
    }
    
    
    public final ArrayList<String> loadPhotoPaths(){
    	ArrayList<String> photoPaths = new ArrayList<String>();
    	try{
			// This is null when external storage is unavailable. The exception is then reported
			// and an empty list is returned.
			File picturesDir = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
			String path = picturesDir.getAbsolutePath();
			File dir = new File(path);
			// The folder is created on first run so that listFiles has a directory to read. It
			// then yields an empty array, and the list stays empty.
			if (!dir.exists())
				dir.mkdirs();
			File files[] = dir.listFiles();
			if (files != null)
			for (int i = 0; i < files.length; i++) {
				File ff = files[i];
				String photo_name = ff.getAbsolutePath();
				// The match is on the suffix only and is case-sensitive: "a.jpg" is kept, while
				// "b.JPG" and "c.png" are skipped.
				if (photo_name.endsWith(".jpg")) // check for image files
					// add the image to a list
					photoPaths.add(ff.getAbsolutePath());
			}
			// Sorting runs after filtering, so the adapter gets the comparator's order. If an
			// exception hits earlier, the list is returned unsorted and possibly partly filled.
			Collections.sort(photoPaths,ReverseOrderComparator.INSTANCE);
    	}catch(Exception ee){new ErrorReportTask().execute("SuitsListFragment-getSuitsFromStorage",ee.getLocalizedMessage());}
		return photoPaths;
	}
	
	public interface AlbumListener{
		public void openPhoto(String p_ph_name);
		public void setAsWallpaper(String p_phoneWall);
		public void sharePhoto(String p_share_path);
	}
	/**
	 * Returns the cached view for the id, or looks it up with findViewById and caches it only when
	 * it is found. A missing id is searched again on every call and yields null. Call it only
	 * after setContentView, or it returns null.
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
