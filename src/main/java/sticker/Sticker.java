/*
 * Subclasses supply a size and content in the sticker's own box. This class maps that box onto the
 * view for drawing, for the corner points the icons use and for hit tests.
 */
package sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * A picture placed on a StickerView. The matrix moves, scales and rotates it from its own
 * (0, 0, width, height) box onto the view; a flip mirrors only the content, so the corners keep
 * their places for the icons.
 */
public abstract class Sticker {
    public final Matrix matrix = new Matrix();
    public boolean flipped;

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract void drawContent(Canvas canvas);

    public final void draw(Canvas canvas) {
        // save and restore keep this sticker's matrix and flip from carrying over into the next
        // sticker's drawing.
        canvas.save();
        canvas.concat(matrix);
        if (flipped) {
            // Mirrors about the box's vertical centre line: with width 200, x 20 lands at 180.
            canvas.scale(-1f, 1f, getWidth() / 2f, getHeight() / 2f);
        }
        drawContent(canvas);
        canvas.restore();
    }

    /**
     * The four corners on the view, x and y in turn: top-left, top-right, bottom-left,
     * bottom-right, the order of the icons' gravity.
     */
    public final float[] corners() {
        float[] points = {0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    public final float[] center() {
        float[] point = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(point);
        return point;
    }

    public final boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // Maps the touch back into the sticker's own box, so rotated or scaled stickers are tested
        // by their real outline rather than an upright rectangle.
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }
}
