/*
 * Fills the view fields of ContactStoreActivity by looking up each id in a view tree, and clears
 * them all again in unbind. The constructor that takes only the activity looks in its window's
 * decor view, and the other constructor looks in a given view. Every field is required, so a
 * layout without one of these ids, or with a view of another type, fails at bind time.
 */
package com.selvinix.witowitproject.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.view.LoadingLayout;

public class ContactStoreActivity_ViewBinding implements Unbinder {
  private ContactStoreActivity target;

  /**
   * Searches the whole window, so this works only after the activity's content view has been set.
   */
  @UiThread
  public ContactStoreActivity_ViewBinding(ContactStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Stores the target so that unbind can clear the same fields later.
   */
  @UiThread
  public ContactStoreActivity_ViewBinding(ContactStoreActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view does not match the given class; the quoted field name
    // is used in that message.
    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_rightText, "field 'titleRightText'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.tvContactStoreName = Utils.findRequiredViewAsType(source, R.id.tv_contact_store_name, "field 'tvContactStoreName'", TextView.class);
    target.tvContactStoreTeacherTitle = Utils.findRequiredViewAsType(source, R.id.tv_contact_store_teacher_title, "field 'tvContactStoreTeacherTitle'", TextView.class);
    target.tvContactStoreTeacher = Utils.findRequiredViewAsType(source, R.id.tv_contact_store_teacher, "field 'tvContactStoreTeacher'", TextView.class);
    target.tvContactStoreAccount = Utils.findRequiredViewAsType(source, R.id.tv_contact_store_account, "field 'tvContactStoreAccount'", TextView.class);
    target.tvContactStoreLocation = Utils.findRequiredViewAsType(source, R.id.tv_contact_store_location, "field 'tvContactStoreLocation'", TextView.class);
    // The loading, error and retry wrapper is checked as the app's own LoadingLayout type.
    target.llContactStore = Utils.findRequiredViewAsType(source, R.id.ll_contact_store, "field 'llContactStore'", LoadingLayout.class);
    target.tvTeacherTypeNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_teacher_type_name_title, "field 'tvTeacherTypeNameTitle'", TextView.class);
    // The licence view is bound as an ImageView even though its field name begins with tv.
    target.tvTeacherTypeLicense = Utils.findRequiredViewAsType(source, R.id.tv_teacher_type_license, "field 'tvTeacherTypeLicense'", ImageView.class);
    target.llYingye = Utils.findRequiredViewAsType(source, R.id.ll_yingye, "field 'llYingye'", LinearLayout.class);
    target.tvContactStoreContactType = Utils.findRequiredViewAsType(source, R.id.tv_contact_store_contact_type, "field 'tvContactStoreContactType'", TextView.class);
    target.llContact = Utils.findRequiredViewAsType(source, R.id.ll_contact, "field 'llContact'", LinearLayout.class);
  }

  /**
   * Clears the stored target before the fields, so a second call finds null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    ContactStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is set back to null here, so the activity holds no views
    // after unbinding.
    target.titleLeftIco = null;
    target.titleText = null;
    target.titleRightIco = null;
    target.titleRightText = null;
    target.titleBar = null;
    target.topBar = null;
    target.tvContactStoreName = null;
    target.tvContactStoreTeacherTitle = null;
    target.tvContactStoreTeacher = null;
    target.tvContactStoreAccount = null;
    target.tvContactStoreLocation = null;
    target.llContactStore = null;
    target.tvTeacherTypeNameTitle = null;
    target.tvTeacherTypeLicense = null;
    target.llYingye = null;
    target.tvContactStoreContactType = null;
    target.llContact = null;
  }
}
