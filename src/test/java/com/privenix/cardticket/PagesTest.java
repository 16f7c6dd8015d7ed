/*
 * Checks the app's web-page screens and its permission prompt. tapItem() asserts a list's row
 * count, taps the row showing a text and returns the WebViewActivity it opens; loaded() reads the
 * last URL from a WebView's shadow. ShadowWebView loads nothing, so the tests call the page
 * clients' callbacks by hand to drive the progress bar. The permission test denies the camera with
 * a rationale wanted. It then follows RequestPermission's explanation dialog to a fresh request on
 * one path, and on the other to a settings dialog that reports failure.
 */
package com.privenix.cardticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.privenix.cardticket.activity.DrivingActivity;
import com.privenix.cardticket.activity.LoginActivity;
import com.privenix.cardticket.activity.MainActivityNew;
import com.privenix.cardticket.activity.OrderWriteActivity;
import com.privenix.cardticket.activity.ServiceActivity;
import com.privenix.cardticket.activity.TravelReportActivity;
import com.privenix.cardticket.activity.WebViewActivity;
import com.privenix.cardticket.bean.TicketPriceDefine;
import com.privenix.cardticket.permission.IPermissionListener;
import com.privenix.cardticket.permission.RequestPermission;
import com.yanzhenjie.permission.PermissionActivity;
import java.math.BigDecimal;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

  /** Taps the list item showing text on a list screen; returns the web page it opens. */
  private static WebViewActivity tapItem(Activity list, int count, String text) {
    RecyclerView rv = list.findViewById(R.id.recyclerView);
    Robo.idle();
    // Idles first so the adapter is filled before its count is checked.
    assertEquals(count, rv.getAdapter().getItemCount());
    ((View) Robo.withText(rv, text).getParent()).performClick();
    return Robo.next(WebViewActivity.class);
  }

  private static String loaded(Activity page, int id) {
    return shadowOf((WebView) page.findViewById(id)).getLastLoadedUrl();
  }

  @Test
  public void theSelfDriveAndTravelListsOpenTheTappedPage() throws Exception {
    MainActivityNew main = Robo.login("13500000001");
    MainScreenTest.tab(main, main.getString(R.string.tab2));
    Robo.click(main.findViewById(R.id.container), main.getString(R.string.driving_home));
    // The driving list holds six entries and the travel list five, each opening its own page.
    WebViewActivity page = tapItem(Robo.next(DrivingActivity.class), 6, "建宁金饶山线路介绍");
    assertEquals("http://cardticket.example/app/html/selfDriveJrh.html", loaded(page, R.id.web_base));

    MainScreenTest.tab(main, main.getString(R.string.tab1));
    Robo.click(main.findViewById(R.id.container), main.getString(R.string.travel_report));
    page = tapItem(Robo.next(TravelReportActivity.class), 5, "玉华洞之旅");
    assertEquals("http://notes.example/app/html/travelNotesYhd.html", loaded(page, R.id.web_base));
  }

  @Test
  public void aWebPageShowsItsTitleAndUrlAndTheBarFollowsTheLoad() throws Exception {
    Robo.backend();
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    TextView agreement = login.findViewById(R.id.tv_service);
    ((Spanned) agreement.getText()).getSpans(6, 7, ClickableSpan.class)[0].onClick(agreement);
    WebViewActivity page = Robo.next(WebViewActivity.class);
    assertEquals(login.getString(R.string.user_item), ((Toolbar) page.findViewById(R.id.base_toolbar)).getTitle());
    WebView web = page.findViewById(R.id.web_base);
    ShadowWebView shadow = shadowOf(web);
    assertEquals("http://app-host.example/app/html/userProtocol.html", shadow.getLastLoadedUrl());
    ProgressBar bar = page.findViewById(R.id.pb_web_base);
    // The bar shows when a page starts, follows the reported progress and hides when it finishes.
    shadow.getWebViewClient().onPageStarted(web, shadow.getLastLoadedUrl(), null);
    assertEquals(View.VISIBLE, bar.getVisibility());
    shadow.getWebChromeClient().onProgressChanged(web, 60);
    assertEquals(60, bar.getProgress());
    shadow.getWebViewClient().onPageFinished(web, shadow.getLastLoadedUrl());
    assertEquals(View.GONE, bar.getVisibility());

    // the order screen's terms line opens the terms page
    TicketPriceDefine ticket = new TicketPriceDefine();
    ticket.setTicketPrice(new BigDecimal("80.00"));
    OrderWriteActivity order = Robolectric.buildActivity(OrderWriteActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), OrderWriteActivity.class).putExtra("ticket", ticket)).setup().get();
    order.findViewById(R.id.tv_service).performClick();
    ServiceActivity terms = Robo.next(ServiceActivity.class);
    assertEquals(order.getString(R.string.server_item), ((Toolbar) terms.findViewById(R.id.base_toolbar)).getTitle());
    assertEquals("http://cardticket.example/app/html/userProtocol.html", loaded(terms, R.id.wv_service));
  }

  @Test
  public void theServiceTabLoadsTheFaqOpensAndClosesTheAnswersAndDials() throws Exception {
    MainActivityNew main = Robo.login("13500000003");
    MainScreenTest.tab(main, main.getString(R.string.tab4));
    View tab = main.findViewById(R.id.container);
    WebView web = tab.findViewById(R.id.web_base);
    assertEquals("http://service-host.example/app/html/Q&A.html", shadowOf(web).getLastLoadedUrl());
    // The service tab's web page drives its progress bar the same way.
    shadowOf(web).getWebChromeClient().onProgressChanged(web, 30);
    assertEquals(30, ((ProgressBar) tab.findViewById(R.id.pb_web_base)).getProgress());

    int[] titles = {R.id.tv_question_title1, R.id.tv_question_title2, R.id.tv_question_title3, R.id.tv_question_title4};
    int[] answers = {R.id.ll_question_content1, R.id.ll_question_content2, R.id.ll_question_content3, R.id.ll_question_content4};
    // The first pass opens each answer by tapping its title; the second pass closes them again.
    for (int shown : new int[] {View.VISIBLE, View.GONE}) {
      for (int i = 0; i < 4; i++) {
        tab.findViewById(titles[i]).performClick();
        Robo.idle();
        assertEquals(shown, tab.findViewById(answers[i]).getVisibility());
      }
    }

    tab.findViewById(R.id.im_call).performClick();
    Robo.idle();
    // The call icon starts a dial intent with the service number, without placing the call.
    Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    assertEquals("tel:000-00000000", dial.getDataString());
  }

  @Test
  public void aRefusedPermissionIsExplainedThenAskedAgainOrGivenUp() throws Exception {
    Robo.backend();
    Activity host = Robolectric.buildActivity(ServiceActivity.class).setup().get();
    // Camera denied with a rationale wanted, so RequestPermission shows an explanation dialog
    // before asking.
    shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
    shadowOf(host.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
    String[] outcome = {null};
    IPermissionListener listener = new IPermissionListener() {
      @Override public void getPermissionSuccess() { outcome[0] = "granted"; }
      @Override public void getPermissionFailure() { outcome[0] = "refused"; }
    };
    String[] camera = {Manifest.permission.CAMERA};

    new RequestPermission(host, camera, listener);
    AlertDialog why = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(shadowOf(why).getMessage().toString().contains("Camera"));
    // Agreeing to the explanation asks again through the permission library's PermissionActivity.
    why.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    Robo.idle();
    Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(PermissionActivity.class.getName(), asked.getComponent().getClassName());

    new RequestPermission(host, camera, listener);
    AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
    // Declining the explanation leads to a second dialog, which the await waits for.
    again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    Robo.idle();
    Robo.await("the settings dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != again);
    AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
    assertNotSame(why, settings);
    assertTrue(shadowOf(settings).getMessage().toString().startsWith("以下权限被拒绝"));
    // Declining the settings dialog too reports failure to the listener.
    settings.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    Robo.idle();
    assertEquals("refused", outcome[0]);
  }
}
