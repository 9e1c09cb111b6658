/*
 * Edits one teaching-mode entry of a skill being published: it fills text fields and a region
 * picker from a shared content object and writes every edit back into that same object, which the
 * caller reads through getContent. newInstance hands in the mode, pager, content and a verify
 * flag; initData then registers the root view with the pager, adapts the layout to the mode,
 * optionally disables all inputs, fills the fields, and only afterwards attaches the watchers and
 * the picker click handler. MyTextWatcher routes each field's edits to the matching setter,
 * converting text to whole numbers or to a price in cents.
 */
package com.selvinix.witowitproject.ui.fragment;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.PublishSkillBean2;
import com.selvinix.witowitproject.ui.view.MyViewPager;
import com.selvinix.witowitproject.ui.view.pickerView.builder.OptionsPickerBuilder;
import com.selvinix.witowitproject.ui.view.pickerView.listener.OnOptionsSelectListener;
import com.selvinix.witowitproject.ui.view.pickerView.view.OptionsPickerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TrySkillFragment extends BaseFragment {

    @BindView(R.id.et_try_skill_address)
    EditText etTrySkillAddress;
    @BindView(R.id.et_try_skill_period)
    EditText etTrySkillPeriod;
    @BindView(R.id.et_publish_skill_teach_one_time)
    EditText etPublishSkillTeachOneTime;
    @BindView(R.id.view_maxnum)
    View viewMaxnum;
    @BindView(R.id.et_try_skill_max_num)
    EditText etTrySkillMaxNum;
    @BindView(R.id.et_try_skill_price)
    EditText etTrySkillPrice;
    /**
     * Shared with the caller: all edits land in this object, and getContent returns either this
     * same object or null.
     */
    PublishSkillBean2.SkillsContentNew content;
    @BindView(R.id.et_teach_mode_area)
    TextView etTeachModeArea;
    @BindView(R.id.ll_area)
    LinearLayout llArea;
    @BindView(R.id.tv_try_title)
    TextView tvTryTitle;

    /**
     * Mode 7 is the only value that shows the area picker and leaves the address editable; any
     * other value locks the address to a fixed text.
     */
    private Integer teachMode;
    private MyViewPager vp;

    /**
     * When true, every descendant of the root view is disabled, so the fields are shown but cannot
     * be edited.
     */
    private boolean isVerify;

    /**
     * The arguments are stored in plain fields rather than a Bundle, and initData reads all four,
     * so the fragment must be created through this method.
     */
    public static TrySkillFragment newInstance(Integer teachMode, MyViewPager vp, PublishSkillBean2.SkillsContentNew content, boolean isVerify) {
        TrySkillFragment trySkillFragment = new TrySkillFragment();
        trySkillFragment.teachMode = teachMode;
        trySkillFragment.vp = vp;
        trySkillFragment.content = content;
        trySkillFragment.isVerify = isVerify;
        return trySkillFragment;
    }

    @Override
    public Integer initView() {
        return R.layout.item_try_skill_contain;
    }

    @Override
    protected void initData() {
        // Hands this page's root view to the pager at position 0 for mode 7 and at position 1 for
        // any other mode.
        vp.setObjectForPosition(getView(), teachMode == 7 ? 0 : 1);
        if (isVerify) {
            List<View> allChildViews = getAllChildViews(getView());
            for (View allChildView : allChildViews) {
                allChildView.setEnabled(false);
            }
        }
        if (teachMode != 7) {
            llArea.setVisibility(View.GONE);
            // The fixed address is written both to the field and to content, because the watcher
            // is not attached yet and would not copy it across.
            etTrySkillAddress.setText("远程");
            etTrySkillAddress.setEnabled(false);
            content.setTeachAddr("远程");
            tvTryTitle.setText("面授地点");
        } else {
            llArea.setVisibility(View.VISIBLE);
            tvTryTitle.setText("详细地址");
        }
        if (isVerify) {
            List<View> allChildViews = getAllChildViews(getView());
            for (View allChildView : allChildViews) {
                allChildView.setEnabled(false);
            }
        }
        if (!TextUtils.isEmpty(content.getTeachAddrPre())) {
            etTeachModeArea.setText(content.getTeachAddrPre());
        }
        // These fields are filled before the watchers are attached at the end of the method, so
        // the initial text does not write back into content.
        etTrySkillAddress.setText(content.getTeachAddr());
        etTrySkillPeriod.setText(content.getTotalPeriod() != null ? String.valueOf(content.getTotalPeriod()) : "");
        etPublishSkillTeachOneTime.setText(content.getDuration() != null ? String.valueOf(content.getDuration()) : "");
        etTrySkillMaxNum.setText(content.getMaxLearningNum() != null ? String.valueOf(content.getMaxLearningNum()) : "");
        // Price is held in cents: a stored 1250 becomes 12.5 and is shown as 12.50, while a zero
        // price leaves the field as it is.
        if (content.getPrice() != 0) {
            float yuan = (float) getContent().getPrice() / 100;
            DecimalFormat df = new DecimalFormat("#0.00");
            String price = df.format(yuan);
            etTrySkillPrice.setText(price);
        }
        etTrySkillAddress.addTextChangedListener(new MyTextWatcher(etTrySkillAddress));
        etTrySkillPeriod.addTextChangedListener(new MyTextWatcher(etTrySkillPeriod));
        etPublishSkillTeachOneTime.addTextChangedListener(new MyTextWatcher(etPublishSkillTeachOneTime));
        etTrySkillMaxNum.addTextChangedListener(new MyTextWatcher(etTrySkillMaxNum));
        etTrySkillPrice.addTextChangedListener(new MyTextWatcher(etTrySkillPrice));
        // Tapping the area text hides the soft keyboard first and then opens a three-level picker
        // over the region lists held in App.
        etTeachModeArea.setOnClickListener(v -> {
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            OptionsPickerView pvOptions =
                    new OptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            //返回的分别是三个级别的选中位置

                            String tx = "";
                            String ty = "";
                            String tz = "";
                            // Each level is read only when its list has entries, and a level that
                            // is missing stays an empty string.
                            if (App.options1Items.size() > 0) {
                                tx = App.options1Items.get(options1).getPickerViewText();
                            }

                            if (App.options2Items.size() > 0
                                    && App.options2Items.get(options1).size() > 0) {
                                ty = App.options2Items.get(options1).get(option2).getName();
                            }
                            if (App.options2Items.size() > 0
                                    && App.options3Items.get(options1).size() > 0
                                    && App.options3Items.get(options1).get(option2).size() > 0) {
                                tz = App.options3Items.get(options1).get(option2).get(options3).getName();
                            }
                            // Non-empty levels are joined with commas, so first level A, second
                            // level B and no third level give A,B; the result goes to both the
                            // field and the content.
                            StringBuilder sb = new StringBuilder(tx);
                            if (!TextUtils.isEmpty(ty)) {
                                sb.append(",");
                                sb.append(ty);
                            }
                            if (!TextUtils.isEmpty(tz)) {
                                sb.append(",");
                                sb.append(tz);
                            }
                            etTeachModeArea.setText(sb.toString());
                            content.setTeachAddrPre(sb.toString());
                        }
                    })
                            .setTitleText("")
                            .setTitleBgColor(mActivity.getColor(R.color.white))
                            .setDividerColor(0xfff0f0f0)
                            .setTextColorCenter(0xff333333)       //设置选中项文字颜色
                            .setContentTextSize(14)
                            .setLineSpacingMultiplier(2.5f)
                            .setSubCalSize(16)
                            .setSubmitColor(0xff666666)
                            .setCancelColor(0xff666666)
                            .build();
            // These must be the same lists indexed in the select callback above, since options1,
            // option2 and options3 are positions within them.
            pvOptions.setPicker(App.options1Items, App.options2Items, App.options3Items);//三级选择器
            pvOptions.show();
        });
    }

    /**
     * Collects every descendant of the view in depth-first order, each child followed by its own
     * descendants; the view itself is not included, and a view that is not a ViewGroup yields an
     * empty list.
     */
    private List<View> getAllChildViews(View view) {
        List<View> allchildren = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            for (int i = 0; i < vp.getChildCount(); i++) {
                View viewchild = vp.getChildAt(i);
                allchildren.add(viewchild);
                allchildren.addAll(getAllChildViews(viewchild));
            }
        }
        return allchildren;
    }

    /**
     * Returns null when the entry looks untouched: a mode is set but there is no id, duration,
     * learner limit or price. Otherwise the shared content is returned with its edits.
     */
    public PublishSkillBean2.SkillsContentNew getContent() {
        if (content.getTeachMode() != null && content.getId() == null && content.getDuration() == null
                && content.getMaxLearningNum() == null && content.getPrice() == 0) {
            return null;
        }
        return content;
    }

    /**
     * Each instance watches one field and picks the setter by comparing that field's identity with
     * the bound fields.
     */
    class MyTextWatcher implements TextWatcher {

        private EditText et;

        public MyTextWatcher(EditText et) {
            this.et = et;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Emptying the address field leaves the last non-empty address in content rather than
            // clearing it.
            if (et == etTrySkillAddress) {
                if (s.toString().length() != 0) {
                    content.setTeachAddr(s.toString());
                }
            } else if (et == etTrySkillPeriod) {
                // Numeric fields are set to null when emptied; text that does not parse as an int,
                // including values past the int range such as 3000000000, keeps the previous
                // value.
                if (s.toString().length() != 0) {
                    try {
                        content.setTotalPeriod(Integer.parseInt(s.toString()));
                    } catch (NumberFormatException ignored) {
                        // incomplete input such as "1."; keep the previous value
                    }
                } else {
                    content.setTotalPeriod(null);
                }
            } else if (et == etPublishSkillTeachOneTime) {
                if (s.toString().length() != 0) {
                    try {
                        content.setDuration(Integer.parseInt(s.toString()));
                    } catch (NumberFormatException ignored) {
                        // incomplete input such as "1."; keep the previous value
                    }
                } else {
                    content.setDuration(null);
                }
            } else if (et == etTrySkillMaxNum) {
                if (s.toString().length() != 0) {
                    try {
                        content.setMaxLearningNum(Integer.parseInt(s.toString()));
                    } catch (NumberFormatException ignored) {
                        // incomplete input such as "1."; keep the previous value
                    }
                } else {
                    content.setMaxLearningNum(null);
                }
            } else if (et == etTrySkillPrice) {
                if (s.toString().length() != 0) {
                    // price is stored in cents; round to avoid floating-point truncation
                    try {
                        // For example, 19.99 times 100 is 1998.9999999999998 as a double, which
                        // rounds to 1999 cents, whereas a plain cast would give 1998.
                        content.setPrice((int) Math.round(Double.parseDouble(s.toString()) * 100));
                    } catch (NumberFormatException ignored) {
                        // incomplete input such as "."; keep the previous price
                    }
                } else {
                    content.setPrice(null);
                }
            }
        }
    }
}
