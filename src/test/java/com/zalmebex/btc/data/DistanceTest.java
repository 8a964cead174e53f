package com.zalmebex.btc.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The distance units that J43 and J51 show: kilometres, miles and steps. */
@RunWith(RobolectricTestRunner.class)
public class DistanceTest {

    @Test
    public void convertsToEachUnit() {
        Distance long_ = new Distance(12345);
        assertEquals("12.3 km", long_.getReadableText(Distance.Type.KILOMETRES));
        assertEquals("7.7 miles", long_.getReadableText(Distance.Type.MILES));
        assertEquals("7.7", long_.getReadableText(Distance.Type.MILES, false));
        assertEquals("16,200", long_.footstepsFormatted());
        // From 10 km on the raw value is whole; below it keeps one decimal.
        assertEquals("12", long_.getRawValue(Distance.Type.KILOMETRES));
        assertEquals("8", long_.getRawValue(Distance.Type.MILES));
        Distance short_ = new Distance(9500);
        assertEquals("9.5", short_.getRawValue(Distance.Type.KILOMETRES));
        assertEquals("5.9", short_.getRawValue(Distance.Type.MILES));
        assertEquals("12", new Distance(9.5).footstepsFormatted());
    }
}
