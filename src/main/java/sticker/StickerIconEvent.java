package sticker;

import android.view.MotionEvent;

import com.ixritro.stickerview.StickerView;

/**
 * What a touch on one of the current sticker's icons does.
 */
public interface StickerIconEvent {
    void onActionDown(StickerView view, MotionEvent event);

    void onActionMove(StickerView view, MotionEvent event);

    void onActionUp(StickerView view, MotionEvent event);
}
