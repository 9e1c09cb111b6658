/*
 * A bottom action sheet built in code. builder() must run before anything else, because every
 * setter, addSheetItem and show() use the dialog, the container or the cancel button that
 * builder() creates. Items are appended in call order, with a 1-pixel divider between neighbours.
 * Clicking an item closes the sheet and then reports that item's zero-based index.
 */
package com.selvinix.witowitproject.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的选项列表：builder() 之后链式 addSheetItem(...)，最后 show()
 */
public class ActionSheetDialog {

    /**
     * Each item's hex color string is parsed with Color.parseColor when the item is added.
     */
    public enum SheetItemColor {
        Blue("#037BFF");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private final Context context;
    private Dialog dialog;
    private LinearLayout llContent;
    private TextView tvCancel;
    /**
     * Its size gives each new item its index and tells whether a divider is needed.
     */
    private final List<TextView> items = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    /**
     * Builds a vertical root with 8 dp padding. It holds the white rounded item block and, 8 dp
     * below it, a separate rounded cancel button 50 dp high.
     */
    public ActionSheetDialog builder() {
        int padding = dp(8);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        llContent = new LinearLayout(context);
        llContent.setOrientation(LinearLayout.VERTICAL);
        llContent.setBackground(roundBackground());
        root.addView(llContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        tvCancel = createItem("取消", Color.parseColor("#333333"));
        tvCancel.setBackground(roundBackground());
        // The lambda reads the dialog field when clicked; the field is assigned below, before any
        // click can happen.
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50));
        cancelParams.topMargin = padding;
        root.addView(tvCancel, cancelParams);

        dialog = new Dialog(context);
        // This has to come before setContentView, because Android throws when a window feature is
        // requested after content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // The window is transparent, so only the white rounded blocks and the gaps between
            // them are visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            // Full width and content height, which together with bottom gravity dock the sheet to
            // the bottom edge of the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog setCancelText(String text) {
        tvCancel.setText(text);
        return this;
    }

    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
        // The index is captured before the item is added, so the first item reports 0, the second
        // 1, and so on; the cancel button has no index.
        final int which = items.size();
        TextView item = createItem(strItem, Color.parseColor(color.color));
        // The sheet closes first and the listener runs afterwards; a null listener only closes the
        // sheet.
        item.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(which);
            }
        });
        // A divider goes before every item except the first, so n items get n - 1 dividers. The
        // divider height of 1 is in raw pixels, not dp.
        if (!items.isEmpty()) {
            View line = new View(context);
            line.setBackgroundColor(Color.parseColor("#E5E5E5"));
            llContent.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        llContent.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));
        items.add(item);
        return this;
    }

    public void show() {
        dialog.show();
    }

    /**
     * Shared by the cancel button and the items: centered 17 sp text in the given color.
     */
    private TextView createItem(String text, int color) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tv.setTextColor(color);
        tv.setText(text);
        return tv;
    }

    /**
     * Creates a new drawable on each call, with a white fill and 10 dp corners.
     */
    private GradientDrawable roundBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(dp(10));
        return drawable;
    }

    /**
     * Converts dp to pixels with the display density and truncates the result. At density 2.75, 50
     * dp is 137.5, which becomes 137.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
