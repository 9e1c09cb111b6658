/*
 * Wraps a single NoEmojiEditText in a FrameLayout and exposes a small text API over it. The layout
 * attributes are passed on to the inner editor at construction. A TextWatcher forwards each
 * afterTextChanged Editable to the optional OnTextChangeListener. getText returns the content as a
 * String, while setText and setHint go straight to the inner editor.
 */
package com.selvinix.witowitproject.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 长文本输入框：内部是一个 NoEmojiEditText（去掉表情符号），getText() 直接给出文字，内容变化后回调 OnTextChangeListener
 */
public class FilterEditText extends FrameLayout {

    public interface OnTextChangeListener {
        void onTextChange(Editable editable);
    }

    private final NoEmojiEditText editText;
    private OnTextChangeListener onTextChangeListener;

    public FilterEditText(Context context) {
        this(context, null);
    }

    public FilterEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The inner editor gets the same AttributeSet, so attributes written on this tag in XML
        // also configure the editor.
        editText = new NoEmojiEditText(context, attrs);
        // The passed attributes can carry this view's id, so the inner editor's id is cleared to
        // keep two views from sharing one id.
        editText.setId(NO_ID);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The listener is read each time text changes, so it can be set or replaced after
                // construction; with none set, changes are not reported.
                if (onTextChangeListener != null) {
                    onTextChangeListener.onTextChange(s);
                }
            }
        });
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }

    public void setHint(CharSequence hint) {
        editText.setHint(hint);
    }

    public void setOnTextChangeListener(OnTextChangeListener onTextChangeListener) {
        this.onTextChangeListener = onTextChangeListener;
    }
}
