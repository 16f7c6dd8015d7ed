/*
 * Robolectric tests of paying for a scenic ticket with points. Each test logs in through
 * TicketsTest.login, sets the user's points directly on the backend's Store.User and opens the
 * points mall from the Mine tab with mall. orderWithPoints reaches the order screen by calling the
 * ticket page's HostApp.ToBuy bridge with TO_BUY, as the page's script would. Payment then goes
 * through TicketsTest.pay, and results are checked on screen and in TicketsTest.store. The points
 * held decide each case: 1000 covers the 400-point price, 399 falls one short, and eleven seeded
 * records exercise paging of the points history.
 */
package com.privenix.cardticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import androidx.recyclerview.widget.RecyclerView;
import backend.Store;
import com.privenix.cardticket.activity.BuyTicketDetailActivity;
import com.privenix.cardticket.activity.MainActivityNew;
import com.privenix.cardticket.activity.OrderWriteActivity;
import com.privenix.cardticket.activity.jifen.PointsMallActivity;
import com.privenix.cardticket.activity.jifen.PointsRecordsActivity;
import com.privenix.cardticket.activity.jifen.SearchTicketsActivityJF;
import java.lang.reflect.Method;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PointsTest {
  /** What the H5 ticket page hands to HostApp.ToBuy for the adult ticket of the first spot. */
  static final String TO_BUY = "{\"scenicId\":\"1\",\"sightId\":\"1\",\"cityCode\":\"3500\",\"ticketCode\":\"1001\","
      + "\"ticketPrice\":\"40\",\"ticketName\":\"鼓山门票\",\"integral\":\"400\",\"buyTicketRules\":\"凭码入园\"}";

  /** Mine → 积分商城, which shows these points. */
  static PointsMallActivity mall(MainActivityNew main, long points) {
    MainScreenTest.tab(main, main.getString(R.string.tab3));
    Robo.click(main.findViewById(R.id.container), "积分商城");
    PointsMallActivity mall = Robo.next(PointsMallActivity.class);
    // Robo.texts ends every text with a newline, so 1000 points must read "1000\n". Waiting for it
    // also lets the mall's points request finish before the caller clicks on.
    Robo.await("the points", () -> Robo.texts(mall.findViewById(R.id.tv_points)).equals(points + "\n"));
    return mall;
  }

  /** 景区门票兑换 → the first spot → its H5 page, whose script asks to buy the adult ticket. */
  static OrderWriteActivity orderWithPoints(PointsMallActivity mall) throws Exception {
    mall.findViewById(R.id.view_exchange).performClick();
    SearchTicketsActivityJF search = Robo.next(SearchTicketsActivityJF.class);
    // The search screen lists five spots. Row 0 is the spot whose name the page URL must carry
    // below.
    TicketsTest.tapRow(TicketsTest.list(search.getWindow().getDecorView(), R.id.rv_recyclerView_buy_ticket_search, 5), 0);
    BuyTicketDetailActivity page = Robo.next(BuyTicketDetailActivity.class);
    WebView web = page.findViewById(R.id.webview);
    assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://"));
    // The spot's name reaches the page as a URL-encoded sightName query parameter followed by
    // further parameters.
    assertTrue(shadowOf(web).getLastLoadedUrl().contains("sightName=" + java.net.URLEncoder.encode("鼓山风景区") + "&"));
    Object bridge = shadowOf(web).getJavascriptInterface("HostApp");
    Method toBuy = bridge.getClass().getMethod("ToBuy", String.class);
    // Lets reflection call ToBuy even when the bridge's class is not public.
    toBuy.setAccessible(true);
    toBuy.invoke(bridge, TO_BUY);
    return Robo.next(OrderWriteActivity.class);
  }

  @Test
  public void aScenicTicketIsBoughtWithPointsFromTheMallAndShownWithItsRecord() throws Exception {
    // A card balance of 0 makes the purchase payable from points alone, and the balance check
    // after payment confirms the card was not charged.
    MainActivityNew main = TicketsTest.login("13700000101", 0);
    Store.User user = TicketsTest.setPassword("13700000101");
    user.points = 1000;
    PointsMallActivity mall = mall(main, 1000);
    OrderWriteActivity order = orderWithPoints(mall);
    assertEquals("鼓山门票\n", Robo.texts(order.findViewById(R.id.tv_order_name)));
    TicketsTest.pay(order, TicketsTest.PWD);
    Robo.await("the purchase", order::isFinishing);
    // 1000 points less the ticket's integral of 400 leaves 600.
    assertEquals(600, user.points);
    assertEquals(0, TicketsTest.store.cards.get(user.cardNo).balance);
    assertTrue(Robo.texts(TicketsTest.myTickets(main, 1)).startsWith("鼓山门票（成人票）\n"));

    Robo.idle();
    mall.findViewById(R.id.ll_points_records).performClick();
    PointsRecordsActivity records = Robo.next(PointsRecordsActivity.class);
    String rows = Robo.texts(TicketsTest.list(records.getWindow().getDecorView(), R.id.recyclerView, 1));
    // The single record is the spend: 消费积分, the user's card and the 400 points taken, shown as
    // -400.
    assertTrue(rows.contains("消费积分") && rows.contains(user.cardNo) && rows.contains("-400"));
  }

  @Test
  public void notEnoughPointsBuysNothing() throws Exception {
    MainActivityNew main = TicketsTest.login("13700000102", 10000);
    Store.User user = TicketsTest.setPassword("13700000102");
    // One point under the ticket's integral of 400.
    user.points = 399;
    OrderWriteActivity order = orderWithPoints(mall(main, 399));
    TicketsTest.pay(order, TicketsTest.PWD);
    Robo.await("the refusal", () -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
    // The refusal keeps the order screen open and leaves the points, the 10000-fen balance and the
    // user's e-tickets untouched.
    assertFalse(order.isFinishing());
    assertEquals(399, user.points);
    assertEquals(10000, TicketsTest.store.cards.get(user.cardNo).balance);
    assertTrue(TicketsTest.store.eTickets.stream().noneMatch(t -> t.userId.equals(user.userId)));
  }

  @Test
  public void theRecordsComeInPagesOfTen() throws Exception {
    MainActivityNew main = TicketsTest.login("13700000103", 0);
    Store.User user = TicketsTest.store.users.get("13700000103");
    // Eleven earning records worth 1 to 11 points, timed 12:00:11 to 12:00:21. They raise the
    // total to 1+2+…+11 = 66, which the mall must show.
    for (int i = 1; i <= 11; i++) {
      Store.PointsRecord record = new Store.PointsRecord();
      record.cardNo = user.cardNo;
      record.points = i;
      record.type = "1";
      record.time = "2024-01-01 12:00:" + (10 + i);
      user.pointsHistory.add(record);
      user.points += i;
    }
    mall(main, 66).findViewById(R.id.ll_points_records).performClick();
    PointsRecordsActivity records = Robo.next(PointsRecordsActivity.class);
    RecyclerView rv = TicketsTest.list(records.getWindow().getDecorView(), R.id.recyclerView, 10);
    // The first page holds ten of the eleven records, newest first. It therefore opens with record
    // 11 at 12:00:21: type "1" shown as 获得积分, then +11.
    assertTrue(Robo.texts(rv).startsWith("获得积分\n" + user.cardNo + "\n2024-01-01 12:00:21\n+11\n"));
    RecyclerView.Adapter<?> adapter = rv.getAdapter();
    // Robo.refused signs the second-page request with a wrong key and waits for the 签名错误 toast, so
    // the list must stay at ten rows and accept a retry.
    Robo.refused(() -> { // the second page is refused
      TicketsTest.loadMore(records.findViewById(R.id.refreshLayout), rv);
      return null;
    });
    TicketsTest.loadMore(records.findViewById(R.id.refreshLayout), rv);
    Robo.await("the second page", () -> rv.getAdapter().getItemCount() == 11);
    // The eleventh row was appended to the same adapter rather than a new adapter being set.
    assertSame(adapter, rv.getAdapter());
    TicketsTest.loadMore(records.findViewById(R.id.refreshLayout), rv);
    // A third push finds nothing beyond eleven records and only toasts 没有更多数据了.
    Robo.await("the end", () -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals(11, rv.getAdapter().getItemCount());
  }
}
