/*
 * Robolectric tests of the image grid screens and FullImage. Each test writes a JSON tree to a
 * temp file, points the database at it, then opens screens, lays them out and taps items, reading
 * the FullImage intents they start. img_countclick is static and shared by every screen and test,
 * so tests reset it to keep the interstitial out of a tap or to place it on known taps. Further
 * tests check the error toast, that the listener is dropped on teardown, and that FullImage draws
 * a real PNG.
 */
package com.gartanix.shool.free.routine_runtine;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class GridTest {
    /** Points the database stand-in at a file holding this JSON tree. */
    private static void database(String json) throws IOException {
        File file = File.createTempFile("database", ".json");
        file.deleteOnExit();
        // The property is read only when a posted delivery runs, so setting it before a screen
        // opens is enough, and each call replaces the tree for every screen opened later.
        Files.write(file.toPath(), json.getBytes("UTF-8"));
        System.setProperty("firebase.database.file", file.getPath());
    }

    /** Opens a grid screen and lays it out tall enough to show every item. */
    private static Activity open(Class<? extends Activity> screen) {
        // setup runs the lifecycle through its visible step, which also drains the main looper. So
        // the node has been delivered and the adapter set by the time this returns.
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        View decor = activity.getWindow().getDecorView();
        // A 4000-pixel-tall window makes the RecyclerView create a child for every item, so child
        // index equals item index for these short lists.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 4000);
        return activity;
    }

    private static RecyclerView grid(Activity screen) {
        return screen.findViewById(R.id.recyclerView);
    }

    /** Taps an image of the grid and returns the link that FullImage was opened with, if any. */
    private static String tap(Activity screen, int item) {
        grid(screen).getChildAt(item).performClick();
        // Each call consumes one started intent. Null means the tap started nothing directly, as
        // when it goes through the interstitial.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        assertEquals(FullImage.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("image");
    }

    @Test
    public void eachGridShowsEveryLinkOfItsNodeInItsColumnsWithoutTheProgressBar() throws IOException {
        // Three node shapes: an object with letter keys, an array, and an object with integer-like
        // keys. Each must still yield its three links, and the set comparison below ignores their
        // order.
        database("{\"rainbowhair_school_routine\": {\"a\": \"file:///r/1.png\", \"b\": \"file:///r/2.png\", \"c\": \"file:///r/3.png\"},"
                + " \"school_school_routine\": [\"file:///s/1.png\", \"file:///s/2.png\", \"file:///s/3.png\"],"
                + " \"christmas_school_routine\": {\"0\": \"file:///c/1.png\", \"1\": \"file:///c/2.png\", \"2\": \"file:///c/3.png\"}}");
        // Each row gives the screen, its expected span count and the folder letter of its node's
        // links; for example School must show s/1..3 in one column.
        Object[][] screens = {{Rainbowhair.class, 2, "r"}, {School.class, 1, "s"}, {christmas.class, 2, "c"}};
        for (Object[] expected : screens) {
            @SuppressWarnings("unchecked")
            Activity screen = open((Class<? extends Activity>) expected[0]);
            assertEquals(View.GONE, screen.findViewById(R.id.progressBar).getVisibility());
            assertEquals(expected[1], ((GridLayoutManager) grid(screen).getLayoutManager()).getSpanCount());
            // Three children depends on the tall layout done in open.
            assertEquals(3, grid(screen).getChildCount());
            Set<String> shown = new HashSet<>();
            for (int item = 0; item < 3; item++) {
                // Resetting before every tap makes each one the first of a cycle, so none goes
                // through the interstitial and each returns its link directly.
                WallpaperImageAdapter.img_countclick = 0;
                shown.add(tap(screen, item));
            }
            String node = (String) expected[2];
            assertEquals(new HashSet<>(Arrays.asList("file:///" + node + "/1.png", "file:///" + node + "/2.png",
                    "file:///" + node + "/3.png")), shown);
        }
    }

    @Test
    public void aDatabaseThatCannotBeReadShowsTheErrorToast() {
        // A file that does not exist makes the read fail with an IOException, which arrives as
        // onCancelled and never as data.
        System.setProperty("firebase.database.file", new File("no-such-database.json").getAbsolutePath());
        for (Class<? extends Activity> screen : Arrays.asList(Rainbowhair.class, School.class, christmas.class)) {
            Activity activity = open(screen);
            assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
            // The toast text doubles as the failure message. The expected prefix shows each screen
            // puts "Error :" before the database error's own message.
            assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Error :Cannot read"));
        }
    }

    @Test
    public void aGridClosedBeforeItsNodeArrivesNoLongerListensToIt() throws IOException {
        database("{\"rainbowhair_school_routine\": [\"file:///r.png\"], \"school_school_routine\": [\"file:///s.png\"],"
                + " \"christmas_school_routine\": [\"file:///c.png\"]}");
        for (Class<? extends Activity> screen : Arrays.asList(Rainbowhair.class, School.class, christmas.class)) {
            // Stopping at destroy, without setup's visible step, leaves the posted delivery queued
            // until the idle below. The adapter can stay unset only if the screen removed its
            // listener somewhere between pause and destroy.
            Activity closed = Robolectric.buildActivity(screen).create().start().resume().pause().stop().destroy().get();
            shadowOf(getMainLooper()).idle();
            assertNull(screen.getName(), grid(closed).getAdapter());
        }
    }

    @Test
    public void everyThirdTapAcrossTheScreensGoesThroughTheInterstitialAndStillOpensItsImage() throws IOException {
        database("{\"rainbowhair_school_routine\": [\"file:///r.png\"], \"school_school_routine\": [\"file:///s.png\"],"
                + " \"christmas_school_routine\": [\"file:///c.png\"]}");
        // All three screens stay open together, and the shared tap counter runs across them.
        Activity[] screens = {open(Rainbowhair.class), open(School.class), open(christmas.class)};
        String[] links = {"file:///r.png", "file:///s.png", "file:///c.png"};
        WallpaperImageAdapter.img_countclick = 0;
        // Screen indexes in tap order. Taps 3, 6 and 9 (i = 2, 5, 8) land on christmas, School and
        // Rainbowhair, so every third tap is counted across screens, not per screen.
        int[] taps = {0, 1, 2, 0, 2, 1, 1, 2, 0};
        for (int i = 0; i < taps.length; i++) {
            String link = tap(screens[taps[i]], 0);
            if ((i + 1) % 3 == 0) {
                // A third tap starts nothing at once and shows a dialog instead. Advancing one
                // second lets the dialog close and the ad show and hide, after which FullImage has
                // been started with the same link.
                assertNull(link);
                assertTrue(ShadowDialog.getLatestDialog().isShowing());
                shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
                link = shadowOf(screens[taps[i]]).getNextStartedActivity().getStringExtra("image");
            }
            assertEquals("tap " + (i + 1), links[taps[i]], link);
        }
    }

    @Test
    public void theSevenMenuDestinationsEachShowTheirOwnNode() throws IOException {
        List<Class<? extends Activity>> screens = Arrays.asList(Adopt.class, Bocatoca.class, Tocawednesday.class,
                After_School.class, Tocaboca.class, Helookitty.class, Skibidi.class);
        // The rainbowhair node holds a different link, so a subclass that read Rainbowhair's node
        // would tap to rainbowhair.png and fail.
        StringBuilder json = new StringBuilder("{\"rainbowhair_school_routine\": [\"file:///rainbowhair.png\"]");
        for (Class<? extends Activity> screen : screens) {
            // The lowercased class name gives the node: Tocawednesday reads
            // "tocawednesday_school_routine", and After_School reads
            // "after_school_school_routine".
            String name = screen.getSimpleName().toLowerCase();
            json.append(", \"").append(name).append("_school_routine\": [\"file:///").append(name).append(".png\"]");
        }
        database(json.append("}").toString());
        for (Class<? extends Activity> screen : screens) {
            Activity activity = open(screen);
            // One item shows the screen loaded only its own single-link node.
            assertEquals(1, grid(activity).getAdapter().getItemCount());
            WallpaperImageAdapter.img_countclick = 0;
            assertEquals("file:///" + screen.getSimpleName().toLowerCase() + ".png", tap(activity, 0));
        }
    }

    @Test
    public void fullImageShowsTheImageOfItsLink() throws Exception {
        // A 1x1 PNG
        File png = File.createTempFile("image", ".png");
        png.deleteOnExit();
        Files.write(png.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg=="));
        Intent intent = new Intent().putExtra("image", "file://" + png.getAbsolutePath());
        FullImage screen = Robolectric.buildActivity(FullImage.class, intent).setup().get();
        ImageView image = screen.findViewById(R.id.fullImage);
        // Glide decodes on background threads and posts the result to the main looper, so the loop
        // idles and sleeps for up to 100 × 50 ms = 5 s until the drawable appears.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull(image.getDrawable());
    }
}
