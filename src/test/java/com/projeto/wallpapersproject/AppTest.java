/*
 * Robolectric tests that drive the app end to end: the grid, tap and long press, the picture and
 * info screens, and the ad and consent flow, which is checked through its log messages. Before
 * each test, a fresh Picasso answers every request with a new 4x4 bitmap recorded in served. This
 * lets tests compare by identity what a view shows with what was served for that link. Picasso
 * decodes off the main thread, so the helpers both sleep and advance the main looper.
 */
package com.projeto.wallpapersproject;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    // Picasso's answer for each link, instead of the network
    static final Map<String, Bitmap> served = new ConcurrentHashMap<>();

    @Before
    public void servePictures() {
        // setSingletonInstance throws once a singleton exists, and the static field outlives each
        // test in the JVM, so it is cleared by reflection first.
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
        Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication())
                .addRequestHandler(new RequestHandler() {
                    @Override
                    public boolean canHandleRequest(Request data) {
                        // Accepting every request keeps the links off the network.
                        return true;
                    }

                    @Override
                    public Result load(Request request, int networkPolicy) {
                        // A new bitmap per load, keyed by the URI string, identifies which link a
                        // view got; loading the same link again overwrites the entry.
                        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
                        served.put(request.uri.toString(), bitmap);
                        return new Result(bitmap, Picasso.LoadedFrom.NETWORK);
                    }
                }).build());
    }

    /**
     * Polls up to 100 times, each with 50 ms of real sleep for Picasso's worker plus 250 ms of
     * looper time to deliver. If nothing arrives, the drawable stays null and getBitmap throws
     * NullPointerException.
     */
    static Bitmap awaitPicture(ImageView view) throws InterruptedException {
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    static MainActivity launch() {
        // setup() runs create, start, post-create, resume and visible.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static List<String> adLog() {
        // Returns the messages of every log tag so far, including the Ads and UMP events.
        return ShadowLog.getLogs().stream().map(l -> l.msg).collect(Collectors.toList());
    }

    /**
     * The cell's x and y are relative to the grid, which is the coordinate space
     * dispatchTouchEvent expects. A 50 ms hold gives a tap; 1000 ms passes the long-press timeout.
     */
    static void press(RecyclerView grid, View cell, long holdMillis) {
        float x = cell.getX() + cell.getWidth() / 2f, y = cell.getY() + cell.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis));
        grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void startAsksForStorageThatManifestDeclaresAndShowsEachLinkInThreeColumns() throws Exception {
        MainActivity activity = launch();
        assertNotNull(activity.getSupportActionBar());
        // The runtime request must be exactly WRITE_EXTERNAL_STORAGE, and the manifest must
        // declare it as well.
        assertArrayEquals(new String[] {WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertTrue(Arrays.asList(activity.getPackageManager().getPackageInfo(activity.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions).contains(WRITE_EXTERNAL_STORAGE));

        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        assertEquals(66, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Only positions 0 to 5, two rows of three, are checked. A cell that is not laid out is
        // null and would throw in awaitPicture.
        for (int i = 0; i < 6; i++) {
            ImageView cell = (ImageView) grid.getLayoutManager().findViewByPosition(i);
            assertSame(served.get(MainActivity.link[i]), awaitPicture(cell));
        }
    }

    @Test
    public void tapOpensThatPictureAndShowsInterstitialOnceLongPressDoesNothing() {
        MainActivity activity = launch();
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        View cell = grid.getLayoutManager().findViewByPosition(4);
        // Drops intents started during setup, so the next lookup sees only what the tap started.
        shadowOf(activity).clearNextStartedActivities();

        press(grid, cell, 50);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThemeActivity.class.getName(), started.getComponent().getClassName());
        // The position travels as the string "4", the form ThemeActivity parses.
        assertEquals("4", started.getStringExtra("PATH_PICTURE"));

        // The long press must start nothing.
        press(grid, cell, 1000);
        assertNull(shadowOf(activity).getNextStartedActivity());
        press(grid, cell, 50);
        // Over the two taps, the interstitial must be shown exactly once.
        assertEquals(1, Collections.frequency(adLog(), "interstitial shown"));
    }

    @Test
    public void pictureScreenSetsTheShownPictureAsWallpaperOnlyOnceItArrived() throws Exception {
        ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class,
                new Intent().putExtra("PATH_PICTURE", "7")).setup().get();
        WallpaperManager wallpaper = WallpaperManager.getInstance(activity);

        // The first click is expected before the picture arrives, so there is no system wallpaper
        // yet and the aguarde toast appears.
        activity.findViewById(R.id.button).performClick();
        assertNull(shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals(activity.getString(R.string.aguarde), ShadowToast.getTextOfLatestToast());

        Bitmap shown = awaitPicture(activity.findViewById(R.id.imageView));
        assertSame(served.get(MainActivity.link[7]), shown);
        activity.findViewById(R.id.button).performClick();
        // The very bitmap served for link 7 must become the system wallpaper.
        assertSame(shown, shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void infoItemOpensInfoScreenWithItsText() {
        MainActivity activity = launch();
        // A PopupMenu supplies a real Menu for the activity to inflate into; it is never shown.
        Menu menu = new PopupMenu(activity, null).getMenu();
        activity.onCreateOptionsMenu(menu);
        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.info)));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(InfoActivity.class.getName(), started.getComponent().getClassName());

        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, started).setup().get();
        ViewGroup content = info.findViewById(android.R.id.content);
        // The first child of android.R.id.content is the root of activity_info, and it must be a
        // TextView holding sobre_texto.
        assertEquals(info.getString(R.string.sobre_texto), ((TextView) content.getChildAt(0)).getText());
    }

    @Test
    public void adsStartOnceAfterConsentAndAtOnceWhenConsentIsKept() {
        launch();
        List<String> log = adLog();
        // On the first launch no consent is kept, so the form must be dismissed before Mobile Ads
        // starts once and both ads load.
        int dismissed = log.indexOf("consent form shown and dismissed");
        assertTrue(dismissed >= 0 && log.indexOf("Mobile Ads started") > dismissed);
        assertEquals(1, Collections.frequency(log, "Mobile Ads started"));
        assertTrue(log.containsAll(Arrays.asList("banner loaded", "interstitial loaded")));

        // Within one test SharedPreferences persist, so the second launch starts ads before the
        // consent update is reported and shows no form.
        ShadowLog.clear();
        launch();
        log = adLog();
        assertTrue(log.indexOf("Mobile Ads started") < log.indexOf("consent info updated"));
        assertEquals(1, Collections.frequency(log, "Mobile Ads started"));
        assertFalse(log.contains("consent form shown and dismissed"));
    }
}
