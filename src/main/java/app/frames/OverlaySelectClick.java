/*
 * One listener per overlay item, built with that item's position, its adapter and its resource id.
 * A click reports a drawable id through the adapter's changeListener.
 */
package app.frames;

import android.view.View;

import com.ixritro.villagephotoframes.R;

/**
 * Click handler for one overlay thumbnail. Position 0 sends the transparent drawable instead of
 * its own resource id, so only positions 1 and up pass their overlay through.
 */
public final class OverlaySelectClick implements View.OnClickListener {
    public final int position;
    public final OverlayAdapter adapter;
    /**
     * Only read when position is not 0.
     */
    public final int overlayId;

    public OverlaySelectClick(int position, OverlayAdapter adapter, int overlayId) {
        this.position = position;
        this.adapter = adapter;
        this.overlayId = overlayId;
    }

    @Override
    public final void onClick(View v) {
        // Copies the fields into locals before branching, so the result depends only on the values
        // fixed at construction.
        int i = this.position;
        OverlayAdapter overlayAdapter = this.adapter;
        int i2 = this.overlayId;
        // The first item stands for "no overlay"
        if (i == 0) {
            overlayAdapter.changeListener.onOverlaySelected(R.drawable.transparent25x25);
        } else {
            overlayAdapter.changeListener.onOverlaySelected(i2);
        }
    }
}
