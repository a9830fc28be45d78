package android.app.wallpaper;

/** Test-only placeholder: Robolectric 4.18.1's WallpaperManager shadow needs this API 36 class. */
public final class WallpaperDescription {
}
