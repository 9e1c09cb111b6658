/*
 * Settings page for one teaching mode while a skill is being published. It fills the location,
 * total, trial and per-class fields from a TeachTypesBean and builds an inner pager with one
 * ClassRecentFragment per class type, switched by a radio group. getRebackData later gathers the
 * edits back. newInstance must be used, because it sets the fields initData relies on.
 * getRebackData works only after initData has built the adapter.
 */
package com.selvinix.witowitproject.ui.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.PublishSkillBean;
import com.selvinix.witowitproject.bean.TeachModeTempBean;
import com.selvinix.witowitproject.ui.activity.PublishSkillActivity;
import com.selvinix.witowitproject.ui.adapter.ExplorePageAdapter;
import com.selvinix.witowitproject.ui.view.MyViewPager;
import com.selvinix.witowitproject.util.DisplayUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 发布技能 授课方式设置
 */
public class SkillTeachModeFragment extends BaseFragment {

    @BindView(R.id.rg_skill_teachmode)
    RadioGroup rgSkillTeachmode;

    @BindView(R.id.class_one)
    RadioButton classOne;

    @BindView(R.id.class_two)
    RadioButton classTwo;

    @BindView(R.id.class_three)
    RadioButton classThree;

    @BindView(R.id.class_four)
    RadioButton classFour;

    @BindView(R.id.vp_teach_type)
    MyViewPager vpTeachType;
    @BindView(R.id.et_publish_skill_teach_location)
    EditText etPublishSkillTeachLocation;
    @BindView(R.id.et_publish_skill_teach_total_time)
    EditText etPublishSkillTeachTotalTime;
    @BindView(R.id.et_publish_skill_teach_try_time)
    EditText etPublishSkillTeachTryTime;
    @BindView(R.id.et_publish_skill_teach_one_time)
    EditText etPublishSkillTeachOneTime;

    /**
     * Host activity; its category type decides how many class types exist (four for category 1,
     * only type 1 otherwise) and whether the extra radio buttons show.
     */
    private PublishSkillActivity publishSkillActivity;
    private ExplorePageAdapter classRecentAdapter;
    private List<Fragment> fragments;
    /**
     * The list object passed to newInstance itself; initData adds and removes entries in place, so
     * the caller's list changes too.
     */
    private List<PublishSkillBean.SkillContentListBean> allRecent;
    private PublishSkillBean.TeachTypesBean teachTypesBean;
    /**
     * Outer pager: this page registers its root view there at teachMode minus 1 and asks it to
     * reset its height.
     */
    private MyViewPager vp;
    /**
     * When true, every child view is disabled, so the page is read-only.
     */
    private boolean isVerify;

    /**
     * State is kept only in fields, not in arguments, so it is not restored if the system
     * recreates the fragment.
     */
    public static SkillTeachModeFragment newInstance(PublishSkillBean.TeachTypesBean teachTypesBean, MyViewPager vp, List<PublishSkillBean.SkillContentListBean> skillContentListBeans, boolean isVerify) {
        SkillTeachModeFragment teachModeFragment = new SkillTeachModeFragment();
        teachModeFragment.teachTypesBean = teachTypesBean;
        teachModeFragment.vp = vp;
        teachModeFragment.allRecent=skillContentListBeans;
        teachModeFragment.isVerify=isVerify;
        return teachModeFragment;
    }

    @Override
    public Integer initView() {
        return R.layout.layout_skill_teachmode;
    }

    @Override
    protected void initData() {
        publishSkillActivity = (PublishSkillActivity) getActivity();
        // Without a teach mode, initData returns before any setup, including the pager adapter.
        if(this.teachTypesBean.getTeachMode()==null){
            return;
        }

        // Teach modes are 1-based, so mode 2 registers this view at outer position 1.
        vp.setObjectForPosition(getView(), this.teachTypesBean.getTeachMode() - 1);
        vpTeachType.setScrollble(false);
        // Any mode other than 1 disables the location field and shows a remote hint instead of an
        // address.
        if( this.teachTypesBean.getTeachMode()!=1){
            etPublishSkillTeachLocation.setHint("远程");
            etPublishSkillTeachLocation.setEnabled(false);
        }
        if(isVerify){
            // Disables every descendant, found by the recursive walk in getAllChildViews.
            List<View> allChildViews = getAllChildViews(getView());
            for (View v : allChildViews) {
                v.setEnabled(false);
            }
        }

        // Starting at index 1 keeps the first radio button visible; category 2 makes the rest
        // INVISIBLE, which still keeps their space.
        for (int i = 1; i < rgSkillTeachmode.getChildCount(); i++) {
            rgSkillTeachmode.getChildAt(i).setVisibility(publishSkillActivity.getCategoryType() == 2 ? View.INVISIBLE : View.VISIBLE);
        }

        // Null or empty bean values become an empty string in the fields.
        etPublishSkillTeachLocation.setText(TextUtils.isEmpty(this.teachTypesBean.getTeachPlace()) ? "": this.teachTypesBean.getTeachPlace());
        etPublishSkillTeachTotalTime.setText(TextUtils.isEmpty(this.teachTypesBean.getTotalPeriod()) ? "": this.teachTypesBean.getTotalPeriod());
        etPublishSkillTeachTryTime.setText(TextUtils.isEmpty(this.teachTypesBean.getFreePeriod()) ? "" : this.teachTypesBean.getFreePeriod());
        etPublishSkillTeachOneTime.setText(!TextUtils.isEmpty(this.teachTypesBean.getClassHours()) ? this.teachTypesBean.getClassHours() : "");

        if(allRecent.size()==0){
            // With no content yet, creates placeholders for class types 1 to 4 when the category
            // is 1 (loop bound 5), or only type 1 otherwise (bound 2).
            for (int i = 1; i < (publishSkillActivity.getCategoryType()==1?5:2); i++) {
                PublishSkillBean.SkillContentListBean skillContentListBean = new PublishSkillBean.SkillContentListBean();
                skillContentListBean.setClassType(i);
                skillContentListBean.setTeachMode(this.teachTypesBean.getTeachMode());
                allRecent.add(skillContentListBean);
            }
        }else{
            // Category 1 fills in any missing class types: list2 starts as 1 to 4 and loses those
            // already present. For existing types [1,3], placeholders for 2 and 4 are added.
            if(publishSkillActivity.getCategoryType()==1){
                List<Integer> list1=new ArrayList<>();
                List<Integer> list2=new ArrayList<>();
                list2.add(1);
                list2.add(2);
                list2.add(3);
                list2.add(4);
                for (PublishSkillBean.SkillContentListBean skillContentBean : allRecent) {
                    list1.add(skillContentBean.getClassType());
                }
                list2.removeAll(DisplayUtils.getIntersection(list1,list2));
                for (Integer i : list2) {
                    PublishSkillBean.SkillContentListBean skillContentListBean = new PublishSkillBean.SkillContentListBean();
                    skillContentListBean.setClassType(i);
                    skillContentListBean.setTeachMode(this.teachTypesBean.getTeachMode());
                    allRecent.add(skillContentListBean);
                }
                List<PublishSkillBean.SkillContentListBean> removeList=new ArrayList<>();
                // Sorts by class type; whenever the comparator sees two equal types it records the
                // second entry, and removeAll then drops the recorded entries.
                Collections.sort(allRecent, (o1, o2) -> {
                    if(o1.getClassType().equals(o2.getClassType()))
                        removeList.add(o2);
                    return o1.getClassType().compareTo(o2.getClassType());
                });
                allRecent.removeAll(removeList);

            }else{
                // Other categories keep only class type 1 entries.
                Iterator<PublishSkillBean.SkillContentListBean> iterator = allRecent.iterator();
                while(iterator.hasNext()){
                    PublishSkillBean.SkillContentListBean skillContentListBean = iterator.next();
                    if(skillContentListBean.getClassType()!=1){
                        iterator.remove();
                    }
                }
            }
        }
        fragments = new ArrayList<>();
        // One page per remaining entry in list order, so for category 1 the page index is the
        // class type minus 1.
        for (PublishSkillBean.SkillContentListBean skillContentListBean : allRecent) {
            ClassRecentFragment fragment = ClassRecentFragment.newInstance(skillContentListBean, vpTeachType,isVerify);
            fragments.add(fragment);
        }
        // Keeps every page alive, so getRebackData can read each ClassRecentFragment even if it
        // was never on screen.
        vpTeachType.setOffscreenPageLimit(allRecent.size());
        classRecentAdapter = new ExplorePageAdapter(getChildFragmentManager(), fragments);
        vpTeachType.setAdapter(classRecentAdapter);

        rgSkillTeachmode.setOnCheckedChangeListener((radioGroup, i) -> {
            // Radio button tags hold 1-based page numbers as strings; tag "3" selects page 2.
            Log.e("zp", (Integer.parseInt((String) radioGroup.findViewById(i).getTag()) - 1) + "");
            vpTeachType.setCurrentItem(Integer.parseInt((String) radioGroup.findViewById(i).getTag()) - 1);
        });

        vpTeachType.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // On reaching the fourth page, asks the outer pager to recompute the height of its
                // current item.
                if (position == 3) {
                    vp.resetHeight(vp.getCurrentItem());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Depth-first walk that adds each child before its own descendants; a view that is not a
     * ViewGroup yields an empty list.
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
     * Collects non-null data from each class page, copies every non-blank trimmed field into
     * teachTypesBean (a blank field keeps the old value), and wraps both in a TeachModeTempBean.
     */
    public TeachModeTempBean getRebackData() {
        List<PublishSkillBean.SkillContentListBean> skillContentListBeans = new ArrayList<>();
        // Returns null when the adapter holds no fragment list.
        if (classRecentAdapter.getData() == null) return null;
        for (int i = 0; i < classRecentAdapter.getData().size(); i++) {
            ClassRecentFragment fragment = (ClassRecentFragment) fragments.get(i);
            PublishSkillBean.SkillContentListBean rebackData = fragment.getRebackData();
            if (rebackData != null) {
                skillContentListBeans.add(rebackData);
            }
        }
        TeachModeTempBean teachModeTempBean = new TeachModeTempBean();
        teachModeTempBean.skillContectList = skillContentListBeans;
        if(!TextUtils.isEmpty(etPublishSkillTeachLocation.getText().toString().trim())){
            teachTypesBean.setTeachPlace(etPublishSkillTeachLocation.getText().toString().trim());
        }
        if(!TextUtils.isEmpty(etPublishSkillTeachTotalTime.getText().toString().trim())){
            teachTypesBean.setTotalPeriod(etPublishSkillTeachTotalTime.getText().toString().trim());
        }
        if(!TextUtils.isEmpty(etPublishSkillTeachTryTime.getText().toString().trim())){
            teachTypesBean.setFreePeriod(etPublishSkillTeachTryTime.getText().toString().trim());
        }
        if(!TextUtils.isEmpty(etPublishSkillTeachOneTime.getText().toString().trim())){
            teachTypesBean.setClassHours(etPublishSkillTeachOneTime.getText().toString().trim());
        }
        teachModeTempBean.teachTypes=teachTypesBean;
        // Returns null when all four teach fields are still null, even if class content was
        // collected; one filled field, such as total time, is enough for a result.
        if(this.teachTypesBean.getTeachPlace()==null
                &&this.teachTypesBean.getTotalPeriod()==null&&this.teachTypesBean.getFreePeriod()==null&&
                this.teachTypesBean.getClassHours()==null){
            return null;
        }
        return teachModeTempBean;
    }
}
