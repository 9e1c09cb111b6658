/*
 * Base for bottom-sheet pickers. The constructor builds a dialog with a cancel / title / confirm
 * bar above a row of NumberPicker columns, styled from PickerOptions. Subclasses add columns with
 * addColumn, fill them through setColumnValues, and report the choice in onSubmit, which the
 * confirm button calls before closing. show and dismiss only open and close the same dialog, so
 * one instance can be shown again with its current selection.
 */
package com.selvinix.witowitproject.ui.view.pickerView.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.view.pickerView.configure.PickerOptions;

public abstract class BasePickerView {
    protected final PickerOptions options;
    protected final Context context;
    private final Dialog dialog;
    /**
     * Horizontal row that addColumn appends to. Each column gets weight 1, so columns share the
     * width equally.
     */
    private final LinearLayout columns;

    protected BasePickerView(PickerOptions options) {
        this.options = options;
        this.context = options.context;
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(options.titleBgColor);
        // 15dp padding around cancel and confirm enlarges their touch area.
        int padding = (int) (15 * density);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setTextColor(options.cancelColor);
        cancel.setTextSize(options.subCalSize);
        cancel.setPadding(padding, padding, padding, padding);
        cancel.setOnClickListener(v -> dismiss());
        TextView title = new TextView(context);
        title.setText(options.titleText);
        title.setTextColor(options.titleColor);
        title.setTextSize(options.titleSize);
        title.setGravity(Gravity.CENTER);
        TextView submit = new TextView(context);
        submit.setText("确定");
        submit.setTextColor(options.submitColor);
        submit.setTextSize(options.subCalSize);
        submit.setPadding(padding, padding, padding, padding);
        // Confirm reports the selection and then closes. Cancel and a touch outside close without
        // reporting.
        submit.setOnClickListener(v -> {
            onSubmit(v);
            dismiss();
        });
        titleBar.addView(cancel);
        // The title takes all remaining width between the two buttons and is centred in it.
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(submit);
        root.addView(titleBar);

        Paint dividerPaint = new Paint();
        dividerPaint.setColor(options.dividerColor);
        // At least 1 px, so the divider stays visible when density is below 1.
        dividerPaint.setStrokeWidth(Math.max(1, density));
        columns = new LinearLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                // Only on Q and later, where addColumn hides each picker's own divider; older
                // versions keep the built-in one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // NumberPicker 显示三行，中间一行是选中项
                    float top = getHeight() / 3f;
                    // For a 300 px tall row, lines are drawn at 100 and 200 px, bounding the
                    // middle row.
                    canvas.drawLine(0, top, getWidth(), top, dividerPaint);
                    canvas.drawLine(0, top * 2, getWidth(), top * 2, dividerPaint);
                }
            }
        };
        columns.setOrientation(LinearLayout.HORIZONTAL);
        columns.setWillNotDraw(false);
        root.addView(columns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(context, R.style.BottomDialog);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        // Spans the full screen width and is anchored at the bottom, with enter and exit
        // animations from the BottomDialog style.
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        window.setAttributes(lp);
    }

    protected NumberPicker addColumn() {
        NumberPicker picker = new NumberPicker(context);
        // Blocks focus from reaching the picker's inner text field, so the values cannot be edited
        // by typing.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        float textPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.contentTextSize,
                context.getResources().getDisplayMetrics());
        // setTextColor, setTextSize and setSelectionDividerHeight exist only from API 29, so older
        // devices keep the default picker styling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextColor(options.textColorCenter);
            picker.setTextSize(textPx);
            picker.setSelectionDividerHeight(0);
        }
        // Height fits three rows. For example, 54 px text with multiplier 1.6 gives 3 × 54 × 1.6 =
        // 259 px.
        int height = (int) (3 * textPx * Math.max(options.lineSpacingMultiplier, 1.2f));
        columns.addView(picker, new LinearLayout.LayoutParams(0, height, 1));
        return picker;
    }

    /**
     * Replaces a column's values and selection, and hides the column when there are no values.
     */
    protected static void setColumnValues(NumberPicker picker, String[] values, int selection) {
        // Displayed values are cleared first so the range can change freely. The new array is
        // applied only once the max matches its length, because NumberPicker rejects an array
        // shorter than the range.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(0, values.length - 1));
        // An empty list still needs one entry to cover the range 0..0, and the column is hidden
        // below.
        picker.setDisplayedValues(values.length == 0 ? new String[]{""} : values);
        // Selection is clamped: 5 with three values gives 2, a negative value gives 0, and an
        // empty list gives 0.
        picker.setValue(Math.max(0, Math.min(selection, values.length - 1)));
        picker.setWrapSelectorWheel(false);
        picker.setVisibility(values.length == 0 ? View.GONE : View.VISIBLE);
    }

    protected abstract void onSubmit(View v);

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
