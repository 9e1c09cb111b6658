/*
 * Shows the settings page for one teaching mode inside the outer pager vp, and collects its
 * entries back for publishing. newInstance must supply vp and allRecent before initData runs,
 * because initData uses both at once. initData fills the address fields from the first entry and
 * builds an inner pager of ClassRecentFragment2 pages, one per class type, each given the entries
 * of that type. The radio group picks the inner page, and each page change makes both pagers reset
 * their height. getRebackData reads every child page and writes this page's address text into each
 * entry it returns.
 */
package com.selvinix.witowitproject.ui.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.PublishSkillBean2;
import com.selvinix.witowitproject.ui.activity.PublishActivity2;
import com.selvinix.witowitproject.ui.adapter.ExplorePageAdapter;
import com.selvinix.witowitproject.ui.view.MyViewPager;
import com.selvinix.witowitproject.ui.view.NoEmojiEditText;
import com.selvinix.witowitproject.ui.view.pickerView.builder.OptionsPickerBuilder;
import com.selvinix.witowitproject.ui.view.pickerView.listener.OnOptionsSelectListener;
import com.selvinix.witowitproject.ui.view.pickerView.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

public class SkillTeachModeFragment2 extends BaseFragment {

    /**
     * Outer pager that holds this fragment as the page at index teachMode - 1; it is set only
     * through newInstance, as it has no binding annotation.
     */
    private MyViewPager vp;
    @BindView(R.id.et_publish_skill_teach_location)
    NoEmojiEditText etPublishSkillTeachLocation;
    @BindView(R.id.et_teach_mode_area)
    TextView etTeachModeArea;
    @BindView(R.id.ll_area)
    LinearLayout llArea;
    @BindView(R.id.class_one)
    RadioButton classOne;
    @BindView(R.id.class_two)
    RadioButton classTwo;
    @BindView(R.id.class_three)
    RadioButton classThree;
    @BindView(R.id.rg_skill_teachmode)
    RadioGroup rgSkillTeachmode;
    @BindView(R.id.vp_teach_type)
    MyViewPager vpTeachType;
    @BindView(R.id.tv_address_title)
    TextView tvAddressTitle;

    /**
     * Mode 1 shows the area row and leaves the location editable; any other value is handled as
     * remote teaching.
     */
    private Integer teachMode;
    private List<Fragment> fragments;

    private ExplorePageAdapter classRecentAdapter;

    private PublishActivity2 publishActivity2;
    /**
     * Entries that already exist: the first one prefills the address fields, and getTeachTypeOne
     * splits them by class type across the child pages.
     */
    private List<PublishSkillBean2.SkillsContentNew> allRecent;
    /**
     * When true, initData disables every view under the root, and the flag is passed on to each
     * child page.
     */
    private boolean isVerify;

    /**
     * Sets the fields directly, so allRecent must be non-null: initData calls size() on it.
     */
    public static SkillTeachModeFragment2 newInstance(Integer teachMode, MyViewPager vp, List<PublishSkillBean2.SkillsContentNew> allRecent,boolean isVerify) {
        SkillTeachModeFragment2 fragment = new SkillTeachModeFragment2();
        fragment.teachMode = teachMode;
        fragment.vp = vp;
        fragment.allRecent = allRecent;
        fragment.isVerify = isVerify;
        return fragment;
    }

    @Override
    public Integer initView() {
        return R.layout.layout_skill_teachmode2;
    }

    @Override
    protected void initData() {

        publishActivity2 = (PublishActivity2) getActivity();
        // Links this root view to page teachMode - 1 of the outer pager; for example, mode 2 maps
        // to index 1.
        vp.setObjectForPosition(getView(), teachMode - 1);
        // Swiping is off, so the inner page changes only through the radio group listener below.
        vpTeachType.setScrollble(false);

        // 远程授课
        if (teachMode != 1) {
            // Shows the fixed text 远程 in the location field and locks it, so getRebackData stores
            // that text as the address.
            llArea.setVisibility(View.GONE);
            etPublishSkillTeachLocation.setText("远程");
            etPublishSkillTeachLocation.setEnabled(false);
            tvAddressTitle.setText("面授地点");
        } else {
            llArea.setVisibility(View.VISIBLE);
            tvAddressTitle.setText("详细地址");
        }

        if(isVerify){
            // getAllChildViews skips the root, so only its descendants are disabled.
            List<View> allChildViews = getAllChildViews(getView());
            for (View childView:allChildViews){
                childView.setEnabled(false);
            }
        }

        // Starts at 1, so the first radio button always stays visible. The others become INVISIBLE
        // for category type 2, which keeps their space in the layout.
        for (int i =1;i<rgSkillTeachmode.getChildCount();i++){
            rgSkillTeachmode.getChildAt(i).setVisibility(publishActivity2.getCategoryType() == 2?View.INVISIBLE:View.VISIBLE);
        }

        // Only the first entry prefills. A missing address becomes an empty field, and the area
        // text is replaced only when the entry has one.
        if (allRecent.size() != 0) {
            PublishSkillBean2.SkillsContentNew TeachModeBeans = allRecent.get(0);
            etPublishSkillTeachLocation.setText(TextUtils.isEmpty(TeachModeBeans.getTeachAddr()) ? "" : TeachModeBeans.getTeachAddr());
            if (!TextUtils.isEmpty(TeachModeBeans.getTeachAddrPre()))
                etTeachModeArea.setText(TeachModeBeans.getTeachAddrPre());
        }
        fragments = new ArrayList<>();
        // Category type 1 gives childNum 4, so the loop builds pages for class types 1, 2 and 3;
        // any other type gives 2 and builds only class type 1.
        int childNum = publishActivity2.getCategoryType() == 1?4:2;
        for (int i =1;i<childNum ;i++){
           ClassRecentFragment2 fragment2 =  ClassRecentFragment2.newInstance(getTeachTypeOne(i),vpTeachType, isVerify, i, teachMode);
            fragments.add(fragment2);
        }
        // A limit equal to the page count keeps every child page alive, so getRebackData can reach
        // each one.
        vpTeachType.setOffscreenPageLimit(fragments.size());
        classRecentAdapter = new ExplorePageAdapter(getChildFragmentManager(), fragments);
        vpTeachType.setAdapter(classRecentAdapter);

        rgSkillTeachmode.setOnCheckedChangeListener((group, checkedId) -> {
            // Each radio button's tag must be a String holding its 1-based page number, or
            // parseInt throws. For example, tag "2" selects item 1.
            RadioButton radioButton = group.findViewById(checkedId);
            String tag = ((String) radioButton.getTag());
            vpTeachType.setCurrentItem(Integer.parseInt(tag)-1);
        });

        vpTeachType.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages can differ in height, so the inner pager sizes itself to the new page and
                // the outer pager to its current page.
                vpTeachType.resetHeight(vpTeachType.getCurrentItem());
                vp.resetHeight(vp.getCurrentItem());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        etTeachModeArea.setOnClickListener(v -> {
            // Hides the keyboard from the location field so it does not cover the picker.
            InputMethodManager systemService = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (systemService != null) systemService.hideSoftInputFromWindow(getView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            OptionsPickerView pvOptions = new OptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    String provinceName = "";
                    String cityName = "";
                    String areaName = "";
                    // Each level is read only when its list has entries. The names are joined with
                    // commas and empty parts are skipped: province P and city C with no area give
                    // "P,C".
                    if (App.options1Items.size() > 0) {
                        provinceName = App.options1Items.get(options1).getPickerViewText();
                    }
                    if (App.options2Items.size() > 0 && App.options2Items.get(options1).size() > 0) {
                        cityName = App.options2Items.get(options1).get(option2).getName();
                    }
                    if (App.options2Items.size() > 0 && App.options3Items.get(options1).size() > 0 && App.options3Items.get(options1).get(option2).size() > 0) {
                        areaName = App.options3Items.get(options1).get(option2).get(options3).getName();
                    }
                    StringBuilder builder = new StringBuilder(provinceName);
                    if (!TextUtils.isEmpty(cityName)){
                        builder.append(",").append(cityName);
                    }
                    if (!TextUtils.isEmpty(areaName)){
                        builder.append(",").append(areaName);
                    }
                    etTeachModeArea.setText(builder.toString());
                }
            })
                    .setTitleText("")
                    .setTitleBgColor(mActivity.getColor(R.color.white))
                    .setDividerColor(0XFFF0F0F0)
                    .setTextColorCenter(0XFF333333)
                    .setContentTextSize(14)
                    .setLineSpacingMultiplier(2.5f)
                    .setSubCalSize(16)
                    .setSubmitColor(0XFF666666)
                    .setCancelColor(0XFF666666)
                    .build();
            // The three lists are nested by index: options2Items.get(p) holds the cities of
            // province p, and options3Items.get(p).get(c) holds the areas of city c.
            pvOptions.setPicker(App.options1Items, App.options2Items, App.options3Items);
            pvOptions.show();
        });
    }

    /**
     * Keeps the entries whose class type equals i, in their original order; each entry's
     * getClassType() must be non-null or equals throws.
     */
    private List<PublishSkillBean2.SkillsContentNew> getTeachTypeOne(int i) {
       List<PublishSkillBean2.SkillsContentNew>  TeachModeBeans = new ArrayList<>();
        for (PublishSkillBean2.SkillsContentNew recentBean:allRecent){
            if (recentBean.getClassType().equals(i)){
                TeachModeBeans.add(recentBean);
            }
        }
        return TeachModeBeans;
    }

    /**
     * Collects descendants depth-first, each parent before its children. A view that is not a
     * ViewGroup yields an empty list.
     */
    private List<View> getAllChildViews(View view) {
        List<View> allChildren = new ArrayList<View>();
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childView = viewGroup.getChildAt(i);
                allChildren.add(childView);
                allChildren.addAll(getAllChildViews(childView));
            }
        }

        return allChildren;
    }

    /**
     * Needs initData to have run, since classRecentAdapter is created there; returns null when the
     * adapter holds no data. It changes the beans the child pages return rather than copies.
     */
    public List<PublishSkillBean2.SkillsContentNew> getRebackData() {
        List<PublishSkillBean2.SkillsContentNew> data = new ArrayList<>();
        if (classRecentAdapter.getData() == null){
            return null;
        }
        for (int i = 0; i < classRecentAdapter.getData().size(); i++) {
            // The cast relies on fragments holding only ClassRecentFragment2, in the same order as
            // the adapter data.
            ClassRecentFragment2 item = (ClassRecentFragment2) fragments.get(i);
            List<PublishSkillBean2.SkillsContentNew> oneData = item.getRebackData();
            for (PublishSkillBean2.SkillsContentNew bean:oneData){
                bean.setTeachAddr(etPublishSkillTeachLocation.getText().toString().trim());
                // Only entries with teach mode 1 get the area text; every entry gets the trimmed
                // location text.
                if (bean.getTeachMode()==1)
                    bean.setTeachAddrPre(etTeachModeArea.getText().toString().trim());
            }
            data.addAll(oneData);
        }
        return data;
    }

    /**
     * Replaces the mode and entries, but runs initData again only when the new list is non-empty;
     * with an empty list the views keep their old content.
     */
    public void setData(Integer teachModeType, List<PublishSkillBean2.SkillsContentNew> allRecentTeach) {
        this.teachMode = teachModeType;
        this.allRecent= allRecentTeach;
        if (allRecent.size()!=0){
            // Runs the whole setup again: it creates new child pages and a new adapter, and
            // registers the listeners again.
            initData();
        }
    }
}
