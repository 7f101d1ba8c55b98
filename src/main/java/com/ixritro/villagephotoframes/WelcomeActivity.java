/*
 * Runs the splash screen: it starts the Mobile Ads SDK, stores the app's private SharedPreferences
 * in AppData and records the package name, app name and version there. After 2500 ms it hands off
 * to StartMainRunnable, and when AppData.shouldLoadApps says so it also starts an AppsLoadTask.
 */
package com.ixritro.villagephotoframes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;

import app.frames.AppData;
import app.frames.AppsLoadTask;
import app.frames.ErrorReportTask;
import app.frames.StartMainRunnable;

public final class WelcomeActivity extends AppCompatActivity {

    private static final int delay = 2500;

    @SuppressLint(value = "WrongConstant")
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate((Bundle)savedInstanceState);
        try {
            setContentView(R.layout.activity_welcome);
            MobileAds.initialize((Context) this);

            AppData.AppDataAccess dataAccess = AppData.dataAccess;
            SharedPreferences preferences = this.getSharedPreferences(this.getPackageName(), Context.MODE_PRIVATE);

            AppData.prefs = preferences;
            // Each write is a separate edit committed with apply(), so it is saved asynchronously
            // and does not hold up the splash.
            dataAccess.getPreferences().edit().putString("package", getPackageName()).apply();
            dataAccess.getPreferences().edit().putString("appname", getResources().getString(R.string.app_name)).apply();
            // getPackageInfo can throw NameNotFoundException. Any exception in this block is only
            // reported, and every step after it, including the delayed start, is skipped.
            dataAccess.getPreferences().edit().putString("version", getPackageManager().getPackageInfo(getPackageName(), 0).versionName).apply();

            (new Handler()).postDelayed((Runnable)(new StartMainRunnable(this)), (long)delay);

            AppData dataAccess1 = new AppData();
            Context ctx;

            ctx = (Context) this;
            if(dataAccess1.shouldLoadApps(ctx)) {
                new AppsLoadTask(this).execute("");
            }
        }catch(Exception e) {
            new ErrorReportTask().execute("WelcomeActivity-onCreate", e.getLocalizedMessage());
        }
    }
}
