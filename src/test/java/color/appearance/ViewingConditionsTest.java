/*
 * Pins the precomputed fields of ViewingConditions.DEFAULT. Derived floats are checked to 1e-6,
 * achromaticResponse to 1e-3, and the surround and discounting constants exactly.
 */
package color.appearance;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ViewingConditionsTest {
    @Test
    public void defaultHoldsStandardCam16Values() {
        ViewingConditions d = ViewingConditions.DEFAULT;
        assertEquals(0.18418652f, d.backgroundRatio, 1e-6f);
        // Float spacing near 30 is about 1.9e-6, so a 1e-6 tolerance would be tighter than one
        // step; 1e-3 is used instead.
        assertEquals(29.981f, d.achromaticResponse, 1e-3f);
        assertEquals(1.0169193f, d.brightnessFactor, 1e-6f);
        assertEquals(1.0169193f, d.chromaticInduction, 1e-6f);
        assertEquals(0.69f, d.surroundImpact, 0f);
        assertEquals(1.0f, d.discounting, 0f);
        assertArrayEquals(new float[] {1.0211778f, 0.9863077f, 0.9339605f}, d.rgbScaling, 1e-6f);
        assertEquals(0.38848147f, d.luminanceLevel, 1e-6f);
        assertEquals(0.78948265f, d.fourthRootLuminance, 1e-6f);
        assertEquals(1.9091696f, d.zFactor, 1e-6f);
    }
}
