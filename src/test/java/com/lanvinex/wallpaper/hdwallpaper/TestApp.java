/*
 * Static helpers that the Robolectric tests build on. They read and write the same private
 * "inference" preferences that seeding fills when the test application starts, so each case
 * changes one stored value on top of the shipped settings and then opens a screen. Writes use
 * commit, so they are finished before the next launch reads them.
 */
package com.lanvinex.wallpaper.hdwallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * What the tests share: the "inference" settings, a user's history in them, the store app, and
 * opening the launcher activity.
 */
final class TestApp {

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("inference", Context.MODE_PRIVATE);
	}

	/** Today's key of a per-day count, as incomes builds it. */
	static String today(String count, String type) {
		// java.sql.Date prints yyyy-mm-dd. Dropping the hyphens puts eight digits between the
		// count name and the type, e.g. "partially" + digits + "exit".
		return count + new java.sql.Date(System.currentTimeMillis()).toString().replace("-", "") + type;
	}

	/** Sets one ad setting of "briggs" ("poet31", "poet32" or "poet41"). */
	static void ad(String poet, String value) {
		// Needs "briggs" to be stored: with it removed, getString gives "" and Gson turns that
		// into null. Any name other than poet31 or poet32 sets poet41.
		protector settings = new Gson().fromJson(prefs().getString("briggs", ""), protector.class);
		switch (poet) {
		case "poet31": settings.poet31 = value; break;
		case "poet32": settings.poet32 = value; break;
		default: settings.poet41 = value;
		}
		prefs().edit().putString("briggs", new Gson().toJson(settings)).commit();
	}

	/**
	 * Registers a store activity for VIEW with the market scheme, so a market link resolves to its
	 * package instead of the https fallback.
	 */
	static void installStore() {
		ComponentName store = new ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity");
		ShadowPackageManager manager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		manager.addActivityIfNotPresent(store);
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addDataScheme("market");
		manager.addIntentFilterForActivity(store, filter);
	}

	/** Opens the launcher activity that the manifest names, and lets posted ad callbacks run. */
	static ActivityController<advocate> launch() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.lanvinex.wallpaper.hdwallpaper");
		ActivityController<advocate> controller = Robolectric.buildActivity(advocate.class, launch).setup();
		idle();
		return controller;
	}

	/** From the launcher to the more-apps screen, for a user whose history takes the rate prompt off. */
	static juvenile moreApps() {
		prefs().edit().putLong("hannover", 1).commit();
		advocate rate = launch().get();
		rate.findViewById(R.id.jihad).performClick();
		Intent next = shadowOf(rate).getNextStartedActivity();
		assertEquals(juvenile.class.getName(), next.getComponent().getClassName());
		juvenile activity = Robolectric.buildActivity(juvenile.class, next).setup().get();
		idle();
		return activity;
	}

	/**
	 * Runs every main-looper task that is due now. Posted work, such as ad load results, waits
	 * until this is called.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
