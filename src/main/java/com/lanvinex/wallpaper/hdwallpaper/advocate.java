/*
 * Shows a closing screen that either asks the user to rate the app or shows an interstitial ad,
 * with its texts, keys and URLs read from the "inference" preferences. onCreate calls
 * setProperties to load those strings into fields, reads stored counters and the "briggs" JSON
 * settings, and then picks the ad path or the rating path. It also asks incomes to show or preload
 * ads. The three click listeners share the activity's prefs, editor and counter fields; the play
 * listener can raise "samba", which closes every later ad and rating gate. onResume and onDestroy
 * use the "utility" preference to record what the screen last launched, and on a later resume the
 * screen finishes unless that value is one it keeps.
 */
package com.lanvinex.wallpaper.hdwallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

public class advocate extends Activity {

	/**
	 * Holds the "inference" store, which is fetched again after edits to that same store.
	 */
	SharedPreferences prefs;
	protector helper;

	/**
	 * This count and hannoverCount are only used as a sum, in the rate-only test and in the play
	 * listener's even/odd test.
	 */
	long thehunCount;
	long hannoverCount;
	String firstTag;
	String secondTag;

	/**
	 * This count and yaduvirCount are summed, and a total above 15 is one way to reach the
	 * rate-only layout.
	 */
	long boilerCount;
	long yaduvirCount;
	long fotoCount;

	/**
	 * Mirrors "aguilera"; the rating prompt needs it below 5, and each rate-only display adds one.
	 */
	long launchCount;
	/**
	 * Counts onResume calls on this instance and is reset to 0 in setProperties.
	 */
	long resumeCount;

	/**
	 * Mirrors "samba"; the play listener raises it after opening the store, and then both the
	 * rating prompt and the ad gates fail.
	 */
	long sambaCount;

	Button primaryButton;
	Button secondaryButton;

	SharedPreferences.Editor editor;

	private InterstitialAd interstitialAd;

	String packageValue;
	String totalType;
	String reloadValue;
	String loadType;
	String preloadType;
	String waitingMarker;
	String adShownMarker;
	String webLinkMarker;
	String forestsValue;
	String errorSuffix;
	String vivianValue;
	String interiorsValue;
	String repeatedlyValue;
	String newarkValue;
	String flagsDefault;
	String elementalValue;
	String upgradingValue;

	String marketUrlPrefix;
	String fallbackUrlPrefix;

	String webUrlPrefix;

	String dartsValue;

	String referredTag;

	/**
	 * Parsed in setProperties and added to the web-link intent in the play listener.
	 */
	int flags;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Must run first, because prefs and every string field used below are unset until it does.
		setProperties();

		// Expects a JSON object stored under "briggs"; an absent one reads as "{}", an object with
		// every field null.
		protector objProperties = new Gson().fromJson(prefs.getString("briggs", "{}"), protector.class);

		hannoverCount = prefs.getLong("hannover", 0);
		thehunCount = prefs.getLong("thehun", 0);
		boilerCount = prefs.getLong("boiler", 0);
		yaduvirCount = prefs.getLong("yaduvir", 0);
		fotoCount = prefs.getLong("foto", 0);

		sambaCount = prefs.getLong("samba", 0);

		launchCount = prefs.getLong("aguilera", 0);

		setContentView(R.layout.annotated);

		primaryButton = findViewById(R.id.jihad);
		primaryButton.setText(prefs.getString("categories", ""));
		secondaryButton = findViewById(R.id.fully);
		secondaryButton.setText(prefs.getString("jyestha", ""));

		primaryButton.setOnClickListener(new PlayClickListener(this));
		secondaryButton.setOnClickListener(new ContinueClickListener(this));

		Button ok = findViewById(R.id.gram);
		RatingBar rateBar = findViewById(R.id.national);
		rateBar.setVisibility(View.GONE);
		ok.setOnClickListener(new CloseClickListener(this));

		if (objProperties.poet31 == null)
			objProperties.poet31 = "";

		incomes.loadSettings(this);

		// poet31 has already been set to "" if null, so matthews never gets a null string here.
		matthews adSettings = new matthews(objProperties.poet31);

		boolean boolIsAdAvailable = false;

		// The ad runs only when both counters for loadType are under limit and clickLimit, the
		// rate button was never pressed ("samba" is 0), "leagues" is true, and shouldShow
		// passes.
		if (incomes.shownToday(this, loadType) < adSettings.limit && incomes.clickedToday(this, loadType) < adSettings.clickLimit && prefs.getLong("samba",0) < 1 && prefs.getBoolean("leagues", false) && incomes.shouldShow(this,loadType,adSettings.after,adSettings.every,adSettings.max))
			boolIsAdAvailable = true;

		// The rating prompt needs a zero count for totalType, no ad this time, no earlier rate
		// press, and fewer than 5 counted launches.
		if (incomes.shownToday(this, totalType) == 0 && boolIsAdAvailable == false
				 && sambaCount < 1 && launchCount < 5)
		{
			((TextView) findViewById(R.id.mattress)).setText(prefs.getString("circa", ""));
			rateBar.setVisibility(View.VISIBLE);

			// Parses "briggs" again, so the checks below use a new object and no longer see the
			// poet31 default set above.
			objProperties = new Gson().fromJson(prefs.getString("briggs", "{}"), protector.class);

			if (objProperties.poet32 == null)
				objProperties.poet32 = "";

			new matthews(objProperties.poet32);

			boolean boolRateOnly = false;

			// && binds tighter than ||, so this is (first group && referred match) ||
			// (boiler+yaduvir > 15 && hannover+thehun > 1). Example: boiler 10, yaduvir 6,
			// hannover 1, thehun 1 gives 16 > 15 and 2 > 1, so the screen goes rate-only whatever
			// "referred" holds.
			if ((!prefs.getBoolean("leagues", false) || incomes.shownToday(this, totalType) == 0)
					&& hannoverCount + thehunCount > objProperties.drained && objProperties.referred.equals(referredTag)
					|| boilerCount + yaduvirCount > 15 && hannoverCount + thehunCount > 1)
				boolRateOnly = true;

			if (boolRateOnly) {

				// Hides the continue button and leaves only the rate button.
				findViewById(R.id.fully).setVisibility(View.GONE);

				Button prime = findViewById(R.id.jihad);
				RelativeLayout.LayoutParams paramPrime = (RelativeLayout.LayoutParams) prime.getLayoutParams();
				// A value of 0 removes the rule, so the button moves from the right edge to the
				// center.
				paramPrime.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
				paramPrime.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
				prime.setLayoutParams(paramPrime);

				// Each rate-only display adds one to "aguilera". Example: at 4 it becomes 5, and
				// on the next launch launchCount < 5 fails, so no rating prompt is shown.
				editor = prefs.edit();
				editor.putLong("aguilera", prefs.getLong("aguilera", 0) + 1);
				editor.apply();
				prefs = getSharedPreferences("inference",
						Context.MODE_PRIVATE);

				launchCount = launchCount + 1;

			}

		}
		else
		{
			((TextView) findViewById(R.id.mattress)).setText(prefs.getString("olympics", ""));
		}

		((TextView) findViewById(R.id.length)).setText(prefs.getString(
				"nightmare", ""));
		((TextView) findViewById(R.id.input)).setText(prefs.getString("mumbai",
				""));

		// This path and the rating prompt exclude each other, because the prompt needs
		// boolIsAdAvailable to be false.
		if (boolIsAdAvailable) {
			incomes.setAdType(adSettings.network);
			incomes.loadAndShow(adSettings.placement, this, adSettings.delay, loadType);

		}

		if (objProperties.poet32 == null)
			objProperties.poet32 = "";

		// The preload gate is the ad gate without shouldShow, and it is checked whether or not an
		// ad was just shown.
		matthews preloadSettings = new matthews(objProperties.poet32);
		if (incomes.shownToday(this, preloadType) < preloadSettings.limit && incomes.clickedToday(this, preloadType) < preloadSettings.clickLimit && prefs.getLong("samba",0) < 1 && prefs.getBoolean("leagues", false)) {
			incomes.setAdType(preloadSettings.network);

			incomes.preload(preloadSettings.placement, this, preloadType);

		}
	}

	/**
	 * Resets "utility" so that a marker from this instance does not carry over.
	 */
	protected void onDestroy() {
		getSharedPreferences("inference",
				Context.MODE_PRIVATE).edit().putString("utility",
				reloadValue).apply();
		super.onDestroy();
	}

	protected void onResume() {
		super.onResume();

		// The resume that follows onCreate makes this 1, so only returns to the screen are checked
		// below.
		resumeCount = resumeCount + 1;

		if (resumeCount > 1) {
			boolean boolKeepScreen = false;

			if (resumeCount > 1) {
				// "utility" is compared with three markers. webLinkMarker, written by the play
				// listener, is not one of them, so unless it equals one of them, coming back from
				// the web link finishes the screen.
				if (getSharedPreferences("inference",
						Context.MODE_PRIVATE).getString("utility", "").equals(
						waitingMarker)) {
					boolKeepScreen = true;
				} else if (getSharedPreferences("inference",
						Context.MODE_PRIVATE).getString("utility", "").equals(
						adShownMarker)) {
					// For the adShownMarker value the outcome depends on which key incomes.shownType
					// holds; any other key leaves it false.
					if (incomes.shownType.equals(loadType))
						boolKeepScreen = true;
					else if (incomes.shownType.equals(preloadType))
						boolKeepScreen = false;
				} else if (getSharedPreferences("inference",
						Context.MODE_PRIVATE).getString("utility", "").equals(
						reloadValue)) {
					boolKeepScreen = true;
				}
			}

			// On a kept screen the preload is refreshed. A ready preload of another type is
			// destroyed and replaced, and when none is ready a new one is started.
			if (boolKeepScreen) {
				protector objProperties = new Gson().fromJson(prefs.getString("briggs", "{}"), protector.class);

				if (objProperties.poet32 == null)
					objProperties.poet32 = "";

				matthews preloadSettings = new matthews(
						objProperties.poet32);

				if (incomes.shownToday(this, preloadType) < preloadSettings.limit
						&& incomes.clickedToday(this, preloadType) < preloadSettings.clickLimit
						&& prefs.getLong("samba",0) < 1 && prefs.getBoolean("leagues", false)) {

					if (incomes.isPreloadReady(this)) {
						if (!incomes.preloadType.equals(preloadType)) {
							incomes.destroyAds(this);
							incomes.setAdType(preloadSettings.network);

							incomes.preload(preloadSettings.placement, this, preloadType);

						}
					} else {
						incomes.setAdType(preloadSettings.network);

						incomes.preload(preloadSettings.placement, this, preloadType);

					}
				}
			}

			// Both branches store reloadValue, so the next return without a new marker keeps the
			// screen.
			if (!boolKeepScreen) {
				getSharedPreferences("inference",
						Context.MODE_PRIVATE).edit().putString("utility",
						reloadValue).apply();
				this.finish();
			} else {
				getSharedPreferences("inference",
						Context.MODE_PRIVATE).edit().putString("utility",
						reloadValue).apply();
			}
		}
	}

	/**
	 * Reads "briggs" once, when the listener is built in onCreate.
	 */
	class PlayClickListener implements View.OnClickListener {

		final Activity activity;
		protector objProperties;

		PlayClickListener(Activity activity) {
			this.activity = activity;
			objProperties = new Gson().fromJson(prefs.getString("briggs", "{}"),	protector.class);
		}

		@Override
		public void onClick(View v) {

			// The same test as the rating prompt in onCreate without the ad check, so the button
			// opens the store exactly when a rating can still be given.
			if (incomes.shownToday(activity, totalType) == 0
					 && sambaCount < 1 && launchCount < 5) {
				try {


					// A failed startActivity inside openStore throws ActivityNotFoundException
					// before "samba" is raised, and the screen finishes instead.
					openStore(activity, activity.getPackageName());

					editor = prefs.edit();
					editor.putLong("samba", prefs.getLong("samba", 0) + 1);
					editor.apply();
					prefs = getSharedPreferences("inference",
							Context.MODE_PRIVATE);

					sambaCount = sambaCount + 1;

				} catch (ActivityNotFoundException anfe) {
					activity.finish();
				}

			} else {

				// Parsed as (even sum && ovarian matches firstTag) || ovarian matches secondTag.
				// Only ovarian is lowercased. Example: a sum of 3 fails the first part, but an
				// ovarian matching secondTag still opens the web link.
				if ((hannoverCount + thehunCount) % 2 == 0 && objProperties.ovarian.toLowerCase().equals(firstTag) || objProperties.ovarian.toLowerCase().equals(secondTag)) {
					Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri
							.parse(webUrlPrefix + prefs.getString("qutub", "")));

					webIntent.addFlags(flags);

					try {

						// Written before startActivity, so onResume finds this marker when the
						// user returns.
						getSharedPreferences("inference",
								Context.MODE_PRIVATE).edit().putString("utility",
								webLinkMarker).apply();

						activity.startActivity(webIntent);
					} catch (ActivityNotFoundException anfe) {
						activity.finish();
					}
				}

				else {
					// Opens juvenile on top of this screen without finishing it.
					Intent startAppLoader = new Intent(activity, juvenile.class);
					activity.startActivity(startAppLoader);
				}
			}

		}
	}

	/**
	 * Parses "briggs" again on every click, so it always uses the latest stored settings.
	 */
	class ContinueClickListener implements View.OnClickListener {

		final Activity activity;

		ContinueClickListener(Activity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			protector objProperties = new Gson().fromJson(prefs.getString("briggs", "{}"), protector.class);

			if (objProperties.poet32 == null)
				objProperties.poet32 = "";

			matthews preloadSettings = new matthews(objProperties.poet32);

			// Without a passing ad gate and a ready preloaded ad, the button only closes the screen.
			if (incomes.shownToday(activity, preloadType) < preloadSettings.limit && incomes.clickedToday(activity, preloadType) < preloadSettings.clickLimit && prefs.getLong("samba", 0) < 1 && prefs.getBoolean("leagues", false) && incomes.shouldShow(activity, preloadType, preloadSettings.after, preloadSettings.every, preloadSettings.max)) {

				// A ready preload is shown and the screen stays open; otherwise the screen closes.
				if (incomes.isPreloadReady(activity))
					incomes.showPreloaded(activity, preloadSettings.delay, preloadType);
				else
					activity.finish();

			} else {
				activity.finish();
			}
		}
	}

	/**
	 * Closes the screen without any counter or preference change.
	 */
	class CloseClickListener implements View.OnClickListener {

		final Activity activity;

		CloseClickListener(Activity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.finish();
		}
	}

	/**
	 * Every result goes to incomes.onActivityResult; super is not called.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		incomes.onActivityResult(requestCode, resultCode, data);
	}

	// Opens the link in the configured app if it is installed, otherwise through the fallback address.
	public void openStore(Context context, String packageName) {
		// The loop stops at the first match, so this ends as 0 or 1.
		int matchCount = 0;

		Intent webIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(marketUrlPrefix + packageName));

		PackageManager manager = context.getPackageManager();
		// Lists every activity that can handle the market URL, and the loop looks for one from
		// packageValue's package.
		List<ResolveInfo> infos = manager.queryIntentActivities(webIntent, 0);

		for (ResolveInfo info : infos) {
			if (info.activityInfo.applicationInfo.packageName.equals(packageValue)) {
				matchCount = matchCount + 1;

				ActivityInfo actInfo =
						info.activityInfo;

				ComponentName name = new ComponentName(actInfo.applicationInfo.packageName, actInfo.name);

				// Opens the store activity in its own task, so it does not stack on this screen.
				webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				webIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				webIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

				webIntent.setComponent(name);
				context.startActivity(webIntent);
				break;
			}
		}

		// With no handler from packageValue, the fallback URL is opened. A failure here is thrown
		// to the caller.
		if (matchCount == 0) {
			webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrlPrefix + packageName));
			context.startActivity(webIntent);
		}
	}

	/**
	 * Every string defaults to "" when its key is missing, and forestsValue is always "".
	 */
	void setProperties() {

		helper = new protector();

		prefs = getSharedPreferences("inference", Context.MODE_PRIVATE);

		resumeCount = 0;

		reloadValue = prefs.getString("adhipa", "");
		loadType = prefs.getString("effective", "");
		preloadType = prefs.getString("cruising", "");
		waitingMarker = prefs.getString("drafts", "");
		adShownMarker = prefs.getString("supplier", "");
		webLinkMarker = prefs.getString("task", "");
		totalType = prefs.getString("monophonic", "");
		firstTag = prefs.getString("carnival", "");
		secondTag = prefs.getString("pantera", "");
		packageValue = prefs.getString("orthopedic", "");
		forestsValue = "";
		errorSuffix = prefs.getString("decided", "");
		vivianValue = prefs.getString("parent", "");
		interiorsValue = prefs.getString("chartered", "");
		repeatedlyValue = prefs.getString("fatal", "");
		newarkValue = prefs.getString("mobility", "");
		elementalValue = prefs.getString("bitch", "");
		upgradingValue = prefs.getString("korean", "");

		marketUrlPrefix = prefs.getString("spectra", "");
		fallbackUrlPrefix = prefs.getString("malaria", "");

		webUrlPrefix = prefs.getString("iomega", "");

		dartsValue = prefs.getString("darts", "");

		flagsDefault = prefs.getString("bankebihari", "");

		referredTag = prefs.getString("mechanics", "");

		// Integer.parseInt needs "termed", or "bankebihari" when "termed" is absent, to hold a
		// decimal integer.
		flags = Integer.parseInt(prefs.getString("termed", flagsDefault));

		// Each creation starts "utility" at reloadValue, which onResume counts as a screen to
		// keep.
		getSharedPreferences("inference", Context.MODE_PRIVATE)
				.edit().putString("utility", reloadValue)
				.apply();

	}

}
