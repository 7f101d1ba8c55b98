/*
 * Robolectric tests cover the launch through WelcomeActivity, the home screen in MainActivity, and
 * GravityLayout's layout params built from XML attributes. Each test builds its activities fresh;
 * home() also idles the main looper so posted layout work has run before sizes are read. Expected
 * sizes use the default 320-pixel screen width that the home screen copies into
 * AppData.screenWidth. Package visibility comes from Tests.installViewer, and permission state
 * from the application's shadow.
 */
package com.ixritro.villagephotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.frames.AppData;
import app.ui.layout.GravityLayout;

/** The launch, the home screen and the layout parameters that read gravity from XML. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private MainActivity home() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void launchStoresAppDetailsThenOpensHome() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // WelcomeActivity writes the package, app name and version to AppData.prefs while it is
        // being created.
        assertEquals(welcome.getPackageName(), AppData.prefs.getString("package", null));
        assertEquals("Village Photo Frames", AppData.prefs.getString("appname", null));
        assertEquals("1.0", AppData.prefs.getString("version", null));
        // Nothing has started at 2400 ms, and home has started by 2600 ms, which brackets the
        // launch delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
        assertNull(shadowOf(welcome).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        // After opening home, the welcome screen finishes, so back does not return to it.
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void homeSizesItsButtonsFromTheScreenWidth() {
        MainActivity home = home();
        assertEquals(320, AppData.screenWidth);
        // Integer division: 320 / 3 = 106.
        assertEquals(320 / 3, home.findCachedViewById(R.id.startBtn).getLayoutParams().height);
        // 320 / 5.5 is about 58.2, and the cast gives 58; likewise 320 / 6.5 gives 49.
        assertEquals((int) (320 / 5.5), home.findCachedViewById(R.id.myCreationicon).getLayoutParams().width);
        assertEquals((int) (320 / 6.5), home.findCachedViewById(R.id.rateiticon).getLayoutParams().width);
    }

    @Test
    public void startAndMyCreationsOpenTheirScreens() {
        MainActivity home = home();
        home.findCachedViewById(R.id.startBtn).performClick();
        assertEquals(SecondActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findCachedViewById(R.id.myCreationBtn).performClick();
        assertEquals(AlbumActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateOpensTheStoreAppElseAnyViewer() {
        // With only a browser able to view the link, the rate intent carries no package, so any
        // viewer can open it.
        Tests.installViewer("com.example.browser");
        MainActivity home = home();

        home.findCachedViewById(R.id.rateitBtn).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertNull(opened.getPackage());
        assertEquals("https://play.google.com/store/apps/details?id=" + home.getPackageName(), opened.getDataString());

        Tests.installViewer("com.android.vending");
        home.findCachedViewById(R.id.rateitBtn).performClick();
        opened = shadowOf(home).getNextStartedActivity();
        // Once the store app is installed, the same link is aimed at that package.
        assertEquals("com.android.vending", opened.getPackage());
        assertEquals("https://play.google.com/store/apps/details?id=" + home.getPackageName(), opened.getDataString());
    }

    @Test
    public void shareSendsTheStoreLinkThroughAChooser() {
        MainActivity home = home();
        home.findCachedViewById(R.id.shareitBtn).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + home.getPackageName()));
    }

    @Test
    public void backTogglesTheExitPanelAndExitFinishes() {
        MainActivity home = home();
        View exitPanel = home.findCachedViewById(R.id.exitlayout);
        assertEquals(View.GONE, exitPanel.getVisibility());
        // Back first shows the exit panel and hides the main layout; a second back reverses this.
        home.onBackPressed();
        assertEquals(View.VISIBLE, exitPanel.getVisibility());
        assertEquals(View.GONE, home.findCachedViewById(R.id.mainlayout).getVisibility());
        home.onBackPressed();
        assertEquals(View.GONE, exitPanel.getVisibility());
        assertEquals(View.VISIBLE, home.findCachedViewById(R.id.mainlayout).getVisibility());
        home.findCachedViewById(R.id.exit).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void storagePermissionsAreRequestedOnlyWhenMissing() {
        // With no storage permissions granted, home asks for them with request code 100; once both
        // are granted, it asks for nothing.
        assertEquals(100, shadowOf(home()).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        assertNull(shadowOf(home()).getLastRequestedPermission());
    }

    @Test
    public void gravityLayoutParamsReadLayoutGravityFromXml() {
        GravityLayout.GravityLayoutParams centred = new GravityLayout.GravityLayoutParams(RuntimeEnvironment.getApplication(),
            Robolectric.buildAttributeSet().addAttribute(android.R.attr.layout_width, "wrap_content")
                .addAttribute(android.R.attr.layout_height, "wrap_content").addAttribute(android.R.attr.layout_gravity, "center").build());
        // "center" gives 17, the value of Gravity.CENTER, which combines vertical 16 and
        // horizontal 1.
        assertEquals(17, centred.gravity);
        GravityLayout.GravityLayoutParams plain = new GravityLayout.GravityLayoutParams(RuntimeEnvironment.getApplication(),
            Robolectric.buildAttributeSet().addAttribute(android.R.attr.layout_width, "wrap_content")
                .addAttribute(android.R.attr.layout_height, "wrap_content").build());
        // With no layout_gravity attribute, gravity stays 0.
        assertEquals(0, plain.gravity);
    }
}
