/*
 * Draws a four-step progress track: four step icons with labels, joined by three progress bars,
 * where bar i sits between steps i and i+1. setData sorts the reported steps by teachProcess and
 * paints each step from its status. It fills the bars up to the last step with status 2 and
 * records that step in endIndex. setTargetIndex then sets one step or animates the bars from
 * endIndex up to a new step. The context must be a BaseActivity, because initView casts it.
 */
package com.selvinix.witowitproject.ui.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.CheckOrderBean2;
import com.selvinix.witowitproject.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class SkillProcessView extends ConstraintLayout {
    private BaseActivity activity;
    private Context context;
    private ImageView iv_pro_1;
    private ImageView iv_pro_2;
    private ImageView iv_pro_3;
    private ImageView iv_pro_4;
    /**
     * Step icons in track order; the list index equals the zero-based step number.
     */
    private List<ImageView> ivList = new ArrayList<>();
    private TextView tv_label_1;
    private TextView tv_label_2;
    private TextView tv_label_3;
    private TextView tv_label_4;
    private List<TextView> labelList = new ArrayList<>();
    private ProgressBar pr_1;
    private ProgressBar pr_2;
    private ProgressBar pr_3;
    /**
     * Three bars; index i links step i to step i+1.
     */
    private List<ProgressBar> prList = new ArrayList<>();
    private List<CheckOrderBean2.OrderReportBean> datas; // 后台获取的数据
    /**
     * Maps a zero-based step (teachProcess - 1) to its reported status.
     */
    private HashMap<Integer, Integer> valueMap = new HashMap<>();
    private Integer endIndex = 0; //对号走到的点

    public SkillProcessView(Context context) {
        super(context);
        initView(context);
    }

    public SkillProcessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SkillProcessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public SkillProcessView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        activity = (BaseActivity) context;
        // The layout is inflated straight into this ConstraintLayout, since attachToRoot is true.
        LayoutInflater.from(context).inflate(R.layout.view_process_view, this, true);
        iv_pro_1 = (ImageView) findViewById(R.id.iv_pro_1);
        iv_pro_2 = (ImageView) findViewById(R.id.iv_pro_2);
        iv_pro_3 = (ImageView) findViewById(R.id.iv_pro_3);
        iv_pro_4 = (ImageView) findViewById(R.id.iv_pro_4);
        ivList.add(iv_pro_1);
        ivList.add(iv_pro_2);
        ivList.add(iv_pro_3);
        ivList.add(iv_pro_4);

        tv_label_1 = (TextView) findViewById(R.id.tv_label_1);
        tv_label_2 = (TextView) findViewById(R.id.tv_label_2);
        tv_label_3 = (TextView) findViewById(R.id.tv_label_3);
        tv_label_4 = (TextView) findViewById(R.id.tv_label_4);
        labelList.add(tv_label_1);
        labelList.add(tv_label_2);
        labelList.add(tv_label_3);
        labelList.add(tv_label_4);

        // The bars are looked up in any order but added as 1, 2, 3, so each prList index matches
        // its bar.
        pr_3 = (ProgressBar) findViewById(R.id.pr_3);
        pr_2 = (ProgressBar) findViewById(R.id.pr_2);
        pr_1 = (ProgressBar) findViewById(R.id.pr_1);
        prList.add(pr_1);
        prList.add(pr_2);
        prList.add(pr_3);

    }

    /**
     * Sets every step back to the plain grey icon and empties all bars before new data is painted.
     */
    private void resetView() {
        for (ImageView view : ivList) {
            view.setImageResource(R.mipmap.ic_progress_nomal);
        }
        for (TextView view : labelList) {
            view.setTextColor(Color.parseColor("#FF999999"));
        }
        for (ProgressBar view : prList) {
            view.setProgress(0);
        }
    }

    /**
     * Status 0 is grey and not reached, 1 is reached, 2 is the check mark, and 3 is the wrong
     * mark; any other value keeps the grey default. The index must be 0 to 3.
     */
    private void setIndex(Integer index, Integer status) {
        int res = R.mipmap.ic_progress_nomal;
        int color = Color.parseColor("#FF999999");
        switch (status) {
            case 0://还没到
                res = R.mipmap.ic_progress_nomal;
                color = Color.parseColor("#FF999999");
                break;
            case 1://已经到了
                res = R.mipmap.ic_progress_sure;
                color = Color.parseColor("#FFFA3F2A");
                break;
            case 2://对号已经到了
                res = R.mipmap.ic_progress_all_sure;
                color = Color.parseColor("#FFFA3F2A");
                break;
            case 3://错号
                res = R.mipmap.ic_progress_wrong;
                color = Color.parseColor("#FFFA6400");
                break;
        }
        ivList.get(index).setImageResource(res);
        labelList.get(index).setTextColor(color);
    }


    /**
     * index从0开始
     *
     * @param index
     * @param status
     */
    public void setTargetIndex(int index, int status) {
        // Step 0 and any status other than 2 just repaint that single step, with no bar animation.
        if (index == 0 || status != 2) {
            setIndex(index, status);
        } else {
            valueAnimators.clear();
            // Animates the bars from endIndex up to index - 1. For example, with endIndex 1 and
            // index 3, steps 1 and 2 get the check at once, bar 1 and then bar 2 fill over 300 ms
            // each, and steps 2 and 3 are set as each bar ends. If index is not above endIndex,
            // nothing is animated.
            for (int i = endIndex; i < index; i++) {
                setIndex(i, 2);
                ObjectAnimator valueAnimator = ObjectAnimator.ofInt(prList.get(i), "progress", 0, 100);
                valueAnimator.setDuration(300);
                int finalI = i;
                valueAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Marks the step at the far end of this bar once its fill finishes.
                        setIndex(finalI + 1, 2);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                valueAnimators.add(valueAnimator);
            }
            AnimatorSet animatorSet = new AnimatorSet();
            // Bars fill one after another, not all at once.
            animatorSet.playSequentially(valueAnimators);
            animatorSet.start();
        }
    }

    /**
     * Shared animator list, cleared at the start of every animated setTargetIndex call.
     */
    List<Animator> valueAnimators = new ArrayList<>();

    public Integer getEndIndex() {
        return endIndex;
    }

    public void setData(List<CheckOrderBean2.OrderReportBean> datas) {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        // Sorting by teachProcess in ascending order makes the last status-2 report the highest
        // one, and that report sets endIndex.
        Collections.sort(datas, (o1, o2) -> o1.getTeachProcess().compareTo(o2.getTeachProcess()));
        resetView();
        this.datas = datas;
        for (CheckOrderBean2.OrderReportBean data : datas) {
            // For example, reports {1:2, 2:2, 3:1} give the map {0:2, 1:2, 2:1} and an endIndex of
            // 1.
            valueMap.put(data.getTeachProcess() - 1, data.getStatus());
            if (data.getStatus() == 2) {
                endIndex = data.getTeachProcess() - 1;
            }
        }
        //进度条里面
        for (int i = 0; i < endIndex; i++) {
            // Bars before endIndex are filled without animation; in the example above only bar 0
            // fills.
            prList.get(i).setProgress(100);
        }
        int[] ints = {0, 1, 2, 3};
        //最上面的点
        for (int i : ints) {
            // Steps with no report are painted as status 0.
            Integer status = valueMap.containsKey(i) ? valueMap.get(i) : 0;
            setIndex(i, status);
        }
    }
}
