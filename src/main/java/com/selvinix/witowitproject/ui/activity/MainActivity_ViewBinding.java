/*
 * Binds MainActivity's three view fields from a root view and clears them on unbind; the
 * one-argument constructor uses the window's decor view as that root, and unbind may run only
 * once.
 */
package com.selvinix.witowitproject.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.selvinix.witowitproject.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(final MainActivity mainActivity) {
        this(mainActivity, mainActivity.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, final View view) {
        this.target = target;
        target.frameMain = Utils.findRequiredViewAsType(view, R.id.frame_main, "field 'frameMain'", FrameLayout.class);
        target.navigationMain = Utils.findRequiredViewAsType(view, R.id.navigation_main, "field 'navigationMain'", BottomNavigationView.class);
        // Each lookup throws through ButterKnife if the id is missing from the layout or the view
        // is not of the requested type, and the quoted field name appears in the message.
        target.midleAdd = Utils.findRequiredViewAsType(view, R.id.midle_add, "field 'midleAdd'", ImageView.class);
    }

    @Override
    public void unbind() {
        final MainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.frameMain = null;
        target.navigationMain = null;
        target.midleAdd = null;
    }
}
