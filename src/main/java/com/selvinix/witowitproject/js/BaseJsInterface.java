/*
 * Lets JavaScript in a WebView call into the app through the @JavascriptInterface methods below.
 * Most calls turn into a MsgBean with a Constants code, some with data, posted on RxBus for
 * whatever screen is subscribed. jumpToSkillDetail is the exception: it reads an id from JSON and
 * opens the skill detail screen itself.
 */
package com.selvinix.witowitproject.js;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.selvinix.witowitproject.Constants;
import com.selvinix.witowitproject.bean.MsgBean;
import com.selvinix.witowitproject.bean.WebShareBean;
import com.selvinix.witowitproject.ui.activity.SkillDetailActivityNew;
import com.selvinix.witowitproject.util.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseJsInterface {

    /**
     * Used only for its Context, to start activities from jumpToSkillDetail.
     */
    private WebView wv;

    public BaseJsInterface(WebView webView) {
        this.wv = webView;
    }

    /**
     * js分享
     */
    @JavascriptInterface
    public void share(String msg) {
        // Gson maps the JSON string from the page onto WebShareBean before it is broadcast.
        WebShareBean webShareBean = new Gson().fromJson(msg, WebShareBean.class);
        RxBus.getIntanceBus().post(new MsgBean().setData(webShareBean).setCode(Constants.SHARE));
    }

    @JavascriptInterface
    // js打印日志
    public void showLog(String content) {
        RxBus.getIntanceBus().post(new MsgBean().setCode(Constants.LOG_SHOW).setData(content));
    }

    /**
     * 点击进入app
     */
    @JavascriptInterface
    public void backToSelectSkill(String data) {
        // The data argument is ignored; only the code is posted. backToVipVC does the same.
        RxBus.getIntanceBus().post(new MsgBean().setCode(Constants.BACK_TO_SELECT_SKILL));
    }

    /**
     * 删除对比
     */
    @JavascriptInterface
    public void deleteCompareSkillContentIdAction(String data) {
        RxBus.getIntanceBus().post(new MsgBean().setCode(Constants.DELETE_COMPARE_CHOOSE).setData(data));
    }

    /**
     * 跳转到技能详情
     */
    @JavascriptInterface
    public void jumpToSkillDetail(String data) {
        try {
            // For example, "{\"id\":42}" puts extra id=42 on the intent. Bad JSON or a missing id
            // throws JSONException, which is printed, and nothing opens.
            int id = new JSONObject(data).getInt("id");
            Bundle bundle = new Bundle();
            bundle.putInt("id", id);
            Intent intent = new Intent(wv.getContext(), SkillDetailActivityNew.class);
            intent.putExtras(bundle);
            wv.getContext().startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转回app获取刷新的数据
     */
    @JavascriptInterface
    public void backToVipVC(String data) {
        RxBus.getIntanceBus().post(new MsgBean().setCode(Constants.REFRESH_VIP_POST_LIST));
    }

    /**
     * 入驻商家
     */
    @JavascriptInterface
    public void settleIn() {
        RxBus.getIntanceBus().post(new MsgBean().setCode(Constants.SETTLE_IN));
    }
}
