/*
 * Extends AppCompatEditText with one extra InputFilter that removes characters classed as emoji
 * from every inserted text. The constructor appends this filter after the filters already set from
 * XML, so limits such as maxLength keep working. isEmoji makes the decision for each code point.
 */
package com.selvinix.witowitproject.ui.view;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 不允许输入表情符号的输入框（保留布局里设置的 maxLength 等过滤器）
 */
public class NoEmojiEditText extends AppCompatEditText {

    public NoEmojiEditText(Context context) {
        this(context, null);
    }

    public NoEmojiEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public NoEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The current filters are copied and the new one is appended, because setFilters replaces
        // the whole array and would otherwise drop the XML filters.
        InputFilter[] old = getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = (source, start, end, dest, dstart, dend) -> {
            StringBuilder kept = new StringBuilder();
            boolean removed = false;
            int i = start;
            // The loop steps by code point, so a surrogate pair is tested and kept or dropped as
            // one unit.
            while (i < end) {
                int cp = Character.codePointAt(source, i);
                int len = Character.charCount(cp);
                if (isEmoji(cp)) {
                    removed = true;
                } else {
                    kept.append(source, i, i + len);
                }
                i += len;
            }
            // Returning null tells the framework to accept the source unchanged. A replacement
            // string is returned only when something was removed: a three-char input whose last
            // two chars form a dropped supplementary code point returns the single first char.
            return removed ? kept.toString() : null;
        };
        setFilters(filters);
    }

    private static boolean isEmoji(int codePoint) {
        // A code point counts as emoji if it is above U+FFFF or of Unicode type OTHER_SYMBOL, if
        // it equals one of the two listed values, or if it falls in the FE00 to FE0F range.
        return Character.isSupplementaryCodePoint(codePoint)
                || Character.getType(codePoint) == Character.OTHER_SYMBOL
                || codePoint == 0x200D
                || codePoint == 0x20E3
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F);
    }
}
