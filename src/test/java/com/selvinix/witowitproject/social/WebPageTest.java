/*
 * Tests WebActivity as it is opened from the circle tab's "+" menu. A catalogue teacher logs in,
 * and the intent from the menu entry builds the web screen. The test then checks the URL that was
 * loaded, the page height, and the share button in the title bar. Last, it calls the "witow"
 * JavaScript bridge object, taken from the WebView shadow, directly as a page script would: share,
 * open a skill, settle in, and go back.
 */
package com.selvinix.witowitproject.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.js.BaseJsInterface;
import com.selvinix.witowitproject.ui.activity.MainActivity;
import com.selvinix.witowitproject.ui.activity.ServiceApplyActivity;
import com.selvinix.witowitproject.ui.activity.SkillDetailActivityNew;
import com.selvinix.witowitproject.ui.activity.WebActivity;
import com.selvinix.witowitproject.ui.dialog.ShareDialog;
import com.selvinix.witowitproject.ui.view.MWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest extends SocialTestSupport {

    /** Job 21: a web entry of the "+" menu loads with the token, shares itself, and the page calls the app through "witow". */
    @Test
    public void menuWebPageSharesAndThePageCallsTheApp() {
        login("teacher01");
        MainActivity main = circleTab();
        // The menu is opened only after App.buttonData has been filled.
        waitFor(() -> App.buttonData != null);
        tap(PublishTest.menuEntry(PublishTest.openMenu(main), "新手教程"));
        Intent intent = shadowOf(main).getNextStartedActivity();
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView page = ((MWebView) web.findViewById(R.id.wv_web)).getWebView();
        // The loaded URL equals the "url" extra unchanged, so anything the page needs, the token
        // included, must already be in that extra.
        assertEquals(intent.getStringExtra("url"), shadowOf(page).getLastLoadedUrl());
        // the page takes all the window under the title bar
        assertEquals(web.findViewById(android.R.id.content).getHeight() - web.findViewById(R.id.top_bar).getHeight(),
                seen(web.findViewById(R.id.wv_web)).getHeight());

        tap(web.findViewById(R.id.title_rightIco));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareDialog && share.isShowing());
        tap(share.findViewById(R.id.tv_share_wechat));
        // No WeChat client is installed under Robolectric, so this share ends in that toast.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        BaseJsInterface witow = (BaseJsInterface) shadowOf(page).getJavascriptInterface("witow");
        // The img field points at a picture uploaded to the backend and served under /files/, so
        // the dialog gets a real image.
        witow.share("{\"title\":\"新手教程\",\"desc\":\"三分钟上手\",\"url\":\"https://app.example/indexH5.html#/pages/guide/guide\",\"img\":\""
                + backend.url() + "/files/" + uploadPicture() + "\"}");
        // A second ShareDialog, distinct from the first, must appear and be showing; it is polled
        // for because it may not appear at once.
        waitFor(() -> ShadowDialog.getLatestDialog() != share && ShadowDialog.getLatestDialog() instanceof ShareDialog
                && ShadowDialog.getLatestDialog().isShowing());

        witow.jumpToSkillDetail("{\"id\":101}");
        Intent skill = shadowOf(web).getNextStartedActivity();
        assertEquals(SkillDetailActivityNew.class.getName(), skill.getComponent().getClassName());
        assertEquals(101, skill.getIntExtra("id", 0));
        witow.settleIn();
        // settleIn starts its activity only after the call returns, so the test peeks in a wait
        // before taking the intent.
        waitFor(() -> shadowOf(web).peekNextStartedActivity() != null);
        Intent apply = shadowOf(web).getNextStartedActivity();
        assertEquals(ServiceApplyActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals(1, apply.getIntExtra("type", 0));
        witow.backToSelectSkill("");
        waitFor(web::isFinishing);
        // backToSelectSkill closes the page and reports RESULT_OK to its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
    }
}
