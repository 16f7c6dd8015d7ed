/*
 * Checks SMS-code login against the backend server. Covered are a first login that creates a user
 * with a card of type "1", the cardNo and userId saved in preferences, and the splash-to-main path
 * that registers the push id. Also covered are local checks of empty inputs, a server error
 * message shown as a toast, and request signing. Const.transKey is global: it starts as
 * BackendServer.FACTORY_KEY and is replaced by the key exchange, so the tests that send requests
 * wait for that change first.
 */
package com.privenix.cardticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import backend.BackendServer;
import com.privenix.cardticket.activity.LoginActivity;
import com.privenix.cardticket.activity.MainActivityNew;
import com.privenix.cardticket.util.Const;
import com.privenix.cardticket.util.PreferencesUtils;
import com.privenix.cardticket.util.SettingSPUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

  @Test
  public void newUserLogsInWithTheSmsCodeGetsAVirtualCardAndAPushId() throws Exception {
    BackendServer server = Robo.backend();
    Robo.login("13800000001");
    String cardNo = PreferencesUtils.getString(RuntimeEnvironment.getApplication(), "cardNo");
    assertEquals(server.state().users.get("13800000001").cardNo, cardNo);
    assertEquals("1", server.state().cards.get(cardNo).type);
    assertEquals(server.state().users.get("13800000001").userId,
        PreferencesUtils.getString(RuntimeEnvironment.getApplication(), "userId"));
  }

  @Test
  public void aLoggedInUserGoesFromTheSplashToTheMainScreenWhichRegistersThePushId() throws Exception {
    BackendServer server = Robo.backend();
    Robo.login("13800000002");
    // Marks the app as opened before, so the splash skips the terms dialog.
    SettingSPUtils.getInstance().setIsFirstOpen(false);
    // Removing the push id first makes the await below prove the main screen registered it again.
    server.state().pushIds.remove("13800000002");
    LaunchTest.launch();
    MainActivityNew main = Robo.next(MainActivityNew.class);
    Robo.await("the push id", () -> server.state().pushIds.containsKey("13800000002"));
    assertEquals(App.registrationId, server.state().pushIds.get("13800000002"));
    assertTrue(main.findViewById(R.id.tab_bar).isShown());
  }

  @Test
  public void emptyPhoneEmptyCodeOrNoAgreementAreStoppedOnTheScreen() throws Exception {
    BackendServer server = Robo.backend();
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    // Each empty input is stopped with its own toast before any request, in the order phone, code,
    // agreement.
    login.findViewById(R.id.btn_get_verify_code).performClick();
    assertEquals(login.getString(R.string.please_input_phone), ShadowToast.getTextOfLatestToast());
    Robo.idle();
    ((EditText) login.findViewById(R.id.et_phone_number)).setText("13800000003");
    login.findViewById(R.id.btn_login).performClick();
    assertEquals(login.getString(R.string.please_input_verify_no), ShadowToast.getTextOfLatestToast());
    Robo.idle();
    ((EditText) login.findViewById(R.id.et_verify_code)).setText("123456");
    login.findViewById(R.id.btn_login).performClick();
    assertEquals(login.getString(R.string.agree_item), ShadowToast.getTextOfLatestToast());
    // Gives a request that may have gone out on another thread time to reach the server, so the
    // null code and absent user show nothing was sent.
    Thread.sleep(200);
    Robo.idle();
    assertNull(server.smsCode("13800000003"));
    assertFalse(server.state().users.containsKey("13800000003"));
  }

  @Test
  public void aWrongCodeShowsTheServersMessage() throws Exception {
    BackendServer server = Robo.backend();
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    // Requests signed before the exchange completes would use the factory key.
    Robo.await("the key exchange", () -> !BackendServer.FACTORY_KEY.equals(Const.transKey));
    ((EditText) login.findViewById(R.id.et_phone_number)).setText("13800000004");
    login.findViewById(R.id.btn_get_verify_code).performClick();
    Robo.await("the SMS sent", () -> login.getString(R.string.message_success).equals(ShadowToast.getTextOfLatestToast()));
    // A code that differs from the one the server sent, whichever it is.
    String wrong = server.smsCode("13800000004").equals("000000") ? "111111" : "000000";
    ((EditText) login.findViewById(R.id.et_verify_code)).setText(wrong);
    Robo.idle();
    // The agreement box must be ticked or the login stops locally.
    login.findViewById(R.id.btn_agree_item).performClick();
    Robo.idle();
    login.findViewById(R.id.btn_login).performClick();
    Robo.await("the server's message", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
    assertFalse(login.isFinishing());
  }

  @Test
  public void requestsAreSignedWithTheExchangedKeyAndAStaleKeyIsRefused() throws Exception {
    BackendServer server = Robo.backend();
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    Robo.await("the key exchange", () -> !BackendServer.FACTORY_KEY.equals(Const.transKey));
    // The exchanged key is one the server holds for a device.
    assertTrue(server.state().devices.values().stream().anyMatch(d -> d.key.equals(Const.transKey)));

    // A key the server does not hold makes it refuse the signature, so no SMS code is issued.
    Const.transKey = "stale";
    ((EditText) login.findViewById(R.id.et_phone_number)).setText("13800000005");
    login.findViewById(R.id.btn_get_verify_code).performClick();
    Robo.await("the refusal", () -> "签名错误".equals(ShadowToast.getTextOfLatestToast()));
    assertNull(server.smsCode("13800000005"));
  }
}
