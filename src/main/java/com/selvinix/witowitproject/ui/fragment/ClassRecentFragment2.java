/*
 * Shows a course's period entries as pages of a non-swipeable inner pager backed by
 * ClassRecentVpAdapter2, working directly on the list of SkillsContentNew passed to newInstance.
 * initData disables all descendants in verify mode and subscribes to RxBus MsgBean events. It also
 * registers the root view with the outer pager, pads the list to one entry if it is empty and sets
 * the adapter. A CHANGE_VP_HEIGHT message sends the pager back to page 0 and resets its height,
 * and onDestroyView drops the subscription. getRebackData returns the entries that have any value
 * set.
 */
package com.selvinix.witowitproject.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.selvinix.witowitproject.Constants;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.MsgBean;
import com.selvinix.witowitproject.bean.PublishSkillBean2;
import com.selvinix.witowitproject.ui.adapter.ClassRecentVpAdapter2;
import com.selvinix.witowitproject.ui.view.MyViewPager;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.RxBus;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ClassRecentFragment2 extends BaseFragment {


    /**
     * Same list object the caller passed in; initData may add to it and getRebackData reads from
     * it.
     */
    private List<PublishSkillBean2.SkillsContentNew> oneClass;
    private MyViewPager vp;
    private boolean isVerify;
    @BindView(R.id.vp_class_recent)
    MyViewPager vpClassRecent;
    private ClassRecentVpAdapter2 classRecentVpAdapter;
    /**
     * 1-based, and unboxed in initData, so it must be non-null.
     */
    private Integer classType;
    private Integer teachMode;
    private RxBus rxBus;

    public static ClassRecentFragment2 newInstance(List<PublishSkillBean2.SkillsContentNew> oneClass,
                                                   MyViewPager vp, boolean isVerify, Integer classType,
                                                   Integer teachMode) {
        ClassRecentFragment2 fragment = new ClassRecentFragment2();
        fragment.oneClass = oneClass;
        fragment.vp = vp;
        fragment.isVerify = isVerify;
        fragment.classType = classType;
        fragment.teachMode = teachMode;
        return fragment;
    }


    @Override
    public Integer initView() {
        return R.layout.fragment_class_recent;
    }

    @Override
    protected void initData() {
        if (isVerify) {
            List<View> allChildViews = getAllChildViews(getView());
            for (View view : allChildViews) {
                view.setEnabled(false);
            }
        }
        rxBus = RxBus.getIntanceBus();
        // The subscription is registered under this fragment so onDestroyView can remove it;
        // errors are only logged under tag collect.
        Disposable disposable = rxBus.doSubscribe(MsgBean.class, normalAction, e -> Log.e("collect", e.toString()));
        rxBus.addSubscription(this, disposable);
        vp.setObjectForPosition(getView(), classType - 1);
        vpClassRecent.setScrollble(false);
        // Only one page on each side is kept alive, unlike the three-page limit in
        // ClassRecentFragment.
        vpClassRecent.setOffscreenPageLimit(1);
        // 至少保留一期空数据
        if (oneClass.size() < 1) {
            // Runs once when the list is empty, and the added entry carries teachMode and
            // classType; the caller's list gains this entry too.
            for (int i = oneClass.size(); i < 1; i++) {
                PublishSkillBean2.SkillsContentNew skillsContentsBean = new PublishSkillBean2.SkillsContentNew();
                skillsContentsBean.setTeachMode(teachMode);
                skillsContentsBean.setClassType(classType);
                oneClass.add(skillsContentsBean);
            }
        }
        classRecentVpAdapter = new ClassRecentVpAdapter2(mActivity, oneClass, vpClassRecent, teachMode, classType, isVerify);
        vpClassRecent.setAdapter(classRecentVpAdapter);
    }

    /**
     * Same depth-first descendant walk as in ClassRecentFragment; the root itself is not included.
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
     * Declared as a field, so it already exists when initData subscribes with it.
     */
    private Consumer<MsgBean> normalAction = (msg) -> {

        // Any other code is ignored; on CHANGE_VP_HEIGHT the first page is shown and the pager
        // height is reset for page 0.
        if (msg.getCode() == Constants.CHANGE_VP_HEIGHT.intValue()) {
            vpClassRecent.setCurrentItem(0);
            vpClassRecent.resetHeight(0);
        }
    };

    /**
     * Builds a new list and skips any entry whose serial number, total period, duration, address,
     * discounts, start and end time and other condition are all null and whose price is 0.
     * getPrice must be non-null. Never returns null; an empty list means nothing was filled in.
     */
    public List<PublishSkillBean2.SkillsContentNew> getRebackData() {
        ArrayList<PublishSkillBean2.SkillsContentNew> skillsContentNews = new ArrayList<>();
        for (PublishSkillBean2.SkillsContentNew bean : oneClass) {
            if (bean.getSerialNum() == null && bean.getTotalPeriod() == null && bean.getDuration() == null&& bean.getTeachAddr()==null
                    &&bean.getPrice().longValue()==0&&bean.getDiscounts()==null&&bean.getStartTime()==null
                    &&bean.getEndTime()==null&&bean.getOtherCondition()==null) {
                continue;
            }
            skillsContentNews.add(bean);
        }


        return skillsContentNews;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes every subscription keyed by this fragment, so normalAction stops acting on
        // vpClassRecent once the view is gone.
        rxBus.unSubscribe(this);
    }

    /**
     * Gives three fixed titles chosen by position 0 to 2. Unless in verify mode, a click switches
     * to that page and resets the pager height for it.
     */
    class MyCommonNavigatorAdapter extends CommonNavigatorAdapter {

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
            simplePagerTitleView.setNormalColor(Color.BLACK);
            simplePagerTitleView.setSelectedColor(mActivity.getColor(R.color.accent_red_color));
            simplePagerTitleView.setPadding(2, 0, 2, 0);
            String title = "";
            switch (index) {
                case 0:
                    title = "第一期";
                    break;
                case 1:
                    title = "第二期";
                    break;
                case 2:
                    title = "第三期";
                    break;
            }
            simplePagerTitleView.setText(title);
            simplePagerTitleView.setTextSize(13);
            simplePagerTitleView.setOnClickListener((v) -> {
                if (isVerify) {
                    simplePagerTitleView.setEnabled(false);
                } else {
                    vpClassRecent.setCurrentItem(index);
                    vpClassRecent.resetHeight(index);
                }
            });
            return simplePagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setColors(mActivity.getColor(R.color.white));
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            indicator.setLineHeight(DisplayUtils.dp2px(context, 2));
            indicator.setLineWidth(DisplayUtils.dp2px(context, 17));
            indicator.setYOffset(20);
            return indicator;
        }
    }


}
