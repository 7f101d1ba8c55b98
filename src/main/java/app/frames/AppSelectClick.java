package app.frames;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Passes the captured AppInfo to the adapter's callback when an app item is clicked.
 */
public final class AppSelectClick implements View.OnClickListener {
    public final AppsAdapter adapter;
    public final AppInfo app;

    public AppSelectClick(final AppsAdapter adapter, final AppInfo app) {
        this.adapter = adapter;
        this.app = app;
    }

    @Override
    public final void onClick(final View it) {
        final AppsAdapter adapter = this.adapter;
        final AppInfo $app = this.app;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter($app, "$app");
        adapter.navigateCallback.onAppClick($app);
    }
}
