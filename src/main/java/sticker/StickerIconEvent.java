/*
 * Both methods default to doing nothing, so an event overrides only the one it uses. StickerView
 * calls them while in MODE_ICON.
 */
package sticker;

import android.view.MotionEvent;

import com.ixritro.stickerview.StickerView;

/**
 * What a touch on one of the current sticker's icons does; each event takes the steps it needs.
 */
public interface StickerIconEvent {
    default void onActionMove(StickerView view, MotionEvent event) {
    }

    default void onActionUp(StickerView view, MotionEvent event) {
    }
}
