/*
 * Up to three linked option columns. The first list fills the first column, options2Items[i] fills
 * the second for first index i, and options3Items[i][j] fills the third. Changing the first column
 * reloads the second and third at index 0, changing the second reloads the third, and confirm
 * reports the three current indices.
 */
package com.selvinix.witowitproject.ui.view.pickerView.view;

import android.view.View;
import android.widget.NumberPicker;

import com.selvinix.witowitproject.ui.view.pickerView.configure.PickerOptions;
import com.selvinix.witowitproject.ui.view.pickerView.model.IPickerViewData;

import java.util.List;

public class OptionsPickerView extends BasePickerView {
    private final NumberPicker picker1;
    private final NumberPicker picker2;
    private final NumberPicker picker3;
    private List<?> options1Items;
    private List<? extends List<?>> options2Items;
    private List<? extends List<? extends List<?>>> options3Items;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        picker1 = addColumn();
        picker2 = addColumn();
        picker3 = addColumn();
        picker1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            fillSecond(newVal, 0);
            fillThird(newVal, 0, 0);
        });
        // The third column is rebuilt from the first column's current value and the new second
        // index.
        picker2.setOnValueChangedListener((picker, oldVal, newVal) -> fillThird(picker1.getValue(), newVal, 0));
    }

    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        // Values set from code do not trigger the change listeners, so the dependent columns are
        // filled here explicitly.
        setColumnValues(picker1, texts(options1Items), 0);
        fillSecond(0, 0);
        fillThird(0, 0, 0);
    }

    private void fillSecond(int option1, int selection) {
        // A null outer list, or a first index past its end, yields no items, which hides the
        // second column.
        List<?> items = options2Items != null && option1 < options2Items.size() ? options2Items.get(option1) : null;
        setColumnValues(picker2, texts(items), selection);
    }

    private void fillThird(int option1, int option2, int selection) {
        List<?> items = null;
        // A null or too-short list at either level leaves the third column empty and hidden.
        if (options3Items != null && option1 < options3Items.size()) {
            List<? extends List<?>> level = options3Items.get(option1);
            if (level != null && option2 < level.size()) {
                items = level.get(option2);
            }
        }
        setColumnValues(picker3, texts(items), selection);
    }

    private static String[] texts(List<?> items) {
        if (items == null) {
            return new String[0];
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            // IPickerViewData items show their own text. Anything else uses String.valueOf, so a
            // null item shows as "null".
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        return texts;
    }

    @Override
    protected void onSubmit(View v) {
        if (options.optionsSelectListener != null) {
            // A hidden, empty column still reports index 0.
            options.optionsSelectListener.onOptionsSelect(picker1.getValue(), picker2.getValue(), picker3.getValue(), v);
        }
    }
}
