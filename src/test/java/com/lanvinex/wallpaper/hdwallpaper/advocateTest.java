package com.lanvinex.wallpaper.hdwallpaper;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class advocateTest {

	@Test
	public void launcherOpensRateScreenWithSettings() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.lanvinex.wallpaper.hdwallpaper");
		Activity activity = Robolectric.buildActivity(advocate.class, launch).setup().get();

		assertEquals("Leaving already?", ((TextView) activity.findViewById(R.id.length)).getText().toString());
		assertEquals("Enjoying the wallpapers? Rate us in the store.", ((TextView) activity.findViewById(R.id.mattress)).getText().toString());
	}
}
