/*
 * Deletes the file or directory tree at the card's path, then removes that path from the adapter's
 * shared list and refreshes every card.
 */
package app.frames;

import android.view.View;

import java.io.File;
import java.util.Iterator;

import kotlin.io.FilesKt;

public final class DeletePhotoClick implements View.OnClickListener {
    public final String path;
    public final AlbumAdapter adapter;

    public DeletePhotoClick(final String path, final AlbumAdapter adapter) {
        this.path = path;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(final View it) {
        final File file = new File(path);
        if (file.exists()) {
            // walkBottomUp yields children before their parent, so each directory is already
            // emptied when its own delete is attempted.
            final Iterator<File> iterator = FilesKt.walkBottomUp(file).iterator();
            // Delete every entry of the walk; n stays 1 only while all deletions succeed
            int n = 1;
            while (iterator.hasNext()) {
                final File file2 = (File)iterator.next();
                int n2;
                if (file2.delete() || !file2.exists()) {
                    n2 = n;
                }
                else {
                    n2 = 0;
                }
                n = n2;
            }
        }
        // This runs even when the file was missing or a deletion failed, so the entry always
        // leaves the list. notifyDataSetChanged then rebinds all visible cards.
        adapter.photos.remove(path);
        adapter.notifyDataSetChanged();
    }
}
