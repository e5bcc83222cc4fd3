// Test host only: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in its
// method signatures, and SDK 35's android-all lacks it, so WallpaperManager could not load.
package android.app.wallpaper;

/**
 * Kept under src/test, so only the test host's class path ever holds it.
 */
public final class WallpaperDescription {
}
