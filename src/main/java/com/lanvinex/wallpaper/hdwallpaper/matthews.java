/*
 * Reads ad limits from a comma list into six longs and two strings; when the list is short or the
 * first checks fail, every field is zero or "".
 */
package com.lanvinex.wallpaper.hdwallpaper;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses one comma list of at least 8 fields, spaces removed; later fields are ignored. Example
 * "5, 2, 10, 3, 0, 7, Abc, x y" gives 5, 2, 10, 3, 1, 7, "abc", "xy" (every is at least 1).
 */
public class matthews {

	long limit, delay, clickLimit, after, every, max;
	String network, placement;

	public matthews(String setting) {
		String[] parts = setting.split(",");
		List<Long> list = new ArrayList<Long>();
		// Eight parts are needed because parts[7] is read; "a,b" gives two parts and takes the
		// zero branch.
		if (parts.length > 7) {
			// Fields 3 and 4 are only checked for being non-empty and field 5 not at all, so
			// "5,2,10,x,1,7,a,b" throws NumberFormatException from the constructor.
			if (isNumeric(parts[0].replace(" ", "")) && isNumeric(parts[1].replace(" ", "")) && isNumeric(parts[2].replace(" ", "")) && (!parts[3].replace(" ", "").equals("")) && (!parts[4].replace(" ", "").equals(""))) {
				list.add(Long.parseLong(parts[0].replace(" ", "")));
				list.add(Long.parseLong(parts[1].replace(" ", "")));
				list.add(Long.parseLong(parts[2].replace(" ", "")));
				list.add(Long.parseLong(parts[3].replace(" ", "")));
				list.add(Long.parseLong(parts[4].replace(" ", "")));
				if (list.get(4) < 1) { list.set(4, 1L); }
				list.add(Long.parseLong(parts[5].replace(" ", "")));
				limit = list.get(0);
				delay = list.get(1);
				clickLimit = list.get(2);
				after = list.get(3);
				every = list.get(4);
				max = list.get(5);
				network = parts[6].replace(" ", "").toLowerCase();
				placement = parts[7].replace(" ", "");
			} else {
				limit = 0;
				delay = 0;
				clickLimit = 0;
				after = 0;
				every = 0;
				max = 0;
				network = "";
				placement = "";
			}
		} else {
			limit = 0;
			delay = 0;
			clickLimit = 0;
			after = 0;
			every = 0;
			max = 0;
			network = "";
			placement = "";
		}
	}

	/**
	 * True for whatever Long.parseLong accepts, such as "-5" or "+5"; false for "", "1.5" or
	 * anything outside the long range.
	 */
	public boolean isNumeric(String str) {
	    try {
	        Long.parseLong(str);
	    } catch(NumberFormatException nfe) {
	        return false;
	    }
	    return true;
	}
}
