package android.app.wallpaper;

/**
 * Test-only: Robolectric 4.18.1's WallpaperManager shadow names this SDK 36 class, which the SDK 35
 * jar lacks; without it WallpaperManager cannot be used under the host.
 */
public final class WallpaperDescription {}
