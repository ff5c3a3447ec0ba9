package com.evratia.tos.container;

/**
 * Reads an ISO 6346 size-type code: its first character is the length, its second the height.
 */
public class ContainerUtil implements IContainerUtil {

	/** "40" for length code 4, "45" for L, else "20". */
	public String getISOLengthByISO(String iso) {
		char length = iso == null || iso.isEmpty() ? '2' : iso.charAt(0);
		return length == '4' ? "40" : length == 'L' ? "45" : "20";
	}

	/** "Y" for a 9'6" high cube (height code 5), else "N". */
	public String isHicubicByISO(String iso) {
		char height = iso == null || iso.length() < 2 ? '2' : iso.charAt(1);
		return height == '5' ? "Y" : "N";
	}
}
