/*
 * Runs the editing screen where text, stickers and overlays are placed over a background picture.
 * onCreate loads a banner ad, sizes the toolbar from AppData.screenWidth and decodes temp.jpg from
 * the cache directory into the bgframe view. It then wires the button listeners and fills the
 * overlay and sticker pickers, which report each choice back through optionListener. Text arrives
 * in onActivityResult as the extras TextActivity sets and becomes a TextSticker on the
 * StickerView. Views come through findCachedView, and failures in onCreate, onActivityResult and
 * setupStickerIcons are caught and passed to ErrorReportTask with a tag naming the method.
 */
package com.ixritro.villagephotoframes;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ixritro.stickerview.StickerView;
import com.ixritro.stickerview.ZoomIconEvent;

import app.frames.AppData;
import app.frames.ErrorReportTask;
import app.frames.OpenTextActivityClick;
import app.frames.OverlayAdapter;
import app.frames.OverlayToggleListener;
import app.frames.ResetStickerClick;
import app.frames.SaveClickListener;
import app.frames.StickerAdapter;
import app.frames.StickerToggleListener;

import sticker.BitmapStickerIcon;
import sticker.DeleteIconEvent;
import sticker.DrawableSticker;
import sticker.FlipHorizontallyEvent;
import sticker.TextSticker;

import java.util.Arrays;
import java.util.LinkedHashMap;

import kotlin.text.StringsKt;

public final class ThirdActivity extends AppCompatActivity {

    /**
     * onActivityResult handles a result only when its request code equals this value, so whatever
     * launches TextActivity must use the same number.
     */
    public int requestCode = 31;
    /**
     * Maps a view id, boxed as an Integer, to its view; findCachedView fills it lazily.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();

    /**
     * Calls findViewById only on the first request for an id and reuses the stored view after
     * that. A null result is not stored, so a missing id is searched again on each call.
     */
    public final View findCachedView(int id) {
        LinkedHashMap viewCache = this.viewCache;
        View view = (View)viewCache.get(id);

        if (view == null) {
            view = this.findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }

        return view;
    }

    @SuppressLint(value = "WrongConstant")
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate((Bundle)savedInstanceState);
        // One try covers the whole setup. A failure at any step is reported, and all the steps
        // after it are skipped, so later views may be left without listeners or adapters.
        try {
            setContentView(R.layout.activity_third);
            AdView adView = (AdView)this.findCachedView(R.id.adView);
            AdRequest.Builder adBuilder = new AdRequest.Builder();
            // Loads the banner ad with a default request.
            adView.loadAd(adBuilder.build());

            ((FrameLayout) findCachedView(R.id.layoutforsaving)).setOnClickListener((View.OnClickListener)(new ResetStickerClick(this)));
            ViewGroup.LayoutParams layoutParams1 = ((LinearLayout)findCachedView(R.id.buttonslayout)).getLayoutParams();
            // The buttons column width is set to screenWidth / 6.25 pixels, truncated to an int;
            // on a 1080-pixel-wide screen that is 172.
            int screenWidth = (int)(AppData.screenWidth / 6.25);
            layoutParams1.width = screenWidth;

            ((ImageView) findCachedView(R.id.bgframe)).setBackground(new BitmapDrawable(getResources(), getCacheDir().getAbsolutePath() + "/temp.jpg"));

            ((LinearLayout)findCachedView(R.id.overlayLayout)).setVisibility(View.GONE);
            ((LinearLayout)findCachedView(R.id.stickerLayout)).setVisibility(View.GONE);

            // Each of the four toolbar icons becomes a square of side screenWidth / 7.5, which is
            // 144 pixels on a 1080-wide screen.
            int buttonSize = (int)(AppData.screenWidth / 7.5);
            ((ImageView)this.findCachedView(R.id.addtextBtn)).getLayoutParams().width = buttonSize;
            ((ImageView)this.findCachedView(R.id.addtextBtn)).getLayoutParams().height = buttonSize;
            ((ImageView)this.findCachedView(R.id.stickerBtn)).getLayoutParams().width = buttonSize;
            ((ImageView)this.findCachedView(R.id.stickerBtn)).getLayoutParams().height = buttonSize;
            ((ImageView)this.findCachedView(R.id.overlayBtn)).getLayoutParams().width = buttonSize;
            ((ImageView)this.findCachedView(R.id.overlayBtn)).getLayoutParams().height = buttonSize;
            ((ImageView)this.findCachedView(R.id.doneBtn)).getLayoutParams().width = buttonSize;
            ((ImageView)this.findCachedView(R.id.doneBtn)).getLayoutParams().height = buttonSize;

            ((ImageView)this.findCachedView(R.id.addtextBtn)).setOnClickListener((View.OnClickListener)(new OpenTextActivityClick(this)));
            ((ImageView)this.findCachedView(R.id.stickerBtn)).setOnClickListener(new StickerToggleListener(this));
            ((ImageView)this.findCachedView(R.id.overlayBtn)).setOnClickListener(new OverlayToggleListener(this));
            ((ImageView)this.findCachedView(R.id.doneBtn)).setOnClickListener(new SaveClickListener(this));
            ((RecyclerView)this.findCachedView(R.id.overlayRecyclerview)).setLayoutManager((RecyclerView.LayoutManager)(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)));
            ((RecyclerView)this.findCachedView(R.id.overlayRecyclerview)).setAdapter((RecyclerView.Adapter)(new OverlayAdapter(this, optionListener)));
            ((RecyclerView)this.findCachedView(R.id.stickerRecyclerview)).setLayoutManager((RecyclerView.LayoutManager)(new GridLayoutManager(this, 4)));
            ((RecyclerView)this.findCachedView(R.id.stickerRecyclerview)).setAdapter((RecyclerView.Adapter)(new StickerAdapter(this, optionListener)));
            // setupStickerIcons has its own catch, so an icon failure is reported under its own
            // tag and never reaches the catch below.
            setupStickerIcons();
        } catch(Exception e) {
            new ErrorReportTask().execute("ThirdActivity-onCreate", e.getLocalizedMessage());
        }
    }

    /**
     * Only RESULT_OK results with the matching request code are read. A TextActivity closed with
     * its back button sets no result, so it adds nothing.
     */
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            try {
                if (requestCode == this.requestCode) {
                    try {
                        // A null data Intent or missing extras throws here, and the inner catch
                        // reports it. COLOR_CODE falls back to 0 when absent, as Bundle.getInt
                        // does.
                        Bundle extras = data.getExtras();
                        String text = extras.getString("TEXT");
                        // Trimmed here because TextActivity returns the text as typed; text that
                        // is empty after trimming adds no sticker.
                        text = StringsKt.trim((CharSequence) text).toString();
                        String typefaceName = extras.getString("TYPEFACE_NAME");
                        int color = extras.getInt("COLOR_CODE");
                        // Rebuilds the typeface from the same fonts/ asset path TextActivity used.
                        // A missing or null name makes this throw before any sticker is created.
                        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/" + typefaceName);
                        if (text.length() >= 1) {
                            TextSticker textSticker = new TextSticker(this);
                            textSticker.text = text;
                            textSticker.textPaint.setColor(color);
                            textSticker.alignment = Layout.Alignment.ALIGN_CENTER;
                            textSticker.textPaint.setTypeface(typeface);
                            textSticker.resizeText();
                            ((StickerView) this.findCachedView(R.id.stickerview)).addSticker(textSticker);
                        }
                    } catch (Exception e2) {
                        new ErrorReportTask().execute("ThirdActivity-onactivityresut-REQUEST_CODE_FOR_TEXT", e2.getLocalizedMessage());
                    }
                }
            } catch(Exception e) {
                new ErrorReportTask().execute("ThirdActivity - onActivityResult", e.getLocalizedMessage());
            }
        }
    }

    /**
     * Gives the StickerView three icons (delete, zoom and horizontal flip), each driven by its own
     * icon event, then unlocks the view and redraws it.
     */
    public final void setupStickerIcons() {
        try {
            Drawable closeDrawable = ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp);
            BitmapStickerIcon closeIcon = new BitmapStickerIcon(closeDrawable, 0);
            closeIcon.iconEvent = new DeleteIconEvent();
            Drawable scaleDrawable = ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp);
            BitmapStickerIcon zoomIcon = new BitmapStickerIcon(scaleDrawable, 3);
            zoomIcon.iconEvent = new ZoomIconEvent();
            BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip_white_18dp), 1);
            flipIcon.iconEvent = new FlipHorizontallyEvent();
            ((StickerView) this.findCachedView(R.id.stickerview)).setIcons(Arrays.asList(new BitmapStickerIcon[]{closeIcon, zoomIcon, flipIcon}));
            ((StickerView) this.findCachedView(R.id.stickerview)).setLocked(false);
            ((StickerView)this.findCachedView(R.id.stickerview)).refresh();

        }catch(Exception e) {
            new ErrorReportTask().execute("ThirdActivity - settingStickerIcons", e.getLocalizedMessage());
        }
    }

    /**
     * Created as a field initializer, so it already exists when onCreate passes it to both
     * OverlayAdapter and StickerAdapter; each callback receives a drawable resource id.
     */
    public final OptionSelectListener optionListener = (OptionSelectListener) (new OptionSelectListener() {
        // Adds the chosen drawable as a new sticker, so repeated picks stack up several stickers,
        // and then closes the sticker panel.
        public void onStickerSelected(int drawableId) {
            StickerView stickerView = (StickerView)ThirdActivity.this.findCachedView(R.id.stickerview);
            ThirdActivity activity = ThirdActivity.this;
            stickerView.addSticker(new DrawableSticker(ContextCompat.getDrawable(activity, drawableId)));
            ((LinearLayout)ThirdActivity.this.findCachedView(R.id.stickerLayout)).setVisibility(View.GONE);
        }

        // Sets the overlay view's background, replacing any earlier overlay rather than adding
        // another layer.
        public void onOverlaySelected(int drawableId) {
            ((ImageView)ThirdActivity.this.findCachedView(R.id.overlay)).setBackgroundResource(drawableId);
        }
    });

    /**
     * Unlocks and redraws the StickerView each time the screen comes back to the foreground.
     * onActivityResult runs before onResume, so a text sticker just added is already in place for
     * this refresh.
     */
    public final void onResume() {
        super.onResume();

        ((StickerView)this.findCachedView(R.id.stickerview)).setLocked(false);
        ((StickerView)this.findCachedView(R.id.stickerview)).refresh();

    }

    /**
     * Callback the overlay and sticker pickers use to report a choice by drawable resource id.
     */
    public interface OptionSelectListener {
        void onStickerSelected(int sticker);
        void onOverlaySelected(int resId);
    }
}
