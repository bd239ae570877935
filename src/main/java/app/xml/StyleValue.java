/*
 * Holds one typed custom attribute value read from XML. parseAttributes reads an element's
 * attribute set, takes the name and the typed value, and stores one StyleValue under the
 * capitalized name. setValue copies a value into the field chosen by the type code, and the
 * copying constructor reuses a base's type for a new value.
 */
package app.xml;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.util.Xml;

import java.util.HashMap;

import kr.velvivan.webview.R;

import util.EnumOrdinals;

public final class StyleValue {
    /**
     * Type code that parseAttributes sets from 1 to 7; setValue maps it through
     * EnumOrdinals.ordinal before choosing a field.
     */
    public int type;
    public int intValue;
    public float floatValue;
    public int flagValue;
    public String stringValue;
    public boolean boolValue;

    public StyleValue() {
    }
    public static void parseAttributes(Context context, XmlResourceParser parser, HashMap values) {
        AttributeSet attrSet = Xml.asAttributeSet(parser);
        TypedArray a = context.obtainStyledAttributes(attrSet, R.styleable.CustomAttribute);
        int count = a.getIndexCount();
        String propertyName = null;
        Object value = null;
        int dataType = 0;
        // If several typed attributes appear, the last one read sets both value and dataType.
        for (int i = 0; i < count; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.CustomAttribute_attributeName) {
                // property
                propertyName = a.getString(attr);
                // Capitalizes the first letter, e.g. "alpha" becomes "Alpha"; an empty name is
                // kept and still stored.
                if (propertyName != null && propertyName.length() > 0) propertyName = Character.toUpperCase(propertyName.charAt(0)) + propertyName.substring(1);

            } else if (attr == R.styleable.CustomAttribute_customBoolean) {
                value = a.getBoolean(attr, false);
                dataType = 6;
            } else if (attr == R.styleable.CustomAttribute_customColorValue) {
                value = a.getColor(attr, 0);
                dataType = 3;
            } else if (attr == R.styleable.CustomAttribute_customColorDrawableValue) {
                value = a.getColor(attr, 0);
                dataType = 4;
            } else if (attr == R.styleable.CustomAttribute_customPixelDimension) {
                // The result of getDimension is scaled again as dip, so at density 2.0 a value of
                // 10 becomes 20.
                value = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, a.getDimension(attr, 0), context.getResources().getDisplayMetrics());
                dataType = 7;
            } else if (attr == R.styleable.CustomAttribute_customDimension) {
                value = a.getDimension(attr, 0);
                dataType = 7;
            } else if (attr == R.styleable.CustomAttribute_customFloatValue) {
                value = a.getFloat(attr, Float.NaN);
                dataType = 2;
            } else if (attr == R.styleable.CustomAttribute_customIntegerValue) {
                value = a.getInteger(attr, -1);
                dataType = 1;
            } else if (attr == R.styleable.CustomAttribute_customStringValue) {
                value = a.getString(attr);
                dataType = 5;
            }

        }
        // Nothing is stored unless both a name and a typed value were found; a repeated name
        // replaces the earlier map entry.
        if (propertyName != null && value != null) {

            StyleValue v = new StyleValue();
            v.type = dataType;
            v.setValue(value);
            values.put(propertyName, v);

        }
        // Returns the array for reuse, so it must not be read afterwards.
        a.recycle();
    }
    /**
     * Keeps the base's type code, so newValue must have the boxed type that setValue expects for
     * it.
     */
    public StyleValue(StyleValue base, Object newValue) {
        super();
        this.type = base.type;
        setValue(newValue);

    }

    public final void setValue(Object value) {

        // A value whose boxed type does not match the chosen field throws ClassCastException;
        // ordinals outside 0 to 6 store nothing.
        switch (EnumOrdinals.ordinal(type)) {
            case 0:
                intValue = (int) value;
                break;
            case 1:
                floatValue = (float) value;
                break;
            case 2:
            // Ordinals 2 and 3 both write flagValue, just as 1 and 6 both write floatValue.
            case 3:
                flagValue = (int) value;
                break;
            case 4:
                stringValue = (String) value;
                break;
            case 5:
                boolValue = (boolean) value;
                break;
            case 6:
                floatValue = (float) value;
        }

    }
}
