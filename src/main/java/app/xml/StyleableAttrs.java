package app.xml;

import kr.velvivan.webview.R;

/** Attribute sets read from layout XML. */
public final class StyleableAttrs {
    private StyleableAttrs() {
    }

    /** attributeName plus the eight typed value attributes, in R.styleable index order. */
    public static final int[] customAttribute = R.styleable.CustomAttribute;
}
