/*
 * Runs Robolectric tests of WebActivity, the H5 page screen. The first test finds a Mine banner
 * with an http URL and taps it. It checks that the token is inserted into the URL and loaded, that
 * WeChat sharing fails with a toast when no client is present, and how tel: links and links to
 * other sites are routed. It then calls the page's "witow" JavaScript interface directly. The
 * second test opens a banner that is marked for sharing and waits for the share button to become
 * usable. started drains the recorded activity starts until it finds a given class.
 */
package com.selvinix.witowitproject.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.UserBean;
import com.selvinix.witowitproject.js.BaseJsInterface;
import com.selvinix.witowitproject.ui.activity.MainActivity;
import com.selvinix.witowitproject.ui.activity.ServiceApplyActivity;
import com.selvinix.witowitproject.ui.activity.SkillDetailActivityNew;
import com.selvinix.witowitproject.ui.activity.WebActivity;
import com.selvinix.witowitproject.ui.dialog.ShareDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WebTest extends MineTestSupport {

    /** Job 35: a Mine banner opens its H5 page with the token; share goes to WeChat; tel: links and the page's "witow" scripts work. */
    @Test
    public void opensABannerPageSharesItAndAnswersItsScripts() {
        UserBean user = login("teacher01");
        MainActivity main = launch();
        View mine = mineTab(main);
        // The banners for Mine come from the same endpoint the app uses, so positions in this
        // array match pages in the pager.
        JsonArray banners = serverData("index/getScrollBanner/4").getAsJsonArray();
        // The loop keeps the last banner whose URL starts with "http", since only such banners
        // open an H5 page.
        int page = -1;
        for (int i = 0; i < banners.size(); i++) {
            page = banners.get(i).getAsJsonObject().get("url").getAsString().startsWith("http") ? i : page;
        }
        String bannerUrl = banners.get(page).getAsJsonObject().get("url").getAsString();
        ViewPager2 pager = mine.findViewById(R.id.vp_banner).findViewById(R.id.vp_main);
        // The pager fills asynchronously; the tap is made only once it holds as many pages as the
        // server returned.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() == banners.size());
        // A ViewPager2 keeps its pages in an internal RecyclerView, which is its first child.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        tap(row(pages, page));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        int hash = bannerUrl.indexOf('#');
        String url = bannerUrl.substring(0, hash) + "?token=" + user.getToken() + bannerUrl.substring(hash);
        assertEquals(url, next.getStringExtra("url"));

        WebActivity web = Robolectric.buildActivity(WebActivity.class, next).setup().get();
        WebView page0 = web.findViewById(R.id.wv);
        assertEquals(url, shadowOf(page0).getLastLoadedUrl());
        // The title bar's right icon opens the ShareDialog.
        tap(web.findViewById(R.id.title_rightIco));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareDialog && share.isShowing());
        tap(share.findViewById(R.id.tv_share_wechat));
        // With no WeChat client installed, the dialog closes and a toast explains why.
        assertFalse(share.isShowing());
        assertEquals("您还未安装微信客户端", toastText());

        // A tel: link returns true, meaning the page does not load it, and a dialer intent with
        // the same number is started instead.
        assertTrue(shadowOf(page0).getWebViewClient().shouldOverrideUrlLoading(page0, "tel:400-555-0100"));
        Intent dial = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-555-0100", dial.getDataString());
        // a link off the page's site opens in the browser, away from the page's script bridge
        assertTrue(shadowOf(page0).getWebViewClient().shouldOverrideUrlLoading(page0, "https://elsewhere.example/page"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(web).getNextStartedActivity().getAction());
        // The WebView still shows the banner page, so the foreign link did not replace it.
        assertEquals(url, shadowOf(page0).getLastLoadedUrl());

        // The page's scripts reach the app through the interface registered under the name
        // "witow", and the test calls it directly.
        BaseJsInterface js = (BaseJsInterface) shadowOf(page0).getJavascriptInterface("witow");
        // The JSON argument's id becomes the "id" int extra of SkillDetailActivityNew.
        js.jumpToSkillDetail("{\"id\":101}");
        Intent skill = started(web, SkillDetailActivityNew.class);
        assertEquals(101, skill.getIntExtra("id", 0));
        js.settleIn();
        assertEquals(1, started(web, ServiceApplyActivity.class).getIntExtra("type", 0));
        // backToVipVC closes the web screen.
        js.backToVipVC("");
        waitFor(web::isFinishing);
    }

    /** Job 35, a banner marked for sharing: the page offers sharing only once the share card is read from the server. */
    @Test
    public void offersSharingOfABannerPageOnceItsShareCardIsRead() {
        JsonObject card = serverData("index/getScrollBanner/share/1").getAsJsonObject();
        // These extras mark the page as shareable under share id "1"; the URL is taken from the
        // share card the server returned.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("type", 2).putExtra("isShare", 1)
                .putExtra("shareId", "1").putExtra("url", card.get("url").getAsString());
        WebActivity web = Robolectric.buildActivity(WebActivity.class, open).setup().get();
        View share = web.findViewById(R.id.title_rightIco);
        // The share button is wired only after the share card has been read, so the test waits for
        // a click listener before checking visibility.
        waitFor(share::hasOnClickListeners);
        assertEquals(View.VISIBLE, seen(share).getVisibility());
    }

    /** The next activity of that class the app starts (other screens may start theirs in between). */
    private static Intent started(Activity from, Class<?> type) {
        // A one-element array gives the lambda a slot it can write into, since captured locals
        // must be effectively final.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Every recorded start is taken off the queue while searching, so starts of other
            // classes before the match are dropped.
            for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}
