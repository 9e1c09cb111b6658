/*
 * Extends LinkMovementMethod so link clicks still work, but clears the selection the base class
 * leaves on the text when the finger lifts or the gesture is cancelled. getInstance creates one
 * shared instance the first time it is called.
 */
package com.selvinix.witowitproject.ui.view;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 可点击链接的 MovementMethod，点击后清除选中，不留下链接的高亮背景
 */
public class MyLinkMovementMethod extends LinkMovementMethod {

    private static MyLinkMovementMethod sInstance;

    public static MyLinkMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new MyLinkMovementMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        boolean handled = super.onTouchEvent(widget, buffer, event);
        int action = event.getAction();
        // The selection is cleared after super has run, so the click is still dispatched and only
        // the selection left around the link is removed.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            Selection.removeSelection(buffer);
        }
        return handled;
    }
}
