/*
 * Robolectric tests of finding, opening and buying tickets, plus static helpers that PointsTest
 * reuses. login must come first in every test, because it fills the static store with the
 * backend's state that setPassword and every later check read. Screens are walked as a user walks
 * them, through Robo.click, tapRow and Robo.next. list waits until a RecyclerView holds an exact
 * row count, so each step starts only after the previous screen's request has finished. Money is
 * in fen: the adult ticket costs 4000, and each test sets the balance just above or below the sum
 * it buys.
 */
package com.privenix.cardticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;
import backend.Store;
import com.privenix.cardticket.activity.BuyTicketDetailActivityNew;
import com.privenix.cardticket.activity.MainActivityNew;
import com.privenix.cardticket.activity.MyTicketsActivity;
import com.privenix.cardticket.activity.OrderWriteActivity;
import com.privenix.cardticket.activity.PackageTicketListActivity;
import com.privenix.cardticket.activity.PackageTicketOrderWriteActivity;
import com.privenix.cardticket.activity.PurchasePackageTicket;
import com.privenix.cardticket.activity.SearchTicketsActivity;
import com.privenix.cardticket.activity.ServiceActivity;
import com.privenix.cardticket.activity.SetPayKeyActivity;
import com.privenix.cardticket.activity.TicketIntroduceActivity;
import com.privenix.cardticket.adapter.SearchTicketsAdapter;
import com.privenix.cardticket.bean.Sights;
import com.privenix.cardticket.util.PreferencesUtils;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TicketsTest {
  /**
   * The pay password that setPassword stores and that pay usually types.
   */
  static final String PWD = "135790";

  /**
   * Replaced on each login and read afterwards by these tests and by PointsTest.
   */
  static Store store;

  /** Logs in with this balance (fen) on the virtual card; the stand-in's state is then in store. */
  static MainActivityNew login(String phone, long balance) throws Exception {
    store = Robo.backend().state();
    MainActivityNew main = Robo.login(phone);
    // Setting the balance after login overrides whatever the account was created with. For
    // example, 10000 fen covers two 4000-fen tickets but not three.
    store.cards.get(store.users.get(phone).cardNo).balance = balance;
    return main;
  }

  /** The pay password as SetPayKeyActivity leaves it: on the stand-in and in the app's flag. */
  static Store.User setPassword(String phone) {
    Store.User user = store.users.get(phone);
    user.payPassword = PWD;
    // Without this flag the order screen answers submit with a prompt to set the password, as the
    // purchase test shows, and pay's sheet would not open.
    PreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), "isSetPwdSuccess", true);
    return user;
  }

  static RecyclerView list(View root, int id, int rows) {
    RecyclerView rv = root.findViewById(id);
    // Waits for an exact count, so a list still holding an older or partial load does not pass.
    // The extra idle lets the rows bind before tapRow looks them up by position.
    Robo.await(rows + " rows", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows);
    Robo.idle();
    return rv;
  }

  static void tapRow(RecyclerView rv, int position) {
    // findViewHolderForAdapterPosition gives null for a row not yet bound, so list should run
    // first.
    rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    Robo.idle();
  }

  /** Home → 门票 → the first spot → its first price → the order screen. */
  static OrderWriteActivity orderFirstTicket(MainActivityNew main) {
    Robo.click(main.findViewById(R.id.container), "门票");
    SearchTicketsActivity search = Robo.next(SearchTicketsActivity.class);
    tapRow(list(search.getWindow().getDecorView(), R.id.rv_recyclerView_buy_ticket_search, 5), 0);
    BuyTicketDetailActivityNew detail = Robo.next(BuyTicketDetailActivityNew.class);
    RecyclerView prices = list(detail.getWindow().getDecorView(), R.id.rv_ticket_price, 3);
    // Row 0 is the adult price, ¥40.00, as the listing test checks.
    prices.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_buy).performClick();
    return Robo.next(OrderWriteActivity.class);
  }

  /** Submit, then type the password into the sheet that opens. */
  static void pay(Activity order, String password) {
    Robo.idle();
    Robo.click(order.getWindow().getDecorView(), "提交订单");
    // The password sheet is the latest dialog, and its first EditText takes the password. No
    // confirm button is clicked; callers then only wait for the outcome.
    editText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText(password);
  }

  /** Unticked agreement: submit only asks for it, and the sheet stays shut. */
  static void submitUnagreed(Activity order) {
    Robo.idle();
    // The agreement starts ticked. The first click unticks it so submit only toasts, and the last
    // click ticks it again for the payment that follows.
    order.findViewById(R.id.rb_agree_item).performClick();
    Robo.click(order.getWindow().getDecorView(), "提交订单");
    assertEquals("请先阅读并同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
    order.findViewById(R.id.rb_agree_item).performClick();
  }

  /** Returning to a list screen reloads it: the list must be told at once that it was emptied. */
  static void resume(Activity screen, RecyclerView rv) {
    InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
    // Resuming must clear the list and notify the adapter at once. A pending update shows the
    // notification came before any reload finished.
    assertTrue(rv.hasPendingAdapterUpdates());
  }

  static EditText editText(View v) {
    // Searches depth-first and returns the first EditText in child order, or null when there is
    // none.
    if (v instanceof EditText) return (EditText) v;
    for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
      EditText found = editText(((ViewGroup) v).getChildAt(i));
      if (found != null) return found;
    }
    return null;
  }

  /** A push up at the bottom of the list, as a user loads more, and the list's 2 s wait. */
  static void loadMore(View refreshLayout, RecyclerView rv) {
    // Scrolling to the last row puts the list at its bottom, where an upward drag asks for more.
    rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
    Robo.idle();
    long t = SystemClock.uptimeMillis();
    // A drag at x 100 from y 400 up to y 200, all with the same timestamp: a push up.
    for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 200}}) {
      refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
    }
    // Advances the main looper's clock by the 2 s the layout waits before it loads.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
  }

  static RecyclerView myTickets(MainActivityNew main, int rows) {
    MainScreenTest.tab(main, main.getString(R.string.tab3));
    Robo.click(main.findViewById(R.id.container), "我的门票");
    MyTicketsActivity mine = Robo.next(MyTicketsActivity.class);
    // Child 0 of the pager is its first page, whose list is returned.
    View all = ((ViewPager) mine.findViewById(R.id.view_pager_ticket)).getChildAt(0);
    return list(all, R.id.rv_recyclerView_ticket, rows);
  }

  @Test
  public void theSpotsAreListedFoundByNameAndOneOpensWithItsPrices() throws Exception {
    MainActivityNew main = login("13700000001", 0);
    Robo.click(main.findViewById(R.id.container), "门票");
    SearchTicketsActivity search = Robo.next(SearchTicketsActivity.class);
    RecyclerView rv = list(search.getWindow().getDecorView(), R.id.rv_recyclerView_buy_ticket_search, 5);
    // Resuming reloads the list; list then waits for the five spots to come back.
    resume(search, rv);
    list(search.getWindow().getDecorView(), R.id.rv_recyclerView_buy_ticket_search, 5);
    ((EditText) search.findViewById(R.id.et_search)).setText("无此景点");
    // A name matching no spot empties the list and toasts 暂无数据.
    Robo.await("the empty result", () -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals(0, rv.getAdapter().getItemCount());
    ((EditText) search.findViewById(R.id.et_search)).setText("鼓山");
    list(search.getWindow().getDecorView(), R.id.rv_recyclerView_buy_ticket_search, 1);
    assertTrue(Robo.texts(rv).startsWith("鼓山风景区\n"));
    // Clears the toasts, so a 暂无数据 seen below could only come from the load-more.
    ShadowToast.reset();
    loadMore((View) rv.getParent(), rv); // a search has no further pages of all the spots
    // Gives a load-more request, if one were sent, time to return before the looper runs.
    Thread.sleep(300);
    Robo.idle();
    assertNotEquals("暂无数据", ShadowToast.getTextOfLatestToast());
    assertEquals(1, rv.getAdapter().getItemCount());

    tapRow(rv, 0);
    BuyTicketDetailActivityNew detail = Robo.next(BuyTicketDetailActivityNew.class);
    RecyclerView prices = list(detail.getWindow().getDecorView(), R.id.rv_ticket_price, 3);
    assertEquals("鼓山风景区\n", Robo.texts(detail.findViewById(R.id.tv_view_title)));
    // Each row's texts appear in order: name, kind, price, button. The adult ticket at ¥40.00
    // comes first, then the child ticket at ¥20.00.
    assertTrue(Robo.texts(prices).startsWith("鼓山门票\n成人票\n¥40.00\n预订\n鼓山门票\n儿童票\n¥20.00\n"));
    assertTrue(Robo.texts(detail.findViewById(R.id.sib_simple_usage)).contains("鼓山风景区"));
    detail.findViewById(R.id.ll_view_introduce).performClick();
    TicketIntroduceActivity intro = Robo.next(TicketIntroduceActivity.class);
    assertTrue(Robo.texts(intro.findViewById(R.id.tv_content)).startsWith("闽中名山"));
  }

  @Test
  public void aSearchWithoutNetworkSaysSoAndTheFilterKeepsTheMatchingSpots() throws Exception {
    MainActivityNew main = login("13700000006", 0);
    Robo.click(main.findViewById(R.id.container), "门票");
    SearchTicketsActivity search = Robo.next(SearchTicketsActivity.class);
    list(search.getWindow().getDecorView(), R.id.rv_recyclerView_buy_ticket_search, 5);
    ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo online = cm.getActiveNetworkInfo();
    // With no active network the search toasts the time_out string. The finally restores the
    // network so the rest of this test and later tests run online.
    shadowOf(cm).setActiveNetworkInfo(null);
    try {
      ((EditText) search.findViewById(R.id.et_search)).setText("鼓山");
      Robo.await("the time-out", () -> main.getString(R.string.time_out).equals(ShadowToast.getTextOfLatestToast()));
    } finally {
      shadowOf(cm).setActiveNetworkInfo(online);
    }

    // The filter is checked on a fresh adapter holding two hand-made spots, of which only 三坊七巷
    // contains 三坊.
    List<Sights> spots = new ArrayList<>();
    for (String name : new String[] {"鼓山风景区", "三坊七巷"}) {
      Sights spot = new Sights();
      spot.setSIGHTNAME(name);
      spots.add(spot);
    }
    SearchTicketsAdapter adapter = new SearchTicketsAdapter(main, spots);
    adapter.getFilter().filter("三坊");
    // The filter publishes its results in a posted step, hence the wait.
    Robo.await("the match", () -> adapter.getItemCount() == 1);
  }

  @Test
  public void aTicketIsBoughtWithThePayPasswordAndShownInMyTicketsWithItsQrCode() throws Exception {
    MainActivityNew main = login("13700000002", 10000);
    OrderWriteActivity order = orderFirstTicket(main);
    // With no password set yet, submit shows a dialog whose 去设置 opens SetPayKeyActivity.
    Robo.click(order.getWindow().getDecorView(), "提交订单");
    Robo.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去设置");
    Robo.next(SetPayKeyActivity.class);

    Store.User user = setPassword("13700000002");
    pay(order, PWD);
    Robo.await("the purchase", order::isFinishing);
    assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
    // 10000 fen less the 4000-fen adult ticket leaves 6000.
    assertEquals(6000, store.cards.get(user.cardNo).balance);

    RecyclerView tickets = myTickets(main, 1);
    assertTrue(Robo.texts(tickets).startsWith("鼓山门票（成人票）\n"));
    assertTrue(Robo.texts(tickets).contains("未使用"));
    tickets.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_qr_code).performClick();
    View qr = ShadowDialog.getLatestDialog().getWindow().getDecorView();
    // The newest e-ticket in store is the one just bought, and its code must appear in the QR
    // dialog.
    Store.ETicket bought = store.eTickets.get(store.eTickets.size() - 1);
    assertTrue(Robo.texts(qr).contains(bought.code));
  }

  @Test
  public void aPackageTicketIsChosenOnTheHomePageOrItsListAndBought() throws Exception {
    MainActivityNew main = login("13700000003", 15000);
    Store.User user = setPassword("13700000003");
    // The home screen shows three package tickets before 联票 opens their full list.
    list(main.findViewById(R.id.container), R.id.rv_package_ticket, 3);
    Robo.click(main.findViewById(R.id.container), "联票");
    PackageTicketListActivity packs = Robo.next(PackageTicketListActivity.class);
    resume(packs, list(packs.getWindow().getDecorView(), R.id.rl_ticket_list, 3));
    tapRow(list(packs.getWindow().getDecorView(), R.id.rl_ticket_list, 3), 0);
    PurchasePackageTicket detail = Robo.next(PurchasePackageTicket.class);
    Robo.await("the package", () -> Robo.texts(detail.findViewById(R.id.tv_ticket_price)).equals("¥100.00\n"));
    assertTrue(Robo.texts(detail.findViewById(R.id.tv_produce_introduce)).contains("包含门票\n鼓山门票（成人票）\n三坊七巷名人故居联票（成人票）\n"));
    detail.findViewById(R.id.btn_purchase).performClick();
    PackageTicketOrderWriteActivity order = Robo.next(PackageTicketOrderWriteActivity.class);
    submitUnagreed(order);
    pay(order, PWD);
    Robo.await("the purchase", order::isFinishing);
    // 15000 fen less the ¥100.00 package leaves 5000. The package holds two tickets, so My tickets
    // shows two rows.
    assertEquals(5000, store.cards.get(user.cardNo).balance);
    myTickets(main, 2);
  }

  @Test
  public void theCountStaysAtLeastOneTheTotalFollowsAndARefusalBuysNothing() throws Exception {
    MainActivityNew main = login("13700000004", 10000);
    Store.User user = setPassword("13700000004");
    OrderWriteActivity order = orderFirstTicket(main);
    // At one ticket the minus button only toasts. The two plus clicks then make three tickets: 3 ×
    // ¥40.00 = ¥120.00.
    order.findViewById(R.id.iv_de).performClick();
    assertEquals("至少购买1张", ShadowToast.getTextOfLatestToast());
    for (int i = 0; i < 2; i++) {
      // The buttons' click listener re-enables itself through a main-looper post, as Robo.backend
      // notes. Idling before each click keeps the next one from being ignored.
      Robo.idle();
      order.findViewById(R.id.iv_ac).performClick();
    }
    assertEquals("¥120.00\n", Robo.texts(order.findViewById(R.id.tv_should_money)));
    Robo.idle();
    order.findViewById(R.id.tv_service).performClick();
    Robo.next(ServiceActivity.class);
    submitUnagreed(order);

    // The wrong password is refused first. The right one then fails on 12000 fen against a 10000
    // balance, and neither attempt stores an order.
    pay(order, "000000");
    Robo.await("the wrong password", () -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
    pay(order, PWD);
    Robo.await("the low balance", () -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
    assertFalse(order.isFinishing());
    assertTrue(store.ticketOrders.values().stream().noneMatch(o -> o.userId.equals(user.userId)));

    Robo.idle();
    // Going back to two tickets costs 8000 fen, which leaves 2000.
    order.findViewById(R.id.iv_de).performClick();
    assertEquals("2\n", Robo.texts(order.findViewById(R.id.tv_ticket_count)));
    pay(order, PWD);
    Robo.await("the purchase", order::isFinishing);
    assertEquals(2000, store.cards.get(user.cardNo).balance);
  }

  @Test
  public void myTicketsComeInPagesOfTen() throws Exception {
    MainActivityNew main = login("13700000005", 44000);
    Store.User user = setPassword("13700000005");
    OrderWriteActivity order = orderFirstTicket(main);
    // Ten increments make eleven tickets: 11 × 4000 = 44000, exactly the balance.
    for (int i = 0; i < 10; i++) {
      Robo.idle();
      order.findViewById(R.id.iv_ac).performClick();
    }
    pay(order, PWD);
    Robo.await("the purchase", order::isFinishing);

    // My tickets shows the first ten. The first push adds the eleventh, and the second push finds
    // nothing more.
    RecyclerView tickets = myTickets(main, 10);
    View refresh = ((View) tickets.getParent());
    loadMore(refresh, tickets);
    Robo.await("the second page", () -> tickets.getAdapter().getItemCount() == 11);
    loadMore(refresh, tickets);
    Robo.await("the end", () -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals(11, tickets.getAdapter().getItemCount());
  }
}
