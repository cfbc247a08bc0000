package app.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class WeakPasswordCheckerTest {
    @Test
    public void lockPasswordRules() {
        assertTrue(WeakPasswordChecker.isWeakPassword("1"));        // too short
        assertTrue(WeakPasswordChecker.isWeakPassword("123456"));   // fixed step
        assertTrue(WeakPasswordChecker.isWeakPassword("97531"));    // fixed step, downwards
        assertTrue(WeakPasswordChecker.isWeakPassword("12121212")); // too few distinct digits
        assertTrue(WeakPasswordChecker.isWeakPassword("5550192"));  // three in a row
        assertTrue(WeakPasswordChecker.isWeakPassword("7391555"));  // three in a row at the end
        assertFalse(WeakPasswordChecker.isWeakPassword("739158"));
    }
}
