/*
 * Holds, in static fields, the values the screens share: the preferences, the screen width and
 * height, the fetched app list and the server base address. Other classes read and write these
 * fields directly. An instance adds three helpers: a connectivity check made before fetching the
 * list, the pulse animation for the icons, and a load step that does nothing. AppDataAccess only
 * returns the static preferences.
 */
package app.frames;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import java.util.ArrayList;

/**
 * State shared by the screens: the app's preferences, the screen size MainActivity measures and
 * the list of other apps AppsLoadTask fetches.
 */
public final class AppData {
    public static SharedPreferences prefs;
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Starts as an empty list rather than null, so readers can iterate it before any list has
     * arrived.
     */
    public static ArrayList<AppInfo> apps = new ArrayList<>();
    /**
     * Base address of the server the app list and the reports go to. The system property
     * server.url points it elsewhere, such as the stand-in server on this machine.
     */
    public static String serverUrl = System.getProperty("server.url", "https://server.example/api/");
    public static final AppDataAccess dataAccess = new AppDataAccess();

    /**
     * The app list is fetched only while a network is connected.
     */
    public final boolean shouldLoadApps(Context context) {
        // getActiveNetworkInfo returns null when no network is active, so the null check has to
        // come before isConnected.
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /**
     * The app icons pulse gently, between full and 90% size, to draw the eye.
     */
    public final Animation createAnimation() {
        // Pivots of 0.5 RELATIVE_TO_SELF put the scaling origin at the view's centre. With REVERSE
        // and INFINITE, each 800 ms shrink is followed by an 800 ms grow, so one full pulse takes
        // 1600 ms.
        ScaleAnimation animation = new ScaleAnimation(1f, 0.9f, 1f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(800);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        return animation;
    }

    /**
     * Runs after the list is parsed and the view reported; parseApps has already put the list in
     * apps, so there is nothing more to load.
     */
    public final void load() {
    }

    public static final class AppDataAccess {
        public final SharedPreferences getPreferences() {
            // Returns the static field, which stays null until some code assigns AppData.prefs.
            return prefs;
        }
    }
}
