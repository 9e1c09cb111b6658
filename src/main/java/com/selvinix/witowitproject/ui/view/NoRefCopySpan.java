package com.selvinix.witowitproject.ui.view;

import android.text.NoCopySpan;
import android.text.style.ClickableSpan;

/**
 * 可点击文字 span；实现 NoCopySpan，文字被复制时不随之复制，避免持有 Activity 的匿名 span 被长期引用
 */
public abstract class NoRefCopySpan extends ClickableSpan implements NoCopySpan {
}
