package android.app.wallpaper;

/**
 * Test-only: Robolectric 4.18.1's wallpaper shadow names this API 36 class, which the SDK 35
 * android-all lacks; with it, WallpaperManager loads under SDK 35.
 */
public final class WallpaperDescription {
}
