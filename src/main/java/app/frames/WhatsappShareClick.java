/*
 * Shares the photo from PhotoActivity directly to WhatsApp on click. A package lookup decides the
 * path: when it succeeds, a SEND intent limited to that package carries the share URI, a PNG type,
 * a store link text and a read grant; when it fails, a short toast is shown and nothing is
 * launched.
 */
package app.frames;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import com.ixritro.villagephotoframes.PhotoActivity;

public final class WhatsappShareClick implements View.OnClickListener {
    public final PhotoActivity activity;

    public WhatsappShareClick(PhotoActivity photoActivity) {
        this.activity = photoActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PhotoActivity photoActivity = this.activity;
        // Check whether WhatsApp is installed
        boolean z = false;
        // getPackageInfo throws NameNotFoundException for an absent package, leaving z false and
        // falling through to the toast.
        try {
            photoActivity.getPackageManager().getPackageInfo("com.whatsapp", 0);
            z = true;
        } catch (PackageManager.NameNotFoundException unused) {
        }
        if (z) {
            try {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setPackage("com.whatsapp");
                intent.putExtra("android.intent.extra.STREAM", photoActivity.getShareUri());
                intent.setType("image/png");
                intent.putExtra("android.intent.extra.TEXT", "\n This Photo Created by using \nhttps://play.google.com/store/apps/details?id=" + photoActivity.getPackageName() + "\n\n");
                // The flag gives the receiving app temporary read access to the content URI in the
                // stream extra.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                photoActivity.startActivity(intent);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                new ErrorReportTask().execute("PhotoActivity - Whatsappshare", String.valueOf(e.getMessage()));
                return;
            }
        }
        Toast.makeText(photoActivity, "Whatsapp is not installed in your mobile.", Toast.LENGTH_SHORT).show();
    }
}
