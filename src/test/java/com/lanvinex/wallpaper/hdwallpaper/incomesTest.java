/*
 * Exercises incomes, the ad logic the screens share, for each network a setting can name (AdMob,
 * Facebook, Unity). It covers ads on opening that first wait on the issues screen, ads shown at
 * once, preloading for Continue, dropping preloads, the per-day limits, the call-interval gate and
 * setting parsing. Results are read back through incomes' counters, its static AdMob interstitial
 * and the "utility" marker.
 */
package com.lanvinex.wallpaper.hdwallpaper;

import static com.lanvinex.wallpaper.hdwallpaper.TestApp.idle;
import static com.lanvinex.wallpaper.hdwallpaper.TestApp.launch;
import static com.lanvinex.wallpaper.hdwallpaper.TestApp.prefs;
import static com.lanvinex.wallpaper.hdwallpaper.TestApp.today;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.facebook.ads.InterstitialAd;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class incomesTest {

	/** A later open of the rate/exit screen: the ad on opening is due. */
	private static advocate laterOpen() {
		// "cutleryexit" is the stored call count for "exit". Starting it at 1 makes this open the
		// second call, which the exit setting's after value lets through.
		prefs().edit().putLong("cutleryexit", 1).commit();
		return launch().get();
	}

	private static void network(String network, String exit, String preload) {
		// Field order, as adSettingParsing shows: limit, delay, clickLimit, after, every, max,
		// network, placement. So the exit ad waits 3000 ms and the Continue ad does not wait.
		TestApp.ad("poet31", "5, 3000, 3, 1, 1, 10, " + network + ", " + exit);
		TestApp.ad("poet32", "5, 0, 3, 0, 1, 10, " + network + ", " + preload);
	}

	/** Runs the waiting screen that activity started, and hands its result back. */
	private static void wait(Activity activity, IntentForResult waiting, long millis) {
		// Builds issues from the very same intent and moves the clock on so its delayed finish
		// runs. It then hands the result code and intent back to the activity, as onActivityResult
		// would receive them.
		issues screen = Robolectric.buildActivity(issues.class, waiting.intent).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		shadowOf(activity).receiveResult(waiting.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
	}

	@Test
	public void adMobAdOnOpeningWaitsThenShows() {
		advocate activity = laterOpen();

		IntentForResult waiting = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(issues.class.getName(), waiting.intent.getComponent().getClassName());
		assertEquals(3000, waiting.intent.getLongExtra("kanwal", 0));
		assertEquals("Loading ad...", waiting.intent.getStringExtra("sergio"));
		// Both shown counts rise as soon as the waiting screen starts, before any ad is on screen.
		assertEquals(1, incomes.shownToday(activity, "exit"));
		assertEquals(1, incomes.shownToday(activity, "total"));

		wait(activity, waiting, 3000);
		assertEquals("shown", prefs().getString("utility", ""));
	}

	@Test
	public void adMobAdOnMoreAppsWithoutDelayShowsAtOnce() {
		TestApp.ad("poet41", "5, 0, 3, 0, 1, 10, admob, ca-app-pub-0000000000000000/1000000041");
		// Five showings take the rate prompt off, so the more-apps screen is reached. With a delay
		// of 0, no waiting screen is started.
		prefs().edit().putLong("aguilera", 5).commit();

		juvenile activity = TestApp.moreApps();

		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(1, incomes.shownToday(activity, "apps"));
		assertEquals("shown", prefs().getString("utility", ""));
	}

	@Test
	public void facebookAdOnOpeningShowsWhenLoaded() throws Exception {
		network("facebook", "fb-exit", "fb-continue");
		advocate activity = laterOpen();

		// "facebookAd" is private and static, so it is read by reflection. A shown ad stops being
		// loaded, and this path starts no waiting screen despite the 3000 ms delay.
		Field field = incomes.class.getDeclaredField("facebookAd");
		field.setAccessible(true);
		InterstitialAd shown = (InterstitialAd) field.get(null);
		assertNotNull(shown);
		assertFalse(shown.isAdLoaded());
		assertTrue(incomes.isPreloadReady(activity));
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
	}

	@Test
	public void unityAdOnOpeningShowsWhenReadyAndCountsFinish() {
		network("unity", "game#u-exit", "game#u-continue");
		advocate activity = laterOpen();

		// When shown, the Unity ad here reports start and finish at once, and the finish is what
		// the "exit" and "total" clicked counts record.
		assertEquals(1, incomes.clickedToday(activity, "exit"));
		assertEquals(1, incomes.clickedToday(activity, "total"));
		assertTrue(incomes.isPreloadReady(activity));
	}

	@Test
	public void preloadedAdIsReadyOnlyForItsScreenAndShowsAfterWaiting() {
		TestApp.ad("poet32", "5, 1500, 3, 0, 1, 10, admob, ca-app-pub-0000000000000000/1000000032");
		advocate activity = launch().get();
		assertTrue(incomes.isPreloadReady(activity));
		// The preload belongs to the screen that made it, so a more-apps activity that was never
		// set up gets false.
		assertFalse(incomes.isPreloadReady(Robolectric.buildActivity(juvenile.class).get()));

		activity.findViewById(R.id.fully).performClick();

		IntentForResult waiting = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(1500, waiting.intent.getLongExtra("kanwal", 0));
		assertEquals(1, incomes.shownToday(activity, "continue"));
		// The ad is still loaded during the wait; it is used up only when the waiting screen's
		// result comes back.
		assertTrue(incomes.adMobInterstitial.isLoaded());
		wait(activity, waiting, 1500);
		assertFalse(incomes.adMobInterstitial.isLoaded());
		assertEquals("shown", prefs().getString("utility", ""));
	}

	@Test
	public void destroyAdsDropsPreloadedAds() {
		for (String network : new String[] { "admob", "facebook" }) {
			network(network, "drop-exit", "drop-continue");
			advocate activity = launch().get();
			assertTrue(incomes.isPreloadReady(activity));

			incomes.destroyAds(activity);

			assertFalse(incomes.isPreloadReady(activity));
		}
	}

	@Test
	public void dailyShownAndClickedLimitsStopTheAd() {
		assertNotNull(shadowOf(laterOpen()).getNextStartedActivityForResult());

		for (String limit : new String[] { today("partially", "exit"), today("reputable", "exit") }) {
			// Each pass zeroes today's "partially" and "reputable" keys for "exit" and sets one of
			// them to 5. Either key alone stops the ad.
			prefs().edit().putLong(today("partially", "exit"), 0).putLong(today("reputable", "exit"), 0).putLong(limit, 5).commit();
			assertNull(shadowOf(laterOpen()).getNextStartedActivityForResult());
		}
	}

	@Test
	public void callIntervalGate() {
		Activity activity = launch().get();
		StringBuilder answers = new StringBuilder();
		for (int call = 1; call <= 7; call++) {
			answers.append(incomes.shouldShow(activity, "gate", 2L, 3L, 10L) ? 'T' : 'F');
		}
		// With after 2 and every 3, calls 3 and 6 of the seven pass.
		assertEquals("FFTFFTF", answers.toString());

		// The next call is the sixth, which passed above. So the false here comes from
		// "antibiotic" + "gate" having reached the max of 10.
		prefs().edit().putLong("antibiotic" + "gate", 10).putLong("cutlerygate", 5).commit();
		assertFalse(incomes.shouldShow(activity, "gate", 2L, 3L, 10L));
	}

	@Test
	public void adSettingParsing() {
		matthews good = new matthews("5, 2, 10, 3, 0, 7, Abc, x y");
		assertEquals(5, good.limit);
		assertEquals(2, good.delay);
		assertEquals(10, good.clickLimit);
		assertEquals(3, good.after);
		// An every of 0 is raised to 1, the network is lowercased, and spaces are removed from the
		// placement.
		assertEquals(1, good.every);
		assertEquals(7, good.max);
		assertEquals("abc", good.network);
		assertEquals("xy", good.placement);

		// Only seven fields, or a field that is not a number, leave every number at 0 and both
		// strings empty.
		for (String bad : new String[] { "5, 2, 10, 3, 0, 7, abc", "5, x, 10, 3, 0, 7, abc, xy" }) {
			matthews zero = new matthews(bad);
			assertEquals(0, zero.limit + zero.delay + zero.clickLimit + zero.after + zero.every + zero.max);
			assertEquals("", zero.network + zero.placement);
		}
	}
}
