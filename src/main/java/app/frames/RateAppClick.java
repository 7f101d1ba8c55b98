/*
 * Opens this app's own store listing from MainActivity, preferring the Play Store app and falling
 * back to any handler of the web link.
 */
package app.frames;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixritro.villagephotoframes.MainActivity;

public final class RateAppClick implements View.OnClickListener {
    public final MainActivity activity;

    public RateAppClick(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + mainActivity.getPackageName()));
            // setPackage limits the VIEW intent to the store app, so startActivity throws
            // ActivityNotFoundException when that app is missing, which selects the fallback
            // below.
            intent.setPackage("com.android.vending");
            mainActivity.startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            // No Play Store app installed, open the store page in any viewer
            mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(new StringBuilder("https://play.google.com/store/apps/details?id=").append(mainActivity.getPackageName()).toString())));
        } catch (Exception e) {
            // Other exceptions from the first attempt are reported under
            // "MainActivity-rateitBtnClick" instead of propagating.
            new ErrorReportTask().execute("MainActivity-rateitBtnClick", e.getLocalizedMessage());
        }
    }
}
