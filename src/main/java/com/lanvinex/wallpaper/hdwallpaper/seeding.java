/*
 * Parses the bundled JSON asset as one object at each process start and writes every top-level key
 * into the private "inference" preferences. Keys the asset ships are reset on every launch, while
 * other keys keep their values.
 */
package com.lanvinex.wallpaper.hdwallpaper;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Map;

/**
 * Copies the settings shipped in assets/inference.json into the "inference" preferences each time
 * the app starts. true and false go in as booleans, "briggs" as its JSON text, anything else as a
 * string; the counts the app keeps there stay as they are.
 */
public class seeding extends Application {

	@Override
	public void onCreate() {
		super.onCreate();

		SharedPreferences.Editor editor = getSharedPreferences("inference", Context.MODE_PRIVATE).edit();

		try (Reader reader = new InputStreamReader(getAssets().open("inference.json"), "UTF-8")) {
			for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
				JsonElement value = entry.getValue();
				// Numbers are stored as strings too, so 3000 becomes "3000". Objects, arrays and
				// null are stored as their JSON text.
				if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isBoolean())
					editor.putBoolean(entry.getKey(), value.getAsBoolean());
				else
					editor.putString(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
			}
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read the settings", e);
		}

		// apply updates the in-memory preferences at once, so activities read the new values
		// before the disk write ends.
		editor.apply();
	}
}
