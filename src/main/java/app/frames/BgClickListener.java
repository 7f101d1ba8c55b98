package app.frames;

import android.view.View;

/**
 * Click listener - set the new background
 *
 * @param adapter type BgAdapter - the calling adapter
 * @param backgroundId type Int - the drawable id of the background
 */
public final class BgClickListener implements View.OnClickListener {

    public final BgAdapter adapter;
    /**
     * BgAdapter passes the background's drawable id here, not an adapter position.
     */
    public final int backgroundId;

    public BgClickListener(BgAdapter adapter, int backgroundId) {
        this.adapter = adapter;
        this.backgroundId = backgroundId;
    }

    @Override
    public final void onClick(View v) {
        // Forwards the stored drawable id unchanged to the adapter's listener.
        adapter.listener.onBackgroundSelected(backgroundId);
    }
}
