/*
 * On click, hands the stored item position, not a resource id, to the adapter's
 * changeImageCallback.onStickerSelected.
 */
package app.frames;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Passes the sticker's drawable id to the sticker callback when the item is clicked.
 */
public final class StickerSelectClick implements View.OnClickListener {
    public final StickerAdapter adapter;
    public final int position;

    public StickerSelectClick(final StickerAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(final View it) {
        final StickerAdapter adapter = this.adapter;
        final int $position = this.position;
        // Throws at once, naming this$0, if the adapter is null, before the callback is reached.
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        adapter.changeImageCallback.onStickerSelected($position);
    }
}
