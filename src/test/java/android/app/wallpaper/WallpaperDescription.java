package android.app.wallpaper;

/**
 * Test-only placeholder: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 type in
 * its method signatures, and SDK 35 lacks it, so WallpaperManager could not load under the tests.
 */
public final class WallpaperDescription {
}
