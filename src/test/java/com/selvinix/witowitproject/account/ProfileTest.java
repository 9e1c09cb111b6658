/*
 * Runs an end-to-end Robolectric test of profile editing against the test backend. A freshly
 * registered user is saved locally, Mine is opened, and the name leads to PersonalActivity.
 * Nickname and signature are changed in their own screens, then checked in the views and on the
 * server through LoginTest.me. The avatar flow is then played out by hand with shadows: the
 * gallery pick result, the crop request and the crop's output file are all supplied by the test,
 * and the uploaded bytes are compared with what was written.
 */
package com.selvinix.witowitproject.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selvinix.witowitproject.AppTestSupport;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.UserBean;
import com.selvinix.witowitproject.server.Backend;
import com.selvinix.witowitproject.ui.activity.ChangeDesActivity;
import com.selvinix.witowitproject.ui.activity.ChangeNickActivity;
import com.selvinix.witowitproject.ui.activity.MainActivity;
import com.selvinix.witowitproject.ui.activity.PersonalActivity;
import com.selvinix.witowitproject.util.SPUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AppTestSupport {

    /** Job: edit the profile — from Mine's name: nickname, signature and avatar (gallery, crop, upload) are saved on the server and shown. */
    @Test
    public void nicknameSignatureAndAvatarAreSaved() throws Exception {
        // Registers a new account on the test backend so that server-side checks can use its
        // token.
        UserBean user = Accounts.register(backend.url());
        // The user is saved before Mine opens; the screens read it from SPUtils, as the later
        // SPUtils.getUserInfo checks do.
        SPUtils.saveUserInfo(user);
        MainActivity main = Accounts.openMine();
        PersonalActivity personal = Accounts.click(main, Accounts.mine(main).findViewById(R.id.tv_mine_name), PersonalActivity.class);

        // The nickname depends on the user id, so each run saves a new value. For example, id
        // 123456 gives "昵称3456".
        String nick = "昵称" + user.getId() % 10000;
        ChangeNickActivity changeNick = Accounts.click(personal, personal.findViewById(R.id.rl_personal_nick), ChangeNickActivity.class);
        seen((EditText) changeNick.findViewById(R.id.et_change_nick)).setText(nick);
        tap(changeNick.findViewById(R.id.title_rightText));
        // Saving happens asynchronously, and the screen finishes only after the save succeeds, so
        // the toast and the text are checked after that.
        waitFor(changeNick::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(nick, ((TextView) seen(personal.findViewById(R.id.tv_personal_nick))).getText().toString());
        // Mine's name can update later than the personal page, so it is polled rather than
        // asserted once.
        waitFor(() -> nick.equals(((TextView) seen(Accounts.mine(main).findViewById(R.id.tv_mine_name))).getText().toString()));

        ChangeDesActivity changeDes = Accounts.click(personal, personal.findViewById(R.id.rl_personal_description), ChangeDesActivity.class);
        // et_description is a container, and its first child is the actual EditText.
        seen((EditText) ((ViewGroup) changeDes.findViewById(R.id.et_description)).getChildAt(0)).setText("每天练琴一小时");
        tap(changeDes.findViewById(R.id.title_rightText));
        waitFor(changeDes::isFinishing);
        assertEquals("每天练琴一小时", ((TextView) seen(personal.findViewById(R.id.tv_personal_des))).getText().toString());

        // Reads the profile back from the server with the user's token, proving both fields were
        // stored and not only shown.
        JsonObject server = LoginTest.me(user.getToken());
        assertEquals(nick, server.get("nickName").getAsString());
        assertEquals("每天练琴一小时", server.get("description").getAsString());

        // avatar: pick from the gallery, the system crop writes its output, the picture is uploaded
        // what Android 13 and later can grant: storage is asked for as media images
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        // Tapping the avatar row opens a chooser sheet, which is the latest dialog; "相册" selects
        // the gallery.
        tap(personal.findViewById(R.id.rl_personal_avatar));
        Dialog sheet = ShadowDialog.getLatestDialog();
        tap(withText(sheet.getWindow().getDecorView(), "相册"));
        // The gallery is started for a result, so the test must take the recorded intent and
        // answer it itself.
        ShadowActivity.IntentForResult pick = shadowOf(personal).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The picked file only has to exist in the app's own external pictures folder; its bytes
        // are arbitrary.
        File photo = new File(personal.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "photo.png");
        Files.write(photo.toPath(), "photo".getBytes());
        shadowOf(personal).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // Receiving the gallery result makes the app start a crop activity on the picked Uri,
        // granting it write access to the output.
        ShadowActivity.IntentForResult crop = shadowOf(personal).getNextStartedActivityForResult();
        assertEquals(Uri.fromFile(photo), crop.intent.getData());
        assertTrue((crop.intent.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);
        byte[] cropped = ("cropped avatar " + user.getId()).getBytes();
        // The app names the crop output through EXTRA_OUTPUT. The test finds the matching file in
        // the external DCIM folder by comparing the end of the Uri path with each file name.
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File[] outputFile = personal.getExternalFilesDir(Environment.DIRECTORY_DCIM).listFiles((dir, name) -> output.getPath().endsWith("/" + name));
        // Plays the crop activity's part by writing the cropped bytes into the file the app asked
        // for.
        Files.write(outputFile[0].toPath(), cropped);
        // An empty result intent is enough, because the app reads the picture from the output file
        // it chose.
        shadowOf(personal).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        // The upload is asynchronous; the stored image URL changing away from the registration one
        // marks its end.
        waitFor(() -> !SPUtils.getUserInfo().getImageUrl().equals(user.getImageUrl()));
        JsonObject saved = LoginTest.me(user.getToken());
        assertEquals(saved.get("imageUrl").getAsString(), SPUtils.getUserInfo().getImageUrl());
        // The server's stored image must hold exactly the cropped bytes, showing that the crop
        // output, not the picked photo, was uploaded.
        assertArrayEquals(cropped, Backend.uploaded(saved.get("image").getAsString()));
    }
}
