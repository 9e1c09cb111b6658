/*
 * Shows a full-screen, transparent popup that hosts a SectorMenuButton. Its entries come from the
 * static App.buttonData cache or, when that is empty, from a menu request to the server, with five
 * built-in buttons used if that request fails. After the entries are set, setListener wires the
 * clicks: an entry carrying a TitleMenuBean either opens a screen picked by the bean's id or opens
 * WebActivity with the user's token added to the bean's URL. Closing always goes through the menu:
 * the close icon and coll() collapse it, and the collapse event dismisses the popup. The context
 * must be a BaseActivity, because click handling casts it.
 */
package com.selvinix.witowitproject.ui.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.TitleMenuBean;
import com.selvinix.witowitproject.bean.UserBean;
import com.selvinix.witowitproject.ui.activity.AddGoodsStoreActivity;
import com.selvinix.witowitproject.ui.activity.BaseActivity;
import com.selvinix.witowitproject.ui.activity.LoginActivity;
import com.selvinix.witowitproject.ui.activity.PublishActivity2;
import com.selvinix.witowitproject.ui.activity.ServiceApplyActivity;
import com.selvinix.witowitproject.ui.activity.WebActivity;
import com.selvinix.witowitproject.ui.view.sectorMenu.ButtonData;
import com.selvinix.witowitproject.ui.view.sectorMenu.ButtonEventListener;
import com.selvinix.witowitproject.ui.view.sectorMenu.SectorMenuButton;
import com.selvinix.witowitproject.util.SPUtils;
import com.selvinix.witowitproject.util.ToastHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SectorPop extends PopupWindow {
    private final Context context;
    private ImageView close;
    private SectorMenuButton sectorMenuButton;
    /**
     * Entries shown in the menu; it is replaced with a new list when server or fallback data
     * arrives.
     */
    private List<ButtonData> buttonDatas;


    public SectorPop(Context context) {
        super(context);
        this.context = context;
        // Fills the whole window; with focus and outside touches off, taps reach this popup's own
        // views rather than dismissing it.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(false);
        setOutsideTouchable(false);
        // Turning clipping off lets the popup extend past the screen bounds, so the full-size
        // overlay is not cut back to the visible display area.
        setClippingEnabled(false);
        setBackgroundDrawable(new ColorDrawable(context.getColor(android.R.color.transparent)));
        initData();
    }

    private void initData() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_sector_pop, null);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        setContentView(view);

        sectorMenuButton = view.findViewById(R.id.center_sector_menu);
        close = view.findViewById(R.id.close);
        // The close icon only collapses the menu; the popup itself is dismissed later in
        // onCollapse.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sectorMenuButton.collapse();
            }
        });
        buttonDatas = new ArrayList<>();
        // Copies the cached entries into a new list, so later changes to this popup's list leave
        // the shared cache alone.
        if (App.buttonData != null && App.buttonData.size() != 0) {
            buttonDatas.addAll(App.buttonData);
        }
        // Only an empty cache triggers the network request; a filled cache is shown at once in the
        // else branch.
        if (buttonDatas.size() == 0) {
            String url = "https://app.example/api/index/littleMenu";
            // Cancels any request still running under the same tag, so opening the popup again
            // does not leave two menu loads racing to fill the same view.
            OkGo.getInstance().cancelTag(url);
            OkGo.<String>get(url)
                    .tag(url)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // The data field is parsed loosely as Object first because it may
                            // arrive as a Boolean, which is handled as a failure and sends the
                            // code to the built-in buttons.
                            Type type = new TypeToken<BaseBean<Object>>() {
                            }.getType();

                            Gson gson = new Gson();
                            BaseBean<Object> result = gson.fromJson(response.body(), type);
                            if (result.getData() instanceof Boolean) {
                                onError(response);
                            } else {
                                Type type2 = new TypeToken<List<TitleMenuBean>>() {
                                }.getType();
                                // Gson turns Object data into generic maps and lists, so it is
                                // written back to JSON and parsed again as a typed TitleMenuBean
                                // list.
                                List<TitleMenuBean> list = gson.fromJson(gson.toJson(result.getData()), type2);
                                buttonDatas = new ArrayList<>();
                                for (int i = 0; i < list.size(); i++) {
                                    TitleMenuBean item = list.get(i);
                                    // Image paths that do not start with "http" are relative and
                                    // get the media host prefix; full URLs are left unchanged.
                                    if (!item.getImg().startsWith("http")) {//普通的图片路径
                                        item.setImg("https://media.example/" + item.getImg());
                                    }
                                    ButtonData buttonData;
                                    buttonData = ButtonData.buildIconButton(context, item.getImg(), 0);
                                    buttonData.setBackgroundColorId(context, android.R.color.transparent);
                                    buttonData.setText(item.getName());
                                    // The bean is stored on the button so the click listener can
                                    // read it back by button index.
                                    buttonData.extData = item;
                                    buttonDatas.add(buttonData);
                                }

                                // Caches a separate list that holds the same ButtonData objects,
                                // so the next popup skips the request; later reassignment of
                                // buttonDatas does not touch the cache.
                                List<ButtonData> buttonData2 = new ArrayList<>();
                                buttonData2.addAll(buttonDatas);
                                App.buttonData = buttonData2;

                                // Entries must be set before setListener, which returns early when
                                // the button has no data.
                                sectorMenuButton.setButtonDatas(buttonDatas);
                                setListener(sectorMenuButton);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // Fallback entries are not cached, so the next popup tries the request
                            // again.
                            int[] icons = {
                                    R.mipmap.ic_shenqing,
                                    R.mipmap.ic_zhuangxiu,
                                    R.mipmap.ic_choujiang,
                                    R.mipmap.ic_jiaocheng,
                                    R.mipmap.ic_fabu};
                            String[] text = {
                                    "申请教学",
                                    "店铺装修",
                                    "100%有奖",
                                    "教程",
                                    "发布技能"};
                            ButtonData buttonData;
                            buttonDatas = new ArrayList<>();
                            // The count of five must match the lengths of icons and text.
                            for (int i = 0; i < 5; i++) {
                                int res = icons[i];
                                buttonData = ButtonData.buildIconButton(context, res, 0);
                                // A null extData means any click on a fallback button only shows
                                // the upgrade toast in the listener.
                                buttonData.extData = null;
                                buttonData.setBackgroundColorId(context, android.R.color.transparent);
                                buttonData.setText(text[i]);
                                buttonDatas.add(buttonData);
                            }

                            sectorMenuButton.setButtonDatas(buttonDatas);
                            setListener(sectorMenuButton);
                        }
                    });


        } else {
            sectorMenuButton.setButtonDatas(buttonDatas);
            setListener(sectorMenuButton);
        }
    }

    /**
     * Does nothing when the button is null or has no entries yet, so it has to be called after
     * setButtonDatas.
     */
    private void setListener(SectorMenuButton button) {
        if (button == null) {
            return;
        }
        if (button.getButtonDatas() == null || button.getButtonDatas().size() == 0) {
            return;
        }
        button.setButtonEventListener(new ButtonEventListener() {
            @Override
            public void onButtonClicked(int index) {
                // The index points into the button's own data list; extData must be a
                // TitleMenuBean or null for this cast to work.
                TitleMenuBean item = (TitleMenuBean) button.getButtonDatas().get(index).extData;
                if (item == null) {
                    ToastHelper.getInstance().displayToastShort("请先升级到最新版本");
                    return;
                }
                BaseActivity activity = (BaseActivity) context;
                UserBean userBean = SPUtils.getUserInfo();
                // An empty URL means a native screen chosen by the bean's id; otherwise the entry
                // opens as a web page.
                if (TextUtils.isEmpty(item.getUrl())) {
                    switch (item.getId()) {
                        case 23:
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 1);
                            activity.toActivity(ServiceApplyActivity.class, bundle, true);
                            dismiss();
                            break;
                        case 24:
                            // Blocks only a logged-in user whose type string lacks "2"; when no
                            // user is stored, the check is skipped and the screen opens.
                            if (userBean != null && !userBean.getUserType().contains("2")) {
                                ToastHelper.getInstance().displayToastShort("申请教学审核通过后才能店铺装修");
                                return;
                            }
                            activity.toActivity(AddGoodsStoreActivity.class, true);
                            dismiss();
                            break;
                        case 27:
                            if (userBean != null) {
                                // The popup stays open while the permission request runs;
                                // checkUserPublishPermission dismisses it only on success.
                                checkUserPublishPermission();
                            } else {
                                activity.toActivity(LoginActivity.class);
                                dismiss();
                            }
                            break;
                        // Ids other than 23, 24 and 27 show the upgrade toast and leave the popup
                        // open.
                        default:
                            ToastHelper.getInstance().displayToastShort("请先升级到最新版本");
                            break;
                    }
                } else {
                    if (SPUtils.getUserInfo() == null) {
                        activity.toActivity(LoginActivity.class);
                    } else {
                        Bundle bundle = new Bundle();
                        // The token goes before any fragment. For example, "page#/list" with token
                        // T becomes "page?token=T#/list", and "page" becomes "page?token=T".
                        int hashIndex = item.getUrl().indexOf("#");
                        String url;
                        if (hashIndex != -1) {
                            String beforeHash = item.getUrl().substring(0, hashIndex);
                            String hashPart = item.getUrl().substring(hashIndex, item.getUrl().length());
                            url = beforeHash + "?token=" + SPUtils.getUserInfo().getToken() + hashPart;
                        } else {
                            url = item.getUrl() + "?token=" + SPUtils.getUserInfo().getToken();
                        }
                        bundle.putString("url", url);
                        bundle.putInt("type", 2);
                        activity.toActivity(WebActivity.class, bundle);
                    }
                    // The popup is dismissed whether the login screen or the web page was opened.
                    dismiss();
                }
            }

            @Override
            public void onExpand() {
                // Rotates the close icon to an absolute 180 degrees over 300 ms when the menu
                // opens.
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(close, "rotation", 180);
                objectAnimator.setDuration(300);
                objectAnimator.start();
            }

            @Override
            public void onCollapse() {
                // Collapsing is the only path to dismissal here, so the close icon and coll() both
                // end up closing the popup.
                dismiss();
            }

        });
    }

    /***
     * 判断用户是否有发布权限
     */
    private void checkUserPublishPermission() {
        BaseActivity activity = (BaseActivity) context;
        // The wait dialog is shown before the request; both success and error hide it again.
        activity.showWaitProgressDialog();
        String url = "https://app.example/api/teacherProviders/getPermissions/1";
        // Cancels an earlier permission request with the same tag before sending a new one.
        OkGo.getInstance().cancelTag(url);
        OkGo.<String>get(url)   // 请求方式和请求url
                .tag(url)
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<Integer>>() {
                        }.getType();
                        Gson gson = new Gson();

                        BaseBean<Integer> result = gson.fromJson(response.body(), type);
                        Integer permissionStatus = result.getData();
                        activity.dismissWaitProgressDialog();
                        // Only status 2 opens the publish screen and closes the popup; any other
                        // status shows a toast and leaves the popup up.
                        if (permissionStatus == 2) {//已经通过
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 1);
                            activity.toActivity(PublishActivity2.class, bundle, true);
                            dismiss();
                        } else { //没有权限
                            ToastHelper.getInstance().displayToastShort("申请教学审核通过后才能发布技能");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The base callback's error handling runs first, then the wait dialog is
                        // hidden.
                        super.onError(response);
                        activity.dismissWaitProgressDialog();
                    }

                });
    }

    private void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Public way to close the popup: it collapses the menu, and the collapse event then dismisses
     * the popup.
     */
    public void coll() {
        sectorMenuButton.collapse();
    }

}
