/*
 * Builds the picture from three image views inside photoLayout: a background, the movable photo
 * and a frame on top. Picks and choices come back through onActivityResult under four request
 * codes, and each one fills an image view or sets maskId. showPhoto fits a decoded photo into the
 * picture and seeds the shared matrix. openEditor flattens the views into a JPEG in the cache dir
 * and moves on, through the interstitial ad when one is loaded. Each step catches its exceptions
 * and sends them to ErrorReportTask with a tag naming the step.
 */
package com.ixritro.villagephotoframes;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.frames.AppData;
import app.frames.BrightToggleClick;
import app.frames.BrightnessChangeListener;
import app.frames.CameraCaptureClick;
import app.frames.ErrorReportTask;
import app.frames.GalleryPickClick;
import app.frames.HideBrightClick;
import app.frames.ImageTouchListener;
import app.frames.OpenBgActivityClick;
import app.frames.OpenFrameActivityClick;
import app.frames.OpenThirdActivityClick;
import app.frames.PickerDialog;
import app.frames.SecondActivityCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.LinkedHashMap;

/**
 * Photo screen. The user picks a photo, places it with the fingers, chooses a frame, a background
 * and the brightness, and Next composes them into temp.jpg in the cache dir for ThirdActivity.
 */
public final class SecondActivity extends AppCompatActivity {
    /**
     * Each request must use its matching code, because onActivityResult chooses its branch by this
     * value alone.
     */
    public final int requestCamera = 21;
    public final int requestGallery = 22;
    public final int requestBackground = 23;
    public final int requestFrame = 24;
    /**
     * Null until the load callback delivers an ad, and set back to null if loading fails.
     * openEditor checks it to choose its path.
     */
    public InterstitialAd interstitialAd;
    /**
     * Built once in onCreate and shown only on the ad path of openEditor.
     */
    public Dialog loadingDialog;
    /**
     * The chosen frame's mask; 0 until a frame is chosen, and then the whole photo shows.
     */
    public int maskId = 0;
    /**
     * Holds a copy of the photo's latest matrix, updated through listener.
     */
    public final Matrix photoMatrix = new Matrix();
    /**
     * Keys are boxed view ids; entries exist only for views that were found.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();

    /**
     * Passed to ImageTouchListener. The border shows only while the photo is touched, drawn over
     * the photo and the frame, in black to stand apart from the white picture area and the art.
     */
    public final MatrixListener listener = new MatrixListener() {
        @Override
        public void showBorder(boolean show) {
            GradientDrawable border = null;
            if (show) {
                border = new GradientDrawable();
                // A 4 px stroke with no fill, so only the outline sits over the content. Passing
                // null below clears the foreground.
                border.setStroke(4, Color.BLACK);
            }
            ((FrameLayout) findCachedView(R.id.photoLayout)).setForeground(border);
        }

        @Override
        public void setMatrix(Matrix matrix) {
            // set copies the values, so later changes to the passed matrix do not reach
            // photoMatrix.
            photoMatrix.set(matrix);
        }
    };

    /**
     * Hits are cached for the activity's lifetime. A null lookup is searched again next time.
     */
    public final View findCachedView(int id) {
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_second);
            ((AdView) findCachedView(R.id.adView)).loadAd(new AdRequest.Builder().build());

            // The picture is 5:3 and as wide as the screen, as the album and the photo screen
            // show it.
            ViewGroup.LayoutParams params = findCachedView(R.id.photoLayout).getLayoutParams();
            params.width = AppData.screenWidth;
            // Multiplies by 3 before dividing by 5: a 1080 px wide screen gives a 648 px high
            // picture, and integer division drops any remainder.
            params.height = AppData.screenWidth * 3 / 5;

            findCachedView(R.id.photoImage).setOnTouchListener(new ImageTouchListener(this, listener));
            findCachedView(R.id.photoBtn).setOnClickListener(new HideBrightClick(this));
            findCachedView(R.id.frameBtn).setOnClickListener(new OpenFrameActivityClick(this));
            findCachedView(R.id.bgBtn).setOnClickListener(new OpenBgActivityClick(this));
            findCachedView(R.id.brightBtn).setOnClickListener(new BrightToggleClick(this));
            findCachedView(R.id.nextBtn).setOnClickListener(new OpenThirdActivityClick(this));
            ((SeekBar) findCachedView(R.id.brightSeekbar)).setOnSeekBarChangeListener(new BrightnessChangeListener(this));

            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(new ProgressBar(this));
            // Not cancellable, so neither the back key nor a touch outside closes it while the ad
            // starts.
            loadingDialog.setCancelable(false);

            // Until the ad has loaded, Next opens ThirdActivity directly.
            InterstitialAd.load(this, getString(R.string.admob_interstitialid), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        interstitialAd = null;
                    }
                });
        } catch (Exception e) {
            // A failure stops the remaining setup steps; listeners that were already set stay in
            // place.
            new ErrorReportTask().execute("SecondActivity-onCreate", e.getLocalizedMessage());
        }
    }

    /**
     * The dialog is held in a PickerDialog so that its camera and gallery buttons can dismiss it.
     */
    public final void showPhotoSelectionDialog() {
        try {
            PickerDialog picker = new PickerDialog(new Dialog(this));
            picker.dialog.setContentView(R.layout.dialog_picker);
            picker.dialog.findViewById(R.id.cameraBtn).setOnClickListener(new CameraCaptureClick(this, picker));
            picker.dialog.findViewById(R.id.galleryBtn).setOnClickListener(new GalleryPickClick(this, picker));
            picker.dialog.show();
        } catch (Exception e) {
            new ErrorReportTask().execute("SecondActivity - showPhotoSelectionDialog", e.getLocalizedMessage());
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves the screen unchanged, and data is only read after this
        // check.
        if (resultCode != RESULT_OK) {
            return;
        }
        try {
            if (requestCode == requestCamera) {
                // CameraCaptureClick asked the camera to write the photo here.
                showPhoto(Uri.fromFile(new File(getCacheDir(), "temp.jpg")));
            } else if (requestCode == requestGallery) {
                showPhoto(data.getData());
            } else if (requestCode == requestFrame) {
                ((ImageView) findCachedView(R.id.frameImage)).setImageResource(data.getIntExtra("frameid", 0));
                // A frame result without the maskid extra leaves maskId at 0, so openEditor skips
                // masking.
                maskId = data.getIntExtra("maskid", 0);
            } else if (requestCode == requestBackground) {
                ((ImageView) findCachedView(R.id.bgImage)).setImageResource(data.getIntExtra("bgid", 0));
            }
        } catch (Exception e) {
            new ErrorReportTask().execute("SecondActivity - onActivityResult", e.getLocalizedMessage());
        }
    }

    /**
     * Shows the photo scaled to fit the picture and centred. ImageTouchListener goes on from this
     * matrix.
     */
    public final void showPhoto(Uri uri) throws Exception {
        // The photo is decoded at full size in one pass, and the stream is closed once the bitmap
        // is built.
        InputStream in = getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(in);
        in.close();
        ViewGroup.LayoutParams params = findCachedView(R.id.photoLayout).getLayoutParams();
        // CENTER keeps the aspect ratio and centres the photo: a 4000x3000 photo in a 1080x648
        // picture scales by 0.216 to 864x648 and shifts 108 px right. The target size comes from
        // the layout params set in onCreate.
        ImageTouchListener.matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
            new RectF(0, 0, params.width, params.height), Matrix.ScaleToFit.CENTER);
        ImageView photo = (ImageView) findCachedView(R.id.photoImage);
        photo.setImageBitmap(bitmap);
        photo.setImageMatrix(ImageTouchListener.matrix);
        // Keeps photoMatrix in step with what is shown.
        listener.setMatrix(ImageTouchListener.matrix);
    }

    /**
     * Composes background, photo and frame into temp.jpg in the cache dir, where ThirdActivity
     * reads it, then shows the interstitial on the way there when one has loaded.
     */
    public final void openEditor() {
        try {
            View picture = findCachedView(R.id.photoLayout);
            // Uses the laid-out size of photoLayout, so the file has the picture's pixel size as
            // shown on screen.
            int width = picture.getWidth();
            int height = picture.getHeight();
            listener.showBorder(false);
            // Layers go from bottom to top: white, background, masked photo, frame.
            Bitmap composed = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(composed);
            canvas.drawColor(Color.WHITE);
            findCachedView(R.id.bgImage).draw(canvas);
            // The photo gets a layer of its own, so that the mask cuts the photo alone: it stays
            // only where the mask is opaque.
            Bitmap photoLayer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas photoCanvas = new Canvas(photoLayer);
            findCachedView(R.id.photoImage).draw(photoCanvas);
            if (maskId != 0) {
                Paint maskPaint = new Paint();
                // DST_IN keeps the photo's pixels weighted by the mask's alpha: where the mask is
                // opaque they stay, and where it is transparent they go. The destination Rect
                // stretches the mask over the whole picture.
                maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                photoCanvas.drawBitmap(BitmapFactory.decodeResource(getResources(), maskId), null, new Rect(0, 0, width, height), maskPaint);
            }
            canvas.drawBitmap(photoLayer, 0, 0, null);
            findCachedView(R.id.frameImage).draw(canvas);
            FileOutputStream out = new FileOutputStream(new File(getCacheDir(), "temp.jpg"));
            try {
                // Quality is 95 of 100. The finally block closes the file even if compress throws,
                // and the error then reaches the catch below.
                composed.compress(Bitmap.CompressFormat.JPEG, 95, out);
            } finally {
                out.close();
            }

            // With an ad loaded, this method does not start ThirdActivity itself; it shows the
            // loading dialog and sets SecondActivityCallback before showing the ad.
            if (interstitialAd != null) {
                loadingDialog.show();
                interstitialAd.setFullScreenContentCallback(new SecondActivityCallback(this));
                interstitialAd.show(this);
            } else {
                startActivity(new Intent(this, ThirdActivity.class));
            }
        } catch (Exception e) {
            new ErrorReportTask().execute("SecondActivity - next", e.getLocalizedMessage());
        }
    }

    /**
     * The callbacks the activity hands to ImageTouchListener; the implementation above draws the
     * border and copies the matrix.
     */
    public interface MatrixListener {
        void showBorder(boolean show);
        void setMatrix(Matrix matrix);
    }
}
