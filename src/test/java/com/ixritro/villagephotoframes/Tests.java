/*
 * Helpers for Robolectric screen tests: they drain the main looper, clear FileProvider's static
 * root cache, write one-colour JPEG files, poll until Glide sets an image, register a fake https
 * viewer, and compare colours within a JPEG tolerance. awaitImage calls idle between sleeps so
 * that results posted back to the main thread get delivered. installViewer turns activity checking
 * on, so it must run before the intent under test is started.
 */
package com.ixritro.villagephotoframes;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Looper;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

/** What the screen tests share. */
final class Tests {
    private Tests() {
    }

    /** Runs what the main thread has queued, a frame included, so lists are laid out. */
    static void idle() {
        // Advances the looper clock 50 ms and runs every task due by then, which spans several 16
        // ms frame intervals.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** FileProvider caches its roots statically, while each test has a data folder of its own. */
    static void forgetFileProviderRoots() throws Exception {
        // sCache is private and static, so it is reached by reflection; clearing it makes the next
        // lookup build roots from the current test's folder.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Writes a JPEG of one colour. */
    static File image(File file, int width, int height, int colour) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Even at quality 100 JPEG is lossy, which is why assertColour allows a small
            // difference.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    /** Waits for Glide, which loads on threads of its own. */
    static void awaitImage(ImageView view) throws InterruptedException {
        // Polls at most 400 times at 25 ms, about 10 s, and stops as soon as a drawable is set.
        for (int i = 0; i < 400 && view.getDrawable() == null; i++) {
            Thread.sleep(25);
            idle();
        }
        assertNotNull(view.getDrawable());
    }

    /** Installs an app that views https links; from then on an intent no app takes fails. */
    static void installViewer(String packageName) {
        // With checking on, startActivity throws ActivityNotFoundException for an intent that no
        // registered activity resolves.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName viewer = new ComponentName(packageName, packageName + ".Viewer");
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        // startActivity matches implicit intents as carrying CATEGORY_DEFAULT, so a filter without
        // it would not be found.
        view.addCategory(Intent.CATEGORY_DEFAULT);
        view.addDataScheme("https");
        packages.addActivityIfNotPresent(viewer);
        packages.addIntentFilterForActivity(viewer, view);
    }

    /**
     * The nine values are row-major, so indexes 0 and 4 hold the x and y scale and 2 and 5 the
     * translation.
     */
    static float[] values(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return values;
    }

    /** The colours match but for what JPEG compression changes. */
    static void assertColour(int expected, int actual) {
        // Each channel may be off by at most 15, so an expected red of 200 passes for 185 to 215;
        // alpha is not compared.
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 16
            && Math.abs(Color.green(expected) - Color.green(actual)) < 16 && Math.abs(Color.blue(expected) - Color.blue(actual)) < 16);
    }
}
