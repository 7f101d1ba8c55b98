/*
 * Draws a drawable centred on a corner point and gives the radius StickerView uses for hit tests,
 * so the drawn size and the touch area match.
 */
package sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A handle drawn at one corner of the current sticker. Gravity 0 is top-left, 1 top-right,
 * 2 bottom-left and 3 bottom-right; a touch on it goes to iconEvent.
 */
public class BitmapStickerIcon {
    public final Drawable drawable;
    public final int gravity;
    public StickerIconEvent iconEvent;

    public BitmapStickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }

    public final int radius() {
        // Half the larger side: a 48x40 drawable gives 24.
        return Math.max(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()) / 2;
    }

    public final void draw(Canvas canvas, float x, float y) {
        int r = radius();
        // The bounds are a square of side 2r around the point, so a 48x40 drawable is stretched to
        // 48x48.
        drawable.setBounds((int) x - r, (int) y - r, (int) x + r, (int) y + r);
        drawable.draw(canvas);
    }
}
