/*
 * Static checks for form input: digit counts, regex formats, age values, dd/MM/yyyy dates, and a
 * status code derived from three attempt counters. The methods hold no state. Only isValidAgeRange
 * and getCategoryByAge call another member, isNumeric. The date checks compare against the current
 * day with its time cut off by a format-then-parse round trip.
 */
package src.com.dop.uicontroller;

import android.util.Log;

import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 
 *         Utility class for custom validations
 * 
 */
public class ValidationUtils
{

	/**
	 * Branches are tested in order and the first match wins. (3,4,1) gives a sum of 7 > 6, so
	 * "AC". (2,2,3) gives sums of 4 and 7, then ctos 3 > 2, so "II". (1,1,2) reaches ctos 2 >
	 * mobile 1, so "IA".
	 */
	public static String classifyCode(int mobileTokenAttempts,int creditCardAttempts,int ctosAttempts)
	{
		String status = "A";

		int totalMobileTokenAttempts = creditCardAttempts+mobileTokenAttempts;
		int totalAttempts = totalMobileTokenAttempts+ctosAttempts;

		if (mobileTokenAttempts > 6)
			status = "A";
		else if (totalMobileTokenAttempts > 6)
			status = "AC";
		else if (totalAttempts > 8)
			status = "T";
		else if (ctosAttempts > 2)
			status = "II";
		else if (ctosAttempts > mobileTokenAttempts)
			status = "IA";
		else
			status = "IASuccess";

		return status;
	}

	public static boolean isSixDigits(String str)
	{
		boolean retVal = false;

		if ((str != null) && (str.length() != 0))
		{
			for (int i = 0; i < str.length(); i++)
			{
				// Character.isDigit also accepts non-ASCII Unicode digits. Any non-digit returns
				// false before the length is checked.
				if (!Character.isDigit(str.charAt(i)))
					return retVal;
			}

			if (str.length() == 6)
				retVal = true;
		}

		return retVal;
	}

	public static boolean isAlphanumeric(String str)
	{

		// pattern for alphanumeric
		final Pattern pattern = Pattern.compile("^[a-z|A-Z|0-9]+");

		// The != "" test compares references, but an empty string still fails the + in the
		// pattern. The | inside the brackets is a literal pipe, so "a|b" also matches.
		if (str != null && str != "")
		{
			Matcher matcher = pattern.matcher(str);
			return matcher.matches();
		}
		return false;
	}

	// for checking positive numbers
	public static boolean isPositiveInt(String str)
	{
		boolean retVal = false;

		if ((str != null) && (str.length() != 0))
		{
			for (int i = 0; i < str.length(); i++)
			{
				if (!Character.isDigit(str.charAt(i)))
					return retVal;
			}

			// Up to three digits with a value of at least 1. "007" passes, "0" fails and "1000"
			// fails. The length limit also keeps parseInt from overflowing.
			if (str.length() <= 3)
				if (Integer.parseInt(str) >= 1)
					retVal = true;
		}

		return retVal;
	}

	public static boolean isAgeDifference(String diff, String dob)
	{

		Date currentDate = new Date();
		SimpleDateFormat myFormat = new SimpleDateFormat("dd/MM/yyyy");
		String strCurrentDate = myFormat.format(currentDate);

		try
		{
			// Formatting and then parsing the current date drops its time of day.
			currentDate = myFormat.parse(strCurrentDate);
		}
		catch (ParseException e)
		{
			Log.e("ParseException", e.getMessage());
			currentDate = null;
		}

		Date dobDate = null;
		try
		{
			dobDate = myFormat.parse(dob);
		}
		catch (ParseException e)
		{
			Log.e("ParseException", e.getMessage());
			return false;
		}

		// Only calendar years are subtracted, so month and day are ignored. Someone born late in a
		// year and checked early in the year 24 years later already gets "24". Parsing here is
		// lenient, so an out-of-range day rolls over instead of failing.
		String diffString = Integer.toString(currentDate.getYear() - dobDate.getYear());
		if (diffString.equals(diff))
		{
			return true;
		}
		return false;
	}

	public static boolean isOnOrAfter(String curDate, String afterDate)
	{
		Date currentDate = null;
		SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy");
		try
		{
			currentDate = dateFormatter.parse(curDate);
		}
		catch (ParseException e)
		{
			Log.e("ParseException", e.getMessage());
			currentDate = null;
			return false;
		}
		Date afterDateFormatted = null;
		try
		{
			afterDateFormatted = dateFormatter.parse(afterDate);
		}
		catch (ParseException e)
		{
			Log.e("ParseException", e.getMessage());
			return false;
		}

		// True when afterDate is the same day as curDate or later. Either string failing to parse
		// returns false.
		if (!(afterDateFormatted.before(currentDate)))
		{
			return true;
		}
		return false;
	}

	public static boolean isNumeric(String str)
	{
		if (str != null && str.length() != 0)
		{
			for (int i = 0; i < str.length(); i++)
			{
				if (!Character.isDigit(str.charAt(i)))
					return false;
			}

			return true;
		}
		else
			return false;
	}

	public static boolean isValidAgeRange(String ageValue)
	{
		int age;
		if (isNumeric(ageValue))
		{
			// BigInteger accepts digit strings too long for int. min caps them at
			// Integer.MAX_VALUE, so a huge age fails the range test instead of throwing.
			age = new BigInteger(ageValue).min(BigInteger.valueOf(Integer.MAX_VALUE)).intValue();
			if (age > 0 && age <= 130)
				return true;
			else
				return false;
		}

		return false;
	}

	public static String getCategoryByAge(String ageValue, String category)
	{
		int age;
		if (isNumeric(ageValue))
		{
			age = new BigInteger(ageValue).min(BigInteger.valueOf(Integer.MAX_VALUE)).intValue();

			if (category.equalsIgnoreCase("A") && (age <= 12 || age > 130))
			{
				return "A";
			}

			if (category.equalsIgnoreCase("C") && (age <= 2 || age > 12))
			{
				return "C";
			}

			if (category.equalsIgnoreCase("I") && (age > 2))
			{
				return "I";
			}

			// "F" is returned for any input isNumeric rejects, including null and empty.
			return "S";
		}
		else
			return "F";

	}

	// return true if the short code length is greater then 1 and less then 6
	public static boolean isShortNumber(String shortCode)
	{

		final Pattern pattern = Pattern.compile("\\d{2,5}");

		// Accepts 2 to 5 digits. The "" and "0" tests compare references, but neither string
		// matches \d{2,5} anyway.
		if ((shortCode != null) && (shortCode != "") && (shortCode != "0"))
		{
			Matcher matcher = pattern.matcher(shortCode);
			return matcher.matches();
		}
		return false;
	}

	/*
	 * @method checks if date is not in past
	 */
	public static boolean isNotPastDate(String inputDate)
	{

		Date currentDate = new Date();
		SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy");
		String strCurrentDate = dateFormatter.format(currentDate);
		// Non-lenient mode applies only to parsing, so the current date formats as usual but an
		// invalid input day is rejected.
		dateFormatter.setLenient(false);

		try
		{
			currentDate = dateFormatter.parse(strCurrentDate);
		}
		catch (ParseException e)
		{
			Log.e("ParseException", e.getMessage());
			currentDate = null;
		}

		Date inputParsedDate = null;
		try
		{
			inputParsedDate = dateFormatter.parse(inputDate);
		}
		catch (ParseException e)
		{
			Log.e("ParseException", e.getMessage());
			return false;
		}

		// Today counts as not past, so today or any later day returns true.
		if (!(inputParsedDate.before(currentDate)))
		{
			return true;
		}
		return false;
	}

	/*
	 * @method checks if date is not in future
	 */
	public static boolean isNotFutureDate(String inputDate)
	{

		Date currentDate = new Date();
		SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy");
		String strCurrentDate = dateFormatter.format(currentDate);
		dateFormatter.setLenient(false);

		try
		{
			currentDate = dateFormatter.parse(strCurrentDate);
		}
		catch (ParseException e)
		{
			Log.e("ParseException", e.getMessage());
			currentDate = null;
		}

		Date inputParsedDate = null;
		try
		{
			inputParsedDate = dateFormatter.parse(inputDate);
		}
		catch (ParseException e)
		{
			Log.e("ParseException", e.getMessage());
			return false;
		}

		// Today or any earlier day returns true. An unparseable input returns false.
		if (!(currentDate.before(inputParsedDate)))
		{
			return true;
		}
		return false;
	}

	/**
	 * @method checks mobile number Validation
	 */

	public static boolean isMobileNumber(String input)
	{
		// pattern for mobile number
		final Pattern pattern = Pattern.compile("[9][1][0-9]{10}");

		// Exactly 12 digits beginning with 91. A leading + or spaces fail.
		if (input != null && input != "")
		{
			Matcher matcher = pattern.matcher(input);
			return matcher.matches();
		}
		else
			return false;
	}

	public static boolean isTenDigits(String input)
	{
		final Pattern pattern = Pattern.compile("[0-9]{10}");

		if (input != null && input != "")
		{
			Matcher matcher = pattern.matcher(input);
			return matcher.matches();
		}
		else
			return false;
	}

	public static boolean isValidName(String name)
	{
		// for names
		final Pattern pattern;
		// 2 to 35 characters made of letters, apostrophe, hyphen or a literal pipe. Spaces and
		// digits fail.
		pattern = Pattern.compile("^[a-z|A-Z|'-]{2,35}$");

		if (name != null && name != "")
		{
			Matcher matcher = pattern.matcher(name);
			return matcher.matches();
		}
		return false;
	}

	public static boolean isTwelveDigits(String code)
	{
		// Exactly 12 ASCII digits, since \d without a Unicode flag matches only 0–9.
		String UIDAI_REGEX = "\\d{12}";
		final Pattern pattern = Pattern.compile(UIDAI_REGEX);

		if (code != null && code != "")
		{
			Matcher matcher = pattern.matcher(code);
			return matcher.matches();
		}
		return false;
	}
}
