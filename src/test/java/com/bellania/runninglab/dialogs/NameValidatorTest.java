/*
 * Checks the name rule from both sides: lengths just inside and just outside the accepted range,
 * and characters that pass or fail.
 */
package com.bellania.runninglab.dialogs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NameValidatorTest {

    @Test
    public void acceptsNamesFromThreeToTwentyNineCharacters() {
        assertFalse(NameValidator.isValidName("ab"));
        assertTrue(NameValidator.isValidName("abc"));
        // Twenty-nine characters pass. The next string adds one more Z, making thirty, and fails.
        assertTrue(NameValidator.isValidName("a234567890123456789012345678Z"));
        assertFalse(NameValidator.isValidName("a234567890123456789012345678ZZ"));
    }

    @Test
    public void refusesCharactersOutsideLettersDigitsAndMarks() {
        assertTrue(NameValidator.isValidName("Jörg_1.x-y"));
        assertFalse(NameValidator.isValidName("two words"));
        assertFalse(NameValidator.isValidName("plus+sign"));
    }
}
