/*
 * Robolectric tests of the two menu screens' buttons and ads. BUTTONS maps each button to the
 * screen it must open, and the tests drive the main looper, where the AppLovin classes in this
 * build post their callbacks. Whether an interstitial has loaded decides the path: a tap either
 * opens its screen at once, or first shows a dialog, waits about a second, shows the ad and opens
 * the screen when the ad hides. Further tests cover the native ad slots, the retry delays after
 * failed loads, and isConnected.
 */
package com.gartanix.shool.free.routine_runtine;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /** Each menu button: its menu, its id and the screen it opens. */
    private static final Object[][] BUTTONS = {
            {Menu_School.class, R.id.tocaboca, Tocaboca.class},
            {Menu_School.class, R.id.hellokitty, Helookitty.class},
            {Menu_School.class, R.id.school, School.class},
            {Menu_School.class, R.id.skibidi, Skibidi.class},
            {Menu_After_School.class, R.id.adopt, Adopt.class},
            {Menu_After_School.class, R.id.bocatoca, Bocatoca.class},
            {Menu_After_School.class, R.id.christmas, christmas.class},
            {Menu_After_School.class, R.id.tocawednesday, Tocawednesday.class},
            {Menu_After_School.class, R.id.rainbowhair, Rainbowhair.class},
            {Menu_After_School.class, R.id.after_school, After_School.class},
    };

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> menu(Object[] button) {
        return (Class<? extends Activity>) button[0];
    }

    /**
     * Gives the class name of the next activity the menu started, or null. Reading it consumes
     * that intent.
     */
    private static String opened(Activity menu) {
        Intent intent = shadowOf(menu).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void everyButtonOpensItsScreenAtOnceWhileNoAdIsReady() {
        for (Object[] button : BUTTONS) {
            // Created and resumed, but the main looper has not yet delivered the interstitial.
            Activity menu = Robolectric.buildActivity(menu(button)).create().start().resume().get();
            // Without setup's visible step, the posted onAdLoaded has not run yet, so no ad is
            // ready and the click must start the screen directly.
            menu.findViewById((Integer) button[1]).performClick();
            assertEquals(((Class<?>) button[2]).getName(), opened(menu));
        }
    }

    @Test
    public void onceAnAdHasLoadedEveryTapWaitsBehindTheDialogThenTheAdThenOpensItsScreen() {
        for (Object[] button : BUTTONS) {
            // setup drains the main looper, so the interstitial has loaded and is ready before the
            // click.
            Activity menu = Robolectric.buildActivity(menu(button)).setup().get();
            menu.findViewById((Integer) button[1]).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // At 999 ms the dialog's delayed step has not run, and nothing has been started.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(999));
            assertNull(opened(menu));
            // The dialog closes and the ad is shown; its closing opens the screen.
            shadowOf(getMainLooper()).runOneTask();
            assertFalse(dialog.isShowing());
            // showAd only posts onAdDisplayed and onAdHidden, so nothing starts until the next
            // idle runs them.
            assertNull(opened(menu));
            shadowOf(getMainLooper()).idle();
            // onAdHidden starting the tapped screen shows the menu kept track of which button led
            // to the ad.
            assertEquals(((Class<?>) button[2]).getName(), opened(menu));
        }
    }

    @Test
    public void anAdThatFailsToShowStillOpensTheTappedScreen() {
        for (Object[] button : BUTTONS) {
            Activity menu = Robolectric.buildActivity(menu(button)).setup().get();
            menu.findViewById((Integer) button[1]).performClick();
            // The SDK reports that the ready ad could not be shown.
            ((MaxAdListener) menu).onAdDisplayFailed(null, null);
            // Called directly, before the dialog's delay has passed, the failure callback alone
            // starts the screen.
            assertEquals(((Class<?>) button[2]).getName(), opened(menu));
        }
    }

    @Test
    public void eachNativeSlotHoldsTheNativeAdView() {
        // Two native slots per menu; row i of this table belongs to menus[i].
        int[][] slots = {{R.id.native_ad_layout_school, R.id.native_ad_layout_school1},
                {R.id.native_ad_layout_afterschool, R.id.native_ad_layout_afterschool1}};
        Activity[] menus = {Robolectric.buildActivity(Menu_School.class).setup().get(),
                Robolectric.buildActivity(Menu_After_School.class).setup().get()};
        for (int i = 0; i < menus.length; i++) {
            for (int slot : slots[i]) {
                FrameLayout container = menus[i].findViewById(slot);
                // Exactly one child per slot. The native loader in this build hides a view when
                // its ad is destroyed, so VISIBLE below shows that loading one slot did not
                // destroy the other's ad.
                assertEquals(1, container.getChildCount());
                assertTrue(container.getChildAt(0) instanceof MaxNativeAdView);
                // Loading the other slot's ad destroys neither.
                assertEquals(View.VISIBLE, container.getChildAt(0).getVisibility());
            }
        }
    }

    @Test
    public void afterNFailedLoadsTheNextLoadWaitsTwoToTheMinOfSixAndNSeconds() {
        List<Class<? extends Activity>> screens = Arrays.asList(Menu_School.class, Menu_After_School.class,
                Rainbowhair.class, School.class, christmas.class);
        for (Class<? extends Activity> screen : screens) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            // Seven failures in a row, with no time passing, leave seven retries queued.
            for (int n = 1; n <= 7; n++) {
                ((MaxAdListener) activity).onAdLoadFailed("unit", null);
            }
            // The retries are the runnables that the screen itself left on the main queue.
            List<Long> delays = new ArrayList<>();
            // Reads the main MessageQueue's private linked list. Under Robolectric's paused looper
            // these are the real queued messages, kept in time order.
            Message message = ReflectionHelpers.getField(getMainLooper().getQueue(), "mMessages");
            for (; message != null; message = ReflectionHelpers.getField(message, "next")) {
                // Only runnables declared inside the screen class count, which excludes other work
                // on the main looper, such as the ad and database callbacks.
                if (message.getCallback() != null && message.getCallback().getClass().getEnclosingClass() == screen) {
                    // The clock does not move while nothing idles, so the message's time minus now
                    // is the exact delay each retry was posted with.
                    delays.add(message.getWhen() - SystemClock.uptimeMillis());
                }
            }
            // n = 1..6 give 2^n seconds: 2, 4, 8, 16, 32 and 64 s. n = 7 is capped at 2^6 = 64 s,
            // hence 64000 twice.
            assertEquals(screen.getName(), Arrays.asList(2000L, 4000L, 8000L, 16000L, 32000L, 64000L, 64000L), delays);
        }
    }

    @Test
    public void isConnectedOnlyWhenTheActiveNetworkIsAvailableAndConnected() {
        Menu_School menu = Robolectric.buildActivity(Menu_School.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) menu.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The arguments are detailed state, type, subtype, isAvailable and state; this network is
        // available and connected.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(menu.isConnected());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.CONNECTED));
        // Connected but not available still gives false.
        assertFalse(menu.isConnected());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(menu.isConnected());
        shadowOf(cm).setActiveNetworkInfo(null);
        // A null active network gives false rather than an error.
        assertFalse(menu.isConnected());
    }
}
