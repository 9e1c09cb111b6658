/*
 * A Robolectric test of the help screen opened from the Mine tab. It checks the FAQ groups and
 * welcome text against the server's index/getCustomer data, and that tapping a question shows its
 * answer in HelpQuestionAnswerDialog. It also checks that the service button starts a chat with a
 * fixed user id. The hotline button is tapped twice: first with no activity resolving ACTION_DIAL,
 * which copies the number to the clipboard, then after a dialer is registered with the shadow
 * package manager, which starts an ACTION_DIAL intent.
 */
package com.selvinix.witowitproject.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.activity.ConversationActivity;
import com.selvinix.witowitproject.ui.activity.HelpServiceActivity;
import com.selvinix.witowitproject.ui.activity.MainActivity;
import com.selvinix.witowitproject.ui.dialog.HelpQuestionAnswerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HelpTest extends MineTestSupport {

    /** Job 25: Mine → service → FAQ from the server, a question's answer, online service chat, hotline. */
    @Test
    public void mineServiceShowsFaqAnswersAndReachesServiceAndHotline() {
        login("teacher01");
        MainActivity main = launch();
        tap(mineTab(main).findViewById(R.id.ll_mine_kefu));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(HelpServiceActivity.class.getName(), next.getComponent().getClassName());

        HelpServiceActivity help = Robolectric.buildActivity(HelpServiceActivity.class, next).setup().get();
        // serverData returns the same customer data the screen loads, so the group count, welcome
        // text and answers can be compared with it.
        JsonObject customer = serverData("index/getCustomer").getAsJsonObject();
        int groups = customer.getAsJsonArray("items").size();
        // The FAQ list fills asynchronously; the test waits for one row per item group.
        waitFor(() -> itemCount(help.getWindow().getDecorView(), R.id.rv_help_service) == groups);
        assertEquals(customer.get("welcome").getAsString(), ((TextView) seen(help.findViewById(R.id.tv_help_robot_label))).getText().toString());

        RecyclerView groupList = help.findViewById(R.id.rv_help_service);
        // Each group row holds its own nested question list; the test taps the first question of
        // the first group.
        RecyclerView questions = row(groupList, 0).findViewById(R.id.rv_content);
        tap(row(questions, 0));
        // The answer dialog is read right after the tap, as the latest shown dialog.
        Dialog answer = ShadowDialog.getLatestDialog();
        // The expected answer comes from the server JSON at the same group and question index as
        // the tapped row.
        JsonObject first = customer.getAsJsonArray("items").get(0).getAsJsonObject().getAsJsonArray("questions").get(0).getAsJsonObject();
        assertTrue(answer instanceof HelpQuestionAnswerDialog && answer.isShowing());
        assertEquals(first.get("answer").getAsString(), ((TextView) seen(answer.findViewById(R.id.tv_answer))).getText().toString());

        assertEquals(View.VISIBLE, help.findViewById(R.id.ll_1).getVisibility());
        tap(help.findViewById(R.id.ll_help_kefu));
        Intent chat = shadowOf(help).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is opened for the service account passed as the string extra userId.
        assertEquals("142", chat.getStringExtra("userId"));

        // no dialer: the number is copied; with one: it is dialled
        tap(help.findViewById(R.id.ll_help_call));
        // No activity resolves ACTION_DIAL yet, so this tap is expected to copy the hotline into
        // the clipboard's primary clip rather than start anything.
        ClipboardManager clipboard = (ClipboardManager) help.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("400-555-0100", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // A fake dialer is registered for ACTION_DIAL so that the same button, tapped again, finds
        // a handler and starts the dial intent.
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "com.android.dialer";
        dialer.activityInfo.name = "Dialer";
        shadowOf(help.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_DIAL), dialer);
        tap(help.findViewById(R.id.ll_help_call));
        Intent dial = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the same hotline as a tel: URI.
        assertEquals("tel:400-555-0100", dial.getDataString());
    }
}
