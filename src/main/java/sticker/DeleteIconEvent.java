/*
 * Acts on finger lift: the current sticker leaves the list, nothing stays chosen, and the view
 * redraws without it.
 */
package sticker;

import android.view.MotionEvent;

import com.ixritro.stickerview.StickerView;

/**
 * A tap on this icon removes the current sticker.
 */
public class DeleteIconEvent implements StickerIconEvent {
    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.stickers.remove(view.currentSticker);
        view.currentSticker = null;
        view.invalidate();
    }
}
