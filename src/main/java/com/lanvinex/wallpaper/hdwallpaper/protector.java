/*
 * Carries settings that Gson fills by matching JSON keys to these public field names; unknown keys
 * are dropped and missing ones stay null or 0.
 */
package com.lanvinex.wallpaper.hdwallpaper;

public class protector {

	public String database, comprises, referred, ovarian;
	public long basic, toxic, fedora, drained, padmanabha;
	public String poet41;
	public String poet31;
	public String poet21;
	public String poet11;
	public String poet42;
	public String poet32;
	public String poet22;
	public String poet12;
	
	public protector() {
	}

}
