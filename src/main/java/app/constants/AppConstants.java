/*
 * Holds the app's shared constants and runtime state as static fields of a class with no methods.
 * Final strings, numbers, colors and fonts name markers, labels, XML tag and attribute names, MIME
 * types and control prefixes. Non-final flags, counters, strings and context references can be
 * read or overwritten from anywhere in the process and keep their values until reassigned. The
 * first non-constant use of the class runs the static initializers once, top to bottom, including
 * a call to ViewUtility.getInstance(). No field access is guarded by a lock.
 */
package app.constants;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.infosys.network.ResultTransformer;
import com.infosys.util.ViewUtility;

/**
 * No constructor is declared, so Java supplies a public no-argument one. An instance carries no
 * state of its own, because every field is static.
 */
public class AppConstants {
	/**
	 * String fields with an initializer, like these, start non-null. String fields declared
	 * without one, such as SCREEN_LANGUAGE_DETAILS or HTTPS_URL, start as null until something
	 * assigns them.
	 */
	public static String CURRENT_TEXT = "";
	public static String CURRENT_VALUE_TEXT = "";
	/**
	 * Starts as null, so any reader must expect null until a parser has been stored here.
	 */
	public static PageParser CURRENT_PAGE_PARSER = null;
	
	/**
	 * Unlike the final markers further down, these dialog markers are not final. Code may reassign
	 * them, and every reader sees the current value rather than a fixed one.
	 */
	public static String DIALOG_START_MARKER = "DIALOG_START";
	public static String DIALOG_END_MARKER = "DIALOG_END";
	public static String SELECTED_TEXT = "";
	public static String SAVED_TEXT = "";
	/**
	 * Plain int counter starting at 0. Nothing here bounds it or resets it.
	 */
	public static int PAGE_COUNT = 0;
	public static boolean IS_DIALOG_SHOWN = false;
	public static String LAST_REQUEST_TEXT = "";
	public static boolean IS_CALENDAR_DATE_SAVED = false;
	public static String STATUS_TEXT = "";
	public static String PAGE_TREE_INDEX = "";
	public static boolean IS_APP_LAUNCHED = false;
	public static int RETRY_COUNT = 0;
	public static boolean IS_REFRESH_NEEDED = false;
	public static boolean IS_BACK_PRESSED = false;
	public static boolean IS_PAGE_STACKED = false;
	public static boolean HAS_USER_CALLBACK = false;
	public static boolean IS_LOADING = false;
	public static boolean IS_OFFLINE = false;
	public static boolean IS_MENU_SHOWN = false;
	public static boolean IS_TAB_SELECTED = false;
	public static boolean IS_POPUP_SHOWN = false;
	public static boolean IS_DOWNLOADING = false;
	public static boolean IS_UPLOADING = false;
	public static boolean IS_KEYBOARD_SHOWN = false;
	public static boolean IS_DATE_CHANGED = false;
	public static boolean IS_RECTANGLE_HIGHLIGHTED = false;
	public static boolean IS_FULL_SCREEN = false;
	public static boolean IS_DOCUMENT_OPENED = false;
	/**
	 * The only flag in this group that starts as true; the others start as false.
	 */
	public static boolean IS_FIRST_LAUNCH = true;

	/**
	 * No initializer, so Java gives it false. The same holds for IS_PAGE_LOADED and
	 * IS_SCREEN_SHOWN below.
	 */
	public static boolean IS_FILE_LOADED;

	public static boolean IS_PAGE_LOADED;

	public static boolean IS_MULTI_TAB = false;

	public static boolean IS_SCREEN_SHOWN;
	public static boolean IS_TREE_CHANGED = false;
	/**
	 * Two-letter lowercase language code, the same form as the entries in RTL_LANGUAGES.
	 */
	public static String SHARED_LANGUAGE = "en";
	public static String CONTENT_LANGUAGE = "en";

	// indicates the Alignment of the div tag
	public static String DIV_ALIGNMENT = "top";
	/**
	 * Final fields set from a string literal are constant variables in Java. Other classes take
	 * the value directly, so reading one does not start initialization of AppConstants. A changed
	 * value only reaches readers once they are rebuilt.
	 */
	public static final String IMAGE_DETAILS_NAME = "ImageDetails";
	public static final String LOCATION_DETAILS_NAME = "LocationDetails";
	public static final String MY_LOCATION_NAME = "MyLocation";
	public static final String PAGE_DATA_NAME = "PageData";
	public static final String VERSION_NUMBER_KEY = "VersionNumber";
	public static final String ZOOM_FACTOR_KEY = "ZoomFactor";
	public static String TEMP_TEXT = null;

	public static final String IS_HTTPS_KEY = "isHttps";

	public static final String IS_FILE_PARSED_KEY = "isFileParsed";
	public static final String PAGE_NAME_KEY = "Page Name";

	/**
	 * A static reference keeps this Activity, and the views it owns, reachable for as long as the
	 * field points at it. Starts as null.
	 */
	public static Activity ACTIVITY_CONTEXT = null;

	/**
	 * SimpleDateFormat-style pattern. Uppercase MM is the month, whereas lowercase mm would mean
	 * minutes; yyyy is a four-digit year, and dd and MM are zero-padded to two digits.
	 */
	public static final String DATE_FORMAT_PATTERN = "dd/MM/yyyy";
	public static String SCREEN_LANGUAGE_DETAILS;
	public static String NOTIFICATION_TEXT = "";

	public static String TEMP_VALUE_TEXT = null;

	/**
	 * Like ACTIVITY_CONTEXT, holds a Context for as long as the field refers to it, and is null
	 * before assignment.
	 */
	public static Context SHARED_CONTEXT = null;
	// Adds to and changes the parameters of every request (RequestParamModifier)
	public static ResultTransformer REQUEST_PARAM_MODIFIER = null;

	public static String DOWNLOADED_FILE_VALUE;
	public static String APP_USER_NAME;

	public static String SESSION_TEXT = "";

	public static String DOCUMENT_VIEWER_STATUS;

	public static String EMAIL_FULL_SCREEN_STATUS;
	/**
	 * Index fields start at 0, and PAGE_NUMBER below starts at 1. Any code mixing them has to keep
	 * that difference of one in mind.
	 */
	public static int SELECTED_INDEX = 0;
	public static int SHARED_YEAR_DEFAULT=2000;

	public static String MEDIA_LAST_MODIFIED_DATE="";
	public static String PREVIOUS_TEXT = "";
	public static String PENDING_TEXT = "";

	public static final String EMPTY_STRING = "";
	public static final String EMPTY_VALUE = "";

	public static int CURRENT_INDEX = 0;
	public static int CURRENT_COUNT;
	public static int PAGE_NUMBER = 1;
	/**
	 * 5000 is five seconds when read as milliseconds. The field is not final, so the delay can be
	 * changed at runtime.
	 */
	public static int DELAY_MILLIS = 5000;

	public static final String CALL_LABEL = "Call";
	/**
	 * Non-final, unlike OK_LABEL and CANCEL_LABEL, so the yes and no labels can be replaced at
	 * runtime. Readers always get the current text.
	 */
	public static String YES_LABEL = "Yes";

	public static String NO_LABEL = "No";

	public static String LTR_DIRECTION = "LTR";
	public static String RTL_DIRECTION = "RTL";

	/**
	 * Float starting at 1, so multiplying a size by it leaves the size unchanged until it is
	 * reassigned.
	 */
	public static float SCALE_FACTOR = 1;

	/**
	 * Several constants in this class share a value under different names, such as FLAG_TWO_C,
	 * TWO_FLAG, TWO_FLAG_B and TWO_FLAG_D, all equal to 2. Editing one changes only the code that
	 * names that one.
	 */
	public static final int FLAG_TWO_C = 2;
	public static final String BACKGROUND_TAG_NAME = "tBground";
	public static final String LINKS_TAG_NAME = "tLinks";
	public static final String RSS_TAG_NAME = "tRss";
	public static final String NAV_TAG_NAME = "iNav";

	public static final String PAGE_VIEW_TAG_NAME = "PageView";
	public static final String PLATFORM_NAME_RICH = "RICH_ANDROID";
	public static final String MCONNECT_APP_NAME = "MCONNECT";
	public static final String OBO_NAME = "OBO";
	public static final int REQUEST_CODE_104 = 104;

	/**
	 * Runs when AppConstants is first loaded, so touching any field of this class also calls
	 * ViewUtility.getInstance().
	 */
	public static ViewUtility UTILITY_INSTANCE = ViewUtility.getInstance();
	/**
	 * Static initializers run top to bottom, but constant variables like these bytes are set
	 * before any of them. So while ViewUtility.getInstance() runs, non-constant fields declared
	 * below it still hold their defaults: YES_NO_OPTIONS, TEMPLATE_TYPE, OPEN_NESTED_CALENDAR,
	 * RTL_LANGUAGES, CACHE_TIMEOUT_MILLIS, INTEGER_ONE, FONT_TYPEFACES and STROKE_STYLE are still
	 * null, false or 0.
	 */
	public static final byte CONTROL_BYTE_ZERO = 0;
	public static final byte CONTROL_BYTE_ZERO_B = 0;
	public static final byte CONTROL_BYTE_ONE = 1;
	public static final byte CONTROL_BYTE_ONE_B = 1;
	public static final byte CONTROL_BYTE_ONE_C = 1;
	public static final byte CONTROL_BYTE_ONE_D = 1;
	public static final byte CONTROL_BYTE_ONE_E = 1;
	public static final byte CONTROL_BYTE_TWO = 2;
	public static final byte CONTROL_BYTE_TWO_B = 2;
	public static final byte CONTROL_BYTE_TWO_C = 2;
	public static final byte CONTROL_BYTE_TWO_D = 2;
	/**
	 * Byte constants must stay within -128 to 127; the values used here run from 0 to 16.
	 */
	public static final byte CONTROL_BYTE_THREE = 3;
	public static final byte CONTROL_BYTE_FOUR = 4;
	public static final byte CONTROL_BYTE_FOUR_B = 4;
	public static final byte CONTROL_BYTE_FOUR_C = 4;
	public static final byte CONTROL_BYTE_FOUR_D = 4;
	public static final byte CONTROL_BYTE_FIVE = 5;
	public static final byte CONTROL_BYTE_FIVE_B = 5;
	public static final byte CONTROL_BYTE_FIVE_C = 5;
	public static final byte CONTROL_BYTE_FIVE_D = 5;
	public static final byte CONTROL_BYTE_FIVE_E = 5;
	public static final byte CONTROL_BYTE_FIVE_F = 5;
	public static final byte CONTROL_BYTE_FIVE_G = 5;
	public static final byte CONTROL_BYTE_FIVE_H = 5;
	public static final byte CONTROL_BYTE_SEVEN = 7;
	public static final byte CONTROL_BYTE_NINE = 9;
	public static final byte CONTROL_BYTE_TEN = 10;
	public static final byte CONTROL_BYTE_TEN_B = 10;
	public static final byte CONTROL_BYTE_ELEVEN = 11;
	public static final byte CONTROL_BYTE_ELEVEN_B = 11;
	public static final byte CONTROL_BYTE_TWELVE = 12;
	public static final byte CONTROL_BYTE_TWELVE_B = 12;
	public static final byte CONTROL_BYTE_SIXTEEN = 16;
	/**
	 * The int constants from here on have the same widths as the byte ones above, but are not
	 * interchangeable as switch labels on a byte value unless they fit in a byte.
	 */
	public static final int CONTROL_VALUE_ZERO = 0;
	public static final int CONTROL_VALUE_ONE = 1;
	public static final int CONTROL_VALUE_NINETY = 90;
	public static final int CONTROL_VALUE_HUNDRED = 100;
	/**
	 * Aliases such as CONTROL_TYPE_FOUR and CONTROL_TYPE_FOUR_B, or EIGHT and EIGHT_B, share a
	 * value. One switch statement cannot use both as case labels, since duplicate case labels do
	 * not compile.
	 */
	public static final int CONTROL_TYPE_ZERO = 0;
	public static final int CONTROL_TYPE_TWO = 2;
	public static final int CONTROL_TYPE_THREE = 3;
	public static final int CONTROL_TYPE_FOUR = 4;
	public static final int CONTROL_TYPE_FOUR_B = 4;
	public static final int CONTROL_TYPE_FIVE = 5;
	public static final int CONTROL_TYPE_SIX = 6;
	public static final int CONTROL_TYPE_SEVEN = 7;
	public static final int CONTROL_TYPE_EIGHT = 8;
	public static final int CONTROL_TYPE_EIGHT_B = 8;
	public static final int CONTROL_TYPE_NINE = 9;
	public static final int CONTROL_TYPE_TEN = 10;
	public static final int CONTROL_TYPE_ELEVEN = 11;
	public static final int CONTROL_TYPE_THIRTEEN = 13;
	public static final int CONTROL_TYPE_FOURTEEN = 14;
	public static final int CONTROL_TYPE_FIFTEEN = 15;
	public static final int CONTROL_TYPE_SEVENTEEN = 17;
	public static final int CONTROL_TYPE_EIGHTEEN = 18;
	public static final int CONTROL_TYPE_NINETEEN = 19;
	public static final int CONTROL_TYPE_TWENTY = 20;
	public static final int CONTROL_TYPE_TWENTY_ONE = 21;
	public static final int CONTROL_TYPE_TWENTY_TWO = 22;
	public static final int CONTROL_TYPE_TWENTY_THREE = 23;
	public static final int CONTROL_TYPE_TWENTY_FOUR = 24;
	public static final int CONTROL_TYPE_TWENTY_FIVE = 25;
	public static final int CONTROL_TYPE_TWENTY_SIX = 26;
	public static final int CONTROL_TYPE_TWENTY_SEVEN = 27;
	public static final int CONTROL_TYPE_TWENTY_EIGHT = 28;
	public static final int CONTROL_TYPE_TWENTY_NINE = 29;
	public static final int CONTROL_TYPE_THIRTY = 30;
	public static final int CONTROL_TYPE_THIRTY_TWO = 32;
	public static final int CONTROL_TYPE_THIRTY_FIVE = 35;
	public static final int CONTROL_TYPE_THIRTY_SIX = 36;
	public static final int CONTROL_TYPE_THIRTY_SEVEN = 37;
	public static final int CONTROL_TYPE_THIRTY_NINE = 39;
	public static final int CONTROL_TYPE_FORTY = 40;
	public static final int CONTROL_TYPE_FORTY_ONE = 41;
	public static final int CONTROL_TYPE_FORTY_TWO = 42;
	public static final int CONTROL_TYPE_FORTY_FOUR = 44;
	public static final int CONTROL_TYPE_FORTY_FIVE = 45;
	public static final int CONTROL_TYPE_FIFTY = 50;
	public static final int CONTROL_TYPE_SIXTY = 60;
	public static final int CONTROL_TYPE_SIXTY_TWO = 62;
	public static final int CONTROL_TYPE_SEVENTY_ONE = 71;
	public static final int CONTROL_TYPE_SEVENTY_TWO = 72;
	public static final int CONTROL_TYPE_SEVENTY_THREE = 73;
	public static final int CONTROL_TYPE_SEVENTY_FOUR = 74;
	public static final int CONTROL_TYPE_SEVENTY_SIX = 76;
	public static final int CONTROL_TYPE_SEVENTY_NINE = 79;
	public static final int CONTROL_TYPE_EIGHTY_ONE = 81;
	public static final int CONTROL_TYPE_EIGHTY_NINE = 89;
	/**
	 * The SIZE_ constants follow the same pattern, with A to E suffixes marking aliases that share
	 * one value.
	 */
	public static final int SIZE_ELEVEN = 11;
	public static final int SIZE_FOURTEEN = 14;
	public static final int SIZE_EIGHT = 8;
	public static final int SIZE_NINE = 9;
	public static final int SIZE_SIX = 6;
	public static final int SIZE_TWELVE = 12;
	public static final int SIZE_EIGHTY = 80;
	public static final int SIZE_SEVENTY_A = 70;
	public static final int SIZE_SEVENTY_B = 70;
	public static final int SIZE_TEN_A = 10;
	public static final int SIZE_TEN_B = 10;
	public static final int SIZE_THIRTY = 30;
	public static final int SIZE_FIVE_A = 5;
	public static final int SIZE_FIVE_B = 5;
	public static final int SIZE_FIVE_C = 5;
	public static final int SIZE_FIVE_D = 5;
	public static final int SIZE_FIVE_E = 5;
	public static final int ONE_FLAG_B = 1;
	public static final int TWO_FLAG = 2;
	public static final int TWO_FLAG_B = 2;
	public static final int TWO_FLAG_D = 2;
	public static final int ZERO_INDEX = 0;
	/**
	 * The literal form of the separator, used when building text. To split on it, use
	 * SEP_DELIMITER, whose dollar signs are escaped so that String.split does not treat them as
	 * end-of-input anchors.
	 */
	public static final String SEPARATOR_MARKER = "$$SEP$$";
	public static final String COMBO_START_MARKER = "COMBO_START";
	public static final String COMBO_END_MARKER = "COMBO_END";
	public static final String IMAGE_LABEL = "Image";
	public static final String BUTTON_LABEL = "Button";
	/**
	 * Joining this scheme with a number, as "tel:" plus the digits, forms a telephone URI string.
	 */
	public static final String TEL_URI_PREFIX = "tel:";
	public static final String MANUAL_LABEL = "Manual";
	public static final String SUBMIT_LABEL = "Submit";

	/**
	 * Holds the literal "$$DLIM$$" separator, so splitting it on DELIMITER_DLIM as a regular
	 * expression gives exactly two entries, "Yes" and "No". It must not be shown to users or
	 * compared literally without splitting first.
	 */
	public static String YES_NO_OPTIONS = "Yes$$DLIM$$No";
	/**
	 * Final, unlike YES_LABEL and NO_LABEL, so these button labels are fixed constant text.
	 */
	public static final String OK_LABEL = "OK";
	public static final String CANCEL_LABEL = "Cancel";
	public static final String SELECT_LABEL = "Select";
	public static final String DATE_LABEL = "Date";
	/**
	 * These request codes and REQUEST_CODE_104, declared earlier, are four distinct values, 101 to
	 * 104, so a switch or equality check can tell them apart.
	 */
	public static final int REQUEST_CODE_101 = 101;
	public static final int REQUEST_CODE_102 = 102;
	public static final int REQUEST_CODE_103 = 103;

	public static final String DAY_LABEL = "DAY";
	public static final String MONTH_LABEL = "MONTH";
	public static final String YEAR_LABEL = "YEAR";
	/**
	 * Constant ASTERISK_MARKER
	 */
	public static final String ASTERISK_MARKER = "*";
	/**
	 * Constant SEP_DELIMITER
	 */
	public static final String SEP_DELIMITER = "\\$\\$SEP\\$\\$";

	/**
	 * Constant SECSEP_DELIMITER
	 */
	public static final String SECSEP_DELIMITER = "\\$\\$SECSEP\\$\\$";

	/**
	 * Constant START_SEGMENT_MARKER
	 */
	public static final String START_SEGMENT_MARKER = "START_SEGMENT";
	/**
	 * Constant END_SEGMENT_MARKER
	 */
	public static final String END_SEGMENT_MARKER = "END_SEGMENT";
	/**
	 * Begins with the text of END_SEGMENT_MARKER. A startsWith or contains test for
	 * END_SEGMENT_MARKER therefore also matches this marker; only an equals check, or testing this
	 * longer marker first, separates the two.
	 */
	public static final String END_SEGMENT_CONTROL_MARKER = "END_SEGMENT_CONTROL";

	/**
	 * Constant CUSTOM_END_MARKER
	 */
	public static final String CUSTOM_END_MARKER = "CUSTOM_END";

	/**
	 * Constant STYLES_FILE_NAME
	 */
	public static final String STYLES_FILE_NAME = "styles.xml";
	/**
	 * Paint.Style.STROKE draws only the outline of a shape, with no fill. It pairs with the stroke
	 * widths near the end of the class.
	 */
	public static final Paint.Style STROKE_STYLE = Paint.Style.STROKE;

	/**
	 * Constant OUTLINE_STYLES_FILE_NAME
	 */
	public static final String OUTLINE_STYLES_FILE_NAME = "styles_o.xml";

	/**
	 * XML element and attribute names are compared as exact text. BACKGROUND_DRAWABLE_ATTRIBUTE
	 * carries its android: prefix as part of the string.
	 */
	public static final String STYLE_TAG_NAME = "style";

	/**
	 * Constant NAME_ATTRIBUTE
	 */
	public static final String NAME_ATTRIBUTE = "name";
	/**
	 * Constant PROPERTY_TAG_NAME
	 */
	public static final String PROPERTY_TAG_NAME = "property";
	public static final String ITEM_TAG_NAME = "item";
	public static final String BACKGROUND_DRAWABLE_ATTRIBUTE = "android:backgroundDrawable";

	public static final String LARGE_STYLES_FILE_NAME = "styles_l.xml";
	/**
	 * FONT_TYPEFACES and FONT_FAMILY_NAMES line up by index: 0 is monospace, 1 is sanserif and 2
	 * is serif. Reordering one array without the other breaks that pairing. The array references
	 * are final, but their elements can still be overwritten.
	 */
	public static final Typeface[] FONT_TYPEFACES = {Typeface.MONOSPACE, Typeface.SANS_SERIF, Typeface.SERIF};
	public static final String[] FONT_FAMILY_NAMES = {"monospace", "sanserif", "serif"};

	/**
	 * Relative path with no leading slash.
	 */
	public static final String FONTS_PROPERTIES_PATH = "fonts/fonts.properties";

	public static final String DONE_LABEL = "Done";

	/**
	 * The four-letter text NULL, not a Java null reference. Calling NULL_STRING.equals(x) returns
	 * false for a null x instead of throwing.
	 */
	public static final String NULL_STRING = "NULL";
	public static final String LAUNCH_LABEL = "Launch";
	public static String TEMPLATE_TYPE = "";
	/**
	 * Constant Color Minus One.
	 */
	public static final int COLOR_MINUS_ONE = -1;
	/**
	 * Colors are packed ARGB ints, as Android's Color uses. -16777216 is 0xFF000000 and -65536 is
	 * 0xFFFF0000; COLOR_MINUS_65536 and COLOR_OPAQUE_RED are the same value under two names.
	 */
	public static final int COLOR_MINUS_65536 = -65536;
	public static final int COLOR_OPAQUE_RED = -65536;
	public static final int COLOR_OPAQUE_BLACK = -16777216;
	public static final int COLOR_OPAQUE_BLACK_B = -16777216;
	/**
	 * -3355444 is 0xFFCCCCCC: fully opaque, with equal red, green and blue channels.
	 */
	public static final int COLOR_GREY = -3355444;
	public static final int COLOR_OPAQUE_BLUE = -16776961;
	public static final int COLOR_OPAQUE_BLACK_C = -16777216;
	public static final int COLOR_OPAQUE_BLACK_D = -16777216;

	/**
	 * Constant Table control prefix.
	 */
	public static final String TABLE_CONTROL_PREFIX = "mConnect_Table";

	/**
	 * Constant Div control prefix.
	 */
	public static final String DIV_CONTROL_PREFIX = "mConnect_Div";

	public static final String TABLE_VIEW_TAG_NAME = "TableView";

	/**
	 * Constant Date control prefix.
	 */
	public static final String DATE_CONTROL_PREFIX = "mConnect_Date";
	/**
	 * Constant CheckBox control prefix.
	 */
	public static final String CHECKBOX_CONTROL_PREFIX = "mConnect_CheckBox";

	/**
	 * Constant RadioButton control prefix.
	 */
	public static final String RADIO_BUTTON_CONTROL_PREFIX = "mConnect_RadioButton";

	/**
	 * Constant Display control prefix.
	 */
	public static final String DISPLAY_CONTROL_PREFIX = "mConnect_Display";

	public static final String TAB_TEMPLATE_CONTROL_PREFIX = "mConnect_Tempalte_tTab";

	/**
	 * The standard MIME type for form bodies, in which name=value pairs are joined by & and
	 * percent-encoded.
	 */
	public static final String FORM_URLENCODED_MIME_TYPE = "application/x-www-form-urlencoded";
	public static final String WORD_MIME_TYPE = "application/msword";
	public static final String POWERPOINT_MIME_TYPE = "application/vnd.ms-powerpoint";

	public static final String BASIC_TAG_NAME = "tBasic";
	public static final String IMAGES_TAG_NAME = "tImages";

	public static boolean OPEN_NESTED_CALENDAR = false;

	public static final String TAB_TAG_NAME = "tTab";

	public static final String DIALOG_VIEW_TAG_NAME = "DialogView";

	public static final String DIALOG_BUTTON_TAG_NAME = "DialogButton";

	/**
	 * Zero as the default column size.
	 */
	public static final int TABLE_DEFAULT_COLUMN_SIZE = 0;

	/**
	 * ONE_STRING, ONE_VALUE, ONE_LABEL, ONE_CODE, ONE_OPTION and ONE_KEY all hold "1". Java
	 * interns string literals, so all six refer to one String object, and the separate names only
	 * tell readers how each is meant to be used.
	 */
	public static final String ONE_STRING = "1";

	public static final String ONE_VALUE = "1";
	public static final String FOUR_STRING = "4";

	public static final String FIVE_STRING = "5";

	public static final String SIX_STRING = "6";

	public static final String SEVEN_STRING = "7";

	public static final String EIGHT_STRING = "8";

	public static final String NINE_STRING = "9";

	public static final String LIST_VIEW_TAG_NAME = "ListView";

	public static final String TABLE_COLUMN_END_MARKER = "TABLE_COLUMN_END";

	/**
	 * Starts with the text of TABLE_CONTROL_PREFIX. A startsWith test for mConnect_Table therefore
	 * also matches table-row names, and only checking this longer prefix first tells them apart.
	 */
	public static final String TABLE_ROW_CONTROL_PREFIX = "mConnect_TableRow";

	public static final String LIST_END_MARKER = "LIST_END";

	public static final String LIST_START_MARKER = "LIST_START";

	public static final String LIST_ITEM_START_MARKER = "LIST_ITEM_START";

	public static final String LIST_ITEM_END_MARKER = "LIST_ITEM_END";
	public static final String TABLE_END_MARKER = "TABLE_END";

	public static final String TABLE_HEADER_END_MARKER = "TABLE_HEADER_END";

	public static final String TABLE_ROW_END_MARKER = "TABLE_ROW_END";

	public static final String TILE_TAG_NAME = "tTile";
	public static final String PDF_MIME_TYPE = "application/pdf";
	public static final String FILTERED_RADIO_BUTTON_PREFIX = "mConnect_FilteredRadioButton";

	public static final String DIV_VIEW_TAG_NAME = "DivView";
	/**
	 * The protocol version text as it appears in an HTTP/1.1 request or status line.
	 */
	public static final String HTTP_VERSION_NAME = "HTTP/1.1";

	public static final String ARROW_IMAGE_FILE = "arrow.png";
	public static final String COLON_SEPARATOR = ":";
	/**
	 * Constant No image available message.
	 */
	public static final String IMAGE_NOT_FOUND_MESSAGE = "Image Not Found";
	public static final String BOTTOM_ALIGNMENT = "bottom";
	/**
	 * Same text as the starting value of DIV_ALIGNMENT. That field is not final and may later
	 * differ, while this one stays fixed.
	 */
	public static final String TOP_ALIGNMENT = "top";

	public static final String CONNECTION_TIMEOUT_MESSAGE = "Connection Time out";

	public static final String FILTERED_CHECKBOX_CONTROL_PREFIX = "mConnect_FilteredCheckBox";

	public static final String TWO_STRING = "2";
	public static final String ANDROID_PLATFORM = "Android";
	public static final String C_STRING = "C";

	public static final String LOAD_MAP_KIT_NAME = "LoadMapKit";
	public static final String MAP_SERVICE_NAME = "MapService";

	/**
	 * One-letter unit codes; MONTHS_UNIT and DAYS_UNIT are lowercase, so a case-sensitive check
	 * will not match M or D.
	 */
	public static final String MONTHS_UNIT = "m";
	public static final String DAYS_UNIT = "d";
	public static final String YEARS_UNIT = "y";

	/**
	 * 3 * 60 * 1000 is computed in int and then widened to long, giving 180000, or three minutes
	 * in milliseconds. The product is far below the int limit, so no overflow occurs.
	 */
	public static long CACHE_TIMEOUT_MILLIS = 3 * 60 * 1000;
	public static String DATE_FORMAT = "ComboView";
	public static final String ZERO_STRING = "0";

	public static final String THREE_STRING = "3";
	public static final String THREE_VALUE = "3";
	/**
	 * Regex-escaped form of the $$DLIM$$ separator that appears literally in YES_NO_OPTIONS and
	 * RTL_LANGUAGES. It is meant for String.split, not for literal contains or indexOf checks.
	 */
	public static final String DELIMITER_DLIM = "\\$\\$DLIM\\$\\$";

	public static final String PHONE_INPUT_CONTROL_PREFIX = "mConnect_PhoneInput";
	/**
	 * new Integer creates a fresh object each time. INTEGER_ONE == Integer.valueOf(1) is therefore
	 * false, and comparisons need equals or unboxing.
	 */
	public static final Integer INTEGER_ONE = new Integer(1);

	public static final Integer INTEGER_ZERO = new Integer(0);
	public static final String BACK_LABEL = "Back";
	public static final String INVALID_PHONE_MESSAGE = "Invalid Phonenumber";

	public static final String NINE_LABEL = "9";

	public static final String ONE_LABEL = "1";

	public static final String TEXT_CONTROL_PREFIX = "mConnect_Text";

	public static final String DROPDOWN_CONTROL_PREFIX = "mConnect_Dropdown";

	public static final String TEN_LABEL = "10";

	public static final String MENU_LABEL = "Menu";
	public static final String ONE_CODE = "1";
	public static final int ONE_FLAG_C = 1;
	public static final String TRUE_STRING = "true";
	public static final String FALSE_STRING = "false";

	public static final String NEW_LABEL = "New";
	public static final String CONTINUE_LABEL = "Continue";
	/**
	 * Passing this name to String.getBytes(String) or new String(byte[], String) means handling
	 * the checked UnsupportedEncodingException.
	 */
	public static final String UTF8_CHARSET_NAME = "UTF-8";
	public static final String ERROR_MESSAGE_TITLE = "Error Message";
	public static final String DISABLED_STATE = "Disabled";

	public static final String DASH_SEPARATOR = "-";
	public static final String UNDERSCORE_SEPARATOR = "_";

	public static final String COMMA_SEPARATOR = ",";

	public static final String ONE_OPTION = "1";
	public static final String ONE_KEY = "1";

	public static final String TWO_VALUE = "2";
	public static final int ZERO_FLAG = 0;

	public static final int ONE_FLAG = 1;
	public static final int ONE_FLAG_D = 1;

	/**
	 * The two stroke widths differ by a factor of five, 0.5f against 2.5f.
	 */
	public static final float STROKE_WIDTH_SMALL = 0.5f;

	public static final float STROKE_WIDTH_LARGE = 2.5f;

	/**
	 * Runtime state shared by the splash, the page loaders, the parser and the network layer.
	 */
	public static String CURRENT_PAGE_NAME = "";
	/**
	 * CURRENT_URL, BASE_URL and REQUEST_DATA start non-null. CURRENT_PAGE_URI, LAST_REQUEST_URL
	 * and the HTTP and HTTPS URL fields below start as null, so joining them into a string before
	 * assignment yields the text null.
	 */
	public static String CURRENT_URL = "";
	public static String BASE_URL = "";
	public static String REQUEST_DATA = "";
	public static String CURRENT_PAGE_URI;
	public static String LAST_REQUEST_URL;
	public static String ALTERNATE_SERVICE = "";
	public static String ALTERNATE_SERVICE_PAGE = "";
	public static String HTTPS_URL;
	public static String HTTP_URL;
	public static String UNIQUE_URL;
	public static String CHARACTER_ESCAPING;
	public static String PAGE_PREFIX;
	public static String TAB_POSITION;
	public static String GROUP_ACTIVITY_NAME;
	public static String MAP_ACTIVITY_CLASS;
	public static String ACTIVITY_CLASS_NAME;
	public static String STYLE_SUFFIX;
	/**
	 * Splitting on DELIMITER_DLIM gives four entries: ar, fa, he and ur. A code equal to any of
	 * them is in this list; near matches such as "ar-SA" are not.
	 */
	public static String RTL_LANGUAGES = "ar$$DLIM$$fa$$DLIM$$he$$DLIM$$ur";
	public static String STORED_DIRECTION = "";
	public static String ALERT_MESSAGE;
	public static String PAGE_ERROR_TEXT;
	public static String SESSION_COOKIE;
	public static String PENDING_NOTICE;
	public static String LOGIN_MESSAGE;
	public static String PAGE_HISTORY;
	public static String lastResponse;
	/**
	 * A raw List, so its elements come back as Object and need casts on read. It starts as null,
	 * not empty.
	 */
	public static java.util.List PENDING_REQUEST_DATA;
	/**
	 * The options start at 0 and the flag at false until a pending request is recorded.
	 */
	public static int PENDING_REQUEST_OPTIONS;
	public static boolean PENDING_REQUEST = false;
	public static boolean SPLASH_READY = false;
	public static int SPLASH_DURATION;
	/**
	 * Screen width and height start at 0 until assigned. Integer division by either before then
	 * throws ArithmeticException, while dividing by SCREEN_DENSITY at 0.0f gives Infinity or NaN
	 * without throwing.
	 */
	public static int SCREEN_WIDTH;
	public static int SCREEN_HEIGHT;
	public static float SCREEN_DENSITY;
	public static int LABEL_TEXT_SIZE;
	/**
	 * The long default is 0 until assigned, unlike TIMEOUT_MILLIS below, which starts at 30000.
	 */
	public static long CONNECTION_TIMEOUT;
	public static boolean IMAGE_CACHE_ENABLED;
	public static boolean IS_HTTPS;
	public static boolean IS_LOGGED_IN;
	public static boolean IS_SESSION_ACTIVE;
	public static boolean DEVICE_LOCALE_CHECK;
	public static boolean LANGUAGE_CHECK_ENABLED = false;
	public static boolean LANGUAGE_SELECTED;
	public static boolean LANGUAGE_CONFIRMED;
	public static boolean LOADED_FROM_SERVER;
	public static boolean VERSION_CHECKED = false;
	public static boolean VERSION_UPDATED;
	public static boolean DYNAMIC_SERVICE;
	public static boolean USE_SESSION_COOKIE;
	public static boolean SHOW_LABEL_DEFAULT;
	public static boolean LIST_VIEW_SHOWN = false;
	public static boolean MAP_VIEW_SHOWN = false;
	public static boolean TAB_VIEW_SHOWN = false;
	public static boolean NOTICE_PENDING = false;
	public static int MAP_PAGE_COUNTER = 0;
	public static int PAGE_SHOW_COUNTER = 0;
	/**
	 * Error flags: NetworkConnection and PageParser set them, MainActivity.showErrorDialog reads and
	 * clears them.
	 */
	public static boolean HOSTNAME_ERROR = false;
	/**
	 * These seven error flags all start as false. Nothing in this class resets them, so a flag
	 * stays set until some code clears it.
	 */
	public static boolean SSL_ERROR = false;
	public static boolean CERT_LOAD_ERROR = false;
	public static boolean CERT_NOT_FOUND = false;
	public static boolean SERVER_ERROR = false;
	public static boolean NETWORK_ERROR = false;
	public static boolean PARSER_ERROR = false;
	/**
	 * Starts at 1000, one second if read as milliseconds. The field is not final, so code can
	 * change the interval at runtime.
	 */
	public static long LOCATION_UPDATE_INTERVAL = 1000;
	/**
	 * 30000 is thirty seconds in milliseconds. It fits in an int, so casting it for an int-based
	 * API loses nothing.
	 */
	public static long TIMEOUT_MILLIS = 30000;
	/**
	 * No initializer, so both location flags start as false.
	 */
	public static boolean LOCATION_UNAVAILABLE;
	public static boolean SECURE_LOCATION_REQUEST;

}
