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

/**
 * Reads its labels, link ids and URI prefixes from the private "inference" preferences; any
 * missing key yields "", so labels go blank and links use a bare prefix or id.
 */
public class juvenile extends Activity {

	SharedPreferences.Editor displays;
	SharedPreferences prefs;

	String empty, headache, blocks, webcam, bond, pujesh, creampie, ultimate, depletion, expectancy;

	/**
	 * Public with a single View parameter, the form an XML onClick handler needs.
	 */
	public void exits(View v) {
		finish();
	}

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.freedom);

		Button back = (Button) findViewById(R.id.correction);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		prefs = getSharedPreferences("inference", Context.MODE_PRIVATE);
		empty = "";
		headache = prefs.getString("priya", empty);
		blocks = prefs.getString("deskjet", empty);
		webcam = prefs.getString("spectra", empty);
		bond = prefs.getString("malaria", empty);
		pujesh = prefs.getString("iomega", empty);
		creampie = prefs.getString("darts", empty);
		ultimate = prefs.getString("orthopedic", empty);
		depletion = prefs.getString("inhibition", empty);
		expectancy = prefs.getString("disconnect", empty);

		// Each onCreate overwrites "utility" with the current "priya" value, or "" when that is
		// unset.
		getSharedPreferences("inference", Context.MODE_PRIVATE).edit().putString("utility", headache).apply();

		TextView text11 = (TextView) findViewById(R.id.reeves);
		text11.setText(prefs.getString("harmful", empty));

		TextView text12 = (TextView) findViewById(R.id.capital);
		text12.setText(prefs.getString("systemic", empty));

		// Every link label shows the same "wrench" text; only the id key passed to openStore
		// differs per image.
		ImageView image1 = (ImageView) findViewById(R.id.sounding);
		TextView link1 = (TextView) findViewById(R.id.fowler);
		link1.setText(prefs.getString("wrench", empty));
		image1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openStore(juvenile.this, prefs.getString("argued", empty));
			}
		});

		TextView text21 = (TextView) findViewById(R.id.panels);
		text21.setText(prefs.getString("hershey", empty));

		ImageView image2 = (ImageView) findViewById(R.id.deliberate);
		TextView link2 = (TextView) findViewById(R.id.mandan);
		link2.setText(prefs.getString("wrench", empty));
		image2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openStore(juvenile.this, prefs.getString("warner", empty));
			}
		});

		TextView text22 = (TextView) findViewById(R.id.suitable);
		text22.setText(prefs.getString("welch", empty));

		ImageView image3 = (ImageView) findViewById(R.id.browning);
		TextView link3 = (TextView) findViewById(R.id.kanwaljeet);
		link3.setText(prefs.getString("wrench", empty));
		image3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openStore(juvenile.this, prefs.getString("tariff", empty));
			}
		});

		TextView text31 = (TextView) findViewById(R.id.belgian);
		text31.setText(prefs.getString("eileen", empty));

		ImageView image4 = (ImageView) findViewById(R.id.risky);
		TextView link4 = (TextView) findViewById(R.id.hoop);
		link4.setText(prefs.getString("wrench", empty));
		image4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openStore(juvenile.this, prefs.getString("share", empty));
			}
		});

		TextView text32 = (TextView) findViewById(R.id.arterial);
		text32.setText(prefs.getString("stunt", empty));

		ImageView image5 = (ImageView) findViewById(R.id.password);
		TextView link5 = (TextView) findViewById(R.id.opteron);
		link5.setText(prefs.getString("wrench", empty));
		image5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openStore(juvenile.this, prefs.getString("ranked", empty));
			}
		});

		TextView text41 = (TextView) findViewById(R.id.emission);
		text41.setText(prefs.getString("include", empty));

		ImageView image6 = (ImageView) findViewById(R.id.diverse);
		TextView link6 = (TextView) findViewById(R.id.mighty);
		link6.setText(prefs.getString("wrench", empty));
		image6.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openStore(juvenile.this, prefs.getString("packets", empty));
			}
		});

		TextView text42 = (TextView) findViewById(R.id.lyon);
		text42.setText(prefs.getString("aaron", empty));

		ImageView image7 = (ImageView) findViewById(R.id.centers);
		TextView link7 = (TextView) findViewById(R.id.leases);
		link7.setText(prefs.getString("wrench", empty));
		image7.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openStore(juvenile.this, prefs.getString("matrix", empty));
			}
		});

		TextView text51 = (TextView) findViewById(R.id.label);
		text51.setText(prefs.getString("mriganka", empty));

		ImageView image8 = (ImageView) findViewById(R.id.anandaanand);
		TextView link8 = (TextView) findViewById(R.id.qudamah);
		link8.setText(prefs.getString("wrench", empty));
		image8.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openStore(juvenile.this, prefs.getString("japesh", empty));
			}
		});

		RelativeLayout relative = (RelativeLayout) findViewById(R.id.mainLL);
		relative.setBackgroundColor(Color.rgb(0, 0, 0));

		Gson gson = new Gson();
        // "briggs" holds protector as JSON; only poet41 is read here. Absent, it reads as an empty
        // object, since Gson gives null for "".
        protector jb = gson.fromJson(prefs.getString("briggs", "{}"), protector.class);

        // Null becomes "" so matthews can split it; "" gives the all-zero defaults.
        if (jb.poet41 == null) { jb.poet41 = ""; }

		incomes.loadSettings(this);
		matthews mb41 = new matthews(jb.poet41);

		// All four must hold: both incomes values for blocks below limit and clickLimit, "samba" under 1
		// (absent counts as 0), and "leagues" true (absent counts as false). With the zero
		// defaults this passes only if both incomes values are negative.
		if ((incomes.shownToday(this, blocks) < mb41.limit) && (incomes.clickedToday(this, blocks) < mb41.clickLimit) && (prefs.getLong("samba", 0) < 1) && (prefs.getBoolean("leagues", false))) {
			// every reaching shouldShow is always at least 1; setAdType and loadAndShow run only
			// when shouldShow returns true.
			if (incomes.shouldShow(this, blocks, mb41.after, mb41.every, mb41.max)) {
				incomes.setAdType(mb41.network);
				incomes.loadAndShow(mb41.placement, this, mb41.delay, blocks);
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

			    Intent sharingIntent = new Intent();
			    sharingIntent.setAction(Intent.ACTION_SEND);
			    // The shared text is the "malaria" prefix plus this package name, the same prefix
			    // the store fallback in openStore uses.
			    sharingIntent.putExtra(
			    Intent.EXTRA_TEXT, bond + getPackageName());
			    // The MIME type comes from "inhibition"; a blank value leaves no type on the
			    // intent.
			    sharingIntent.setType(depletion);
			    startActivity(sharingIntent);
			    return true;
		default:
		        return super.onOptionsItemSelected(item);
        }
    }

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
    	// The target is the "spectra" prefix followed by the id, so the prefix must end where the
    	// id begins.
    	android.content.Intent marketIntent = new android.content.Intent("android.intent.action.VIEW");
    	marketIntent.setData(android.net.Uri.parse(webcam + marketID));
    	PackageManager manager = myContext.getPackageManager();
    	boolean ck = false;

    	List<ResolveInfo> activities1 = manager.queryIntentActivities(marketIntent, 0);
    	for (ResolveInfo cn : activities1) {
    		final String packageName2 = cn.activityInfo.applicationInfo.packageName;
    		// Only an activity of the "orthopedic" package is used, and the first one found wins.
    		if (packageName2.equals(ultimate)) {
    			ck = true;
    			ActivityInfo activity = cn.activityInfo;
    			ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
    			// NEW_TASK lets this start from a Context that is not an Activity.
    			marketIntent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
    			marketIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    			marketIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    			marketIntent.setComponent(name);
    			myContext.startActivity(marketIntent);
    			break;
    		}
    	}
    	// Runs when no resolving activity belongs to that package; if nothing handles the fallback
    	// URI, startActivity throws ActivityNotFoundException.
    	if (ck == false) {
   			Intent view = new Intent("android.intent.action.VIEW");
			Uri uri = Uri.parse(bond + marketID);
			view.setData(uri);
			myContext.startActivity(view);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result goes to incomes.onActivityResult; super is not called.
		incomes.onActivityResult(requestCode, resultCode, data);
	}

}
