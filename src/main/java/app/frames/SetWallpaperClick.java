package app.frames;

import android.view.View;

/**
 * Passes a set-wallpaper click to the adapter's callback, with the photo path captured when the
 * item was bound.
 */
public final class SetWallpaperClick implements View.OnClickListener {
    public final AlbumAdapter adapter;
    public final String path;

    public SetWallpaperClick(final AlbumAdapter adapter, final String path) {
        this.adapter = adapter;
        this.path = path;
    }

    @Override
    public final void onClick(final View it) {
        adapter.navigateCallback.setAsWallpaper(path);
    }
}
