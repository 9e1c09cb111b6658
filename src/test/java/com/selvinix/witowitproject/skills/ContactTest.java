/*
 * Robolectric test of reaching a skill's teacher and store from the skill detail. Skill 201 and
 * its store are read from the server first, and their fields set the userId, name, title and phone
 * number the screens must show or pass on. The contact tap goes to login while signed out and to a
 * conversation once signed in, on the same detail activity. The store page is then reached from
 * the detail, and its chat and call actions are checked, the call ending in a dial intent with the
 * store's number.
 */
package com.selvinix.witowitproject.skills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.gson.JsonObject;
import com.selvinix.witowitproject.AppTestSupport;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.activity.ConversationActivity;
import com.selvinix.witowitproject.ui.activity.LoginActivity;
import com.selvinix.witowitproject.ui.activity.SkillDetailActivityNew;
import com.selvinix.witowitproject.ui.activity.StoreDetailActivityNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ContactTest extends AppTestSupport {

    /** Job 10: from a skill and its store, chat opens the teacher's conversation (login first) and the store's phone is dialled. */
    @Test
    public void contactsTheTeacherByChatAndPhone() {
        JsonObject skill = serverData("skillsNew/201/1").getAsJsonObject();
        // The store is looked up by the skill's storeId, so both objects describe the same
        // teacher.
        JsonObject store = serverData("skills/store/" + skill.get("storeId").getAsInt()).getAsJsonObject();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SkillDetailActivityNew.class).putExtra("id", 201);
        SkillDetailActivityNew detail = Robolectric.buildActivity(SkillDetailActivityNew.class, intent).setup().get();
        // A non-empty title shows that the skill detail has loaded before the contact button is
        // used.
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_skill_detail_title)).getText().length() > 0);
        tap(detail.findViewById(R.id.tv_skill_detail_contact_shop));
        // Signed out, the contact button starts LoginActivity, not a conversation.
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // Logging in without rebuilding the activity shows that the button checks the login state
        // each time it is tapped.
        login("teacher03");
        tap(detail.findViewById(R.id.tv_skill_detail_contact_shop));
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(skill.get("teacherUserId").getAsString(), chat.getStringExtra("userId"));
        assertEquals(skill.get("teacherUserName").getAsString(), chat.getStringExtra("name"));
        // The flipper's first child opens a chat with the same teacher as the contact button.
        tap(((ViewFlipper) detail.findViewById(R.id.vf_skill)).getChildAt(0));
        assertEquals(chat.getStringExtra("userId"), shadowOf(detail).getNextStartedActivity().getStringExtra("userId"));
        ConversationActivity conversation = Robolectric.buildActivity(ConversationActivity.class, chat).setup().get();
        // The title is set at once from the name extra, while the store name in the subtitle
        // arrives later and is waited for.
        assertEquals(skill.get("teacherUserName").getAsString(), ((TextView) seen(conversation.findViewById(R.id.title_text))).getText().toString());
        waitFor(() -> ((TextView) conversation.findViewById(R.id.sub_title)).getText().toString().equals(store.get("name").getAsString()));
        seen(conversation.findViewById(R.id.sub_title));

        tap(detail.findViewById(R.id.tv_skill_detail_in_shop));
        StoreDetailActivityNew page = Robolectric.buildActivity(StoreDetailActivityNew.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // The store page fills its name from the server, so the test waits for it to match.
        waitFor(() -> ((TextView) page.findViewById(R.id.tv_store_detail_name)).getText().toString().equals(store.get("name").getAsString()));
        seen(page.findViewById(R.id.tv_store_detail_name));
        tap(page.findViewById(R.id.title_leftMidIco));
        Intent storeChat = shadowOf(page).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), storeChat.getComponent().getClassName());
        // Chat from the store page uses the store's userId, which may differ from the teacher id
        // used above.
        assertEquals(store.get("userId").getAsString(), storeChat.getStringExtra("userId"));
        tap(page.findViewById(R.id.ll_store_detail_call_phone));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // The sheet is searched for the view showing the store's teacherMobile, and that view is
        // the one tapped.
        TextView number = withText(sheet.getWindow().getDecorView(), store.get("teacherMobile").getAsString());
        tap(number);
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the same number with a "tel:" prefix.
        assertEquals("tel:" + store.get("teacherMobile").getAsString(), dial.getDataString());
    }
}
