/*
 * Robolectric tests of the card screens: the card bag, the virtual card's balance and QR code,
 * recharging through the payment platform, binding and unbinding physical cards, cash-outs and
 * their paged records. The tests seed or change the BackendServer's Store directly (balances, card
 * owners, cash-out records), drive the screens, and then check both the UI and the Store. Amounts
 * in the Store are whole fen, while the screens show yuan with two decimals: a balance of 1234 is
 * shown as ¥12.34. The helpers open the card bag or the virtual card from the mine tab, read a
 * TextView, count adapter rows and fake pull gestures on a refresh layout.
 */
package com.privenix.cardticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendServer;
import backend.Store;
import com.privenix.cardticket.activity.AddCardActivity;
import com.privenix.cardticket.activity.CardRechargeActivity;
import com.privenix.cardticket.activity.CashOutActivity;
import com.privenix.cardticket.activity.CashOutProgressActivity;
import com.privenix.cardticket.activity.CashOutRecordActivity;
import com.privenix.cardticket.activity.MainActivityNew;
import com.privenix.cardticket.activity.MyCardBagActivity;
import com.privenix.cardticket.activity.MyEntityCardActivity;
import com.privenix.cardticket.activity.MyVirtualCardActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import paysdk.PaidPlatform;

@RunWith(RobolectricTestRunner.class)
public class CardsTest {

  static String text(android.app.Activity screen, int id) {
    return ((TextView) screen.findViewById(id)).getText().toString();
  }

  static MyCardBagActivity bag(MainActivityNew main) {
    MyCardBagActivity bag = AccountTest.open(main, R.id.entry_card_bag, MyCardBagActivity.class);
    // The virtual card number is filled in only once the card list reply has arrived, so an empty
    // text means the bag is still loading.
    Robo.await("the cards", () -> !text(bag, R.id.tv_v_card_no).isEmpty());
    return bag;
  }

  static MyVirtualCardActivity card(MainActivityNew main) {
    // Goes through the bag, so the card list has loaded before the virtual card is tapped.
    bag(main).findViewById(R.id.my_virtual_card).performClick();
    return Robo.next(MyVirtualCardActivity.class);
  }

  static Store.Card virtual(BackendServer server, String phone) {
    // A user's cardNo is the key of that user's virtual card in the Store's card map.
    return server.state().cards.get(server.state().users.get(phone).cardNo);
  }

  /** Pulls a refresh layout down (dy > 0) or up, and waits out its 2 s delay. */
  static void drag(View layout, float dy) {
    // One timestamp serves all three events. x stays at 100, DOWN is at y 200, and MOVE and UP are
    // at 200 + dy, so dy -300 ends at -100 (an upward pull, which loads more) and dy 300 ends at
    // 500 (a downward pull, which refreshes). In the loop, action == 0 is ACTION_DOWN.
    long t = SystemClock.uptimeMillis();
    for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
      layout.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100, action == 0 ? 200 : 200 + dy, 0));
    }
    // Advancing the main looper's clock by 2 s lets delayed work on it run without any real
    // waiting.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
  }

  static int rows(RecyclerView list) {
    // Counts the adapter's items rather than the laid-out children, so rows scrolled out of view
    // still count.
    return list.getAdapter().getItemCount();
  }

  @Test
  public void theCardBagShowsTheVirtualAndTheBoundCardsAndOpensEach() throws Exception {
    BackendServer server = Robo.backend();
    MainActivityNew main = Robo.login("13900000101");
    // Links a card that already exists in the Store to this user so that the bag lists it; finally
    // unbinds it again whether the test passes or fails.
    Store.Card physical = server.state().cards.get("3500200000000002");
    physical.userId = server.state().users.get("13900000101").userId;
    try {
      MyCardBagActivity bag = bag(main);
      String cardNo = virtual(server, "13900000101").cardNo;
      assertEquals("卡号：" + cardNo, text(bag, R.id.tv_v_card_no));
      RecyclerView list = bag.findViewById(R.id.recycle_view);
      // The list has a single row, holding the linked card's number.
      assertEquals("卡号：3500200000000002\n", Robo.texts(list));
      list.getChildAt(0).performClick();
      // Tapping the row opens the physical card screen for that same number.
      assertEquals("卡号：3500200000000002", text(Robo.next(MyEntityCardActivity.class), R.id.tv_v_card_no));
    } finally {
      physical.userId = null;
    }
  }

  @Test
  public void theVirtualCardShowsItsBalanceInYuanAndItsQrCode() throws Exception {
    BackendServer server = Robo.backend();
    MainActivityNew main = Robo.login("13900000102");
    Store.Card card = virtual(server, "13900000102");
    // 1234 fen is shown as ¥12.34; the balance is set before the card screen is opened, so the
    // screen's first load already sees it.
    card.balance = 1234;
    MyVirtualCardActivity screen = card(main);
    Robo.await("the balance", () -> "¥12.34".equals(text(screen, R.id.tv_v_card_balance)));
    screen.findViewById(R.id.ll_qr_code).performClick();
    // The dialog is built after the click, so the test waits for one that actually holds the QR
    // view.
    Robo.await("the QR dialog", () -> ShadowDialog.getLatestDialog() != null
        && ShadowDialog.getLatestDialog().findViewById(R.id.iv_qr_code) != null);
    View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
    assertEquals("虚拟卡\n卡号：" + card.cardNo + "\n", Robo.texts(dialog));
    ImageView qr = dialog.findViewById(R.id.iv_qr_code);
    // The QR code bitmap is 400 pixels wide.
    assertEquals(400, ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth());
  }

  @Test
  public void aRechargeLeftUnpaidCreditsNothingAndAPaidOneCreditsTheCard() throws Exception {
    BackendServer server = Robo.backend();
    MainActivityNew main = Robo.login("13900000103");
    Store.Card card = virtual(server, "13900000103");
    card(main).findViewById(R.id.rl_recharge).performClick();
    CardRechargeActivity recharge = Robo.next(CardRechargeActivity.class);
    ((View) Robo.withText(recharge.findViewById(R.id.recycle_view), "50").getParent()).performClick();
    Robo.idle();
    recharge.findViewById(R.id.btn_recharge).performClick();
    // Without a PaidPlatform the payment fails. The order is still created, with state "0", and
    // the balance stays 0.
    Robo.await("the payment", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
    Store.RechargeOrder unpaid = server.state().rechargeOrders.values().stream()
        .filter(o -> o.cardNo.equals(card.cardNo)).findFirst().get();
    assertEquals(5000, unpaid.money);
    assertEquals("0", unpaid.state);
    assertEquals(0, card.balance);

    // While the PaidPlatform is open the payment succeeds; try-with-resources closes it again as
    // soon as the screen finishes.
    try (PaidPlatform paid = new PaidPlatform()) {
      recharge.findViewById(R.id.btn_recharge).performClick();
      Robo.await("the credit", recharge::isFinishing);
    }
    assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
    assertEquals(5000, card.balance);
    // The second tap made a new order rather than reusing the unpaid one, and the paid order has
    // state "2".
    assertEquals("2", server.state().rechargeOrders.values().stream()
        .filter(o -> o.cardNo.equals(card.cardNo) && o != unpaid).findFirst().get().state);
  }

  @Test
  public void aPhysicalCardIsBoundAndLinkedThenUnlinkedAndUnbound() throws Exception {
    BackendServer server = Robo.backend();
    MainActivityNew main = Robo.login("13900000104");
    bag(main).findViewById(R.id.im_add_entity_card).performClick();
    AddCardActivity add = Robo.next(AddCardActivity.class);
    ((EditText) add.findViewById(R.id.met_card_no)).setText("3500200000000001");
    ((EditText) add.findViewById(R.id.met_pin_code)).setText("123456");
    add.findViewById(R.id.btn_add_card).performClick();
    Robo.await("the binding", add::isFinishing);
    Store.Card physical = server.state().cards.get("3500200000000001");
    assertEquals(server.state().users.get("13900000104").userId, physical.userId);
    assertTrue(physical.linked);

    // A fresh bag is opened so that the list includes the card that was just bound.
    RecyclerView list = bag(main).findViewById(R.id.recycle_view);
    list.getChildAt(0).performClick();
    MyEntityCardActivity entity = Robo.next(MyEntityCardActivity.class);
    // Unbinding clears both the owner and the linked mark.
    entity.findViewById(R.id.rl_unbind_card).performClick();
    Robo.await("the unbinding", entity::isFinishing);
    assertNull(physical.userId);
    assertFalse(physical.linked);
  }

  @Test
  public void aCardIsBoundOnlyWithItsNumberAndItsRightPin() throws Exception {
    BackendServer server = Robo.backend();
    MainActivityNew main = Robo.login("13900000105");
    bag(main).findViewById(R.id.im_add_entity_card).performClick();
    AddCardActivity add = Robo.next(AddCardActivity.class);
    // With empty fields, the number is checked first and then the PIN, and each check only toasts
    // without sending anything.
    Robo.click(add.getWindow().getDecorView(), "绑定");
    assertEquals(add.getString(R.string.input_card_no), ShadowToast.getTextOfLatestToast());
    ((EditText) add.findViewById(R.id.met_card_no)).setText("3500200000000003");
    Robo.click(add.getWindow().getDecorView(), "绑定");
    assertEquals(add.getString(R.string.input_pin_code), ShadowToast.getTextOfLatestToast());
    ((EditText) add.findViewById(R.id.met_pin_code)).setText("000000");
    add.findViewById(R.id.btn_add_card).performClick();
    Robo.await("the refusal", () -> "卡号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
    assertNull(server.state().cards.get("3500200000000003").userId);
    assertFalse(add.isFinishing());
  }

  @Test
  public void aCashOutGoesInFenThenShowsItsProgressAndItsRecord() throws Exception {
    BackendServer server = Robo.backend();
    MainActivityNew main = Robo.login("13900000106");
    Store.Card card = virtual(server, "13900000106");
    // 10000 fen shows as the 100.00 yuan limit in the hint, and "全部提现" fills in that same amount.
    card.balance = 10000;
    MyVirtualCardActivity screen = card(main);
    screen.findViewById(R.id.rl_cash_out).performClick();
    CashOutActivity out = Robo.next(CashOutActivity.class);
    EditText money = out.findViewById(R.id.met_cash_out_money);
    Robo.await("the balance", () -> "最多可提现100.00元".equals(String.valueOf(money.getHint())));
    Robo.click(out.findViewById(R.id.tv_all_cash_out).getRootView(), "全部提现");
    assertEquals("100.00", money.getText().toString());
    // 30.5 yuan is sent as 3050 fen and taken from the balance when the request is made: 10000 -
    // 3050 = 6950.
    money.setText("30.5");
    out.findViewById(R.id.btn_cash_out_commit).performClick();
    Robo.await("the cash-out", out::isFinishing);
    Store.CashOut c = server.state().cashOuts.values().stream()
        .filter(o -> o.cardNo.equals(card.cardNo)).findFirst().get();
    assertEquals(3050, c.money);
    assertEquals(6950, card.balance);

    Robo.idle();
    // While a cash-out is unfinished, the same entry opens the progress screen instead of a new
    // cash-out.
    screen.findViewById(R.id.rl_cash_out).performClick();
    CashOutProgressActivity progress = Robo.next(CashOutProgressActivity.class);
    assertEquals("￥ 30.50", text(progress, R.id.tv_cash_out_money));
    // The steps list shows the bank order number and the amount in yuan.
    Robo.await("the steps", () -> Robo.texts(progress.findViewById(R.id.recycle_view)).equals(c.backNo + "\n￥ 30.50\n"));

    c.state = "12"; // paid out by an operator: no unfinished cash-out any more
    Robo.idle();
    screen.findViewById(R.id.rl_cash_out).performClick();
    // Once the cash-out is settled, the entry opens the cash-out screen again, and its record link
    // leads to the history.
    Robo.click(Robo.next(CashOutActivity.class).getWindow().getDecorView(), "提现记录");
    RecyclerView records = Robo.next(CashOutRecordActivity.class).findViewById(R.id.recycle_view);
    Robo.await("the record", () -> rows(records) == 1);
    assertTrue(Robo.texts(records).contains(c.backNo + "\n"));
    // A record ends with its amount in yuan and the settled state's text.
    assertTrue(Robo.texts(records).endsWith("¥30.50\n已提现\n"));
  }

  @Test
  public void anEmptyOrZeroAmountIsStoppedAndMoreThanTheBalanceIsRefused() throws Exception {
    BackendServer server = Robo.backend();
    MainActivityNew main = Robo.login("13900000107");
    Store.Card card = virtual(server, "13900000107");
    card.balance = 1000;
    card(main).findViewById(R.id.rl_cash_out).performClick();
    // The start is waited for first, because the screen is only launched after the card screen's
    // request has been handled.
    Robo.await("the cash-out screen", () -> shadowOf(main.getApplication()).peekNextStartedActivity() != null);
    CashOutActivity out = Robo.refused(() -> Robo.next(CashOutActivity.class)); // the balance is refused
    EditText money = out.findViewById(R.id.met_cash_out_money);
    // With the balance refused, "all" has no amount to fill in and leaves the field empty.
    out.findViewById(R.id.tv_all_cash_out).performClick();
    assertEquals("", money.getText().toString());
    Robo.idle();
    // An empty amount only toasts the prompt; nothing reaches the server.
    out.findViewById(R.id.btn_cash_out_commit).performClick();
    assertEquals(out.getString(R.string.input_cash_out), ShadowToast.getTextOfLatestToast());
    money.setText("0");
    // The toasts are reset before each zero case because both expect the same text, and a stale
    // toast would otherwise pass the assertion.
    ShadowToast.reset();
    Robo.idle();
    out.findViewById(R.id.btn_cash_out_commit).performClick();
    assertEquals(out.getString(R.string.input_cash_out_money_0), ShadowToast.getTextOfLatestToast());
    // "0.00" is treated like "0": a zero amount gets its own message.
    money.setText("0.00");
    ShadowToast.reset();
    Robo.idle();
    out.findViewById(R.id.btn_cash_out_commit).performClick();
    assertEquals(out.getString(R.string.input_cash_out_money_0), ShadowToast.getTextOfLatestToast());
    // A lone dot is not an amount and gets the same prompt as an empty field; it needs no reset,
    // since the expected text differs from the previous toast.
    money.setText(".");
    Robo.idle();
    out.findViewById(R.id.btn_cash_out_commit).performClick();
    assertEquals(out.getString(R.string.input_cash_out), ShadowToast.getTextOfLatestToast());
    // 10.01 yuan is 1001 fen, one fen above the 1000 fen balance, so the server refuses it and the
    // balance stays unchanged.
    money.setText("10.01");
    Robo.idle();
    out.findViewById(R.id.btn_cash_out_commit).performClick();
    Robo.await("the refusal", () -> "提现金额超过卡内余额".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals(1000, card.balance);
  }

  @Test
  public void cashOutRecordsComeTenAPageLoadMoreAppendsAndAPullRefreshes() throws Exception {
    BackendServer server = Robo.backend();
    MainActivityNew main = Robo.login("13900000108");
    Store.Card card = virtual(server, "13900000108");
    // Twelve settled records of 1 to 12 fen, keyed by their bank order number, with one shared
    // order time.
    for (int i = 1; i <= 12; i++) {
      Store.CashOut c = new Store.CashOut();
      c.backNo = "BK" + card.cardNo + i;
      c.userId = card.userId;
      c.cardNo = card.cardNo;
      c.money = i;
      c.state = "12";
      c.orderTime = "20250101120000";
      server.state().cashOuts.put(c.backNo, c);
    }
    card(main).findViewById(R.id.rl_cash_out).performClick();
    Robo.click(Robo.next(CashOutActivity.class).getWindow().getDecorView(), "提现记录");
    CashOutRecordActivity screen = Robo.next(CashOutRecordActivity.class);
    RecyclerView list = screen.findViewById(R.id.recycle_view);
    View layout = screen.findViewById(R.id.refresh_layout);
    // The first page holds ten rows.
    Robo.await("page 1", () -> rows(list) == 10);
    // The list is scrolled to its last row so that the upward pull counts as loading more.
    list.scrollToPosition(9);
    Robo.idle();
    drag(layout, -300);
    // The second page appends the two remaining records, giving 12 rows in all.
    Robo.await("page 2", () -> rows(list) == 12);
    list.scrollToPosition(11);
    Robo.idle();
    // A pull past the end toasts that there is no more data, and the row count stays at 12.
    drag(layout, -300);
    Robo.await("the end", () -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals(12, rows(list));
    list.scrollToPosition(0);
    Robo.idle();
    // A downward pull from the top reloads the first page and replaces the list, so it holds ten
    // rows again.
    drag(layout, 300);
    Robo.await("page 1 again", () -> rows(list) == 10);
  }
}
