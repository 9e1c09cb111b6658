/*
 * Fluent builder that collects options-picker settings into one PickerOptions and creates an
 * OptionsPickerView from it. Each setter writes one field and returns the builder for chaining.
 */
package com.selvinix.witowitproject.ui.view.pickerView.builder;

import android.content.Context;

import com.selvinix.witowitproject.ui.view.pickerView.configure.PickerOptions;
import com.selvinix.witowitproject.ui.view.pickerView.listener.OnOptionsSelectListener;
import com.selvinix.witowitproject.ui.view.pickerView.view.OptionsPickerView;

public class OptionsPickerBuilder {
    /**
     * Every view built by this builder shares this instance. Later setters still affect values
     * read at confirm time, such as the listener, but not the title bar, which is styled once in
     * the view constructor.
     */
    private final PickerOptions options;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        options = new PickerOptions(context);
        options.optionsSelectListener = listener;
    }

    public OptionsPickerBuilder setTitleText(String titleText) {
        options.titleText = titleText;
        return this;
    }

    public OptionsPickerBuilder setTitleBgColor(int titleBgColor) {
        options.titleBgColor = titleBgColor;
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int dividerColor) {
        options.dividerColor = dividerColor;
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int textColorCenter) {
        options.textColorCenter = textColorCenter;
        return this;
    }

    public OptionsPickerBuilder setContentTextSize(int contentTextSize) {
        options.contentTextSize = contentTextSize;
        return this;
    }

    /**
     * Affects only column height, and values below 1.2 are raised to 1.2.
     */
    public OptionsPickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        options.lineSpacingMultiplier = lineSpacingMultiplier;
        return this;
    }

    /**
     * Text size of the cancel and confirm buttons, applied through TextView.setTextSize and
     * therefore read as sp.
     */
    public OptionsPickerBuilder setSubCalSize(int subCalSize) {
        options.subCalSize = subCalSize;
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int submitColor) {
        options.submitColor = submitColor;
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int cancelColor) {
        options.cancelColor = cancelColor;
        return this;
    }

    /**
     * Creates a new view on each call, with the dialog and columns built immediately.
     */
    public OptionsPickerView build() {
        return new OptionsPickerView(options);
    }
}
