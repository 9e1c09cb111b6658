/*
 * Walks through the application forms reached from the Mine tab and the skill-publish screen. The
 * tests fill the forms, check the toast each validation step shows, and then confirm the result in
 * the backend's stored records or through the user's server queries. Started activities are not
 * launched by Robolectric, so each test takes the captured intent and builds the next activity
 * from it. One test checks that an unsent service application is kept only locally and restored on
 * the next launch. The uploadedAll helper decides when picked images have been replaced by their
 * uploaded paths.
 */
package com.selvinix.witowitproject.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.UserBean;
import com.selvinix.witowitproject.server.Backend;
import com.selvinix.witowitproject.ui.activity.CategoryTypeApplyActivity;
import com.selvinix.witowitproject.ui.activity.JoinWorkActivity;
import com.selvinix.witowitproject.ui.activity.MainActivity;
import com.selvinix.witowitproject.ui.activity.PublishActivity2;
import com.selvinix.witowitproject.ui.activity.ServiceApplyActivity;
import com.selvinix.witowitproject.ui.activity.SkillStoreHourseActivity2;
import com.selvinix.witowitproject.ui.adapter.GridImageAdapter;
import com.selvinix.witowitproject.ui.view.FilterEditText;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ApplyTest extends MineTestSupport {

    /** Job 28: Mine → "加入我们" → the personal form (the title icon switches to the company one and back) is sent. */
    @Test
    public void appliesAsAPartnerWithThePersonalForm() {
        login("teacher01");
        MainActivity main = launch();
        // The eighth grid entry of the Mine tab is the "加入我们" entry.
        tapGrid(mineTab(main), 8);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(JoinWorkActivity.class.getName(), next.getComponent().getClassName());
        // The captured intent is used to build the activity, so it receives the same extras the
        // app sent.
        JoinWorkActivity join = Robolectric.buildActivity(JoinWorkActivity.class, next).setup().get();

        View personal = join.findViewById(R.id.ll_2c);
        View company = join.findViewById(R.id.ll_2b);
        assertEquals(View.VISIBLE, personal.getVisibility());
        // The title's right icon toggles between the personal and company forms. A second tap must
        // restore the personal one.
        tap(join.findViewById(R.id.title_rightIco));
        assertEquals(View.GONE, personal.getVisibility());
        assertEquals(View.VISIBLE, company.getVisibility());
        tap(join.findViewById(R.id.title_rightIco));
        assertEquals(View.VISIBLE, personal.getVisibility());

        // nanoTime makes the name unique, so this run's record can be told apart from records of
        // earlier runs.
        String name = "合作者" + System.nanoTime();
        ((TextView) seen(join.findViewById(R.id.et_join_work_city))).setText("杭州");
        ((TextView) seen(join.findViewById(R.id.et_join_work_name))).setText(name);
        ((TextView) seen(join.findViewById(R.id.et_join_work_mobile))).setText("13922223333");
        tap(join.findViewById(R.id.tv_join_work_submit));
        waitFor(() -> "提交成功".equals(toastText()));
        JsonObject saved = null;
        for (JsonObject row : Backend.records("partnerApplications")) {
            // If several rows match, the last one wins. If none matches, saved stays null and the
            // next line fails.
            saved = name.equals(row.get("personalName").getAsString()) ? row : saved;
        }
        assertEquals("杭州", saved.get("personalCity").getAsString());
        assertEquals("13922223333", saved.get("personalMobile").getAsString());
        // The record must carry user id 201, the same id the category request test expects for
        // this login.
        assertEquals(201, saved.get("userId").getAsInt());
    }

    /** Job 29: Mine → "申请教学" → the form is checked step by step, images go to OSS, the application reaches the server. */
    @Test
    public void appliesToTeachWithImagesAndRegion() throws Exception {
        UserBean user = phoneLogin("13712340029");
        MainActivity main = launch();
        tapGrid(mineTab(main), 6);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ServiceApplyActivity.class.getName(), next.getComponent().getClassName());
        // The teaching application is opened with type 1. The draft test uses type 2.
        assertEquals(1, next.getIntExtra("type", 0));
        ServiceApplyActivity apply = Robolectric.buildActivity(ServiceApplyActivity.class, next).setup().get();
        TextView location = apply.findViewById(R.id.et_service_apply_location);
        // The location field shows this text only once the form has finished setting up.
        waitFor(() -> "省市区县、乡镇等".equals(location.getText().toString()));

        View submit = apply.findViewById(R.id.tv_service_apply_submit);
        tap(submit);
        // Validation runs in order: the name is checked first, then the requirement for at least
        // one of the three document kinds.
        assertEquals("请输入您的姓名", toastText());
        ((TextView) seen(apply.findViewById(R.id.et_service_apply_name))).setText("王老师");
        tap(submit);
        assertEquals("资质/证书、业绩/作品、商标注册证书，这三项至少填写一项即可", toastText());

        RecyclerView certificates = apply.findViewById(R.id.rv_service_apply_certificate);
        pickImages(certificates, "certificate");
        RecyclerView idCards = apply.findViewById(R.id.rv_service_apply_idcard_photo);
        pickImages(idCards, "front", "back");
        // Both grids must finish uploading, one certificate and two ID card sides, before the form
        // can be sent.
        waitFor(() -> uploadedAll(certificates, 1) && uploadedAll(idCards, 2));
        ((TextView) seen(apply.findViewById(R.id.et_service_apply_idcard))).setText("11010119900307123X");
        tap(location);
        // Confirms the region picker dialog with its current selection, which fills the location
        // field.
        TextView confirm = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        tap(confirm);
        ((TextView) seen(apply.findViewById(R.id.et_teach_social_city1))).setText("文三路100号");
        ((FilterEditText) seen(apply.findViewById(R.id.et_service_apply_service_detail))).setText("钢琴教学");
        ((TextView) seen(apply.findViewById(R.id.et_service_apply_get_name))).setText("王老师");
        ((TextView) seen(apply.findViewById(R.id.et_service_apply_get_bank))).setText("示例银行杭州分行");
        ((TextView) seen(apply.findViewById(R.id.et_service_apply_get_bank_code))).setText("6222020200112233445");
        ((FilterEditText) seen(apply.findViewById(R.id.et_service_apply_service_get_intro))).setText("十年钢琴教学经验，擅长少儿启蒙与考级辅导，耐心细致。");
        tap(submit);
        // The protocol checkbox is checked last, after all fields have passed.
        assertEquals("请先勾选协议", toastText());

        tap(apply.findViewById(R.id.cb_service_apply_protocol));
        tap(submit);
        // The application is sent in the background, so the test polls the server until it returns
        // one with an id.
        waitFor(() -> call(user, "teacherProviders/getApplyInfo?applyType=1", null).getAsJsonObject().has("id"));
        JsonObject saved = call(user, "teacherProviders/getApplyInfo?applyType=1", null).getAsJsonObject();
        assertEquals("王老师", saved.get("name").getAsString());
        assertEquals(1, saved.get("isActive").getAsInt());
        // The server's cityDetails must equal the text the region picker left in the location
        // field.
        assertEquals(location.getText().toString(), saved.get("cityDetails").getAsString());
        assertEquals(2, saved.getAsJsonArray("identifyUrl").size());
        String certificate = saved.getAsJsonArray("credentialUrl").get(0).getAsString();
        // The file name after the last slash of the first certificate URL must be known to the
        // backend's upload store.
        assertNotNull(Backend.uploaded(certificate.substring(certificate.lastIndexOf('/') + 1)));
    }

    /** Job 29, leaving unsent: the form is kept as a local draft (nothing reaches the server) and comes back next time. */
    @Test
    public void keepsAnUnsentApplicationAsADraft() {
        UserBean user = phoneLogin("13712340030");
        // The same intent is reused for both launches, so the second activity opens the same
        // application type as the first.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ServiceApplyActivity.class).putExtra("type", 2);
        ActivityController<ServiceApplyActivity> first = Robolectric.buildActivity(ServiceApplyActivity.class, open).setup();
        TextView location = first.get().findViewById(R.id.et_service_apply_location);
        waitFor(() -> "省市区县、乡镇等".equals(location.getText().toString()));
        ((TextView) seen(first.get().findViewById(R.id.et_service_apply_name))).setText("示例服务社");
        // The first activity is taken through pause, stop and destroy with the form unsent. The
        // server must then still have no type 2 application.
        first.pause().stop().destroy();
        assertFalse(call(user, "teacherProviders/getApplyInfo?applyType=2", null).getAsJsonObject().has("id"));

        ServiceApplyActivity again = Robolectric.buildActivity(ServiceApplyActivity.class, open).setup().get();
        TextView name = again.findViewById(R.id.et_service_apply_name);
        waitFor(() -> "示例服务社".equals(name.getText().toString()));
        seen(name);
        // The type 2 form shows the service-application title.
        assertEquals("服务申请", ((TextView) seen(again.findViewById(R.id.title_text))).getText().toString());
    }

    /** Job 30: my skills → publish → "not listed? apply" → the new category name reaches the server. */
    @Test
    public void requestsANewSkillCategoryFromThePublishScreen() {
        UserBean user = login("teacher01");
        SkillStoreHourseActivity2 skills = Robolectric.buildActivity(SkillStoreHourseActivity2.class).setup().get();
        tap(skills.findViewById(R.id.iv_skill_store_publish));
        Intent[] next = new Intent[1];
        // The publish screen is started asynchronously, so the test polls until the intent is
        // queued. The array carries it out of the lambda.
        waitFor(() -> (next[0] = shadowOf(skills).getNextStartedActivity()) != null);
        assertEquals(PublishActivity2.class.getName(), next[0].getComponent().getClassName());
        PublishActivity2 publish = Robolectric.buildActivity(PublishActivity2.class, next[0]).setup().get();
        tap(publish.findViewById(R.id.ll_publish_unfine));
        Intent apply = shadowOf(publish).getNextStartedActivity();
        assertEquals(CategoryTypeApplyActivity.class.getName(), apply.getComponent().getClassName());

        CategoryTypeApplyActivity category = Robolectric.buildActivity(CategoryTypeApplyActivity.class, apply).setup().get();
        JsonObject owner = call(user, "teacherProviders/getTeacherNameAndUserPhone/1", null).getAsJsonObject();
        TextView phone = category.findViewById(R.id.tv_cate_apply_phone);
        // The phone and name shown on the form must match the owner data the server returns for
        // the same user.
        waitFor(() -> owner.get("mobile").getAsString().equals(phone.getText().toString()));
        seen(phone);
        assertEquals(owner.get("teacherName").getAsString(), ((TextView) seen(category.findViewById(R.id.tv_cate_apply_name))).getText().toString());
        tap(category.findViewById(R.id.tv_cate_apply_submit));
        // An empty skill name is refused before anything is sent.
        assertEquals("请输入技能名称", toastText());

        String name = "尤克里里/弹唱 " + System.nanoTime();
        ((TextView) seen(category.findViewById(R.id.et_cate_apply_name))).setText(name);
        tap(category.findViewById(R.id.tv_cate_apply_submit));
        // The screen finishes itself after a successful submit, so the test waits for that before
        // reading the toast.
        waitFor(category::isFinishing);
        assertEquals("提交成功", toastText());
        boolean sent = false;
        for (JsonObject row : Backend.records("categoryRequests")) {
            // The |= keeps scanning all rows. A single row with this run's name and user id 201 is
            // enough.
            sent |= name.equals(row.get("name").getAsString()) && row.get("userId").getAsInt() == 201;
        }
        assertTrue(sent);
    }

    /**
     * An upload counts as done only when every item's path has become a remote one with the fixed
     * prefix below and the grid holds exactly count items. An empty grid passes only when count is
     * 0.
     */
    private static boolean uploadedAll(RecyclerView grid, int count) {
        List<LocalMedia> data = ((GridImageAdapter) grid.getAdapter()).getData();
        for (LocalMedia media : data) {
            if (!media.getPath().startsWith("https://media.example/")) {
                return false;
            }
        }
        return data.size() == count;
    }
}
