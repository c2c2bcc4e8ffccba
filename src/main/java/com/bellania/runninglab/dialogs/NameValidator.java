/*
 * Accepts names of 3 to 29 characters made only of letters, digits and punctuation, excluding
 * curly braces.
 */
package com.bellania.runninglab.dialogs;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NameValidator {

    public static boolean isValidName(String value) {
        boolean result = true;
        if (value.length() <= 2) result = false;
        if (value.length() >= 30) result = false;
        // The character class intersects the allowed categories with [^{}], so braces fail even
        // though they are punctuation.
        Pattern p = Pattern.compile("^[\\p{P}\\p{L}\\p{N}\\_\\.\\-&&[^{}]]*");
        Matcher m = p.matcher(value);
        if (!m.matches()) {
            result = false;
        }
        return result;
    }

}
