/*
 * Checks the student-social and teaching-exchange application forms, which are built directly as
 * activities. First a user without a paid course gets a refusal message. Then the test adds a
 * learner, submits an order and reports its payment to Backend, and each form is filled in field
 * by field: every missing or wrong field is answered by a toast, and a complete form finishes its
 * activity with "申请成功". The helpers set text on views by id and read it back, giving null while a
 * view is missing.
 */
package com.selvinix.witowitproject.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.server.Backend;
import com.selvinix.witowitproject.ui.activity.TeachExchangeActivity;
import com.selvinix.witowitproject.ui.activity.TeachSocialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommunicationTest extends SocialTestSupport {

    /** Job 24 (no screen opens these): without a paid course the forms say why; after one, both applications are sent. */
    @Test
    public void studentSocialAndTeachingExchangeNeedABoughtCourse() {
        String me = loginNewUser();
        // Built with no intent, just as the form screens are built throughout this test.
        TeachSocialActivity refused = Robolectric.buildActivity(TeachSocialActivity.class).setup().get();
        waitFor(() -> "购买课程后才能申请".equals(text(refused, R.id.tv_empty_content)));
        assertTrue(refused.findViewById(R.id.tv_empty_content).isShown());

        // JsonParser.parseString reads leniently, so the unquoted keys and single-quoted strings
        // here parse.
        JsonObject learners = JsonParser.parseString("{learnerList:[{name:'小测',mobile:'13911112222'}]}").getAsJsonObject();
        // The learner id from the first entry of the response's learnerIds array is then put on
        // the order as "learner".
        String learner = asJson(me, "learner/addLearner", learners).getAsJsonObject().getAsJsonArray("learnerIds").get(0).getAsString();
        JsonObject order = JsonParser.parseString("{goodsType:1,isTryStudy:2,lessonNum:[1],totalCount:1,skillsContentIds:[2001]}").getAsJsonObject();
        order.addProperty("learner", learner);
        // The string that submitOrder returns is passed to Backend.reportPayment, which is what
        // makes the user count as having bought a course.
        Backend.reportPayment(asJson(me, "order/submitOrder", order).getAsString());

        TeachSocialActivity social = Robolectric.buildActivity(TeachSocialActivity.class).setup().get();
        // The submit button only shows once the course check has passed.
        waitFor(() -> social.findViewById(R.id.tv_teach_exchange_submit).isShown());
        tap(social.findViewById(R.id.tv_teach_exchange_submit));
        // An empty form is refused first on the applicant field.
        assertEquals("请输入申请人", ShadowToast.getTextOfLatestToast());
        type(social, R.id.et_teach_social_user, "小林");
        type(social, R.id.et_teach_social_account, "10000301");
        type(social, R.id.et_teach_exchange_email, "lin@");
        tap(social.findViewById(R.id.tv_teach_exchange_submit));
        // "lin@" fails the email check, so the form is refused even though the applicant and
        // account are filled in.
        assertEquals("请输入正确邮箱", ShadowToast.getTextOfLatestToast());
        type(social, R.id.et_teach_exchange_email, "lin@example.com");
        type(social, R.id.et_teach_social_city1, "北京");
        tap(social.findViewById(R.id.tv_teach_exchange_submit));
        // A successful submit finishes the form, so the test polls isFinishing instead of waiting
        // for a fixed time.
        waitFor(social::isFinishing);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());

        TeachExchangeActivity exchange = Robolectric.buildActivity(TeachExchangeActivity.class).setup().get();
        waitFor(() -> exchange.findViewById(R.id.tv_teach_exchange_submit).isShown());
        type(exchange, R.id.et_teach_exchange_user, "小林");
        type(exchange, R.id.et_teach_exchange_account, "201");
        type(exchange, R.id.et_teach_exchange_email, "lin@example.com");
        tap(exchange.findViewById(R.id.tv_teach_exchange_submit));
        // All own fields are valid here, so the refusal can only come from the empty
        // intended-person fields.
        assertEquals("至少填一个意向人", ShadowToast.getTextOfLatestToast());
        type(exchange, R.id.et_teach_exchange_user1, "王老师");
        tap(exchange.findViewById(R.id.tv_teach_exchange_submit));
        waitFor(exchange::isFinishing);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Sets the text directly, with no key events, so only code that reads the field's text at
     * submit time sees it.
     */
    static void type(Activity activity, int id, String text) {
        ((TextView) seen(activity.findViewById(id))).setText(text);
    }

    /**
     * Returns null while the view is not in the layout, so a waitFor comparing "...".equals(text)
     * stays false instead of throwing.
     */
    static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view == null ? null : ((TextView) seen(view)).getText().toString();
    }
}
