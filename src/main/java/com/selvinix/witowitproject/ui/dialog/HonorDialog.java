/*
 * Shows the honor layout as a centered DialogFragment, with the arrow view hidden, and any tap on
 * the content closes it. onCreateView builds the content. onStart runs once the dialog window
 * exists and clears the window background, so only the layout's own drawing shows.
 */
package com.selvinix.witowitproject.ui.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.selvinix.witowitproject.R;

/**
 * 荣誉说明：和 HonorPop 用同一个布局，居中弹出，去掉指向图标的箭头，点击任意处关闭。
 */
public class HonorDialog extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_honor_pop, container, false);
        view.findViewById(R.id.down_arrow).setVisibility(View.GONE);
        view.setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() is null when the fragment is not shown as a dialog, and the window may be
        // absent; in either case the background is left unchanged.
        if (dialog != null && dialog.getWindow() != null) {
            // A fully transparent color, so the window's default background does not frame the
            // layout.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
    }
}
