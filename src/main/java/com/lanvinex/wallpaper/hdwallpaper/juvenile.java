/*
 * Fills a screen of eight tappable images, their text labels and other captions from strings in
 * the "inference" preference file, then may show an ad. onCreate reads the URL prefixes, target
 * package and share type into fields once, and openStore and the share menu item build their
 * intents from those fields afterward. A tapped image passes its own stored id to openStore, which
 * opens the id in the app whose package matches the "orthopedic" value, or else through a fallback
 * link. For the ad, onCreate parses the "briggs" JSON into protector and turns its poet41 text
 * into matthews settings; counting, loading and activity results are left to incomes.
 */
package com.lanvinex.wallpaper.hdwallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

public class juvenile extends Activity {

	SharedPreferences.Editor editor;
	SharedPreferences prefs;

	/**
	 * Each holds the stored string, or "" when its key is absent, and is read once in onCreate;
	 * with an empty prefix, openStore builds its URI from the bare id.
	 */
	String empty, moreAppsMarker, loadType, marketUrlPrefix, fallbackUrlPrefix, webUrlPrefix, dartsValue, packageValue, shareMimeType, expectancy;

	/**
	 * Has the signature of a View click handler, so a click can close the screen the same way the
	 * back button does.
	 */
	public void exits(View v) {
		finish();
	}

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.freedom);

		Button back = findViewById(R.id.correction);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		// MODE_PRIVATE limits the file to this app's user id.
		prefs = getSharedPreferences("inference", Context.MODE_PRIVATE);
		empty = "";
		moreAppsMarker = prefs.getString("priya", empty);
		loadType = prefs.getString("deskjet", empty);
		marketUrlPrefix = prefs.getString("spectra", empty);
		fallbackUrlPrefix = prefs.getString("malaria", empty);
		webUrlPrefix = prefs.getString("iomega", empty);
		dartsValue = prefs.getString("darts", empty);
		packageValue = prefs.getString("orthopedic", empty);
		shareMimeType = prefs.getString("inhibition", empty);
		expectancy = prefs.getString("disconnect", empty);

		// Copies the "priya" value into "utility" in the same file; apply queues the disk write
		// without blocking onCreate, while prefs shows the new value at once.
		getSharedPreferences("inference", Context.MODE_PRIVATE).edit().putString("utility", moreAppsMarker).apply();

		// Each getString falls back to "", so an absent key leaves the view blank instead of
		// throwing.
		TextView text11 = findViewById(R.id.reeves);
		text11.setText(prefs.getString("harmful", empty));

		TextView text12 = findViewById(R.id.capital);
		text12.setText(prefs.getString("systemic", empty));

		// Every link label shows the same "wrench" text; only the id key passed to openStore
		// differs per image.
		ImageView image1 = findViewById(R.id.sounding);
		TextView link1 = findViewById(R.id.fowler);
		link1.setText(prefs.getString("wrench", empty));
		// The id is read when the image is tapped, not in onCreate, so a value changed in the file
		// later is used on the next tap.
		image1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openStore(juvenile.this, prefs.getString("argued", empty));
			}
		});

		TextView text21 = findViewById(R.id.panels);
		text21.setText(prefs.getString("hershey", empty));

		ImageView image2 = findViewById(R.id.deliberate);
		TextView link2 = findViewById(R.id.mandan);
		link2.setText(prefs.getString("wrench", empty));
		image2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openStore(juvenile.this, prefs.getString("warner", empty));
			}
		});

		TextView text22 = findViewById(R.id.suitable);
		text22.setText(prefs.getString("welch", empty));

		ImageView image3 = findViewById(R.id.browning);
		TextView link3 = findViewById(R.id.kanwaljeet);
		link3.setText(prefs.getString("wrench", empty));
		image3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openStore(juvenile.this, prefs.getString("tariff", empty));
			}
		});

		TextView text31 = findViewById(R.id.belgian);
		text31.setText(prefs.getString("eileen", empty));

		ImageView image4 = findViewById(R.id.risky);
		TextView link4 = findViewById(R.id.hoop);
		link4.setText(prefs.getString("wrench", empty));
		image4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openStore(juvenile.this, prefs.getString("share", empty));
			}
		});

		TextView text32 = findViewById(R.id.arterial);
		text32.setText(prefs.getString("stunt", empty));

		ImageView image5 = findViewById(R.id.password);
		TextView link5 = findViewById(R.id.opteron);
		link5.setText(prefs.getString("wrench", empty));
		image5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openStore(juvenile.this, prefs.getString("ranked", empty));
			}
		});

		TextView text41 = findViewById(R.id.emission);
		text41.setText(prefs.getString("include", empty));

		ImageView image6 = findViewById(R.id.diverse);
		TextView link6 = findViewById(R.id.mighty);
		link6.setText(prefs.getString("wrench", empty));
		image6.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openStore(juvenile.this, prefs.getString("packets", empty));
			}
		});

		TextView text42 = findViewById(R.id.lyon);
		text42.setText(prefs.getString("aaron", empty));

		ImageView image7 = findViewById(R.id.centers);
		TextView link7 = findViewById(R.id.leases);
		link7.setText(prefs.getString("wrench", empty));
		image7.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openStore(juvenile.this, prefs.getString("matrix", empty));
			}
		});

		TextView text51 = findViewById(R.id.label);
		text51.setText(prefs.getString("mriganka", empty));

		ImageView image8 = findViewById(R.id.anandaanand);
		TextView link8 = findViewById(R.id.qudamah);
		link8.setText(prefs.getString("wrench", empty));
		image8.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openStore(juvenile.this, prefs.getString("japesh", empty));
			}
		});

		RelativeLayout relative = findViewById(R.id.mainLL);
		// Color.rgb(0, 0, 0) is opaque black, 0xFF000000.
		relative.setBackgroundColor(Color.rgb(0, 0, 0));

		Gson gson = new Gson();
        // "briggs" holds protector as JSON; only poet41 is read here. Absent, it reads as an empty
        // object, since Gson gives null for "".
        protector objProperties = gson.fromJson(prefs.getString("briggs", "{}"), protector.class);

        // Gson leaves poet41 null when the JSON lacks that key; the "" default keeps split in
        // matthews from being called on null.
        if (objProperties.poet41 == null) { objProperties.poet41 = ""; }

		incomes.loadSettings(this);
		// Example: poet41 "" splits into one part, fewer than eight, so every number is 0 and
		// network and placement are "".
		matthews adSettings = new matthews(objProperties.poet41);

		// All four must hold: both incomes values for loadType below limit and clickLimit, "samba"
		// under 1 (absent counts as 0), and "leagues" true (absent counts as false). With the zero
		// defaults this passes only if both incomes values are negative.
		if ((incomes.shownToday(this, loadType) < adSettings.limit) && (incomes.clickedToday(this, loadType) < adSettings.clickLimit) && (prefs.getLong("samba", 0) < 1) && (prefs.getBoolean("leagues", false))) {
			// every reaching shouldShow is always at least 1; setAdType and loadAndShow run only
			// when shouldShow returns true.
			if (incomes.shouldShow(this, loadType, adSettings.after, adSettings.every, adSettings.max)) {
				incomes.setAdType(adSettings.network);
				incomes.loadAndShow(adSettings.placement, this, adSettings.delay, loadType);
			}
		}
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.calvin, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
		case R.id.action_share:

			    // No chooser is built; the system picks the target by the ACTION_SEND action and
			    // the "inhibition" type.
			    Intent sharingIntent = new Intent();
			    sharingIntent.setAction(Intent.ACTION_SEND);
			    // The shared text is the "malaria" prefix plus this package name, the same prefix
			    // the store fallback in openStore uses.
			    sharingIntent.putExtra(
			    Intent.EXTRA_TEXT, fallbackUrlPrefix + getPackageName());
			    sharingIntent.setType(shareMimeType);
			    startActivity(sharingIntent);
			    // Returning true marks the item as handled so it goes no further.
			    return true;
		default:
		        // Any other menu item gets the default handling.
		        return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Both lifecycle overrides only call super and keep no state of their own.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // Opens the id in the preferred store app when it is installed, otherwise through the fallback link.
    public void openStore(Context myContext, String marketID) {
    	// Example: prefix "m:" and id "42" give "m:42", and this same URI goes to the matched app.
    	Intent marketIntent = new Intent(Intent.ACTION_VIEW);
    	marketIntent.setData(Uri.parse(marketUrlPrefix + marketID));
    	PackageManager manager = myContext.getPackageManager();
    	boolean found = false;

    	// Flags 0 applies no extra filter, so every activity that can view the URI is returned.
    	List<ResolveInfo> infos = manager.queryIntentActivities(marketIntent, 0);
    	for (ResolveInfo info : infos) {
    		// Only the first activity from the "orthopedic" package is launched; other handlers
    		// are ignored, and an empty packageValue never matches.
    		if (info.activityInfo.applicationInfo.packageName.equals(packageValue)) {
    			found = true;
    			ActivityInfo activity = info.activityInfo;
    			ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
    			// NEW_TASK is needed when myContext is not an activity; the other two flags reuse
    			// the target app's task and clear activities above the target.
    			marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    			marketIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    			marketIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    			// setComponent makes the intent explicit, so the system skips its app picker.
    			marketIntent.setComponent(name);
    			myContext.startActivity(marketIntent);
    			break;
    		}
    	}
    	// Also reached when no activity handles the market URI, since the loop then runs zero
    	// times; the fallback uses the "malaria" prefix with the same id.
    	if (found == false) {
   			Intent view = new Intent(Intent.ACTION_VIEW);
			view.setData(Uri.parse(fallbackUrlPrefix + marketID));
			myContext.startActivity(view);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result goes to incomes.onActivityResult; super is not called.
		incomes.onActivityResult(requestCode, resultCode, data);
	}

}
