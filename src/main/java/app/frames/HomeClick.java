/*
 * Handles the home button on PhotoActivity: when an interstitial ad is loaded it hands over to the
 * ad, otherwise it returns straight to MainActivity.
 */
package app.frames;

import android.content.Intent;
import android.view.View;

import com.ixritro.villagephotoframes.MainActivity;
import com.ixritro.villagephotoframes.PhotoActivity;

public final class HomeClick implements View.OnClickListener {
    public final PhotoActivity activity;

    public HomeClick(PhotoActivity photoActivity) {
        this.activity = photoActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PhotoActivity photoActivity = this.activity;
        try {
            // With an ad present, returnMode is set to 1 before showInterstitial is called, and no
            // intent is started on this path.
            if (photoActivity.interstitialAd != null) {
                photoActivity.returnMode = 1;
                photoActivity.showInterstitial();
            } else {
                Intent intent = new Intent(photoActivity.getApplicationContext(), MainActivity.class);
                // CLEAR_TOP reuses an existing MainActivity and finishes the activities above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                photoActivity.startActivity(intent);
            }
        } catch (Exception e) {
            // Any exception is printed and reported under "PhotoActivity - homeClick";
            // String.valueOf turns a null message into the text "null".
            e.printStackTrace();
            new ErrorReportTask().execute("PhotoActivity - homeClick", String.valueOf(e.getMessage()));
        }
    }
}
