/*
 * Robolectric tests of the home page's extras, run against the test backend. They cover the coupon
 * pack popup when signed in and signed out, and a shared banner opened in WebActivity and shared
 * from its page's script. They also cover the all-categories screen, and the QR icon's quick menu,
 * which leads to a collected store that a long press removes. Most tests compare what the screens
 * show with what the server lists, then tap views and check the intents that were started.
 * Robolectric shadows give access to popups, dialogs and the WebView. putImage and latestPopup are
 * this file's own helpers.
 */
package com.selvinix.witowitproject.aftersale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.UserBean;
import com.selvinix.witowitproject.js.BaseJsInterface;
import com.selvinix.witowitproject.ui.activity.AllCateTypeActivityNew;
import com.selvinix.witowitproject.ui.activity.CampListActivity;
import com.selvinix.witowitproject.ui.activity.CodeShareActivity;
import com.selvinix.witowitproject.ui.activity.HelpServiceActivity;
import com.selvinix.witowitproject.ui.activity.LoginActivity;
import com.selvinix.witowitproject.ui.activity.MainActivity;
import com.selvinix.witowitproject.ui.activity.MyCollectActivity;
import com.selvinix.witowitproject.ui.activity.QrCodeScanActivity;
import com.selvinix.witowitproject.ui.activity.SkillListActivity;
import com.selvinix.witowitproject.ui.activity.StoreDetailActivityNew;
import com.selvinix.witowitproject.ui.activity.WebActivity;
import com.selvinix.witowitproject.ui.dialog.HomeCouponPop;
import com.selvinix.witowitproject.ui.dialog.LongClickDeleDialog;
import com.selvinix.witowitproject.ui.dialog.ShareDialog;
import com.selvinix.witowitproject.ui.fragment.HomeFragment;
import com.selvinix.witowitproject.ui.view.MWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeExtrasTest extends AfterSaleSupport {

    /** Job 29: signed in, the home page shows the coupon pack and claims it; its close takes it away; the pack is not offered again. */
    @Test
    public void claimsTheHomeCouponPackWhenSignedIn() {
        // The remainder is below 89999999, so for a positive nanoTime the sum is an 8-digit
        // number, e.g. 13912345678. Each run gets a new user who has not yet claimed the pack.
        UserBean user = phoneLogin("139" + (10000000 + (int) (System.nanoTime() % 89999999)));
        // The pack as the server lists it, read before the app claims it.
        JsonArray pack = serverData("index/getCurrencyCoupon").getAsJsonObject().getAsJsonArray("couponList");
        int yuan = 0;
        for (JsonElement c : pack) {
            // Prices are divided by 100 per coupon with integer division before summing. For
            // example, prices 500 and 1050 give 5 + 10 = 15, which is the figure the popup title
            // must show.
            yuan += c.getAsJsonObject().get("price").getAsInt() / 100;
        }

        launch();
        // The popup appears through a delayed post, so waitLater moves the looper's clock on until
        // it is showing.
        waitLater(() -> latestPopup() instanceof HomeCouponPop
                && latestPopup().isShowing());
        PopupWindow pop = latestPopup();
        assertEquals(String.valueOf(yuan), ((TextView) seen(pop.getContentView().findViewById(R.id.tv_title))).getText().toString());
        assertEquals(pack.size(), ((RecyclerView) pop.getContentView().findViewById(R.id.rv)).getAdapter().getItemCount());
        // The claim happens without a tap. This waits until the user's coupon list under "c0"
        // holds as many coupons as the pack.
        waitFor(() -> call(user, "coupons/couponsList?type=1", null).getAsJsonObject().getAsJsonArray("c0").size() == pack.size());
        tap(pop.getContentView().findViewById(R.id.close));
        assertFalse(pop.isShowing());

        // Asked again as this user, the server offers an empty pack.
        JsonObject again = call(user, "index/getCurrencyCoupon", null).getAsJsonObject();
        assertEquals(0, again.getAsJsonArray("couponList").size());
    }

    /** Job 29: signed out, the pack is offered and its button leads to the login screen. */
    @Test
    public void sendsASignedOutUserToLoginFromTheCouponPack() {
        // No phoneLogin here, so the app starts signed out.
        MainActivity main = launch();
        waitLater(() -> latestPopup() instanceof HomeCouponPop);
        PopupWindow pop = latestPopup();
        assertTrue(pop.isShowing());
        // The pack's button closes the popup and opens the login screen instead of claiming.
        tap(pop.getContentView().findViewById(R.id.button));
        assertFalse(pop.isShowing());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 30: a shared banner opens its H5 page in WebActivity with a share icon; the page's JS share offers WeChat. */
    @Test
    public void opensASharedBannerPageAndSharesFromItsScript() throws Exception {
        // Keeps the index of the last banner with isShare 1. The data must hold at least one such
        // banner, or banners.get(-1) below fails.
        JsonArray banners = serverData("index/getScrollBanner/2").getAsJsonArray();
        int shared = -1;
        for (int i = 0; i < banners.size(); i++) {
            shared = banners.get(i).getAsJsonObject().get("isShare").getAsInt() == 1 ? i : shared;
        }
        JsonObject banner = banners.get(shared).getAsJsonObject();
        MainActivity main = launch();
        View home = fragment(main, HomeFragment.class).getView();
        // The banner's ViewPager2 sits inside the vp_banner view.
        ViewPager2 pager = home.findViewById(R.id.vp_banner).findViewById(R.id.vp_main);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() == banners.size());
        // A ViewPager2's first child is its inner RecyclerView, so the row at the banner's index
        // is that banner's page.
        tap(row((RecyclerView) pager.getChildAt(0), shared));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        // The isShare extra is passed through, which is what gives the web screen its share icon.
        assertEquals(1, intent.getIntExtra("isShare", 0));

        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView view = ((MWebView) web.findViewById(R.id.wv_web)).getWebView();
        // Robolectric's WebView gets no frame of its own (its provider is a stand-in): the page is seen as its MWebView
        seen(web.findViewById(R.id.wv_web));
        // The WebView must have loaded exactly the banner's url.
        assertEquals(banner.get("url").getAsString(), shadowOf(view).getLastLoadedUrl());
        View shareIcon = web.findViewById(R.id.title_rightIco);
        // Waits for a click listener as well as visibility, so the icon is really usable and not
        // just shown.
        waitFor(() -> shareIcon.getVisibility() == View.VISIBLE && shareIcon.hasOnClickListeners());
        seen(shareIcon);

        // Uploads a real picture so the shared message points at an image the backend serves.
        String image = putImage("share_" + System.nanoTime() + ".png");
        JsonObject message = new JsonObject();
        message.addProperty("title", banner.get("name").getAsString());
        message.addProperty("desc", banner.get("subTitle").getAsString());
        message.addProperty("img", image);
        message.addProperty("url", banner.get("url").getAsString());
        ((BaseJsInterface) shadowOf(view).getJavascriptInterface("witow")).share(message.toString());
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog share = ShadowDialog.getLatestDialog();
        tap(share.findViewById(R.id.tv_share_wechat));
        assertFalse(share.isShowing());
        // No WeChat package is installed in this test, so choosing WeChat closes the dialog and
        // ends in the not-installed toast.
        assertEquals("您还未安装微信客户端", toastText());
    }

    /** Job 31: the home arrow opens all categories: hot types and each category's types, opening where the home grid does. */
    @Test
    public void browsesAllCategoriesFromTheHomeArrow() {
        JsonArray hot = serverData("index/getHotGoodType").getAsJsonArray();
        JsonArray categories = serverData("index/getCategoryList").getAsJsonArray();
        MainActivity main = launch();
        View next = fragment(main, HomeFragment.class).getView().findViewById(R.id.iv_home_next);
        // Waits until the arrow is visible before tapping it.
        waitFor(() -> next.getVisibility() == View.VISIBLE);
        tap(next);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AllCateTypeActivityNew.class.getName(), intent.getComponent().getClassName());

        AllCateTypeActivityNew all = Robolectric.buildActivity(AllCateTypeActivityNew.class, intent).setup().get();
        RecyclerView hotList = all.findViewById(R.id.rv_hot_cate);
        RecyclerView allList = all.findViewById(R.id.rv_all_cate);
        // Both lists must reach the server's counts before any row is used.
        waitFor(() -> itemCount(hotList, R.id.rv_hot_cate) == hot.size() && itemCount(allList, R.id.rv_all_cate) == categories.size());

        int camp = -1;
        for (int i = 0; i < hot.size(); i++) {
            // Picks the hot entry whose id is -1. Unlike a type, it must open the camp list rather
            // than a skill list.
            camp = hot.get(i).getAsJsonObject().get("id").getAsInt() == -1 ? i : camp;
        }
        tap(row(hotList, camp));
        assertEquals(CampListActivity.class.getName(), shadowOf(all).getNextStartedActivity().getComponent().getClassName());

        // Uses the second category, so the server must list at least two.
        JsonObject category = categories.get(1).getAsJsonObject();
        View section = row(allList, 1);
        assertEquals(category.get("name").getAsString(), ((TextView) seen(section.findViewById(R.id.tv_item_title))).getText().toString());
        // The types of that category come from the server by its id. The grid nested in the
        // section must show the same number, and its first cell must pass that type's id.
        JsonArray types = serverData("index/getGoodsTypeListByCategory?type=1&id=" + category.get("id").getAsInt()).getAsJsonArray();
        RecyclerView typeGrid = section.findViewById(R.id.rv_item);
        assertEquals(types.size(), typeGrid.getAdapter().getItemCount());
        tap(row(typeGrid, 0));
        Intent skills = shadowOf(all).getNextStartedActivity();
        assertEquals(SkillListActivity.class.getName(), skills.getComponent().getClassName());
        assertEquals(types.get(0).getAsJsonObject().get("id").getAsInt(), skills.getIntExtra("id", 0));
    }

    /** Job 32: the home QR icon's menu leads to scan, share, help and my collection, where a long press removes a store. */
    @Test
    public void usesTheHomeQuickMenuAndRemovesACollectedStore() {
        UserBean user = phoneLogin("139" + (10000000 + (int) (System.nanoTime() % 89999999)));
        // A new user with store 2 collected, so the collection holds exactly that one store.
        call(user, "favorite/addFavorite?storeId=2", null);
        MainActivity main = launch();
        View qr = fragment(main, HomeFragment.class).getView().findViewById(R.id.iv_home_qrcode);

        // Each pair is a menu entry and the activity that entry must start.
        Object[][] entries = {{R.id.ll_qrcode, QrCodeScanActivity.class}, {R.id.ll_share_app, CodeShareActivity.class},
                {R.id.ll_go_to_help, HelpServiceActivity.class}, {R.id.ll_tip_to_collect, MyCollectActivity.class}};
        Intent intent = null;
        for (Object[] entry : entries) {
            // Each pass reopens the menu, because picking an entry closes it. After the loop,
            // intent holds the last start, the collection screen.
            tap(qr);
            PopupWindow menu = latestPopup();
            assertTrue(menu.isShowing());
            tap(menu.getContentView().findViewById((Integer) entry[0]));
            assertFalse(menu.isShowing());
            intent = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), intent.getComponent().getClassName());
        }

        MyCollectActivity collect = Robolectric.buildActivity(MyCollectActivity.class, intent).setup().get();
        RecyclerView list = collect.findViewById(R.id.rv_my_collect);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        View store = row(list, 0);
        // The row shows store 2's name as the server gives it.
        assertEquals(serverData("skills/store/2").getAsJsonObject().get("name").getAsString(),
                ((TextView) seen(store.findViewById(R.id.tv_store_detail_title))).getText().toString());
        tap(store);
        Intent detail = shadowOf(collect).getNextStartedActivity();
        assertEquals(StoreDetailActivityNew.class.getName(), detail.getComponent().getClassName());
        // The row opens that store's detail with its id under "id".
        assertEquals(2, detail.getIntExtra("id", 0));

        // A long press on the same row offers the delete dialog.
        seen(store).performLongClick();
        Dialog delete = ShadowDialog.getLatestDialog();
        assertTrue(delete instanceof LongClickDeleDialog);
        tap(delete.findViewById(R.id.tv_dialog_long_click_delete));
        // Removal must empty the adapter's data, and the server must then list no favourites for
        // the user.
        waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
        assertEquals(0, call(user, "favorite/getListByUserId", null).getAsJsonArray().size());
    }

    /** Puts a small picture on the server (as an OSS upload does) and gives its address there. */
    static String putImage(String name) throws Exception {
        // A new 50 by 40 RGB image has all pixels zero. It is encoded to PNG in memory and PUT
        // under /selvinix/ on the backend, and the response is closed unread.
        java.awt.image.BufferedImage picture = new java.awt.image.BufferedImage(50, 40, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(picture, "png", png);
        okhttp3.Request put = new okhttp3.Request.Builder().url(backend.url() + "/selvinix/" + name)
                .put(okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/png"), png.toByteArray())).build();
        new okhttp3.OkHttpClient().newCall(put).execute().close();
        // The same name is then served under /files/.
        return backend.url() + "/files/" + name;
    }

    /**
     * Reads the most recent PopupWindow the application shadow has seen, whichever activity showed
     * it.
     */
    static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
