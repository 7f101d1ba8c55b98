/*
 * Robolectric tests of SecondActivity, where a photo from the camera or the gallery is placed,
 * framed, given a background and brightness, then composed into the cache file temp.jpg before
 * ThirdActivity opens. FrameActivity and BgActivity are tested as pickers whose results return
 * through receiveResult or a direct onActivityResult call. open() resets the static
 * ImageTouchListener.matrix, because it outlives each activity, so a drag from an earlier test
 * would otherwise offset this one. The picture area is 320 x 192, and the scale and offset
 * expectations below are worked out from it.
 */
package com.ixritro.villagephotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.frames.AppData;
import app.frames.ImageTouchListener;

/** SecondActivity: pick, place, frame, background, brightness and next; FrameActivity and BgActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoScreenTest {
    private SecondActivity activity;

    @Before
    public void open() throws Exception {
        Tests.forgetFileProviderRoots();
        // Layout and the picture area scale from this 320-pixel width.
        AppData.screenWidth = 320;
        ImageTouchListener.matrix.reset();
        activity = Robolectric.buildActivity(SecondActivity.class).setup().get();
        Tests.idle();
    }

    private void takeCameraPhoto(int color) throws Exception {
        activity.findCachedView(R.id.photoBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cameraBtn).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        // A 200 x 100 photo where the camera writes it
        Tests.image(new File(activity.getCacheDir(), "temp.jpg"), 200, 100, color);
        // A camera result carries no data; the photo is read from the output file.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    /** Starts the picker activity that the click asked for, picks its first item and feeds the result back. */
    private void pickFirst(int button, Class<? extends Activity> picker, int recycler) {
        activity.findCachedView(button).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(picker.getName(), request.intent.getComponent().getClassName());
        Activity pickerActivity = Robolectric.buildActivity(picker, request.intent).setup().get();
        Tests.idle();
        RecyclerView grid = pickerActivity.findViewById(recycler);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Picker activities finish themselves as soon as an item is tapped.
        assertTrue(pickerActivity.isFinishing());
        shadowOf(activity).receiveResult(request.intent, shadowOf(pickerActivity).getResultCode(), shadowOf(pickerActivity).getResultIntent());
    }

    @Test
    public void photoComesFromTheCameraOrTheGalleryScaledToFit() throws Exception {
        // The panel is shown first to prove that a new photo hides it.
        activity.findCachedView(R.id.brightLayout).setVisibility(View.VISIBLE);
        takeCameraPhoto(Color.RED);
        assertEquals(View.GONE, activity.findCachedView(R.id.brightLayout).getVisibility());
        ImageView photo = (ImageView) activity.findCachedView(R.id.photoImage);
        assertEquals(200, photo.getDrawable().getIntrinsicWidth());
        // 200 x 100 into 320 x 192: scaled by 1.6 and centred
        assertEquals(1.6f, Tests.values(photo.getImageMatrix())[Matrix.MSCALE_X], 0.001f);
        assertEquals(16f, Tests.values(photo.getImageMatrix())[Matrix.MTRANS_Y], 0.001f);

        activity.findCachedView(R.id.photoBtn).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.galleryBtn).performClick();
        assertFalse(picker.isShowing());
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        assertEquals(activity.requestGallery, gallery.requestCode);
        File file = Tests.image(new File(activity.getCacheDir(), "gallery.jpg"), 400, 100, Color.BLUE);
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals(400, photo.getDrawable().getIntrinsicWidth());
        // 320 / 400 = 0.8 fits the wider gallery photo to the width.
        assertEquals(0.8f, Tests.values(photo.getImageMatrix())[Matrix.MSCALE_X], 0.001f);
    }

    @Test
    public void cameraButtonAsksForTheCacheFileAndClosesThePicker() {
        activity.findCachedView(R.id.photoBtn).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        picker.findViewById(R.id.cameraBtn).performClick();
        assertFalse(picker.isShowing());
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(activity.requestCamera, camera.requestCode);
        // The camera is told to write to the same temp.jpg that takeCameraPhoto creates.
        assertTrue(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).toString().endsWith("temp.jpg"));
    }

    /** Draws the window and gives the colour on the picture's edge, at its bottom right. */
    private int pictureEdge() {
        View window = activity.getWindow().getDecorView();
        // The whole decor view is drawn, because the border belongs to a parent of the photo view.
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        View picture = activity.findCachedView(R.id.photoLayout);
        int[] at = new int[2];
        picture.getLocationInWindow(at);
        // Two pixels in from the bottom-right corner lands on the frame edge, where the border
        // would show.
        return shot.getPixel(at[0] + picture.getWidth() - 2, at[1] + picture.getHeight() - 2);
    }

    @Test
    public void oneFingerDragsThePhotoWithABorderSeenWhileTouching() throws Exception {
        // A 5:3 photo fills the picture area
        File file = Tests.image(new File(activity.getCacheDir(), "gallery.jpg"), 500, 300, Color.RED);
        activity.onActivityResult(activity.requestGallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        int untouched = pictureEdge();
        ImageView photo = (ImageView) activity.findCachedView(R.id.photoImage);
        long now = SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
        assertNotEquals(untouched, pictureEdge());
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 80, 70, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 80, 70, 0));
        assertEquals(untouched, pictureEdge());
        // The move from (50, 50) to (80, 70) translates photoMatrix by (30, 20).
        assertEquals(30f, Tests.values(activity.photoMatrix)[Matrix.MTRANS_X], 0.001f);
        assertEquals(20f, Tests.values(activity.photoMatrix)[Matrix.MTRANS_Y], 0.001f);
    }

    @Test
    public void frameAndBackgroundComeBackFromTheirPickers() {
        pickFirst(R.id.frameBtn, FrameActivity.class, R.id.framesRecyclerView);
        assertNotNull(((ImageView) activity.findCachedView(R.id.frameImage)).getDrawable());
        // The first frame entry also sets mask m1.
        assertEquals(R.drawable.m1, activity.maskId);
        pickFirst(R.id.bgBtn, BgActivity.class, R.id.bgRecyclerView);
        assertNotNull(((ImageView) activity.findCachedView(R.id.bgImage)).getDrawable());
    }

    @Test
    public void pickersListEveryFrameAndBackground() {
        Activity frames = Robolectric.buildActivity(FrameActivity.class).setup().get();
        assertEquals(10, ((RecyclerView) frames.findViewById(R.id.framesRecyclerView)).getAdapter().getItemCount());
        Activity backgrounds = Robolectric.buildActivity(BgActivity.class).setup().get();
        assertEquals(29, ((RecyclerView) backgrounds.findViewById(R.id.bgRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void resultsNotOkOrForAnotherRequestChangeNothing() {
        ImageView frame = (ImageView) activity.findCachedView(R.id.frameImage);
        Intent chosen = new Intent().putExtra("frameid", R.drawable.f2).putExtra("maskid", R.drawable.m2);
        activity.onActivityResult(activity.requestFrame, Activity.RESULT_CANCELED, chosen);
        // A cancelled result, and an OK result for the unknown request 99, both leave the frame
        // empty and maskId at 0.
        activity.onActivityResult(99, Activity.RESULT_OK, chosen);
        assertNull(frame.getDrawable());
        assertEquals(0, activity.maskId);
        activity.onActivityResult(activity.requestFrame, Activity.RESULT_OK, chosen);
        // Only an OK result for requestFrame applies the chosen mask.
        assertEquals(R.drawable.m2, activity.maskId);
    }

    @Test
    public void brightnessPanelTogglesAndItsControlBrightensThePhoto() {
        View panel = activity.findCachedView(R.id.brightLayout);
        activity.findCachedView(R.id.brightBtn).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        ((SeekBar) activity.findCachedView(R.id.brightSeekbar)).setProgress(150);
        assertNotNull(((ImageView) activity.findCachedView(R.id.photoImage)).getColorFilter());
        activity.findCachedView(R.id.brightBtn).performClick();
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void nextComposesThePictureThenOpensTheEditorThroughTheAd() throws Exception {
        takeCameraPhoto(Color.rgb(150, 0, 0));
        activity.onActivityResult(activity.requestFrame, Activity.RESULT_OK, new Intent().putExtra("frameid", R.drawable.f2).putExtra("maskid", R.drawable.m2));
        activity.onActivityResult(activity.requestBackground, Activity.RESULT_OK, new Intent().putExtra("bgid", R.drawable.b1));
        ((SeekBar) activity.findCachedView(R.id.brightSeekbar)).setProgress(150);
        // The interstitial ad is already loaded when the screen opens.
        assertNotNull(activity.interstitialAd);

        activity.findCachedView(R.id.nextBtn).performClick();
        Bitmap composed = BitmapFactory.decodeFile(new File(activity.getCacheDir(), "temp.jpg").getPath());
        assertEquals(320, composed.getWidth());
        // The composite matches the 320 x 192 picture area, not the 200 x 100 photo.
        assertEquals(192, composed.getHeight());
        Bitmap frame = BitmapFactory.decodeResource(activity.getResources(), R.drawable.f2);
        Bitmap background = BitmapFactory.decodeResource(activity.getResources(), R.drawable.b1);
        Tests.assertColour(frame.getPixel(2, 2), composed.getPixel(3, 3));
        // The photo, brightened by 50, where the mask is opaque; the background where it is not
        Tests.assertColour(Color.rgb(200, 50, 50), composed.getPixel(160, 96));
        Tests.assertColour(background.getPixel(10, 10), composed.getPixel(36, 26));
        assertFalse(activity.loadingDialog.isShowing());
        // Next uses up the ad and closes the loading dialog, then opens the editor.
        assertNull(activity.interstitialAd);
        assertEquals(ThirdActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Without the ad, the second Next goes straight to the editor.
        activity.findCachedView(R.id.nextBtn).performClick();
        assertEquals(ThirdActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
