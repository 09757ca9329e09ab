/*
 * Checks juvenile, the more-apps screen reached from the rate screen: its texts, one store link
 * per app image, the store app when one is installed, the back button and the share menu.
 */
package com.lanvinex.wallpaper.hdwallpaper;

import static com.lanvinex.wallpaper.hdwallpaper.TestApp.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class juvenileTest {

	/**
	 * IMAGES and APPS pair by index: the i-th image opens com.example.wallpaper. followed by the
	 * i-th name.
	 */
	private static final int[] IMAGES = { R.id.sounding, R.id.deliberate, R.id.browning, R.id.risky,
			R.id.password, R.id.diverse, R.id.centers, R.id.anandaanand };
	private static final String[] APPS = { "nature", "city", "space", "car", "flower", "animal", "ocean", "mountain" };

	/** A user who rated already: the more-apps screen shows no ad. */
	private static juvenile rated() {
		prefs().edit().putLong("samba", 1).commit();
		return TestApp.moreApps();
	}

	@Test
	public void moreAppsShowsTextsAndOpensEachAppInFallbackLink() {
		juvenile activity = rated();
		assertEquals("More apps", ((TextView) activity.findViewById(R.id.reeves)).getText().toString());
		assertEquals("Mountain Wallpapers", ((TextView) activity.findViewById(R.id.label)).getText().toString());
		assertEquals("Get it", ((TextView) activity.findViewById(R.id.qudamah)).getText().toString());

		for (int i = 0; i < IMAGES.length; i++) {
			activity.findViewById(IMAGES[i]).performClick();
			// No store app is registered in this case, so each click opens the https store page.
			assertEquals("https://play.google.com/store/apps/details?id=com.example.wallpaper." + APPS[i],
					shadowOf(activity).getNextStartedActivity().getDataString());
		}
	}

	@Test
	public void moreAppsOpensWithoutStoredAdSettings() {
		prefs().edit().remove("briggs").commit();
		// The screen is built directly rather than through moreApps, so no launcher step reads the
		// missing settings first.
		juvenile activity = Robolectric.buildActivity(juvenile.class).setup().get();
		assertEquals("More apps", ((TextView) activity.findViewById(R.id.reeves)).getText().toString());
	}

	@Test
	public void appImageOpensStoreAppWhenInstalled() {
		TestApp.installStore();
		juvenile activity = rated();

		// "risky" is the fourth image, so "car" is expected.
		activity.findViewById(R.id.risky).performClick();

		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals("market://details?id=com.example.wallpaper.car", store.getDataString());
		assertEquals("com.android.vending", store.getComponent().getPackageName());
	}

	@Test
	public void backButtonCloses() {
		juvenile activity = rated();
		activity.findViewById(R.id.correction).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void shareSendsStoreLink() {
		juvenile activity = rated();

		// clickMenuItem gives true only when the activity handled the item.
		assertTrue(shadowOf(activity).clickMenuItem(R.id.action_share));

		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		// The shared text is this app's https store link, not a market link.
		assertEquals("https://play.google.com/store/apps/details?id=com.lanvinex.wallpaper.hdwallpaper",
				share.getStringExtra(Intent.EXTRA_TEXT));
	}
}
