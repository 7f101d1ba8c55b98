/*
 * Acts on finger lift by toggling the sticker's flipped flag; a second tap restores it, while the
 * matrix and corners stay put.
 */
package sticker;

import android.view.MotionEvent;

import com.ixritro.stickerview.StickerView;

/**
 * A tap on this icon mirrors the current sticker left to right.
 */
public class FlipHorizontallyEvent implements StickerIconEvent {
    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.currentSticker.flipped = !view.currentSticker.flipped;
        view.invalidate();
    }
}
