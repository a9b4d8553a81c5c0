/*
 * For the host: Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class in its
 * methods, and android-all 15 lacks it, so WallpaperManager could not load without it.
 */
package android.app.wallpaper;

/**
 * Needs no members: only the type has to resolve for the shadow.
 */
public final class WallpaperDescription {
}
