/*
 * Seeds orders straight into the backend Store and checks the recharge, ticket and consume tabs of
 * the orders screen. tabPage() opens the screen through AccountTest.open, taps a tab title in the
 * indicator and returns the pager's current fragment from its FragmentAdapter; tab() returns that
 * page's list. Money is in fen, e.g. 2000 shows as ¥20.00. Recharge states show as unpaid for "0",
 * paid for "1" and done for "2", per the assertions below. Tapping an unpaid order pays it, while
 * a tap on a paid one credits it, and lists load ten a page.
 */
package com.privenix.cardticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendServer;
import backend.Store;
import com.privenix.cardticket.activity.CashOutActivity;
import com.privenix.cardticket.activity.MainActivityNew;
import com.privenix.cardticket.activity.MyOrdersActivity;
import com.privenix.cardticket.adapter.FragmentAdapter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import paysdk.PaidPlatform;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

  /** The orders screen on the tab with this title: the page of that tab. */
  static Fragment tabPage(MainActivityNew main, String title) {
    MyOrdersActivity orders = AccountTest.open(main, R.id.entry_orders, MyOrdersActivity.class);
    Robo.click(orders.findViewById(R.id.ts_indicator), title);
    return ((FragmentAdapter) orders.view_pager.getAdapter()).getItem(orders.view_pager.getCurrentItem());
  }

  /** The list of that tab. */
  static RecyclerView tab(MainActivityNew main, String title) {
    return tabPage(main, title).getView().findViewById(R.id.rv_recyclerView);
  }

  /**
   * Order numbers are "TK" + userId + i and are keyed by number, so reusing i replaces the earlier
   * order.
   */
  static Store.TicketOrder ticketOrder(BackendServer server, String userId, int i, long fen, String time) {
    Store.TicketOrder order = new Store.TicketOrder();
    order.orderNo = "TK" + userId + i;
    order.userId = userId;
    order.money = fen;
    order.payType = "6";
    order.orderTime = time;
    server.state().ticketOrders.put(order.orderNo, order);
    return order;
  }

  static Store.RechargeOrder order(BackendServer server, Store.Card card, long fen, String state) {
    Store.RechargeOrder order = new Store.RechargeOrder();
    // The suffix is the current order count, so each call in one server gives a new number, e.g.
    // the first is "RC" + cardNo + "0".
    order.orderNo = "RC" + card.cardNo + server.state().rechargeOrders.size();
    order.userId = card.userId;
    order.cardNo = card.cardNo;
    order.money = fen;
    order.state = state;
    order.orderTime = "2025-01-01 12:00:00";
    order.payToken = "token";
    server.state().rechargeOrders.put(order.orderNo, order);
    return order;
  }

  @Test
  public void anUnpaidRechargeOrderFailsToPayUntilPaidThenItIsCreditedAndDone() throws Exception {
    BackendServer server = Robo.backend();
    MainActivityNew main = Robo.login("13900000201");
    Store.Card card = CardsTest.virtual(server, "13900000201");
    Store.RechargeOrder order = order(server, card, 2000, "0");
    RecyclerView list = tab(main, "充值");
    Robo.await("the orders", () -> Robo.texts(list).equals("虚拟卡充值\n" + order.orderNo + "\n2025-01-01 12:00:00\n¥20.00\n未付款\n"));

    RecyclerView.Adapter<?> before = list.getAdapter();
    list.getChildAt(0).performClick();
    // Without a PaidPlatform open, the payment fails and the order stays unpaid.
    Robo.await("the payment", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals("0", order.state);
    // A new adapter instance shows the list reloaded after the failure.
    Robo.await("the reload", () -> list.getAdapter() != before && list.getChildCount() == 1);

    // While the PaidPlatform is open, the same tap pays and the card is credited;
    // try-with-resources closes it afterwards.
    try (PaidPlatform paid = new PaidPlatform()) {
      list.getChildAt(0).performClick();
      Robo.await("the credit", () -> "充值成功".equals(ShadowToast.getTextOfLatestToast()));
    }
    assertEquals("2", order.state);
    assertEquals(2000, card.balance);
    Robo.await("the done order", () -> Robo.texts(list).endsWith("¥20.00\n已完成\n"));
  }

  @Test
  public void rechargeOrdersComeTenAPageAndAPaidOneIsCreditedByATap() throws Exception {
    BackendServer server = Robo.backend();
    MainActivityNew main = Robo.login("13900000202");
    Store.Card card = CardsTest.virtual(server, "13900000202");
    // Created first, so with newest-first listing it lands on page 2 as item 10.
    Store.RechargeOrder oldest = order(server, card, 300, "1");
    for (int i = 0; i < 10; i++) {
      order(server, card, 100, "2");
    }
    RecyclerView list = tab(main, "充值");
    Robo.await("page 1", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
    list.scrollToPosition(9);
    Robo.idle();
    // Scrolling to the last row and then dragging the list's parent up 300 px triggers loading of
    // the next page.
    CardsTest.drag((View) list.getParent(), -300);
    Robo.await("page 2", () -> list.getAdapter().getItemCount() == 11);
    list.scrollToPosition(10);
    Robo.idle();
    View last = list.getLayoutManager().findViewByPosition(10);
    assertTrue(Robo.texts(last).contains(oldest.orderNo + "\n"));
    assertTrue(Robo.texts(last).endsWith("¥3.00\n已付款\n"));
    // A paid order needs no payment; the tap credits it, moving its state to "2" and adding 300
    // fen to the balance.
    last.performClick();
    Robo.await("the credit", () -> "2".equals(oldest.state));
    assertEquals(300, card.balance);
  }

  @Test
  public void theTicketTabShowsTheTicketOrdersWithTheirAmountsAndStates() throws Exception {
    BackendServer server = Robo.backend();
    MainActivityNew main = Robo.login("13900000203");
    String userId = server.state().users.get("13900000203").userId;
    for (int i = 1; i <= 2; i++) {
      // The second order is 16000 fen and shows as ¥160.00, listed first as the newer one.
      ticketOrder(server, userId, i, 8000 * i, "2025-01-0" + i + " 09:00:00").imageUrl = server.baseUrl() + "img/s1.jpg";
    }
    // An e-ticket left under order 2 keeps that order shown as paid, while order 1, having none,
    // shows as done.
    Store.ETicket unused = new Store.ETicket();
    unused.orderNo = "TK" + userId + 2;
    unused.userId = userId;
    server.state().eTickets.add(unused);
    RecyclerView list = tab(main, "购票");
    Robo.await("the orders", () -> Robo.texts(list).equals(
        "门票\nTK" + userId + "2\n2025-01-02 09:00:00\n¥160.00\n已付款\n"
            + "门票\nTK" + userId + "1\n2025-01-01 09:00:00\n¥80.00\n已完成\n"));
  }

  @Test
  public void ticketOrdersComeTenAPageAppendedInPlaceAndAReturnEmptiesTheListAtOnce() throws Exception {
    BackendServer server = Robo.backend();
    MainActivityNew main = Robo.login("13900000205");
    Store.User user = server.state().users.get("13900000205");
    // Eleven orders, one more than a page.
    for (int i = 10; i <= 20; i++) {
      ticketOrder(server, user.userId, i, 100, "2025-01-" + i + " 09:00:00");
    }
    Fragment shown = tabPage(main, "购票");
    RecyclerView list = shown.getView().findViewById(R.id.rv_recyclerView);
    Robo.await("page 1", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
    RecyclerView.Adapter<?> adapter = list.getAdapter();
    list.scrollToPosition(9);
    Robo.idle();
    CardsTest.drag((View) list.getParent(), -300);
    Robo.await("page 2", () -> list.getAdapter().getItemCount() == 11);
    // Page 2 is appended to the same adapter rather than a new one.
    assertSame(adapter, list.getAdapter());

    // Calling onResume reloads the list. Pending adapter updates right after show it emptied at
    // once, then page 1 comes back with ten rows.
    shown.onResume();
    assertTrue(list.hasPendingAdapterUpdates());
    Robo.await("page 1 again", () -> list.getAdapter().getItemCount() == 10);
  }

  @Test
  public void theConsumeTabShowsTheCardsTransactionsACashOutAmongThem() throws Exception {
    BackendServer server = Robo.backend();
    MainActivityNew main = Robo.login("13900000204");
    Store.Card card = CardsTest.virtual(server, "13900000204");
    Store.Txn ride = new Store.Txn();
    ride.serialNo = "T1";
    ride.time = "2025-01-01 08:00:00";
    ride.title = "公交乘车";
    // A ride of -200 fen, listed as ¥2.00; source "4" shows with the gate label.
    ride.money = -200;
    ride.source = "4";
    card.records.add(ride);
    card.balance = 5000;
    CardsTest.card(main).findViewById(R.id.rl_cash_out).performClick();
    CashOutActivity out = Robo.next(CashOutActivity.class);
    ((EditText) out.findViewById(R.id.met_cash_out_money)).setText("12.5");
    out.findViewById(R.id.btn_cash_out_commit).performClick();
    Robo.await("the cash-out", out::isFinishing);

    RecyclerView list = tab(main, "消费");
    Robo.await("the records", () -> Robo.texts(list).startsWith("消费\n虚拟卡提现\n"));
    assertTrue(Robo.texts(list).contains("\n¥12.50\n手机APP\n消费\n公交乘车\n2025-01-01 08:00:00\n¥2.00\n闸机\n"));
  }
}
