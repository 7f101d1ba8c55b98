/*
 * Tests run the app's network tasks against a local AppServer that serves a folder of files and
 * records each request as its path, a space, then the form body. serve() clears AppData.apps and
 * starts the server on the port of AppData.serverUrl, so the app's requests reach it; stop() shuts
 * it down after every test. Network tasks report back asynchronously, so received() polls until a
 * matching request appears. welcome(false) marks the device offline so WelcomeActivity does not
 * start a fetch on its own, which leaves a test free to run one task by hand. parse() writes the
 * given XML as apps.xml and calls parseApps synchronously.
 */
package com.ixritro.villagephotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.frames.AppData;
import app.frames.AppInfo;
import app.frames.AppsLoadTask;
import app.frames.ErrorReportTask;
import appserver.AppServer;

/** The app list and the reports, against the stand-in server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class AppsServerTest {
    private AppServer server;

    private void serve(Path folder) throws Exception {
        // The list is static, so it is cleared here to keep apps from an earlier test out of the
        // counts.
        AppData.apps = new ArrayList<>();
        // The port comes from the app's own server URL, so requests need no rerouting.
        server = new AppServer(URI.create(AppData.serverUrl).getPort(), folder);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The first report of that kind the server received, waiting for it up to ten seconds. */
    private String received(String name) throws InterruptedException {
        // 400 rounds of 25 ms give the ten-second limit, and each round idles the looper so
        // main-thread callbacks from the background task can run.
        for (int i = 0; i < 400; i++) {
            for (String post : server.received) {
                if (post.startsWith(name)) {
                    return post;
                }
            }
            Thread.sleep(25);
            Tests.idle();
        }
        // With no match this returns null, so a startsWith check on it fails with a
        // NullPointerException.
        return null;
    }

    private WelcomeActivity welcome(boolean online) {
        if (!online) {
            ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            // A null active network makes the app treat the device as offline.
            shadowOf(connectivity).setActiveNetworkInfo(null);
        }
        return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    private ArrayList<AppInfo> parse(String xml) throws Exception {
        Path folder = Files.createTempDirectory("apps");
        Files.writeString(folder.resolve("apps.xml"), xml);
        serve(folder);
        // parseApps runs on the test thread, so AppData.apps is complete when it returns.
        new AppsLoadTask(welcome(false)).parseApps();
        return AppData.apps;
    }

    @Test
    public void theAppListFromTheStartFillsTheHomeGridAndATapOpensTheStore() throws Exception {
        serve(Paths.get("stubs/server/appserver"));
        welcome(true);
        // The list assertions only run once the view report has reached the server.
        assertNotNull(received("view.php"));
        assertEquals(2, AppData.apps.size());
        assertEquals("Garden Photo Frames", AppData.apps.get(0).label);

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Tests.idle();
        RecyclerView grid = (RecyclerView) home.findCachedViewById(R.id.appsRecyclerView);
        View item = grid.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Birthday Cards", ((TextView) item.findViewById(R.id.appname)).getText().toString());
        ImageView icon = item.findViewById(R.id.appicon);
        // The icon carries an animation before its image arrives.
        assertNotNull(icon.getAnimation());
        Tests.awaitImage(icon);

        item.performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(AppData.apps.get(1).storeUrl, store.getDataString());
        // The first click targets the store app package directly.
        assertEquals("com.android.vending", store.getPackage());
        Tests.installViewer("com.example.browser");
        item.performClick();
        // Once a viewer is installed, the next click's data holds a developer-page path instead.
        assertTrue(shadowOf(home).getNextStartedActivity().getDataString().contains("/store/apps/developer?id="));
    }

    @Test
    public void theViewReportCarriesAppVersionPackageAndDevice() throws Exception {
        serve(Paths.get("stubs/server/appserver"));
        AppsLoadTask task = new AppsLoadTask(welcome(false));
        // The task is run with one empty argument, and get() then waits up to ten seconds for a
        // true result.
        task.execute("");
        Tests.idle();
        assertTrue(task.get(10, TimeUnit.SECONDS));
        // The body is form-encoded: spaces become +, and the brackets become %28 and %29.
        assertEquals("view.php appname=Village+Photo+Frames+%281.0%29&packagename=com.ixritro.villagephotoframes&brand="
            + Build.BRAND + "&model=" + Build.MODEL, received("view.php"));
    }

    @Test
    public void aCaughtErrorIsReportedWithItsTagAndMessage() throws Exception {
        serve(Paths.get("stubs/server/appserver"));
        welcome(false);
        new ErrorReportTask().execute("PhotoActivity - oncreate", "no such file");
        String report = received("error2020.php");
        // The report is passed as the failure message so a mismatch shows the whole body.
        assertTrue(report, report.startsWith("error2020.php appname=Village+Photo+Frames+%281.0%29&classname=PhotoActivity+-+oncreate&error=no+such+file&brand="));
    }

    @Test
    public void withNoNetworkTheListIsNotFetched() throws Exception {
        serve(Paths.get("stubs/server/appserver"));
        welcome(false);
        // Half a second gives any stray task time to reach the server before the test checks that
        // nothing arrived.
        Thread.sleep(500);
        Tests.idle();
        assertTrue(server.received.isEmpty());
        assertTrue(AppData.apps.isEmpty());
    }

    @Test
    public void missingFieldsStayEmptyAndNothingAfterTheListIsRead() throws Exception {
        // The XML holds two root elements, and only the first is read; fields missing from an app
        // come back as empty strings.
        ArrayList<AppInfo> apps = parse("<apps><app><appname>Named</appname></app></apps><apps><app><appname>After</appname></app></apps>");
        assertEquals(1, apps.size());
        assertEquals("Named", apps.get(0).label);
        assertEquals("", apps.get(0).storeUrl);
        assertEquals("", apps.get(0).iconUrl);
    }

    @Test
    public void aListThatFailsToParseKeepsTheAppsReadBeforeTheFailure() throws Exception {
        // The second app is never closed, so parsing fails, but the first app is kept.
        ArrayList<AppInfo> apps = parse("<apps><app><appname>First</appname></app><app><appname>Second</appname></apps>");
        assertEquals(1, apps.size());
        assertEquals("First", apps.get(0).label);
    }
}
