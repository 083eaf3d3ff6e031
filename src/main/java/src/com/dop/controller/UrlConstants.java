package src.com.dop.controller;

/**
 * Values read by RootDetector through reflection: each is stored reversed and ends with its key.
 */
public class UrlConstants {

	/**
	 * Reflection finds these by field name, so a renamed field is not found at run time.
	 */
	public static final String a = "syek-tseta";
	public static final String b = "us/nibx/metsys/b";
	public static final String c = "dumeq/tekcos/ved/c";
	public static final String d = "epip_umeq/ved/d";
	public static final String e = "os.umeq_gubed_collam_cbil/bil/metsys/e";
	public static final String f = "ecart_umeq/sys/f";
	public static final String g = "sporp-umeq/nib/metsys/g";
	public static final String h = "dyneg/tekcos/ved/h";
	public static final String i = "dyneg_dnabesab/tekcos/ved/i";
	public static final String j = "porp-MVordna/nib/metsys/j";
	/**
	 * This value begins with a newline character, which is part of it.
	 */
	public static final String k = "\ntixek";
}
