/*
 * Shares the current photo through a system chooser, letting the user pick any app that accepts a
 * PNG stream.
 */
package app.frames;

import android.content.Intent;
import android.view.View;

import com.ixritro.villagephotoframes.PhotoActivity;

public final class ShareClick implements View.OnClickListener {
    public final PhotoActivity activity;

    public ShareClick(PhotoActivity photoActivity) {
        this.activity = photoActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PhotoActivity photoActivity = this.activity;
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            // The stream is the URI from getShareUri, and the text extra adds a store link built
            // from this app's package name.
            intent.putExtra("android.intent.extra.STREAM", photoActivity.getShareUri());
            intent.putExtra("android.intent.extra.TEXT", "\n This Photo Created by using \nhttps://play.google.com/store/apps/details?id=" + photoActivity.getPackageName() + "\n\n");
            intent.setType("image/png");
            // createChooser wraps the SEND intent so the picker opens with the title "Send to...";
            // failures are reported, not thrown.
            photoActivity.startActivity(Intent.createChooser(intent, "Send to..."));
        } catch (Exception e) {
            new ErrorReportTask().execute("PhotoActivity - moreshare", String.valueOf(e.getMessage()));
        }
    }
}
