/*
 * Binds to a shared title bar layout and lets a screen set its text, icons, click listeners and
 * colour scheme through chained calls, each returning the same builder. A constructor resolves
 * every child view once and keeps the references, so later setters only touch those views. The
 * visibility set by setRightText, setLeftIco and setRightIco decides whether the listener setters
 * attach anything, so icons and text must be set before their listeners.
 */
package com.selvinix.witowitproject.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvinix.witowitproject.R;

/**
 * Title通用构建类..
 */
public class TitleBuilder {
    private Activity context;
    private View titleView;
    private RelativeLayout titleBar;
    private TextView text;
    private LinearLayout top_bar;
    private int type;
    private ImageView leftIco, rightIco;
    private TextView rightText;

    /**
     * Resolves the title bar from the activity's own content, so the layout must already be set;
     * top_bar is looked up on the activity, not inside the title bar.
     */
    public TitleBuilder(Activity context) {
        this.context = context;
        titleView = context.findViewById(R.id.title_bar);
        text = titleView.findViewById(R.id.title_text);
        // View.findViewById matches the view itself first, so this resolves to titleView when its
        // id is title_bar.
        titleBar = titleView.findViewById(R.id.title_bar);
        leftIco = titleView.findViewById(R.id.title_leftIco);
        rightIco = titleView.findViewById(R.id.title_rightIco);
        top_bar = context.findViewById(R.id.top_bar);
        rightText = titleView.findViewById(R.id.title_rightText);
    }

    /**
     * Same lookups as the activity constructor but rooted at a given view, for layouts that are
     * not the activity's content.
     */
    public TitleBuilder(Activity context, View view) {
        this.context = context;
        top_bar = view.findViewById(R.id.top_bar);
        titleView = view.findViewById(R.id.title_bar);
        text = titleView.findViewById(R.id.title_text);
        titleBar = titleView.findViewById(R.id.title_bar);
        leftIco = titleView.findViewById(R.id.title_leftIco);
        rightIco = titleView.findViewById(R.id.title_rightIco);
        rightText = titleView.findViewById(R.id.title_rightText);
    }

    /**
     * title
     */
    public TitleBuilder setTitleText(String s) {
        // Null or empty input keeps whatever text the layout already shows.
        if (!TextUtils.isEmpty(s)) {
            text.setText(s);
        }
        return this;
    }

    /**
     * 右边 title 文字
     */
    public TitleBuilder setRightText(String s) {
        // Only non-empty text makes the right label visible; an empty call leaves its visibility
        // and text unchanged, and that visibility decides whether setRightTextListener attaches.
        if (!TextUtils.isEmpty(s)) {
            rightText.setVisibility(View.VISIBLE);
            rightText.setText(s);
        }
        return this;
    }

    /**
     * 左边 title_left icon
     */
    public TitleBuilder setLeftIco(int rid) {
        // Any positive resource id shows the icon; 0 hides it with GONE, and setImageResource(0)
        // also clears the image.
        leftIco.setVisibility(rid > 0 ? View.VISIBLE : View.GONE);
        leftIco.setImageResource(rid);
        return this;
    }

    /**
     * Picks a colour scheme for top_bar and the text: 0 is transparent with white text, 1 is white
     * with black text, 2 is a drawable background with white text, and 3 is transparent with black
     * text; any other value changes no view. Types 1 and 2 leave the right label's colour as it
     * was.
     */
    public TitleBuilder setBack(int type) {
        this.type = type;
        if (type == 0) {
            top_bar.setBackgroundColor(context.getColor(android.R.color.transparent));
            text.setTextColor(context.getColor(R.color.white));
            rightText.setTextColor(context.getColor(R.color.white));

        } else if (type == 1) {
            top_bar.setBackgroundColor(context.getColor(R.color.white));
            text.setTextColor(context.getColor(R.color.black));

        } else if (type == 2) {
            Drawable drawable = context.getDrawable(R.drawable.shape_mine_title_back);
            top_bar.setBackgroundDrawable(drawable);
            text.setTextColor(context.getColor(R.color.white));

        }else if (type==3){
            top_bar.setBackgroundColor(context.getColor(android.R.color.transparent));
            text.setTextColor(context.getColor(R.color.black));
            rightText.setTextColor(context.getColor(R.color.black));
        }
        return this;
    }

    /**
     * 右边 title_right icon
     */
    public TitleBuilder setRightIco(int rid) {
        rightIco.setVisibility(rid > 0 ? View.VISIBLE : View.GONE);
        rightIco.setImageResource(rid);
        return this;
    }

    /**
     * 左边 title_left 监听
     */
    public TitleBuilder setLeftIcoListening(View.OnClickListener listener) {
        // A listener passed while the icon is hidden is dropped, not stored for later.
        if (leftIco.getVisibility() == View.VISIBLE) {
            leftIco.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * 右边 title_right 监听
     */
    public TitleBuilder setRightIcoListening(View.OnClickListener listener) {
        if (rightIco.getVisibility() == View.VISIBLE) {
            rightIco.setOnClickListener(listener);
        }
        return this;
    }

    public TitleBuilder setRightTextListener(View.OnClickListener l){
        if (rightText.getVisibility()== View.VISIBLE){
            rightText.setOnClickListener(l);
        }
        return this;
    }
}
