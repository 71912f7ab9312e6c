/*
 * Robolectric tests of the account screens, run against the base class's backend. They cover
 * registration with a verification code, login and session renewal, the version check and its
 * retry, profile editing, password change, and settings. Each test types into and clicks the real
 * views, then checks the backend's stored state, the toast or dialog shown, or the next activity
 * started.
 */
package com.pelbenor.paperbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.pelbenor.paperbox.activity.PBTabMainActivity;
import com.pelbenor.paperbox.activity.function.setting.PBPasswordEditActivity;
import com.pelbenor.paperbox.activity.function.setting.PBSystemSettingAcitivity;
import com.pelbenor.paperbox.activity.function.setting.PBUserInfoEditAcitivty;
import com.pelbenor.paperbox.activity.commonView.PBWebActivity;
import com.pelbenor.paperbox.activity.user.PBUserLogin;
import com.pelbenor.paperbox.activity.user.PBUserRegister;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import unnamed.ApiPaths;
import unnamed.AppContext;
import unnamed.PrefKeys;
import unnamed.UserAccount;

public class AccountTest extends AppTestBase {

    @Test
    public void registerWithTheCodeFromTheConsoleThenBackOnLoginFilledIn() throws Exception {
        PBUserLogin login = start(PBUserLogin.class);
        click(login, R.id.id_register);
        Intent toRegister = nextStarted(login);
        assertEquals(PBUserRegister.class.getName(), toRegister.getComponent().getClassName());

        PBUserRegister register = start(PBUserRegister.class, toRegister);
        type(register, R.id.id_phone, "13800001111");
        click(register, R.id.id_yanzhengmaButton);
        // The code exists in backend.codes only once the send request has arrived, so the test
        // waits on it rather than on the screen.
        waitFor(() -> backend.codes.containsKey("13800001111"));
        // Baseline for showing that a second tap during the countdown sends no request.
        long sent = requests(ApiPaths.checkSendPhoneMsg);
        // a wrong phone on register leaves the running countdown's send button as it is
        type(register, R.id.id_phone, "138");
        // The short number is refused with a toast right after the click, with no wait for a
        // reply.
        click(register, R.id.id_doRegister);
        assertEquals("请输入正确的手机号码", lastToast());
        type(register, R.id.id_phone, "13800001111");
        click(register, R.id.id_yanzhengmaButton);
        // The pause leaves time for any request. The unchanged count then shows that the send
        // button ignores taps while its countdown runs.
        pause(500);
        assertEquals(sent, requests(ApiPaths.checkSendPhoneMsg));
        type(register, R.id.id_password, "secret1");
        // Picks a six-digit code that cannot equal the one sent: 111111 if the sent code is
        // 000000, otherwise 000000.
        type(register, R.id.id_yanzhengma, "000000".equals(backend.codes.get("13800001111")) ? "111111" : "000000");
        click(register, R.id.id_doRegister);
        waitFor(() -> "验证码错误".equals(lastToast()));

        type(register, R.id.id_yanzhengma, backend.codes.get("13800001111"));
        click(register, R.id.id_doRegister);
        waitFor(register::isFinishing);
        assertTrue(backend.users.containsKey("13800001111"));

        // Delivers the register screen's result to login by hand, because Robolectric does not
        // pass results between activities on its own.
        shadowOf(login).receiveResult(toRegister, Activity.RESULT_OK, shadowOf(register).getResultIntent());
        assertEquals("13800001111", ((EditText) login.findViewById(R.id.editText)).getText().toString());
        assertEquals("secret1", ((EditText) login.findViewById(R.id.editText2)).getText().toString());
    }

    @Test
    public void loginOpensMainAWrongPasswordShowsTheMessageAndAnExpiredSessionLogsInAgain() throws Exception {
        String phone = loginNewUser();
        PBUserLogin login = start(PBUserLogin.class);
        // The new user's phone is expected already filled into login's first field.
        assertEquals(phone, ((EditText) login.findViewById(R.id.editText)).getText().toString());

        type(login, R.id.editText2, "wrong");
        click(login, R.id.button);
        waitFor(() -> "用户名或密码错误".equals(dialogMessage()));

        type(login, R.id.editText2, "secret1");
        click(login, R.id.button);
        waitFor(login::isFinishing);
        assertEquals(PBTabMainActivity.class.getName(), nextStarted(login).getComponent().getClassName());

        // The cleared sessions stand for an expired login. The balance still arriving, and a
        // session existing again, show the client logging in anew by itself.
        backend.sessions.clear();
        user(phone).score = 42;
        UserAccount.getInstance().refreshBalance();
        waitFor(() -> UserAccount.getInstance().getBalance() == 42);
        assertFalse(backend.sessions.isEmpty());
    }

    @Test
    public void aHigherServerVersionOffersTheUpdateAndAFailedCheckIsRetriedAMinuteLater() throws Exception {
        loginNewUser();
        // Raised only inside try, so the finally block restores version 1 even if the wait fails.
        backend.version = 2;
        try {
            start(PBTabMainActivity.class);
            waitFor(() -> "APP有新版本,请进入官网下载！".equals(dialogMessage()));
        } finally {
            backend.version = 1;
        }

        // From here on the version endpoint fails, to test the retry timing.
        backend.unavailable.add(ApiPaths.checkGetVersion);
        long before = requests(ApiPaths.checkGetVersion);
        ActivityController<PBTabMainActivity> main = Robolectric.buildActivity(PBTabMainActivity.class).setup();
        waitFor(() -> requests(ApiPaths.checkGetVersion) == before + 1);
        // The pause confirms that a failed check is not retried at once.
        pause(500);
        assertEquals(before + 1, requests(ApiPaths.checkGetVersion));
        // Advancing the main looper's clock by one minute brings exactly one retry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        waitFor(() -> requests(ApiPaths.checkGetVersion) == before + 2);
        pause(300);
        // While the screen is paused, a further minute brings no retry.
        main.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        pause(300);
        assertEquals(before + 2, requests(ApiPaths.checkGetVersion));
        // Resuming starts a check without waiting for the next minute.
        main.resume();
        waitFor(() -> requests(ApiPaths.checkGetVersion) == before + 3);
    }

    @Test
    public void userInfoLoadsAndSavesAndABadEmailIsRefused() throws Exception {
        String phone = loginNewUser();
        PBUserInfoEditAcitivty info = start(PBUserInfoEditAcitivty.class);
        // Loading is done once the nickname field shows the stored nickname.
        waitFor(() -> ((EditText) info.findViewById(R.id.id_nickname)).getText().toString().equals(user(phone).nickname));

        type(info, R.id.id_email, "not-an-email");
        click(info, R.id.barButton_right);
        // Checked right after the click with no wait, so the bad email is refused before any
        // request.
        assertEquals("请输入合法邮箱！", dialogMessage());

        type(info, R.id.id_nickname, "小王");
        type(info, R.id.id_email, "wang@example.com");
        click(info, R.id.barButton_right);
        waitFor(() -> "保存成功".equals(dialogMessage()));
        assertEquals("小王", user(phone).nickname);
        assertEquals("wang@example.com", user(phone).email);

        // With the profile endpoint failing, the screen must show the network error and have
        // dismissed its progress dialog.
        backend.unavailable.add(ApiPaths.checkUserMessage);
        PBUserInfoEditAcitivty offline = start(PBUserInfoEditAcitivty.class);
        waitFor(() -> "网络连接失败！".equals(dialogMessage()));
        assertFalse(offline.progDialog.isShowing());
    }

    @Test
    public void passwordChangesAndAShortOrUnrepeatedOneIsRefused() throws Exception {
        String phone = loginNewUser();
        PBPasswordEditActivity edit = start(PBPasswordEditActivity.class);
        type(edit, R.id.id_oldPassword, "secret1");
        type(edit, R.id.id_newPassword, "abc");
        click(edit, R.id.barButton_right);
        // Each refusal is checked right after the click. The password is stored only on the third
        // try, with a matching repeat.
        assertEquals("新密码不得小于6位数！", dialogMessage());
        type(edit, R.id.id_newPassword, "secret2");
        type(edit, R.id.id_repeatPassword, "secret3");
        click(edit, R.id.barButton_right);
        assertEquals("两次输入的新密码不一致！", dialogMessage());

        type(edit, R.id.id_repeatPassword, "secret2");
        click(edit, R.id.barButton_right);
        waitFor(edit::isFinishing);
        assertEquals("secret2", user(phone).password);
    }

    @Test
    public void settingsLogOutToLoginAndOpenAbout() throws Exception {
        loginNewUser();
        PBTabMainActivity main = start(PBTabMainActivity.class);
        PBSystemSettingAcitivity settings = start(PBSystemSettingAcitivity.class);
        click(settings, R.id.id_about);
        assertEquals(PBWebActivity.class.getName(), nextStarted(settings).getComponent().getClassName());

        click(settings, R.id.id_exitLogin);
        // Logging out finishes both settings and the main screen, and the main screen is the one
        // that starts login.
        assertTrue(settings.isFinishing() && main.isFinishing());
        assertEquals(PBUserLogin.class.getName(), nextStarted(main).getComponent().getClassName());
    }
}
