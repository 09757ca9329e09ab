/*
 * Builds its screen in code, with no layout file: a title-less, full-screen RelativeLayout holding
 * one white 20sp text centred in it. Before drawing, it copies the stored "drafts" string into
 * "utility" in the "inference" preferences. The result intent carries one empty extra, named by
 * the "licenses" preference.
 */
package com.lanvinex.wallpaper.hdwallpaper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Full-screen waiting screen showing the "sergio" text. It finishes with RESULT_OK after "kanwal"
 * milliseconds, and incomes.onActivityResult then shows the ad.
 */
public class issues extends Activity {

	Bundle extras;
	long timeout;
	String message;
	SharedPreferences prefs;
	String resultKey;
	CountDownTimer timer;
	
	@Override
	    public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);

	       extras = getIntent().getExtras();

	       // Without extras the timeout stays 0, so no timer starts and this screen never returns
	       // RESULT_OK on its own.
	       if (extras == null) {
	       	timeout = 0L;
	       	message = "";
	       } else {

	       	timeout = extras.getLong("kanwal");
	       	message = extras.getString("sergio");

	       }

	       prefs = getSharedPreferences("inference", MODE_PRIVATE);
			resultKey = prefs.getString("licenses", "");

		   prefs.edit().putString("utility", prefs.getString("drafts", "")).apply();

	       // requestWindowFeature has to run before setContentView, so the window is set up here,
	       // ahead of the layout.
	       requestWindowFeature(Window.FEATURE_NO_TITLE);
		    getWindow().setFlags(
			        WindowManager.LayoutParams.FLAG_FULLSCREEN,
			        WindowManager.LayoutParams.FLAG_FULLSCREEN);
		    
		    RelativeLayout layout = new RelativeLayout(this);
		    TextView text = new TextView(this);

			layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));

		    text.setText(message);
		    text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		    text.setTextColor(Color.WHITE);

			RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			textLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			layout.addView(text, textLayoutParams);
			setContentView(layout);
			
			// Passing timeout as both the total and the tick interval makes a one-shot timer: with
			// 3000, onFinish runs about 3000 ms after start, and the empty onTick does nothing in
			// between.
			if (timeout > 0) {
				// Create new timer for milliseconds in future as long timeout value
				timer = new CountDownTimer(timeout, timeout) {
					 	
						@Override
						public void onFinish() {
				        	Intent resultIntent = new Intent();
				        	resultIntent.putExtra(resultKey, "");
				        	setResult(RESULT_OK, resultIntent);
				        	finish();					
						}
					    @Override
					    public void onTick(long millisUntilFinished) {
					    }
					}.start();			
		    }
						
			    }			
		    @Override 
		    protected void onDestroy() { 
		          // Cancelling stops onFinish from finishing a screen that is already gone;
		          // leaving early returns RESULT_CANCELED, so incomes.onActivityResult shows no
		          // ad.
		          if (timer != null) timer.cancel();
		          super.onDestroy(); 
		    }
		    @Override
		    protected void onResume() {
		        super.onResume();
		    }  
}
