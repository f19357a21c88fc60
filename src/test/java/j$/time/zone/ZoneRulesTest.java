/*
 * Checks ZoneRules.of for a fixed offset, built on the j$.time wrappers around java.time values.
 * +03:00 applies at any instant, a local time has exactly that one valid offset and no transition,
 * and rules with the same offset are equal and hash alike while +04:00 differs.
 */
package j$.time.zone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import j$.time.Instant;
import j$.time.LocalDateTime;
import j$.time.ZoneOffset;

import java.util.Collections;

import org.junit.Test;

public class ZoneRulesTest {
    /**
     * Wraps a whole-hour java.time offset, e.g. hours(3) is +03:00.
     */
    private static ZoneOffset hours(int hours) {
        return new ZoneOffset(java.time.ZoneOffset.ofHours(hours));
    }

    @Test
    public void fixedOffsetRules() {
        ZoneRules rules = ZoneRules.of(hours(3));
        LocalDateTime dateTime = new LocalDateTime(java.time.LocalDateTime.of(2024, 3, 31, 2, 30));
        assertEquals(hours(3), rules.getOffset(new Instant(java.time.Instant.parse("2024-03-31T01:30:00Z"))));
        assertEquals(Collections.singletonList(hours(3)), rules.getValidOffsets(dateTime));
        assertNull(rules.getTransition(dateTime));
        assertTrue(rules.isFixedOffset());
        assertEquals(ZoneRules.of(hours(3)), rules);
        assertEquals(ZoneRules.of(hours(3)).hashCode(), rules.hashCode());
        assertNotEquals(ZoneRules.of(hours(4)), rules);
        // The text names only the standard offset, with no transitions.
        assertEquals("ZoneRules[currentStandardOffset=+03:00]", rules.toString());
    }
}
