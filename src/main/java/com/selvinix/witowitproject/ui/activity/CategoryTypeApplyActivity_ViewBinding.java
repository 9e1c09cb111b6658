/*
 * Binds CategoryTypeApplyActivity's loading layout, its two info text views, the name input and
 * the submit view by id, and clears them in unbind(). Lookups throw if a view is missing or of
 * another class, and unbind() throws on a second call.
 */
package com.selvinix.witowitproject.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.view.LoadingLayout;

public class CategoryTypeApplyActivity_ViewBinding implements Unbinder {
  private CategoryTypeApplyActivity target;

  public CategoryTypeApplyActivity_ViewBinding(CategoryTypeApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Field names differ from the ids; for example, tvCateUserName is bound to tv_cate_apply_name.
   * The quoted string names the Java field, and the R.id names the layout view.
   */
  public CategoryTypeApplyActivity_ViewBinding(CategoryTypeApplyActivity target, View source) {
    this.target = target;

    target.llCateApply = Utils.findRequiredViewAsType(source, R.id.ll_cate_apply, "field 'llCateApply'", LoadingLayout.class);
    target.tvCateUserName = Utils.findRequiredViewAsType(source, R.id.tv_cate_apply_name, "field 'tvCateUserName'", TextView.class);
    target.tvCateUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_cate_apply_phone, "field 'tvCateUserPhone'", TextView.class);
    target.etCateName = Utils.findRequiredViewAsType(source, R.id.et_cate_apply_name, "field 'etCateName'", EditText.class);
    target.tvCateSubmit = Utils.findRequiredViewAsType(source, R.id.tv_cate_apply_submit, "field 'tvCateSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    CategoryTypeApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCateApply = null;
    target.tvCateUserName = null;
    target.tvCateUserPhone = null;
    target.etCateName = null;
    target.tvCateSubmit = null;
  }
}
