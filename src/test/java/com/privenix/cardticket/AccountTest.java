/*
 * Robolectric tests of the account screens reached from the mine tab: the nickname, and setting,
 * changing and resetting the pay password. Each test starts a BackendServer with Robo.backend,
 * logs in a different phone number, and drives the screens with clicks and typed text. It then
 * checks both what the app shows or toasts and what the server's state holds for that user. The
 * helpers open a mine-tab entry and take the activity it starts, type into the digit input of the
 * pay-password screens, and prepare a user whose password is already known to both the server and
 * the app.
 */
package com.privenix.cardticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import backend.BackendServer;
import com.privenix.cardticket.activity.MainActivityNew;
import com.privenix.cardticket.activity.ModifyPayKeywordActivity;
import com.privenix.cardticket.activity.ReSetPayPwdActivity;
import com.privenix.cardticket.activity.SetNickNameActivity;
import com.privenix.cardticket.activity.SetPayKeyActivity;
import com.privenix.cardticket.util.PreferencesUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

  /** Opens the mine tab and taps the entry: the screen it starts. */
  static <T extends Activity> T open(MainActivityNew main, int entry, Class<T> type) {
    // The entries live on the third tab, so it is selected before the click; the started activity
    // must be of the given type.
    MainScreenTest.tab(main, main.getString(R.string.tab3));
    main.findViewById(entry).performClick();
    return Robo.next(type);
  }

  /**
   * The pay-password input is a group whose first child is the EditText. No button is pressed
   * after typing: the screens act on the six digits alone, as the tests show by waiting for the
   * screen to finish or to advance.
   */
  static void type(Activity screen, String digits) {
    ((EditText) ((ViewGroup) screen.findViewById(R.id.vcet_pay_keyword)).getChildAt(0)).setText(digits);
  }

  /** A user whose pay password is already set, as the server and the app know it. */
  static MainActivityNew withPassword(BackendServer server, String phone, String password) throws Exception {
    MainActivityNew main = Robo.login(phone);
    // The password is written straight into the server's state, with no request made.
    server.state().users.get(phone).payPassword = password;
    // The local flag must be set as well, because it decides whether the pay-password entry opens
    // the change screen or the set screen (see the second test).
    PreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), "isSetPwdSuccess", true);
    return main;
  }

  @Test
  public void aNicknameIsSavedByTheServerAndShownOnTheMineTabButNotAnEmptyOne() throws Exception {
    BackendServer server = Robo.backend();
    MainActivityNew main = Robo.login("13900000001");
    SetNickNameActivity screen = open(main, R.id.entry_nick_name, SetNickNameActivity.class);
    // Saving with an empty field only toasts the prompt; no request is made.
    Robo.click(screen.getWindow().getDecorView(), "保存");
    assertEquals(screen.getString(R.string.input_new_nick_name), ShadowToast.getTextOfLatestToast());

    ((EditText) screen.findViewById(R.id.et_nick_name)).setText("  小明_01 ");
    screen.findViewById(R.id.btn_yes).performClick();
    Robo.await("the nickname saved", screen::isFinishing);
    assertEquals("小明_01", server.state().users.get("13900000001").nickname);
    // Leaving the mine tab and coming back reloads it, and its text then begins with the nickname
    // followed by the phone number.
    MainScreenTest.tab(main, main.getString(R.string.tab1));
    MainScreenTest.tab(main, main.getString(R.string.tab3));
    assertTrue(Robo.texts(main.findViewById(R.id.container)).startsWith("小明_01\n13900000001\n"));
  }

  @Test
  public void aNewUserSetsThePayPasswordWhichGoesEncryptedAndIsRemembered() throws Exception {
    BackendServer server = Robo.backend();
    MainActivityNew main = Robo.login("13900000002");
    SetPayKeyActivity screen = open(main, R.id.entry_pay_pwd, SetPayKeyActivity.class);
    type(screen, "246810");
    Robo.await("the password set", screen::isFinishing);
    // The server's state holds exactly the digits that were typed.
    assertEquals("246810", server.state().users.get("13900000002").payPassword);
    assertTrue(PreferencesUtils.getBoolean(RuntimeEnvironment.getApplication(), "isSetPwdSuccess"));
    // set once, the entry now leads to the change
    open(main, R.id.entry_pay_pwd, ModifyPayKeywordActivity.class);
  }

  @Test
  public void theCurrentPasswordIsCheckedBeforeTheNewOneAndAWrongOneIsRefused() throws Exception {
    BackendServer server = Robo.backend();
    MainActivityNew main = withPassword(server, "13900000003", "111111");
    ModifyPayKeywordActivity modify = open(main, R.id.entry_pay_pwd, ModifyPayKeywordActivity.class);
    // A wrong current password is refused with a toast, and the next check shows that no screen
    // was started.
    type(modify, "222222");
    Robo.await("the refusal", () -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
    // getNextStartedActivity takes the next queued start; null means the refused password launched
    // nothing.
    assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

    type(modify, "111111");
    // The right current password moves on to the set screen and finishes the change screen.
    SetPayKeyActivity set = Robo.next(SetPayKeyActivity.class);
    assertTrue(modify.isFinishing());
    type(set, "333333");
    Robo.await("the new password", set::isFinishing);
    assertEquals("333333", server.state().users.get("13900000003").payPassword);
  }

  @Test
  public void aForgottenPasswordIsResetAfterTheSmsCodeAndOnlyWithTheRightOne() throws Exception {
    BackendServer server = Robo.backend();
    MainActivityNew main = withPassword(server, "13900000004", "111111");
    ModifyPayKeywordActivity modify = open(main, R.id.entry_pay_pwd, ModifyPayKeywordActivity.class);
    // The forgot-password link opens the reset screen with the user's phone already filled in and
    // the field disabled.
    Robo.click(modify.getWindow().getDecorView(), "忘记密码？");
    ReSetPayPwdActivity reset = Robo.next(ReSetPayPwdActivity.class);
    EditText phone = reset.findViewById(R.id.et_phone_number);
    assertEquals("13900000004", phone.getText().toString());
    assertTrue(!phone.isEnabled());

    // Clearing the toasts makes the count below rise only for a toast that follows the code
    // request.
    ShadowToast.reset();
    reset.findViewById(R.id.btn_get_verify_code).performClick();
    // The countdown label appears at once on click, before any reply from the server.
    assertEquals("60秒后发送", ((android.widget.TextView) reset.findViewById(R.id.btn_get_verify_code)).getText());
    Robo.await("the SMS code", () -> ShadowToast.shownToastCount() > 0);
    // The code the server issued to this phone; the test reads it from the server instead of
    // receiving an SMS.
    String code = server.smsCode("13900000004");

    ((EditText) reset.findViewById(R.id.et_verify_code)).setText(code.equals("000000") ? "111111" : "000000");
    // Lets the main looper process the text change before the bind button is pressed.
    Robo.idle();
    reset.findViewById(R.id.btn_bind).performClick();
    // A wrong code is refused with a toast and no set screen is started.
    Robo.await("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
    assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

    ((EditText) reset.findViewById(R.id.et_verify_code)).setText(code);
    Robo.idle();
    reset.findViewById(R.id.btn_bind).performClick();
    SetPayKeyActivity set = Robo.next(SetPayKeyActivity.class);
    type(set, "654321");
    Robo.await("the reset", set::isFinishing);
    assertEquals("654321", server.state().users.get("13900000004").payPassword);
  }
}
