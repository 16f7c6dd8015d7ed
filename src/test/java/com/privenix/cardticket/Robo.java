package com.privenix.cardticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;
import com.privenix.cardticket.activity.LoginActivity;
import com.privenix.cardticket.activity.MainActivityNew;
import com.privenix.cardticket.util.Const;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Shared test plumbing: one backend stand-in per JVM, looper waits, screens and their texts. */
final class Robo {
  private static BackendServer backend;

  /**
   * The backend stand-in, and the app's process-wide state as a newly started process has it
   * (each test is a new app process, but static fields outlive it).
   */
  static synchronized BackendServer backend() throws Exception {
    if (backend == null) {
      backend = BackendServer.start();
      System.setProperty("cardticket.server", backend.baseUrl());
    }
    // requests an earlier test's screens still have under way land in this test's looper: let
    // them finish first
    for (int seen = -1, quiet = 0; quiet < 3; ) {
      idle();
      Thread.sleep(100);
      quiet = backend.requestCount() == seen ? quiet + 1 : 0;
      seen = backend.requestCount();
    }
    // ButterKnife re-enables clicks by a main-looper post, lost if the last test ended before it
    Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
    debounce.setAccessible(true);
    debounce.set(null, true);
    Const.transKey = BackendServer.FACTORY_KEY;
    Const.getTKeyIsSuccess = false;
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.CAMERA);
    return backend;
  }

  /**
   * Logs in on the login screen as a user does; returns the main screen it opens, once its key
   * exchange is done. Take the backend before this: {@link #backend()} starts a new process.
   */
  static MainActivityNew login(String phone) throws Exception {
    BackendServer server = backend();
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    await("the key exchange", () -> !BackendServer.FACTORY_KEY.equals(Const.transKey));
    ((EditText) login.findViewById(R.id.et_phone_number)).setText(phone);
    login.findViewById(R.id.btn_get_verify_code).performClick();
    await("the SMS code", () -> server.smsCode(phone) != null);
    ((EditText) login.findViewById(R.id.et_verify_code)).setText(server.smsCode(phone));
    idle();
    login.findViewById(R.id.btn_agree_item).performClick();
    idle();
    login.findViewById(R.id.btn_login).performClick();
    MainActivityNew main = next(MainActivityNew.class);
    // the main screen renews the signing key: requests signed before that ends are refused
    await("the main screen's key exchange", () -> Const.getTKeyIsSuccess);
    return main;
  }

  static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Idles the main looper until the condition holds (network and Rx finish on other threads). */
  static void await(String what, BooleanSupplier condition) {
    for (int i = 0; i < 1000; i++) {
      idle();
      if (condition.getAsBoolean()) return;
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
    }
    fail("timed out waiting for " + what);
  }

  /** Runs step signed with a key the stand-in refuses, waits for the refusal and gives back step's result. */
  static <T> T refused(Supplier<T> step) {
    String key = Const.transKey;
    Const.transKey = "not the key";
    try {
      T result = step.get();
      await("the refusal", () -> "签名错误".equals(ShadowToast.getTextOfLatestToast()));
      return result;
    } finally {
      Const.transKey = key;
    }
  }

  /** Waits for the app to start an activity, checks its class and builds it. */
  static <T extends Activity> T next(Class<T> type) {
    Intent[] started = new Intent[1];
    await("an activity to start", () ->
        (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
    Intent intent = started[0];
    assertEquals(type.getName(), intent.getComponent().getClassName());
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  /** The texts of the shown views under root, one a line. */
  static String texts(View root) {
    StringBuilder sb = new StringBuilder();
    collect(root, sb);
    return sb.toString();
  }

  private static void collect(View v, StringBuilder sb) {
    if (v.getVisibility() != View.VISIBLE) return;
    if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
      sb.append(((TextView) v).getText()).append('\n');
    }
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }
  }

  /** The shown view under root whose text is exactly text. */
  static View withText(View root, String text) {
    if (root.getVisibility() != View.VISIBLE) return null;
    if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        View found = withText(((ViewGroup) root).getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }

  static void click(View root, String text) {
    View v = withText(root, text);
    assertNotNull("no view shows " + text, v);
    v.performClick();
    idle();
  }
}
