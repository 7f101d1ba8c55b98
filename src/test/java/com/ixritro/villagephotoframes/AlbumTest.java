/*
 * Robolectric tests drive the album grid and the single-photo screen over JPEG files written into
 * the app's external Pictures folder. Before each test, setUp fixes the screen width at 320, and
 * expected sizes are worked out from that width. The helpers build an activity, run its setup,
 * then idle the main looper so that posted work such as adapter loading has run before any
 * assertion. Share actions are checked by unwrapping the chooser intent to reach the inner send
 * intent, and file-provider URIs are compared across both screens.
 */
package com.ixritro.villagephotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import app.frames.AlbumAdapter;
import app.frames.AppData;

/** My creations (AlbumActivity) and the photo screen (PhotoActivity). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumTest {
    /**
     * The app-specific external Pictures directory the album reads from; photo() creates every
     * test file here.
     */
    private File pictures;

    @Before
    public void setUp() throws Exception {
        Tests.forgetFileProviderRoots();
        // Layout sizes scale from this width, so 320 / 1.1 gives the 290-pixel photo width checked
        // when the photo screen opens.
        AppData.screenWidth = 320;
        pictures = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }

    private File photo(String name) throws Exception {
        // Every test photo is a 50 x 30 magenta image; the wallpaper test relies on that 50-pixel
        // width.
        return Tests.image(new File(pictures, name), 50, 30, Color.MAGENTA);
    }

    private AlbumActivity album() {
        // setup() runs create, start and resume; the idle that follows lets the grid's posted
        // loading finish before the grid is read.
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        Tests.idle();
        return album;
    }

    private static RecyclerView grid(AlbumActivity album) {
        return (RecyclerView) album.findCachedViewById(R.id.albumRecyclerview);
    }

    private static PhotoActivity photoScreen(File file) {
        PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), PhotoActivity.class).putExtra("path", file.getPath())).setup().get();
        Tests.idle();
        return photo;
    }

    private static Intent sent(Intent chooser) {
        // Asserting the action first makes a non-chooser intent fail with a clear message rather
        // than a null later.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void albumListsTheJpgsNewestFirstWithThumbnails() throws Exception {
        // delete() only removes the folder when it is empty, and the album must then show zero
        // rows rather than fail on a missing folder.
        pictures.delete();
        assertEquals(0, grid(album()).getAdapter().getItemCount());
        File older = photo("20260101090000.jpg");
        File newer = photo("20260102090000.jpg");
        // Neither the .png nor the upper-case .JPG file is listed, so only the lower-case jpg
        // extension matches.
        photo("notes.png");
        photo("20260103090000.JPG");
        AlbumActivity album = album();
        // The higher-numbered name comes first, so the list is ordered by name, descending.
        assertEquals(Arrays.asList(newer.getPath(), older.getPath()), ((AlbumAdapter) grid(album).getAdapter()).photos);
        // Thumbnails load asynchronously, so the test waits for the first row's image to arrive.
        Tests.awaitImage(grid(album).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.photo_img));
    }

    @Test
    public void aTappedPhotoOpensOnThePhotoScreen() throws Exception {
        File file = photo("20260101090000.jpg");
        AlbumActivity album = album();
        grid(album).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(album).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(file.getPath(), opened.getStringExtra("path"));
        ImageView shown = (ImageView) photoScreen(file).findCachedViewById(R.id.photo);
        // 320 / 1.1 is about 290.9, and the int cast gives 290.
        assertEquals((int) (320 / 1.1), shown.getLayoutParams().width);
        Tests.awaitImage(shown);
    }

    @Test
    public void shareSendsTheFileAsAContentUriWithTheStoreLinkAndAGoneFileNoStream() throws Exception {
        File file = photo("20260101090000.jpg");
        AlbumActivity album = album();
        grid(album).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.share_img).performClick();
        Intent send = sent(shadowOf(album).getNextStartedActivity());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals(album.getString(R.string.fileprovider_authorities), stream.getAuthority());
        // The share text carries the store link ending in this app's package id.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + album.getPackageName()));

        PhotoActivity photo = photoScreen(file);
        photo.findCachedViewById(R.id.share).performClick();
        // The photo screen builds the same content URI for the file as the album row does.
        assertEquals(stream, sent(shadowOf(photo).getNextStartedActivity()).getParcelableExtra(Intent.EXTRA_STREAM));
        // Once the file is gone, both screens still open a chooser, but it carries no stream
        // extra.
        file.delete();
        photo.findCachedViewById(R.id.share).performClick();
        assertNull(sent(shadowOf(photo).getNextStartedActivity()).getParcelableExtra(Intent.EXTRA_STREAM));
        // The album's listener is called directly with the deleted path, because the grid still
        // shows that row.
        album.listener.sharePhoto(file.getPath());
        assertNull(sent(shadowOf(album).getNextStartedActivity()).getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void whatsappSendsToItsAppWhenInstalledAndFacebookSaysItIsNot() throws Exception {
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Registering the package lets the button send straight to that package rather than
        // through a chooser.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsapp);
        PhotoActivity photo = photoScreen(photo("20260101090000.jpg"));
        photo.findCachedViewById(R.id.whatsappshare).performClick();
        Intent send = shadowOf(photo).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The read grant is needed so the receiving package can open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        photo.findCachedViewById(R.id.facebookshare).performClick();
        // The other package is not installed, so nothing starts and a toast says so.
        assertNull(shadowOf(photo).getNextStartedActivity());
        assertEquals("Facebook is not installed in your mobile.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setAsWallpaperMakesThePhotoTheWallpaper() throws Exception {
        photo("20260101090000.jpg");
        AlbumActivity album = album();
        grid(album).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.setwall_img).performClick();
        // The shadow keeps the bitmap set as system wallpaper, and its width of 50 matches the
        // source file.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(album)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(50, wallpaper.getWidth());
        assertEquals("Set image as wallpaper.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteRemovesTheFileAndItsRow() throws Exception {
        File file = photo("20260101090000.jpg");
        photo("20260102090000.jpg");
        AlbumActivity album = album();
        // Position 1 is the older file, because the list is newest first.
        grid(album).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.delete_img).performClick();
        assertFalse(file.exists());
        assertEquals(1, grid(album).getAdapter().getItemCount());
    }

    @Test
    public void homeAndBackShowTheAdOnceThenGoStraight() throws Exception {
        File file = photo("20260101090000.jpg");
        PhotoActivity photo = photoScreen(file);
        // The interstitial ad exists as soon as the screen opens.
        assertNotNull(photo.interstitialAd);
        photo.findCachedViewById(R.id.home).performClick();
        Intent home = shadowOf(photo).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The flags must be exactly CLEAR_TOP, with no other bits set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
        // The first home click uses up the ad and clears the field, so later clicks navigate
        // straight away.
        assertNull(photo.interstitialAd);
        photo.findCachedViewById(R.id.home).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(photo).getNextStartedActivity().getComponent().getClassName());
        photo.onBackPressed();
        assertTrue(photo.isFinishing());

        // On a fresh screen, back finishes the activity without starting anything.
        PhotoActivity second = photoScreen(file);
        second.onBackPressed();
        assertTrue(second.isFinishing());
        assertNull(shadowOf(second).getNextStartedActivity());
    }
}
