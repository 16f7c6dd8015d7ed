/*
 * Launches the splash the way the home screen does and checks the first-run terms step. launch()
 * builds SplashActivity from the package's launcher intent and advances the main looper 1500 ms so
 * the splash's delayed work runs. The test launches twice in one app. The first launch shows a
 * terms dialog, and agreeing opens the login screen and finishes the splash. The second launch
 * shows no fragment and goes straight to login, so the agreement is kept.
 */
package com.privenix.cardticket;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.DialogFragment;
import com.privenix.cardticket.activity.LoginActivity;
import com.privenix.cardticket.activity.SplashActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

  static SplashActivity launch() {
    Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    // Moves the looper clock forward 1500 ms, running work the splash posted with a delay up to
    // that long.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    return splash;
  }

  @Test
  public void firstLaunchAsksForTheTermsThenLogsInAndLaterLaunchesDoNot() throws Exception {
    Robo.backend();
    SplashActivity splash = launch();
    // On first launch the terms dialog is the splash's only fragment.
    DialogFragment terms = (DialogFragment) splash.getSupportFragmentManager().getFragments().get(0);
    assertTrue(Robo.texts(terms.requireView()).contains("《用户服务协议书》"));
    terms.requireView().findViewById(R.id.btn_agree).performClick();
    LoginActivity login = Robo.next(LoginActivity.class);
    assertTrue(splash.isFinishing());
    assertTrue(login.findViewById(R.id.btn_login).isShown());

    SplashActivity again = launch();
    assertTrue(again.getSupportFragmentManager().getFragments().isEmpty());
    Robo.next(LoginActivity.class);
  }
}
