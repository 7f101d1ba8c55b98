/*
 * Turns a drag of the zoom icon into scale and rotation about the sticker centre, relative to the
 * touch and matrix saved at ACTION_DOWN.
 */
package com.ixritro.stickerview;

import android.view.MotionEvent;

import sticker.StickerIconEvent;

/**
 * Dragging this icon scales and rotates the current sticker about its centre, following the
 * finger.
 */
public class ZoomIconEvent implements StickerIconEvent {
    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
        float[] center = view.currentSticker.center();
        float downDistance = StickerView.distance(center[0], center[1], view.downX, view.downY);
        // The guard avoids dividing by zero when the touch began exactly on the centre. A finger
        // that started 100 px out and is now 150 px out, a quarter turn further round, gives scale
        // 1.5 and 90 degrees.
        if (downDistance > 0) {
            view.transformCurrent(StickerView.distance(center[0], center[1], event.getX(), event.getY()) / downDistance,
                StickerView.angle(center[0], center[1], event.getX(), event.getY()) - StickerView.angle(center[0], center[1], view.downX, view.downY));
        }
    }
}
