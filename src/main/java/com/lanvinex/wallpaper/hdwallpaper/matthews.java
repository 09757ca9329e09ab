package com.lanvinex.wallpaper.hdwallpaper;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses one comma list of at least 8 fields, spaces removed; later fields are ignored. Example
 * "5, 2, 10, 3, 0, 7, Abc, x y" gives 5, 2, 10, 3, boat 1, 7, "abc", "xy".
 */
public class matthews {

	long garde, ceased, kobe, straw, boat, accessory;
	String shop, hotspots;

	public matthews(String part41) {
		String[] part424 = part41.split(",");
		List<Long> list = new ArrayList<Long>();
		// Too few fields, or a failed check, leaves every number 0 and both strings "".
		if (part424.length > 7) {
			if (isNumeric(part424[0].replace(" ", "")) && isNumeric(part424[1].replace(" ", "")) && isNumeric(part424[2].replace(" ", "")) && (!part424[3].replace(" ", "").equals("")) && (!part424[4].replace(" ", "").equals(""))) {
				list.add(Long.parseLong(part424[0].replace(" ", "")));
				list.add(Long.parseLong(part424[1].replace(" ", "")));
				list.add(Long.parseLong(part424[2].replace(" ", "")));
				// Fields 3 to 5 are parsed unchecked; a non-numeric value throws
				// NumberFormatException from the constructor.
				list.add(Long.parseLong(part424[3].replace(" ", "")));
				list.add(Long.parseLong(part424[4].replace(" ", "")));
				if (list.get(4) < 1) { list.set(4, (long)1); }
				list.add(Long.parseLong(part424[5].replace(" ", "")));
				garde = list.get(0);
				ceased = list.get(1);
				kobe = list.get(2);
				straw = list.get(3);
				boat = list.get(4);
				accessory = list.get(5);
				shop = part424[6].replace(" ", "").toLowerCase();
				hotspots = part424[7].replace(" ", "");
			} else {
				garde = 0;
				ceased = 0;
				kobe = 0;
				straw = 0;
				boat = 0;
				accessory = 0;
				shop = "";
				hotspots = "";
			}
		} else {
			garde = 0;
			ceased = 0;
			kobe = 0;
			straw = 0;
			boat = 0;
			accessory = 0;
			shop = "";
			hotspots = "";
		}
	}

	/**
	 * Also false for "" and for values outside the long range.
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
