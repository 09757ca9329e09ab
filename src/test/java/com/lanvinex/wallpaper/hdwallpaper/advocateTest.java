/*
 * Drives the launcher rate/exit screen, advocate, with one stored value changed per case. It
 * covers the screen's texts, the rate link to the store app or the web fallback, when the rate
 * prompt shows, where the primary button leads once rated, the Continue and OK buttons, and how
 * resuming follows the "utility" marker. Counts such as "samba" and "aguilera" are read back from
 * the preferences to check what the screen recorded.
 */
package com.lanvinex.wallpaper.hdwallpaper;

import static com.lanvinex.wallpaper.hdwallpaper.TestApp.launch;
import static com.lanvinex.wallpaper.hdwallpaper.TestApp.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class advocateTest {

	@Test
	public void launcherOpensRateScreenWithSettings() {
		advocate activity = launch().get();

		assertEquals("Leaving already?", text(activity, R.id.length));
		assertEquals("Continue to keep browsing, or OK to close.", text(activity, R.id.input));
		assertEquals("Rate us", text(activity, R.id.jihad));
		assertEquals("Continue", text(activity, R.id.fully));
	}

	@Test
	public void launcherOpensRateScreenWithoutStoredAdSettings() {
		// The screen must still build and show "national" when the ad settings key is gone.
		// TestApp.ad cannot run after this line, because it needs "briggs".
		prefs().edit().remove("briggs").commit();
		advocate activity = launch().get();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.national).getVisibility());
	}

	@Test
	public void rateOpensStoreAppAndCountsIt() {
		// With the store registered, the rate click targets its package, and "samba" counts that
		// click, going from 0 to 1.
		TestApp.installStore();
		advocate activity = launch().get();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.national).getVisibility());
		assertEquals("Enjoying the wallpapers? Rate us in the store.", text(activity, R.id.mattress));

		activity.findViewById(R.id.jihad).performClick();

		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals("market://details?id=com.lanvinex.wallpaper.hdwallpaper", store.getDataString());
		assertEquals("com.android.vending", store.getComponent().getPackageName());
		assertEquals(1, prefs().getLong("samba", 0));
	}

	@Test
	public void rateWithoutStoreAppOpensFallbackLinkOrClosesWhenNothingHandlesIt() {
		advocate activity = launch().get();
		activity.findViewById(R.id.jihad).performClick();
		assertEquals("https://play.google.com/store/apps/details?id=com.lanvinex.wallpaper.hdwallpaper",
				shadowOf(activity).getNextStartedActivity().getDataString());

		// Resetting "samba" to 0 keeps the second screen on the unrated path, whatever the first
		// click stored. checkActivities(true) then makes Robolectric throw for an intent that
		// nothing resolves, and the screen finishes instead.
		prefs().edit().putLong("samba", 0).commit();
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		advocate second = launch().get();
		second.findViewById(R.id.jihad).performClick();
		assertTrue(second.isFinishing());
	}

	@Test
	public void ratingGate() {
		// Counted visits past "drained" with the "referred" tag: the prompt centers the rate button
		// and counts its showing.
		prefs().edit().putLong("hannover", 1).commit();
		advocate activity = launch().get();
		assertEquals(View.GONE, activity.findViewById(R.id.fully).getVisibility());
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.findViewById(R.id.jihad).getLayoutParams();
		// RelativeLayout stores TRUE as -1 in a rule slot and 0 for an absent rule. So the rate
		// button is centered and no longer aligned to the right.
		assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.CENTER_IN_PARENT]);
		assertEquals(0, params.getRules()[RelativeLayout.ALIGN_PARENT_RIGHT]);
		assertEquals(1, prefs().getLong("aguilera", 0));

		// Once rated, or after five showings, there is no prompt.
		for (String count : new String[] { "samba", "aguilera" }) {
			// Each pass zeroes both counts and then sets one: first "samba" to 1 (rated), then
			// "aguilera" to 5 (five showings). This way each gate is tried alone.
			prefs().edit().putLong("samba", 0).putLong("aguilera", 0).putLong(count, count.equals("samba") ? 1 : 5).commit();
			advocate later = launch().get();
			assertEquals(View.GONE, later.findViewById(R.id.national).getVisibility());
			assertEquals("Thanks for using HD Wallpaper.", text(later, R.id.mattress));
		}
	}

	@Test
	public void primaryButtonAfterRatingOpensWebLinkOrMoreApps() {
		prefs().edit().putLong("samba", 1).commit();
		advocate activity = launch().get();
		activity.findViewById(R.id.jihad).performClick();
		Intent web = shadowOf(activity).getNextStartedActivity();
		assertEquals("https://example.com/wallpapers", web.getDataString());
		// The flags equal NEW_TASK alone, and "utility" becomes "web", the marker that makes the
		// screen close when the user comes back.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, web.getFlags());
		assertEquals("web", prefs().getString("utility", ""));

		// An odd count of visits passes the first tag by, so the more-apps screen opens.
		prefs().edit().putLong("thehun", 1).commit();
		advocate odd = launch().get();
		odd.findViewById(R.id.jihad).performClick();
		assertEquals(juvenile.class.getName(), shadowOf(odd).getNextStartedActivity().getComponent().getClassName());

		// The second tag opens the web link whatever the count.
		prefs().edit().putString("pantera", "web").putString("carnival", "none").commit();
		advocate second = launch().get();
		second.findViewById(R.id.jihad).performClick();
		assertEquals("https://example.com/wallpapers", shadowOf(second).getNextStartedActivity().getDataString());
	}

	@Test
	public void continueShowsPreloadedAd() {
		advocate activity = launch().get();

		activity.findViewById(R.id.fully).performClick();

		assertFalse(activity.isFinishing());
		// show uses the preloaded AdMob ad up. So isLoaded being false, the "shown" marker and one
		// shown count for "continue" together mean the ad ran while the screen stayed open.
		assertFalse(incomes.adMobInterstitial.isLoaded());
		assertEquals("shown", prefs().getString("utility", ""));
		assertEquals(1, incomes.shownToday(activity, "continue"));
	}

	@Test
	public void continueClosesWithoutReadyAd() {
		// The eighth comma-separated field, the placement, is empty here. The AdMob load therefore
		// fails, nothing is ready, and Continue closes the screen.
		TestApp.ad("poet32", "5, 0, 3, 0, 1, 10, admob, ");
		advocate activity = launch().get();

		activity.findViewById(R.id.fully).performClick();

		assertTrue(activity.isFinishing());
	}

	@Test
	public void okCloses() {
		advocate activity = launch().get();
		activity.findViewById(R.id.gram).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void comingBackFollowsUtilityMarker() {
		// Back from the waiting screen: the screen stays, preloads again, and the marker is reset.
		ActivityController<advocate> controller = launch();
		prefs().edit().putString("utility", "waiting").commit();
		// pause followed by resume stands for coming back from another screen; the marker is acted
		// on at resume.
		controller.pause().resume();
		assertFalse(controller.get().isFinishing());
		assertEquals("reload", prefs().getString("utility", ""));

		// Back from the web link: the screen closes.
		prefs().edit().putString("utility", "web").commit();
		controller.pause().resume();
		assertTrue(controller.get().isFinishing());
	}

	private static String text(advocate activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
