/*
 * Robolectric tests of the ThirdActivity editor, working on a 200 x 120 background written to the
 * cache as temp.jpg, with the screen set to 320 x 470. The image must exist before the activity is
 * built, because the editor reads it on creation. Sticker checks read StickerView's fields
 * (stickers, currentSticker, locked) and send touches to layoutforsaving in its own coordinates.
 * The first sticker is 64 wide and centred at (100, 60), so it spans 68..132 by 28..92, and the
 * handle taps and drags below are worked out from those edges.
 */
package com.ixritro.villagephotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixritro.stickerview.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import app.frames.AppData;
import sticker.DrawableSticker;
import sticker.Sticker;
import sticker.TextSticker;

/** ThirdActivity with TextActivity, and the sticker library's touch rules. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    /**
     * A strong blue that cannot be confused with sticker pixels, so pixel checks can tell the
     * background from a sticker.
     */
    private static final int BACKGROUND = Color.rgb(40, 80, 200);
    private ThirdActivity editor;
    private StickerView stickers;

    @Before
    public void open() throws Exception {
        AppData.screenWidth = 320;
        AppData.screenHeight = 470;
        // This file is the picture the editor opens, so it must be written before the activity is
        // built.
        Tests.image(new File(RuntimeEnvironment.getApplication().getCacheDir(), "temp.jpg"), 200, 120, BACKGROUND);
        editor = Robolectric.buildActivity(ThirdActivity.class).setup().get();
        Tests.idle();
        stickers = (StickerView) editor.findCachedView(R.id.stickerview);
    }

    private View item(int recycler, int position) {
        Tests.idle();
        // Idling first lets the RecyclerView lay out its holders; without it,
        // findViewHolderForAdapterPosition can return null.
        return ((RecyclerView) editor.findCachedView(recycler)).findViewHolderForAdapterPosition(position).itemView;
    }

    private Sticker addFirstSticker() {
        editor.findCachedView(R.id.stickerBtn).performClick();
        item(R.id.stickerRecyclerview, 0).performClick();
        // A newly added sticker becomes the current one.
        return stickers.currentSticker;
    }

    /** A touch on the picture, in the coordinates of layoutforsaving. */
    private void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        Tests.idle();
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down and up share one timestamp; the event goes to the parent layout so StickerView gets
        // it as a real touch would.
        editor.findCachedView(R.id.layoutforsaving).dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void editorOpensOnThePictureWithItsPanelsClosed() {
        View picture = editor.findCachedView(R.id.bgframe);
        // bgframe takes the image's own size of 200 x 120.
        assertEquals(200, picture.getWidth());
        assertEquals(120, picture.getHeight());
        // The colour is compared as a number within 0x030303 to allow small changes from JPEG
        // compression.
        assertEquals(BACKGROUND, ((BitmapDrawable) picture.getBackground()).getBitmap().getPixel(100, 60), 0x030303);
        assertEquals(View.GONE, editor.findCachedView(R.id.overlayLayout).getVisibility());
        assertEquals(View.GONE, editor.findCachedView(R.id.stickerLayout).getVisibility());
        assertNotNull(editor.findCachedView(R.id.adView));
    }

    @Test
    public void aStickerFromTheGridIsAddedCentredAndTheGridCloses() {
        editor.findCachedView(R.id.overlayBtn).performClick();
        Sticker sticker = addFirstSticker();
        assertEquals(View.GONE, editor.findCachedView(R.id.overlayLayout).getVisibility());
        assertEquals(View.GONE, editor.findCachedView(R.id.stickerLayout).getVisibility());
        assertEquals(1, stickers.stickers.size());
        assertEquals(64, sticker.getWidth());
        // The centre is half the picture size: 200 / 2 = 100 and 120 / 2 = 60.
        assertEquals(100f, sticker.center()[0], 0.01f);
        assertEquals(60f, sticker.center()[1], 0.01f);
    }

    @Test
    public void overlayStripSetsAnOverlayAndItsFirstEntryClearsIt() {
        editor.findCachedView(R.id.overlayBtn).performClick();
        assertEquals(View.VISIBLE, editor.findCachedView(R.id.overlayLayout).getVisibility());
        View overlay = editor.findCachedView(R.id.overlay);
        item(R.id.overlayRecyclerview, 2).performClick();
        // Entry 2 shows the o2 bitmap, so its first pixel must match the overlay's background.
        int tint = BitmapFactory.decodeResource(editor.getResources(), R.drawable.o2).getPixel(0, 0);
        assertEquals(tint, ((BitmapDrawable) overlay.getBackground()).getBitmap().getPixel(0, 0));
        item(R.id.overlayRecyclerview, 0).performClick();
        // The first entry replaces the overlay with a fully transparent bitmap.
        assertEquals(0, Color.alpha(((BitmapDrawable) overlay.getBackground()).getBitmap().getPixel(0, 0)));
    }

    @Test
    public void textFromTextActivityBecomesATextStickerAndBlankTextAddsNone() {
        editor.findCachedView(R.id.addtextBtn).performClick();
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(TextActivity.class.getName(), request.intent.getComponent().getClassName());
        TextActivity text = Robolectric.buildActivity(TextActivity.class, request.intent).setup().get();
        int firstSwatchColour = text.getResources().getColor(R.color.red10, null);
        // TextActivity starts with the first swatch's colour on both the edit text and colorCode.
        assertEquals(firstSwatchColour, text.editText.getCurrentTextColor());
        assertEquals(firstSwatchColour, text.colorCode);
        text.editText.setText("Hello\nWorld");
        text.colorsLayout.performClick();
        Tests.idle();
        text.colorsRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        text.fontsLayout.performClick();
        Tests.idle();
        text.fontsRecyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        text.doneLayout.performClick();
        // TextActivity's result is fed back to the editor the way the system would deliver it.
        shadowOf(editor).receiveResult(request.intent, shadowOf(text).getResultCode(), shadowOf(text).getResultIntent());

        TextSticker sticker = (TextSticker) stickers.currentSticker;
        assertEquals("Hello\nWorld", sticker.text);
        // After swatch 0 and font 2 are picked, the sticker has Color.RED and the result names
        // LilitaOne-Regular.ttf.
        assertEquals(Color.RED, sticker.textPaint.getColor());
        assertEquals("LilitaOne-Regular.ttf", shadowOf(text).getResultIntent().getStringExtra("TYPEFACE_NAME"));
        // A one-line sticker with the same paint is the baseline: two lines must measure taller.
        TextSticker oneLine = new TextSticker(editor);
        oneLine.text = "Hello";
        oneLine.textPaint.set(sticker.textPaint);
        oneLine.resizeText();
        assertTrue(sticker.getHeight() > oneLine.getHeight());

        editor.findCachedView(R.id.addtextBtn).performClick();
        // Text made only of whitespace adds no sticker, so the count stays at 1.
        Intent blank = new Intent().putExtra("TEXT", "  \n ").putExtra("TYPEFACE_NAME", "Poppins-Black.ttf").putExtra("COLOR_CODE", Color.BLUE);
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_OK, blank);
        assertEquals(1, stickers.stickers.size());
    }

    @Test
    public void saveWritesThePictureWithItsStickersButNoHandles() {
        Sticker sticker = addFirstSticker();
        // (32, 32) is the centre of the 64-pixel sticker drawable.
        int stickerColour = ((BitmapDrawable) ((DrawableSticker) sticker).drawable).getBitmap().getPixel(32, 32);
        editor.findCachedView(R.id.doneBtn).performClick();

        Intent opened = shadowOf(editor).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), opened.getComponent().getClassName());
        File saved = new File(opened.getStringExtra("path"));
        assertEquals(editor.getExternalFilesDir(Environment.DIRECTORY_PICTURES), saved.getParentFile());
        // The saved file goes to the external Pictures folder under a name of 14 digits.
        assertTrue(saved.getName().matches("\\d{14}\\.jpg"));
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(200, picture.getWidth());
        // The sticker's centre lands on the picture's centre at (100, 60).
        Tests.assertColour(stickerColour, picture.getPixel(100, 60));
        // The delete handle sat on the sticker's top-left corner, the border along its edge
        Tests.assertColour(BACKGROUND, picture.getPixel(68, 28));
        Tests.assertColour(BACKGROUND, picture.getPixel(100, 28));
        assertSame(sticker, stickers.stickers.get(0));
        // Saving leaves the stickers locked, and onResume unlocks them again.
        assertTrue(stickers.locked);
        editor.onResume();
        assertFalse(stickers.locked);
    }

    @Test
    public void iconsFlipZoomAndDeleteTheCurrentSticker() {
        Sticker sticker = addFirstSticker();
        // The sticker spans 68..132 x 28..92: flip at top-right, zoom at bottom-right, delete at top-left
        tap(132, 28);
        assertTrue(sticker.flipped);
        touch(MotionEvent.ACTION_DOWN, 132, 92);
        // Dragging the zoom handle from (132, 92) to (164, 124) doubles the corner's offset from
        // the centre, from 32 to 64, so the width goes from 64 to 128 while the centre stays at x
        // = 100.
        touch(MotionEvent.ACTION_MOVE, 164, 124);
        touch(MotionEvent.ACTION_UP, 164, 124);
        assertEquals(128f, sticker.corners()[6] - sticker.corners()[0], 0.01f);
        assertEquals(100f, sticker.center()[0], 0.01f);
        // After the zoom, the sticker spans 36..164 by -4..124, so (38, 2) falls on the delete
        // handle at its top-left corner.
        tap(38, 2);
        assertTrue(stickers.stickers.isEmpty());
        assertNull(stickers.currentSticker);
    }

    @Test
    public void aDragMovesAStickerAndATapBesideAllReachesThePictureAndClearsTheSelection() {
        Sticker sticker = addFirstSticker();
        // Clearing the selection shows that a touch on the sticker selects it again.
        stickers.currentSticker = null;
        touch(MotionEvent.ACTION_DOWN, 100, 60);
        touch(MotionEvent.ACTION_MOVE, 120, 70);
        touch(MotionEvent.ACTION_UP, 120, 70);
        assertSame(sticker, stickers.currentSticker);
        // A drag of (20, 10) moves the translation from (68, 28) to (88, 38).
        assertEquals(88f, Tests.values(sticker.matrix)[Matrix.MTRANS_X], 0.01f);
        assertEquals(38f, Tests.values(sticker.matrix)[Matrix.MTRANS_Y], 0.01f);
        // (10, 110) lies outside 88..152 by 38..102, so the tap clears the selection and leaves
        // the sticker in place.
        tap(10, 110);
        assertNull(stickers.currentSticker);
        assertEquals(1, stickers.stickers.size());
    }
}
