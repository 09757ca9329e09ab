/*
 * Checks issues, the waiting screen: it shows the "sergio" text full screen and closes with
 * RESULT_OK and a "done" extra once "kanwal" milliseconds have passed. Without extras it keeps no
 * timer.
 */
package com.lanvinex.wallpaper.hdwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class issuesTest {

	@Test
	public void showsMessageFullScreenAndFinishesAfterDelay() {
		Intent intent = new Intent().putExtra("kanwal", 3000L).putExtra("sergio", "Loading ad...");
		issues activity = Robolectric.buildActivity(issues.class, intent).setup().get();

		ViewGroup content = activity.findViewById(android.R.id.content);
		// The message is the first child of the first view set as content.
		TextView message = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		assertEquals("Loading ad...", message.getText().toString());
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

		// At 2000 ms the screen is still open, and at 3000 ms in total it finishes, so the delay
		// is neither cut short nor stretched.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		assertFalse(activity.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertTrue(shadowOf(activity).getResultIntent().hasExtra("done"));
	}

	@Test
	public void staysWithoutExtras() {
		issues activity = Robolectric.buildActivity(issues.class).setup().get();
		// A full minute passes without finishing, so a missing "kanwal" does not act as a delay of
		// 0.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
		assertFalse(activity.isFinishing());
	}
}
