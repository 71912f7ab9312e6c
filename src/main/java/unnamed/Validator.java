/*
 * Null-safe whole-string regex checks for a plain decimal number, an email address and an
 * eleven-digit mobile number.
 */
package unnamed;

import java.util.regex.Pattern;

public class Validator {

    /**
     * Digits with an optional fraction, as in "12.5". A sign, a leading dot or an exponent fails.
     */
    private static final Pattern NUMBER = Pattern.compile("\\d+(\\.\\d+)?");
    private static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    private static final Pattern PHONE = Pattern.compile("1[3-9]\\d{9}");

    public static boolean isNumber(String text) {
        return text != null && NUMBER.matcher(text).matches();
    }

    public static boolean isValidEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    /** An 11-digit mainland mobile number. */
    public static boolean isValidPhone(String text) {
        return text != null && PHONE.matcher(text).matches();
    }
}
