/*
 * Checks the main screen's tab bar, QR button, update prompt and back-to-exit handling. tab() taps
 * the parent of the tab-bar text with the given title and idles; other test classes use it to
 * reach pages. shown() returns the fragment placed in the container. The first test visits tab2,
 * tab4 and tab3 after the home tab and expects a different fragment type for each. The second sets
 * the server's latest version above the app's and expects a prompt naming it.
 */
package com.privenix.cardticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import backend.BackendServer;
import com.privenix.cardticket.activity.MainActivityNew;
import com.privenix.cardticket.activity.QrCodeActivity;
import com.privenix.cardticket.fragment.FindFragment;
import com.privenix.cardticket.fragment.HomeFragmentNew;
import com.privenix.cardticket.fragment.MineFragment;
import com.privenix.cardticket.fragment.ServiceFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

  static void tab(MainActivityNew main, String title) {
    ((View) Robo.withText(main.findViewById(R.id.tab_bar), title).getParent()).performClick();
    Robo.idle();
  }

  static Object shown(MainActivityNew main) {
    return main.getSupportFragmentManager().findFragmentById(R.id.container);
  }

  @Test
  public void theTabsSwitchPagesAndTheMiddleButtonShowsTheCardsQrCode() throws Exception {
    MainActivityNew main = Robo.login("13800000101");
    assertTrue(shown(main) instanceof HomeFragmentNew);
    tab(main, main.getString(R.string.tab2));
    assertTrue(shown(main) instanceof FindFragment);
    tab(main, main.getString(R.string.tab4));
    assertTrue(shown(main) instanceof ServiceFragment);
    tab(main, main.getString(R.string.tab3));
    assertTrue(shown(main) instanceof MineFragment);
    // The tab3 page shows the logged-in phone number.
    assertTrue(Robo.texts(main.findViewById(R.id.container)).contains("13800000101"));

    Robo.click(main.findViewById(R.id.tab_bar), "扫码");
    QrCodeActivity qr = Robo.next(QrCodeActivity.class);
    ImageView code = qr.findViewById(R.id.iv_qr_code);
    Robo.await("the QR code", () -> code.getDrawable() instanceof BitmapDrawable);
    // The QR code appears once its bitmap is set, 400 px wide.
    assertEquals(400, ((BitmapDrawable) code.getDrawable()).getBitmap().getWidth());
  }

  @Test
  public void aNewerVersionIsOfferedAndBackTwiceLeaves() throws Exception {
    BackendServer server = Robo.backend();
    server.setLatestVersion("6.2");
    MainActivityNew main;
    try {
      main = Robo.login("13800000102");
      Robo.await("the update prompt", () -> ShadowDialog.getLatestDialog() != null
          && Robo.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("6.2"));
    } finally {
      // Reset in finally, so the version goes back to 6.1 whether or not the prompt appears.
      server.setLatestVersion("6.1");
    }
    ShadowDialog.getLatestDialog().dismiss();
    KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
    // The first back press only toasts; a second one finishes the activity.
    main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
    assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
    assertFalse(main.isFinishing());
    main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
    assertTrue(main.isFinishing());
  }
}
