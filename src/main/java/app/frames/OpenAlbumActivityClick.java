/*
 * Opens AlbumActivity from the stored MainActivity when the attached view is clicked, using an
 * explicit intent with no extras or flags.
 */
package app.frames;

import android.content.Intent;
import android.view.View;

import com.ixritro.villagephotoframes.AlbumActivity;
import com.ixritro.villagephotoframes.MainActivity;

public final class OpenAlbumActivityClick implements View.OnClickListener {
    public final MainActivity activity;

    public OpenAlbumActivityClick(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        mainActivity.startActivity(new Intent(mainActivity, AlbumActivity.class));
    }
}
