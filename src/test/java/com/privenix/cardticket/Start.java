/*
 * Launches the app from its launcher intent against Robo.backend and walks it as a phone user
 * would: splash, terms dialog, then the login screen. When the login system property names a
 * phone, it also logs in with the SMS code read from BackendServer. show then lays the reached
 * screen out at 360×640, prints its texts and writes it to target/start.png.
 */
package com.privenix.cardticket;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.DialogFragment;
import com.privenix.cardticket.activity.LoginActivity;
import com.privenix.cardticket.activity.MainActivityNew;
import com.privenix.cardticket.activity.SplashActivity;
import com.privenix.cardticket.util.Const;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (see README): the app launched as a phone launches it, against the backend stand-in;
 * prints the screen reached and saves it as target/start.png. -Dlogin=phone logs in first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class Start {

  @Test
  public void start() throws Exception {
    backend.BackendServer server = Robo.backend();
    Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    // 1.5 s of main-looper time lets the splash screen put up its terms dialog, which is taken as
    // its first fragment.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    DialogFragment terms = (DialogFragment) splash.getSupportFragmentManager().getFragments().get(0);
    System.out.println("== terms dialog\n" + Robo.texts(terms.requireView()));
    terms.requireView().findViewById(R.id.btn_agree).performClick();
    Activity screen = Robo.next(LoginActivity.class);

    String phone = System.getProperty("login");
    if (phone != null) {
      ((EditText) screen.findViewById(R.id.et_phone_number)).setText(phone);
      screen.findViewById(R.id.btn_get_verify_code).performClick();
      Robo.await("the SMS code", () -> server.smsCode(phone) != null);
      ((EditText) screen.findViewById(R.id.et_verify_code)).setText(server.smsCode(phone));
      Robo.idle();
      screen.findViewById(R.id.btn_agree_item).performClick();
      Robo.idle();
      screen.findViewById(R.id.btn_login).performClick();
      screen = Robo.next(MainActivityNew.class);
      // Waits for the main screen's key exchange, since requests signed before it ends are refused
      // and the screen would be drawn without their data.
      Robo.await("the key exchange", () -> Const.getTKeyIsSuccess);
    }
    show(screen);
  }

  private static void show(Activity screen) throws Exception {
    View root = screen.getWindow().getDecorView();
    // With the mdpi qualifier one dp is one pixel, so these sizes match the configured 360×640 dp
    // screen.
    int w = 360, h = 640;
    // Exact measure specs force the window to the full size whatever its views ask for.
    root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, w, h);
    Robo.idle();
    System.out.println("== " + screen.getClass().getSimpleName() + "\n" + Robo.texts(root));
    Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    // Areas the views leave undrawn would otherwise be transparent in the PNG; the white fill
    // covers them.
    canvas.drawColor(Color.WHITE);
    root.draw(canvas);
    File out = new File("target/start.png");
    try (OutputStream os = new FileOutputStream(out)) {
      // PNG is lossless, so the quality argument of 100 does not change the output.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
    }
    System.out.println("saved " + out.getAbsolutePath());
  }
}
