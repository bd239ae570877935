/*
 * Feeds attribute sets built by Robolectric to StyleValue.parseAttributes and checks the type code
 * and value each custom value attribute yields. The map key is the attribute name with its first
 * letter capitalized.
 */
package app.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.XmlResourceParser;
import java.util.HashMap;
import kr.velvivan.webview.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StyleValueTest {
    /**
     * Every set names the attribute "alpha" plus one value attribute, and the result is looked up
     * under "Alpha".
     */
    private static StyleValue parse(int attr, String value) {
        Context context = RuntimeEnvironment.getApplication();
        XmlResourceParser parser = (XmlResourceParser) Robolectric.buildAttributeSet()
                .addAttribute(R.attr.attributeName, "alpha").addAttribute(attr, value).build();
        HashMap<String, StyleValue> values = new HashMap<>();
        StyleValue.parseAttributes(context, parser, values);
        assertTrue(values.containsKey("Alpha"));
        return values.get("Alpha");
    }

    @Test
    public void parsesNameAndTypedValue() {
        StyleValue f = parse(R.attr.customFloatValue, "0.5");
        assertEquals(2, f.type);
        assertEquals(0.5f, f.floatValue, 0f);
        StyleValue i = parse(R.attr.customIntegerValue, "7");
        assertEquals(1, i.type);
        assertEquals(7, i.intValue);
        StyleValue c = parse(R.attr.customColorValue, "#ff0000");
        assertEquals(3, c.type);
        // "#ff0000" is read with a full alpha byte, giving 0xffff0000.
        assertEquals(0xffff0000, c.flagValue);
        StyleValue b = parse(R.attr.customBoolean, "true");
        assertEquals(6, b.type);
        assertTrue(b.boolValue);
        StyleValue s = parse(R.attr.customStringValue, "hi");
        assertEquals(5, s.type);
        assertEquals("hi", s.stringValue);

        // The copy constructor keeps the source's type and takes the new value.
        StyleValue copy = new StyleValue(s, "other");
        assertEquals(5, copy.type);
        assertEquals("other", copy.stringValue);
        assertThrows(NullPointerException.class, () -> new StyleValue().setValue(1));
    }
}
