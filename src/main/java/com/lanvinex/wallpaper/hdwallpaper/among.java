/*
 * Plain holder that pairs a protector object with a long value.
 */
package com.lanvinex.wallpaper.hdwallpaper;

public class among {
	public protector hernandez;
    public long mitchell;
}
