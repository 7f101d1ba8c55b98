/*
 * Click handler for one app card. It only forwards its AppInfo to the adapter's AppClickListener
 * through onAppClick.
 */
package app.frames;

import android.view.View;

public final class AppSelectClick implements View.OnClickListener {
    public final AppsAdapter adapter;
    public final AppInfo app;

    public AppSelectClick(final AppsAdapter adapter, final AppInfo app) {
        this.adapter = adapter;
        this.app = app;
    }

    @Override
    public final void onClick(final View it) {
        adapter.navigateCallback.onAppClick(app);
    }
}
