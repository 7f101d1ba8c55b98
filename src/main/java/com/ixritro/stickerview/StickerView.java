/*
 * Keeps the stickers in a list painted in order, so the one added last is drawn on top and is hit
 * first. A gesture begins on ACTION_DOWN by choosing one of the current sticker's corner icons or
 * else the topmost sticker under the finger. It saves that sticker's matrix and the touch point,
 * and every later move rebuilds the matrix from that snapshot. Icons get their move and up events
 * through their StickerIconEvent, which may call transformCurrent or change stickers and
 * currentSticker directly.
 */
package com.ixritro.stickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import sticker.BitmapStickerIcon;
import sticker.Sticker;

/**
 * Holds the stickers placed over a picture. One finger on a sticker makes it the current one and
 * drags it, two fingers zoom and rotate it, and the current one shows a border with the icons at
 * its corners. A touch on no sticker is not taken, so it reaches the view behind.
 */
public class StickerView extends View {
    public static final int MODE_NONE = 0;
    public static final int MODE_DRAG = 1;
    public static final int MODE_ZOOM = 2;
    public static final int MODE_ICON = 3;

    public final List<Sticker> stickers = new ArrayList<>();
    public List<BitmapStickerIcon> icons = new ArrayList<>();
    /**
     * The sticker that gets the border, the icons and the gestures; null when none is chosen.
     */
    public Sticker currentSticker;
    /**
     * The icon hit by the latest ACTION_DOWN, or null when the gesture is on a sticker body.
     */
    public BitmapStickerIcon currentIcon;
    /**
     * Locked: no handles are drawn and touches pass through.
     */
    public boolean locked;
    /**
     * One of the MODE_ constants. It is set when a gesture starts and goes back to MODE_NONE when
     * any finger lifts.
     */
    public int mode = MODE_NONE;
    /**
     * The current sticker's matrix and the touch when the gesture began; each move starts again
     * from them, so changes do not pile up.
     */
    public final Matrix downMatrix = new Matrix();
    /**
     * downDistance and downAngle hold the gap and the direction between the first two fingers at
     * the moment the second one touched.
     */
    public float downX, downY, downDistance, downAngle;
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2f);
    }

    public final void addSticker(Sticker sticker) {
        // Centres the sticker by replacing its matrix: a 200x100 sticker in a 1080x648 view goes
        // to (440, 274). Any earlier placement of the same object is lost.
        sticker.matrix.setTranslate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
        stickers.add(sticker);
        currentSticker = sticker;
        invalidate();
    }

    public final void setIcons(List<BitmapStickerIcon> icons) {
        this.icons = icons;
        invalidate();
    }

    public final void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public final void refresh() {
        invalidate();
    }

    public final void deselectAll() {
        currentSticker = null;
        invalidate();
    }

    public final void reset() {
        deselectAll();
    }

    /**
     * Given true, takes the editing handles off so that the view can be captured with its
     * stickers; setLocked(false) brings them back.
     */
    public final void removeAll(boolean handles) {
        setLocked(handles);
    }

    /**
     * Sets the current sticker back to how it stood when the gesture began, then scales and
     * rotates it about its centre.
     */
    public final void transformCurrent(float scale, float degrees) {
        currentSticker.matrix.set(downMatrix);
        float[] center = currentSticker.center();
        // Scaling comes before rotation, both about the centre taken from the snapshot. Scale 1
        // and 0 degrees leave the snapshot unchanged.
        currentSticker.matrix.postScale(scale, scale, center[0], center[1]);
        currentSticker.matrix.postRotate(degrees, center[0], center[1]);
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    public static float angle(float x1, float y1, float x2, float y2) {
        // Degrees from atan2 with y growing downward, so a positive change is clockwise on screen,
        // the same direction Matrix.postRotate turns for positive degrees.
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes only the size it is given, so the picture beneath sets the size of the layout
        setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (locked || currentSticker == null) {
            return;
        }
        float[] p = currentSticker.corners();
        // The corners arrive as top-left, top-right, bottom-left, bottom-right. The outline visits
        // them in the order 0, 1, 3, 2 so it traces the edges rather than a diagonal.
        canvas.drawLine(p[0], p[1], p[2], p[3], borderPaint);
        canvas.drawLine(p[2], p[3], p[6], p[7], borderPaint);
        canvas.drawLine(p[6], p[7], p[4], p[5], borderPaint);
        canvas.drawLine(p[4], p[5], p[0], p[1], borderPaint);
        for (BitmapStickerIcon icon : icons) {
            // Each icon's gravity picks its corner: gravity 3 reads p[6] and p[7], the
            // bottom-right.
            icon.draw(canvas, p[icon.gravity * 2], p[icon.gravity * 2 + 1]);
        }
    }

    public final BitmapStickerIcon findIcon(float x, float y) {
        if (currentSticker == null) {
            return null;
        }
        float[] p = currentSticker.corners();
        for (BitmapStickerIcon icon : icons) {
            // A hit is a touch within the icon's radius of its corner. When icons overlap, the
            // first one in the list wins.
            if (distance(p[icon.gravity * 2], p[icon.gravity * 2 + 1], x, y) <= icon.radius()) {
                return icon;
            }
        }
        return null;
    }

    /**
     * The topmost sticker under the point, or null.
     */
    public final Sticker findSticker(float x, float y) {
        // Walks from the end so that, where several stickers overlap, the one drawn last (the one
        // on top) is chosen.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            // Declining the event while locked lets it reach the views beneath.
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Icons are checked before sticker bodies, so a handle lying over another sticker
                // still goes to the handle. When an icon is hit, currentSticker stays as it was.
                currentIcon = findIcon(x, y);
                if (currentIcon == null) {
                    Sticker touched = findSticker(x, y);
                    if (touched == null) {
                        // Returning false on ACTION_DOWN means the rest of this gesture is not
                        // delivered to this view, and the previous current sticker stays chosen.
                        return false;
                    }
                    currentSticker = touched;
                }
                downX = x;
                downY = y;
                downMatrix.set(currentSticker.matrix);
                mode = currentIcon == null ? MODE_DRAG : MODE_ICON;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (currentSticker != null) {
                    downDistance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    downAngle = angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    downMatrix.set(currentSticker.matrix);
                    mode = MODE_ZOOM;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_DRAG) {
                    // Applies the total offset from the snapshot: a finger going from (100, 100)
                    // to (130, 90) moves the sticker by (30, -10) from where it started.
                    currentSticker.matrix.set(downMatrix);
                    currentSticker.matrix.postTranslate(x - downX, y - downY);
                } else if (mode == MODE_ZOOM && event.getPointerCount() > 1 && downDistance > 0) {
                    // The pointer count check keeps index 1 valid, and downDistance above 0 avoids
                    // dividing by zero when both fingers began on one point. The scale is the
                    // ratio of gaps: 100 px at the start and 150 px now gives 1.5.
                    transformCurrent(distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) / downDistance,
                        angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) - downAngle);
                } else if (mode == MODE_ICON) {
                    currentIcon.iconEvent.onActionMove(this, event);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mode == MODE_ICON) {
                    currentIcon.iconEvent.onActionUp(this, event);
                }
                mode = MODE_NONE;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting either finger ends the gesture rather than going back to dragging. The
                // remaining finger does nothing until a new ACTION_DOWN.
                mode = MODE_NONE;
                break;
        }
        invalidate();
        return true;
    }
}
