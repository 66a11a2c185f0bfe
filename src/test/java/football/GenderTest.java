/*
 * Checks that Gender.safeValueOf maps a known raw value to its constant and any other string to
 * UNKNOWN__.
 */
package football;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GenderTest {
    @Test
    public void genderFromItsRawValueOrUnknown() {
        assertEquals(Gender.female, Gender.safeValueOf("female"));
        assertEquals(Gender.UNKNOWN__, Gender.safeValueOf("women"));
    }
}
