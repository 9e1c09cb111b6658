/*
 * Shows a bottom-anchored, full-width dialog with one text field for writing a comment, and hands
 * the trimmed text plus the reply target ids to the subclass through onPost. Every constructor
 * stores its arguments before calling initDialog, so hint and pre-filled content only take effect
 * when set before that call. show() forces the soft keyboard up and makes the field focusable.
 * dismiss() hides the keyboard, reports any unsent draft to the listener, and switches focus off
 * again.
 */
package com.selvinix.witowitproject.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.util.ClickUtils;
import com.selvinix.witowitproject.util.ToastHelper;

/**
 * 底部弹出的评论输入框
 */

public abstract class InputDialogUtils extends Dialog {
    /**
     * Comment field whose trimmed text drives the send button state, the onPost call and the draft
     * reported on dismiss.
     */
    private EditText editText;
    /**
     * 评论的id
     */
    private int parentId;
    /**
     * 原动态id
     */
    private int originalId;
    /**
     * 评论对象的用户id
     */
    private String toUserId;
    /**
     * 一级目录id
     */
    private int rootId;
    /**
     * 预输入内容
     */
    private String content = "";
    /**
     * hint文字
     */
    private String hint;
    /**
     * Receives the leftover draft on dismiss; stays null unless setOnCancelListener is called.
     */
    private OnMyCancelListener onCancelListener;

    private Context mContext;

    /**
     * Leaves hint null and content empty, so the field starts with the layout's own hint and no
     * text.
     */
    public InputDialogUtils(Context context) {
        super(context);
        mContext = context;
        initDialog();
    }

    public InputDialogUtils(Context context, int themeResId, String hint, int parentId, int originalId, int rootId,
                            String toUserId) {
        super(context, themeResId);
        mContext = context;
        this.hint = hint;
        this.parentId = parentId;
        this.originalId = originalId;
        this.toUserId = toUserId;
        this.rootId = rootId;
        initDialog();
    }

    /**
     * Same as the previous constructor but pre-fills the field with content, for example a draft
     * handed back earlier through OnMyCancelListener.
     */
    public InputDialogUtils(Context context, int themeResId, String hint, int parentId, int originalId,
                            int rootId, String toUserId, String content) {
        super(context, themeResId);
        mContext = context;
        this.hint = hint;
        this.parentId = parentId;
        this.originalId = originalId;
        this.toUserId = toUserId;
        this.rootId = rootId;
        this.content = content;
        initDialog();
    }

    protected InputDialogUtils(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        initDialog();
    }

    private void initDialog() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_dynamic_talk, null);
        setContentView(inflate);
        editText = inflate.findViewById(R.id.et_content);
        // A null or empty hint keeps whatever hint the layout defines.
        if (!TextUtils.isEmpty(hint)) {
            editText.setHint(hint);
        }
        if (!TextUtils.isEmpty(content)) {
            editText.setText(content);
        }
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        View send = inflate.findViewById(R.id.tv_send);
        // Posts only when ClickUtils.isFastClick() returns true and the trimmed text is non-empty;
        // a false result shows a toast instead and sends nothing. Text made only of spaces trims
        // to empty and is dropped without any message.
        send.setOnClickListener(v -> {
            if (ClickUtils.isFastClick()) {
                String s = editText.getText().toString().trim();
                if (!TextUtils.isEmpty(s)) {
                    onPost(s, parentId, originalId, toUserId, rootId);
                }
            } else ToastHelper.getInstance().displayToastShort("请勿连续提交");

        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables send only while the text has a non-whitespace character, so "  " keeps
                // it disabled and " a" enables it. The check runs only after an edit, so before
                // the first keystroke the state comes from the layout.
                if (editText.getText().toString().trim().length() > 0) {
                    send.setEnabled(true);
                } else {
                    send.setEnabled(false);
                }
            }
        });
        setCancelable(true);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // Uses the screen width in pixels so the bottom sheet spans edge to edge whatever the
        // theme's default width is.
        params.width = dm.widthPixels;
        getWindow().setAttributes(params);
    }

    @Override
    public void dismiss() {
        // Hides the keyboard through the field's window token while the window still exists.
        hideSoftInput(editText);
        if (onCancelListener != null) {
            String s = editText.getText().toString().trim();
            // Whitespace-only drafts are not reported, so the listener only ever receives
            // non-empty trimmed text.
            if (!TextUtils.isEmpty(s)) {
                onCancelListener.onCancel(s);
            }
        }
        // Making the field unfocusable and blocking keyboard-on-focus keeps the keyboard from
        // coming back; show() restores these flags.
        editText.setFocusable(false);
        editText.setShowSoftInputOnFocus(false);
        editText.setFocusableInTouchMode(false);
        editText.requestFocus();
        super.dismiss();
    }

    @Override
    public void show() {
        showSoftInput();
        editText.setFocusable(true);
        editText.setShowSoftInputOnFocus(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        super.show();
    }

    /**
     * 隐藏软键盘
     */
    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) App.getAppContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 弹出软键盘
     */
    public static void showSoftInput() {
        InputMethodManager imm = (InputMethodManager) App.getAppContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * Receives the trimmed non-empty text and the ids stored at construction; with the
     * Context-only constructors the ints are 0 and toUserId is null.
     */
    public abstract void onPost(String text, int parentId, int originalId, String toUserId, int rootId);

    public void setOnCancelListener(OnMyCancelListener cancelListener) {
        onCancelListener = cancelListener;
    }

    public interface OnMyCancelListener {
        void onCancel(String est);
    }


}
