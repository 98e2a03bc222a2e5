package fes.app.com.fra.DATA;

import android.widget.EditText;

import java.util.regex.Pattern;

public class Validation {
	// Regular Expression
	// you can change the expression based on your need
	private static final String EMAIL_REGEX = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
	/**
	 * Pattern.matches needs the whole text to match, so this accepts exactly ten digits with no
	 * spaces, dashes or plus sign.
	 */
	private static final String PHONE_REGEX = "\\d{10}";
	private static final String Text_REGEX = "^[A-Za-z\\s]{1,}[\\.]{0,1}[A-Za-z\\s]{0,}$";
  
	/**
	 * Accepts "12", "12.5" and "12.50". Rejects "12.", ".5" and "12.555".
	 */
	private static final String decimal_val = "[0-9]+(\\.[0-9][0-9]?)?";
     /**
      * Accepts an optional sign and ".5". Rejects "5.".
      */
     private static final String Number_validation="[+-]?([0-9]*[.])?[0-9]+";
    /**
     * Accepts digits only, leading zeros included, such as "007".
     */
    private static final String Number_validationwithzero="^[0-9]\\d*$";
    /**
     * Accepts up to 500 letters, spaces and - , . _ & ( ). An empty string also matches.
     */
    private static final String text_length="^[-a-zA-Z ,._&()]{0,500}$";
	// Error Messages
	private static final String REQUIRED_MSG = "Enter Valid Value";
	private static final String EMAIL_MSG = "invalid email";
	private static final String PHONE_MSG = "###-#######";

	// call this method when you need to check email validation
	public static boolean isEmailAddress(EditText editText, boolean required) {
		return isValid(editText, EMAIL_REGEX, EMAIL_MSG, required);
	}

	// call this method when you need to check phone number validation
	public static boolean isPhoneNumber(EditText editText, boolean required) {
		return isValid(editText, PHONE_REGEX, PHONE_MSG, required);
	}
	public static boolean istext(EditText editText, boolean required) {
		return isValid(editText, Text_REGEX, REQUIRED_MSG, required);
	}
    public static boolean isnumber(EditText editText, boolean required) {
        return isValid(editText, Number_validation, REQUIRED_MSG, required);
    }
    public static boolean isnumberwithzero(EditText editText, boolean required) {
        return isValid(editText, Number_validationwithzero, REQUIRED_MSG, required);
    }
    public static boolean isdecimal(EditText editText, boolean required) {
        return isValid(editText, decimal_val, REQUIRED_MSG, required);
    }
    public static boolean istext_1(EditText editText, boolean required) {
        return isValid(editText, text_length, REQUIRED_MSG, required);
    }
	// return true if the input field is valid, based on the parameter passed
	public static boolean isValid(EditText editText, String regex,
			String errMsg, boolean required) {

		// Text is trimmed before matching, so surrounding spaces never fail a pattern. When
		// required is false, the method returns true without checking the pattern.
		String text = editText.getText().toString().trim();
		// clearing the error, if it was previously set by some other values
		editText.setError(null);

		// text required and editText is blank, so return false
		if (required && !hasText(editText))
			return false;

		// pattern doesn't match so returning false
		if (required && !Pattern.matches(regex, text)) {
			editText.setError(errMsg);
			return false;
		}

		return true;
	}

	// return true if the input field is valid, based on the parameter passed
	public static boolean isValid(EditText editText, String regex,
			String regex2, String errMsg, boolean required) {

		// Both patterns must match the trimmed text.
		String text = editText.getText().toString().trim();
		// clearing the error, if it was previously set by some other values
		editText.setError(null);

		// text required and editText is blank, so return false
		if (required && !hasText(editText))
			return false;

		// pattern doesn't match so returning false
		if (required && !Pattern.matches(regex, text)
				|| required && !Pattern.matches(regex2, text)) {
			editText.setError(errMsg);
			return false;
		}

		return true;
	}

	// check the input field has any text or not
	// return true if it contains text otherwise false
	public static boolean hasText(EditText editText) {

		// Whitespace-only input counts as blank and gets REQUIRED_MSG.
		String text = editText.getText().toString().trim();
		editText.setError(null);

		// length 0 means there is no text
		if (text.length() == 0) {
			editText.setError(REQUIRED_MSG);
			return false;
		}

		return true;
	}

	

}
