/*
 * Holds constant channel and app ids for the TDGA and TDAD settings; the TDAD pair is empty.
 */
package com.nortator.fate;

public class TDConfig {
	// TD land 渠道id
	public static final String TDGA_CHANEL_ID = "yijie_01";
	public static final String TDGA_APP_ID = "YOUR_TDGA_APP_ID";
//TD-A  渠道id
	public static final String TDAD_CHANELID = "";
	public static final String TDAD_APPID = "";
}
