/*
 * Fills and clears the @BindView fields of CampCustomActivityTemp. The one-argument constructor
 * finds views in the activity's window decor view and passes it to the two-argument constructor.
 * That constructor assigns each field from a lookup under its id. unbind nulls the same fields and
 * may run only once per binding. The field names and view types here must match the declarations
 * in CampCustomActivityTemp and the views in its layout, or binding fails at run time.
 */
package com.selvinix.witowitproject.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;

public class CampCustomActivityTemp_ViewBinding implements Unbinder {
    private CampCustomActivityTemp target;

    public CampCustomActivityTemp_ViewBinding(CampCustomActivityTemp target) {
        // The decor view is the root of the whole window, so every view in the content layout, the
        // title bar included, can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    public CampCustomActivityTemp_ViewBinding(CampCustomActivityTemp target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is missing from source
        // or the view found is of another class. The quoted field description goes into that
        // exception's message.
        target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
        target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_rightText, "field 'titleRightText'", TextView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
        target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll2'", LinearLayout.class);
        target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll_3, "field 'll3'", LinearLayout.class);
        // bottom is declared as a plain View, so it needs no cast and only the presence check
        // applies.
        target.bottom = Utils.findRequiredView(source, R.id.bottom, "field 'bottom'");
        target.allMoneyLabel = Utils.findRequiredViewAsType(source, R.id.all_money_label, "field 'allMoneyLabel'", TextView.class);
        target.tvCampDetailAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_camp_detail_all_price, "field 'tvCampDetailAllPrice'", TextView.class);
        target.tvCheckOrderSubmit = Utils.findRequiredViewAsType(source, R.id.tv_check_order_submit, "field 'tvCheckOrderSubmit'", TextView.class);
        target.tvCampCustomMonty = Utils.findRequiredViewAsType(source, R.id.tv_camp_custom_monty, "field 'tvCampCustomMonty'", TextView.class);
        target.tvCampCustomName = Utils.findRequiredViewAsType(source, R.id.tv_camp_custom_name, "field 'tvCampCustomName'", TextView.class);
        target.tvCampCustomPhone = Utils.findRequiredViewAsType(source, R.id.tv_camp_custom_phone, "field 'tvCampCustomPhone'", TextView.class);
        target.tvCampCustomTime = Utils.findRequiredViewAsType(source, R.id.tv_camp_custom_time, "field 'tvCampCustomTime'", TextView.class);
        target.tvCampCustomAddress = Utils.findRequiredViewAsType(source, R.id.tv_camp_custom_address, "field 'tvCampCustomAddress'", TextView.class);
        target.tvCampCustomContent = Utils.findRequiredViewAsType(source, R.id.tv_camp_custom_content, "field 'tvCampCustomContent'", TextView.class);
        target.clBottom = Utils.findRequiredViewAsType(source, R.id.cl_bottom, "field 'clBottom'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        CampCustomActivityTemp target = this.target;
        // A second unbind throws here rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, which marks this binding as used, so any later call
        // fails the check above.
        this.target = null;

        // Nulling each field means the activity no longer holds its views through these fields.
        target.titleLeftIco = null;
        target.titleText = null;
        target.titleRightIco = null;
        target.titleRightText = null;
        target.titleBar = null;
        target.topBar = null;
        target.iv = null;
        target.name = null;
        target.ll1 = null;
        target.ll2 = null;
        target.ll3 = null;
        target.bottom = null;
        target.allMoneyLabel = null;
        target.tvCampDetailAllPrice = null;
        target.tvCheckOrderSubmit = null;
        target.tvCampCustomMonty = null;
        target.tvCampCustomName = null;
        target.tvCampCustomPhone = null;
        target.tvCampCustomTime = null;
        target.tvCampCustomAddress = null;
        target.tvCampCustomContent = null;
        target.clBottom = null;
    }
}
