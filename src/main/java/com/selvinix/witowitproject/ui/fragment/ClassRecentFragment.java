/*
 * Shows one course's three periods (第一期 to 第三期) as pages of a non-swipeable inner pager, then
 * writes the edited values back into the course bean. newInstance stores the course bean, the
 * outer MyViewPager and a verify flag. initData runs after the view exists: it turns the bean's
 * numbered One/Two/Three fields into three RecentClassBean objects, registers the root view with
 * the outer pager and hands the list to ClassRecentVpAdapter. getRebackData maps that same list
 * back into the same bean. In verify mode every descendant view is disabled and title clicks do
 * not switch pages.
 */
package com.selvinix.witowitproject.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.PublishSkillBean;
import com.selvinix.witowitproject.bean.RecentClassBean;
import com.selvinix.witowitproject.ui.adapter.ClassRecentVpAdapter;
import com.selvinix.witowitproject.ui.view.MyViewPager;
import com.selvinix.witowitproject.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ClassRecentFragment extends BaseFragment {


    /**
     * Course bean given to newInstance; floatMap reads from it and getRebackData writes into this
     * same object, so the caller's instance is the one that changes.
     */
    private PublishSkillBean.SkillContentListBean oneClass;
    /**
     * Outer pager that this fragment's root view is registered with in initData, at position
     * classType minus one.
     */
    private MyViewPager vp;
    /**
     * When true the page is read-only: all descendant views are disabled, and a title click
     * disables that title instead of switching pages.
     */
    private boolean isVerify;
    /**
     * Holds exactly three entries, one per period in order, once initData has run; it is null
     * before that, which getRebackData and getCount check.
     */
    private ArrayList<RecentClassBean> recentClasses;
    @BindView(R.id.vp_class_recent)
    MyViewPager vpClassRecent;
    private ClassRecentVpAdapter classRecentVpAdapter;

    /**
     * Values are kept in plain fields, not in arguments, and initData relies on all three being
     * set before the view is created.
     */
    public static ClassRecentFragment newInstance(PublishSkillBean.SkillContentListBean oneClass, MyViewPager vp,boolean isVerify) {
        ClassRecentFragment fragment = new ClassRecentFragment();
        fragment.oneClass = oneClass;
        fragment.vp = vp;
        fragment.isVerify = isVerify;
        return fragment;
    }


    @Override
    public Integer initView() {
        return R.layout.fragment_class_recent;
    }

    @Override
    protected void initData() {
        // getAllChildViews leaves out the root itself, so only its descendants are disabled.
        if (isVerify) {
            List<View> allChildViews = getAllChildViews(getView());
            for (View view : allChildViews) {
                view.setEnabled(false);
            }
        }
        recentClasses = new ArrayList<>();
        // Must be filled before the adapters are built, because the offscreen limit and the title
        // count both read its size.
        floatMap(recentClasses, oneClass);
        // classType is 1-based here: classType 1 registers at position 0, classType 2 at position
        // 1.
        vp.setObjectForPosition(getView(), oneClass.getClassType() - 1);
        // Swiping is turned off, so the page changes only through setCurrentItem.
        vpClassRecent.setScrollble(false);
        // The limit equals the page count (3), so all period pages stay alive while the user moves
        // between them.
        vpClassRecent.setOffscreenPageLimit(recentClasses.size());
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        MyCommonNavigatorAdapter myCommonNavigatorAdapter = new MyCommonNavigatorAdapter();
        // Adjust mode spreads the titles evenly across the navigator width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(myCommonNavigatorAdapter);
        // The adapter receives the same recentClasses list that getRebackData reads back later.
        classRecentVpAdapter = new ClassRecentVpAdapter(mActivity, recentClasses, vpClassRecent, oneClass.getTeachMode(), oneClass.getClassType(), isVerify);
        vpClassRecent.setOffscreenPageLimit(recentClasses.size());
        vpClassRecent.setAdapter(classRecentVpAdapter);
    }

    /**
     * 整合数据
     */
    private void floatMap(ArrayList<RecentClassBean> list, PublishSkillBean.SkillContentListBean beans) {
        // A period counts as filled only when its now-price is non-null; otherwise a blank bean
        // with just its index is added. The list therefore always has three entries, and indexes
        // 1, 2, 3 line up with pages 0, 1, 2. Example: with only getNowPriceOne set the result is
        // [full idx1, blank idx2, blank idx3].
        if (beans.getNowPriceOne() != null) {
            RecentClassBean one = new RecentClassBean();
            one.setStart(beans.getOneStart());
            one.setEnd(beans.getOneEnd());
            one.setNowPrice(beans.getNowPriceOne());
            one.setOriginPrice(beans.getOriginPriceOne());
            one.setMaxLNum(beans.getMaxLNumOne());
            one.setMaxPNum(beans.getMaxPNumOne());
            one.setOtherCondition(beans.getOtherConditionOne());
            // The index drives the tab title in getTitleView, so 1 gives 第一期.
            one.setIndex(1);
            one.setPreferential(beans.getPreferentialOne());
            list.add(one);
        } else {
            RecentClassBean one = new RecentClassBean();
            one.setIndex(1);
            list.add(one);
        }
        if (beans.getNowPriceTwo() != null) {
            RecentClassBean two = new RecentClassBean();
            two.setStart(beans.getTwoStart());
            two.setEnd(beans.getTwoEnd());
            two.setNowPrice(beans.getNowPriceTwo());
            two.setOriginPrice(beans.getOriginPriceTwo());
            two.setMaxLNum(beans.getMaxLNumTwo());
            two.setMaxPNum(beans.getMaxPNumTwo());
            two.setOtherCondition(beans.getOtherConditionTwo());
            two.setIndex(2);
            two.setPreferential(beans.getPreferentialTwo());
            list.add(two);
        } else {
            RecentClassBean two = new RecentClassBean();
            two.setIndex(2);
            list.add(two);
        }
        if (beans.getNowPriceThree() != null) {
            RecentClassBean three = new RecentClassBean();
            three.setStart(beans.getThreeStart());
            three.setEnd(beans.getThreeEnd());
            three.setNowPrice(beans.getNowPriceThree());
            three.setOriginPrice(beans.getOriginPriceThree());
            three.setMaxLNum(beans.getMaxLNumThree());
            three.setMaxPNum(beans.getMaxPNumThree());
            three.setOtherCondition(beans.getOtherConditionThree());
            three.setIndex(3);
            three.setPreferential(beans.getPreferentialThree());
            list.add(three);
        } else {
            RecentClassBean three = new RecentClassBean();
            three.setIndex(3);
            list.add(three);
        }
    }

    /**
     * Collects every descendant depth-first, each child followed by its own descendants. A
     * non-ViewGroup or null view yields an empty list, and the root is never included.
     */
    private List<View> getAllChildViews(View view) {
        List<View> allChildren = new ArrayList<>(); //用一个list来存储所有view
        if (view instanceof ViewGroup) { //如果传过来的view是容器类型就执行下面的代码
            ViewGroup vp = (ViewGroup) view; //把传过来的view转换成ViewGroup类型
            for (int i = 0; i < vp.getChildCount(); i++) { //遍历ViewGroup
                View childView = vp.getChildAt(i); //得到更下级的控件（用这个view来存储）
                allChildren.add(childView);  //把得到的控件装进刚才存储的结合中
                //得到的控件可能还是一个ViewGroup，所以递归再调用一次此方法
                allChildren.addAll(getAllChildViews(childView));
            }
        }
        return allChildren; //最后得到的就是所有的子控件了
    }

    /**
     * Copies the period values back into oneClass and returns it. Returns null if initData has not
     * run, if the list is empty, or if no period has a price, date, preferential or other
     * condition. Only non-null numbers and non-empty strings overwrite, so a blank entry keeps
     * whatever value oneClass already had.
     */
    public PublishSkillBean.SkillContentListBean getRebackData() {
        ArrayList<RecentClassBean> data = new ArrayList<>();
        if (recentClasses == null) {
            return null;
        }
        data.addAll(recentClasses);
        oneClass.setTeachMode(oneClass.getTeachMode());
        int size = data.size();
        // floatMap always adds three entries, so after initData the size is 3 and all three blocks
        // below run.
        if (size == 0) {

            return null;
        }
        if (size > 0) {
            RecentClassBean recentClassBean = data.get(0);
            // Entry 0 maps to the One fields, entry 1 to the Two fields and entry 2 to the Three
            // fields.
            if (recentClassBean.getNowPrice() != null) {
                oneClass.setNowPriceOne(recentClassBean.getNowPrice());
            }
            if (!TextUtils.isEmpty(recentClassBean.getStart())) {
                oneClass.setOneStart(recentClassBean.getStart());
            }
            if (!TextUtils.isEmpty(recentClassBean.getEnd())) {
                oneClass.setOneEnd(recentClassBean.getEnd());
            }
            if (!TextUtils.isEmpty(recentClassBean.getPreferential())) {
                oneClass.setPreferentialOne(recentClassBean.getPreferential());
            }
            if (!TextUtils.isEmpty(recentClassBean.getOtherCondition())) {
                oneClass.setPresentOne(recentClassBean.getOtherCondition());
            }
            if (recentClassBean.getMaxPNum() != null) {
                oneClass.setMaxPNumOne(recentClassBean.getMaxPNum());
            }
            if (recentClassBean.getMaxLNum() != null) {
                oneClass.setMaxLNumOne(recentClassBean.getMaxLNum());
            }

        }
        if (size > 1) {
            RecentClassBean recentClassBean = data.get(1);
            if (recentClassBean.getNowPrice() != null) {
                oneClass.setNowPriceTwo(data.get(1).getNowPrice());
            }
            if (!TextUtils.isEmpty(recentClassBean.getStart())) {
                oneClass.setTwoStart(data.get(1).getStart());
            }
            if (!TextUtils.isEmpty(recentClassBean.getEnd())) {
                oneClass.setTwoEnd(data.get(1).getEnd());
            }
            if (!TextUtils.isEmpty(recentClassBean.getPreferential())) {
                oneClass.setPreferentialTwo(data.get(1).getPreferential());
            }
            if (!TextUtils.isEmpty(recentClassBean.getOtherCondition())) {
                oneClass.setPresentTwo(data.get(1).getOtherCondition());
            }
            if (recentClassBean.getMaxPNum() != null) {
                oneClass.setMaxPNumTwo(data.get(1).getMaxPNum());
            }
            if (recentClassBean.getMaxLNum() != null) {
                oneClass.setMaxLNumTwo(data.get(1).getMaxLNum());
            }

        }
        if (size > 2) {
            RecentClassBean recentClassBean = data.get(2);
            if (recentClassBean.getNowPrice() != null) {
                oneClass.setNowPriceThree(data.get(2).getNowPrice());
            }
            if (!TextUtils.isEmpty(recentClassBean.getStart())) {
                oneClass.setThreeStart(data.get(2).getStart());
            }
            if (!TextUtils.isEmpty(recentClassBean.getEnd())) {
                oneClass.setThreeEnd(data.get(2).getEnd());
            }
            if (!TextUtils.isEmpty(recentClassBean.getPreferential())) {
                oneClass.setPreferentialThree(data.get(2).getPreferential());
            }
            if (!TextUtils.isEmpty(recentClassBean.getOtherCondition())) {
                oneClass.setPresentThree(data.get(2).getOtherCondition());
            }
            if (recentClassBean.getMaxPNum() != null) {
                oneClass.setMaxPNumThree(data.get(2).getMaxPNum());
            }
            if (recentClassBean.getMaxLNum() != null) {
                oneClass.setMaxLNumThree(data.get(2).getMaxLNum());
            }

        }
        // Final emptiness test over all three periods, with prices compared to 0 and strings
        // checked with isEmpty. Example: nothing entered anywhere gives null, while a single start
        // date in period two returns oneClass.
        if (oneClass.getNowPriceOne() == 0 && oneClass.getNowPriceTwo() == 0 && oneClass.getNowPriceThree() == 0
                && TextUtils.isEmpty(oneClass.getOneStart()) && TextUtils.isEmpty(oneClass.getTwoStart()) && TextUtils.isEmpty(oneClass.getThreeStart())
                && TextUtils.isEmpty(oneClass.getOneEnd()) && TextUtils.isEmpty(oneClass.getTwoEnd()) && TextUtils.isEmpty(oneClass.getThreeEnd())
                && TextUtils.isEmpty(oneClass.getPreferentialOne()) && TextUtils.isEmpty(oneClass.getPreferentialTwo()) && TextUtils.isEmpty(oneClass.getPreferentialThree())
                && TextUtils.isEmpty(oneClass.getOtherConditionOne()) && TextUtils.isEmpty(oneClass.getOtherConditionTwo()) && TextUtils.isEmpty(oneClass.getOtherConditionThree())) {

            return null;
        } else {
            return oneClass;
        }
    }

    /**
     * Supplies one colour-transition title per entry of recentClasses, plus a line indicator, to
     * the CommonNavigator built in initData.
     */
    class MyCommonNavigatorAdapter extends CommonNavigatorAdapter {

        @Override
        public int getCount() {
            // Returns 0 until initData builds the list.
            return recentClasses == null ? 0 : recentClasses.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
            simplePagerTitleView.setNormalColor(Color.BLACK);
            simplePagerTitleView.setSelectedColor(mActivity.getColor(R.color.accent_red_color));
            simplePagerTitleView.setPadding(2, 0, 2, 0);
            String title = "";
            // The title comes from the bean's index, not the position; an index other than 1 to 3
            // leaves the title empty.
            switch (recentClasses.get(index).getIndex()) {
                case 1:
                    title = "第一期";
                    break;
                case 2:
                    title = "第二期";
                    break;
                case 3:
                    title = "第三期";
                    break;
            }
            simplePagerTitleView.setText(title);
            simplePagerTitleView.setTextSize(13);
            // index is the position captured for this title and is used as the pager item to show.
            simplePagerTitleView.setOnClickListener((v) -> {
                if (isVerify) {
                    simplePagerTitleView.setEnabled(false);
                } else {
                    vpClassRecent.setCurrentItem(index);
                }
            });
            return simplePagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setColors(mActivity.getColor(R.color.white));
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            // Draws a 2dp by 17dp line; MODE_EXACTLY makes the indicator use this fixed width
            // instead of the title width.
            indicator.setLineHeight(DisplayUtils.dp2px(context, 2));
            indicator.setLineWidth(DisplayUtils.dp2px(context, 17));
            // The offset is a raw pixel value, not converted with dp2px like the sizes above.
            indicator.setYOffset(20);
            return indicator;
        }
    }


}
