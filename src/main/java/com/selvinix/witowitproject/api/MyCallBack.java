/*
 * Base OkGo string callback that checks each successful response for a login-expired code before
 * passing it on. onSuccess parses the body as a BaseBean<Object>. If the code is "401", it clears
 * the stored user_info, calls onGoLogin and posts logout and timeout messages on RxBus. Any other
 * response, including a body that fails to parse, goes to the subclass's onMySuccess. Errors only
 * add a short toast after the base handling.
 */
package com.selvinix.witowitproject.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.selvinix.witowitproject.Constants;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.MsgBean;
import com.selvinix.witowitproject.util.RxBus;
import com.selvinix.witowitproject.util.SPUtils;
import com.selvinix.witowitproject.util.ToastHelper;

import java.lang.reflect.Type;

public abstract class MyCallBack extends StringCallback {

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        ToastHelper.getInstance().displayToastShort("操作失败，请稍后重试");
    }

    @Override
    public void onCacheSuccess(Response<String> response) {
        super.onCacheSuccess(response);
    }

    @Override
    public void onSuccess(Response<String> response) {
        Type baseType = new TypeToken<BaseBean<Object>>() {}.getType();
        BaseBean<Object> baseBean = null;
        try {
            // If the body is not valid JSON, the exception is swallowed and baseBean stays null,
            // so the response is routed to onMySuccess instead of failing the callback.
            baseBean = new Gson().fromJson(response.body(), baseType);
        } catch (JsonParseException e) {
            // 非 JSON 的应答交给 onMySuccess 处理
        }
        // Calling equals on the literal keeps a null code from throwing. A "401" response never
        // reaches onMySuccess.
        if (baseBean != null && "401".equals(baseBean.getCode())) {
            //登录过期
            if (SPUtils.getUserInfo() != null) {
                SPUtils.saveString("user_info","");
            }
            // The hook runs before the two bus posts. Its default body is empty, so nothing
            // happens here unless a subclass overrides it.
            onGoLogin(response);
            // The logout message is posted before the timeout message, in this fixed order.
            RxBus.getIntanceBus().post(new MsgBean().setCode(Constants.LOGIN_OUT));
            RxBus.getIntanceBus().post(new MsgBean().setCode(Constants.LOGIN_TIME_OUT));
        } else {
            onMySuccess(response);
        }
    }

    public void onGoLogin(Response<String> response) {

    }

    public abstract void onMySuccess(Response<String> response);
}
