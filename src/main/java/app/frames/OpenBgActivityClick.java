/*
 * Hides SecondActivity's brightLayout panel and starts BgActivity for a result. The result comes
 * back to SecondActivity tagged with its requestBackground code.
 */
package app.frames;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.ixritro.villagephotoframes.BgActivity;
import com.ixritro.villagephotoframes.R;
import com.ixritro.villagephotoframes.SecondActivity;

public final class OpenBgActivityClick implements View.OnClickListener {
    public final SecondActivity activity;

    public OpenBgActivityClick(final SecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View it) {
        ((LinearLayout)activity.findCachedView(R.id.brightLayout)).setVisibility(View.GONE);
        activity.startActivityForResult(new Intent(activity, BgActivity.class), activity.requestBackground);
    }
}
