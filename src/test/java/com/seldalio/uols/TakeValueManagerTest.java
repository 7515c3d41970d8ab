/*
 * Checks how TakeValueManager turns a raw start-up string into its fields. Each case parses one
 * example with a fresh manager and reads the results back.
 */
package com.seldalio.uols;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TakeValueManagerTest {

    private static String parse(String s) {
        TakeValueManager manager = new TakeValueManager();
        manager.initValue(s);
        return manager.getTk_value();
    }

    @Test
    public void selectorPicksSegmentThenCutKeepsFirst() {
        // The number after & selects a ##-separated segment, counting from zero: 3##4##5&2 gives 5
        // and 7##9&0 gives 7. With no selector, as in 7##9, the first segment is kept, and 2##5&2
        // also yields its first segment, 2.
        assertEquals("1", parse("12##34&1"));
        assertEquals("7", parse("7##9&0"));
        assertEquals("5", parse("3##4##5&2"));
        assertEquals("2", parse("2##5&2"));
        assertEquals("7", parse("7##9"));
    }

    @Test
    public void failuresAndOutOfRangeGiveOne() {
        assertEquals("1", parse("error"));
        assertEquals("1", parse(""));
        assertEquals("1", parse(null));
        // Null, empty or error text gives 1, as do 0 and 11, while 10 is kept as it is.
        assertEquals("1", parse("0"));
        assertEquals("1", parse("11"));
        assertEquals("10", parse("10"));
    }

    @Test
    public void flagsAreReadAfterMarkers() {
        TakeValueManager manager = new TakeValueManager();
        // GD and GG are each followed here by one digit and TEST by 123, giving 1, 2 and 123.
        // tk_value falls back to 1, and realValue keeps the whole string.
        manager.initValue("GD1GG2TEST123");
        assertEquals(1, manager.getGDOpen());
        assertEquals(2, manager.getGType());
        assertEquals(123, manager.testValue);
        assertEquals("1", manager.getTk_value());
        assertEquals("GD1GG2TEST123", manager.getRealValue());

        manager = new TakeValueManager();
        manager.initValue("abcdeGG");
        // A GG at the very end with no digit after it leaves the GG type at 0.
        assertEquals(0, manager.getGType());
        assertEquals("1", manager.getTk_value());
    }
}
