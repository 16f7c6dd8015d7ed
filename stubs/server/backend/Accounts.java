// Stand-in for the app's backend: users, SMS login, cards, pay password, recharge and cash-out.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static backend.BackendServer.refuse;
import static backend.BackendServer.str;

final class Accounts {
    private static final long SMS_TTL = 5 * 60 * 1000L;
    /** How long an SMS login or a passed pay-password check allows a reset (2019) or a purchase. */
    static final long AUTH_TTL = 10 * 60 * 1000L;
    private final Store store;
    private final BackendServer server;
    private final String qrSecret = BackendServer.randomKey(16);

    Accounts(Store store, BackendServer server) {
        this.store = store;
        this.server = server;
    }

    boolean handle(String fun, JsonObject req, JsonObject out) {
        switch (fun) {
            case "4001":
                sendSms(req);
                break;
            case "4002":
                login(req, out);
                break;
            case "202002":
                setNickname(req);
                break;
            case "1010":
                registerPush(req);
                break;
            case "3001":
                openCard(req, out);
                break;
            case "3003":
                finishOpenCard(req, out);
                break;
            case "2008":
                listCards(req, out);
                break;
            case "2021":
            case "2022":
                bindCard(req, "2021".equals(fun));
                break;
            case "2005":
            case "2006":
                linkCard(req, "2005".equals(fun));
                break;
            case "2024":
                cardQr(req, out);
                break;
            case "2018":
            case "2019":
            case "2020":
                payPassword(fun, req);
                break;
            case "3010":
                cardInfo(req, out);
                break;
            case "3015":
                cardRecords(req, out);
                break;
            case "4005":
            case "4009":
            case "4011":
            case "3007":
                recharge(fun, req, out);
                break;
            case "3006":
                rechargeOrders(req, out);
                break;
            case "3061":
                cashOut(req);
                break;
            case "3062":
                cashOutList(req, out);
                break;
            case "3063":
                cashOutDetail(req, out);
                break;
            default:
                return false;
        }
        return true;
    }

    // ---- helpers shared with the other parts --------------------------------------------------

    /** The user of USERID; an unknown one has to log in again (10010001). */
    static Store.User user(Store store, JsonObject req) {
        Store.User user = store.userById(str(req, "USERID"));
        if (user == null) {
            throw new BackendServer.Refusal(BackendServer.RELOGIN, "登录已失效，请重新登录");
        }
        return user;
    }

    /** A card of this user. */
    static Store.Card ownCard(Store store, Store.User user, String cardNo) {
        Store.Card card = store.cards.get(cardNo);
        if (card == null || !user.userId.equals(card.userId)) {
            throw refuse("卡号不存在");
        }
        return card;
    }

    static Store.Card virtualCard(Store store, Store.User user) {
        if (user.cardNo.isEmpty()) {
            throw refuse("尚未开通虚拟卡");
        }
        return store.cards.get(user.cardNo);
    }

    /** The page the request asks for (PAGE/PAGESIZE, whatever ISPAGE says), or all when it names none. */
    static <T> List<T> page(JsonObject req, String page, String size, List<T> all) {
        try {
            return Store.page(all, Integer.parseInt(str(req, page)), Integer.parseInt(str(req, size)));
        } catch (NumberFormatException e) {
            return all;
        }
    }

    static <T> List<T> newestFirst(List<T> list) {
        List<T> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        return copy;
    }

    static void addTxn(Store store, Store.Card card, String title, long money) {
        card.balance += money;
        Store.Txn txn = new Store.Txn();
        txn.serialNo = store.newNo("T");
        txn.time = Store.now("yyyy-MM-dd HH:mm:ss");
        txn.title = title;
        txn.money = money;
        txn.balanceAfter = card.balance;
        card.records.add(txn);
    }

    // ---- login and profile --------------------------------------------------------------------

    private void sendSms(JsonObject req) {
        String phone = str(req, "MOBILE");
        if (!phone.matches("1\\d{10}")) {
            throw refuse("手机号码格式不正确");
        }
        String code = String.format("%06d", BackendServer.RANDOM.nextInt(1000000));
        store.sms.put(phone, new Store.Sms(code, System.currentTimeMillis()));
        System.out.println("[backend] SMS code for " + phone + ": " + code);
    }

    private void login(JsonObject req, JsonObject out) {
        String phone = str(req, "MOBILE");
        Store.Sms sms = store.sms.get(phone);
        if (sms == null || sms.used || !sms.code.equals(str(req, "MSGCHECK"))) {
            throw refuse("验证码错误");
        }
        if (System.currentTimeMillis() - sms.sentAt > SMS_TTL) {
            throw refuse("验证码已过期，请重新获取");
        }
        sms.used = true;
        Store.User user = store.users.get(phone);
        if (user == null) {
            user = new Store.User();
            user.userId = String.valueOf(100001 + store.users.size());
            user.phone = phone;
            user.terminalId = "T" + user.userId;
            store.users.put(phone, user);
        }
        user.loginAt = System.currentTimeMillis();
        out.addProperty("USERID", user.userId);
        out.addProperty("TEMINALID", user.terminalId);
        out.addProperty("NICKNAME", user.nickname);
        out.addProperty("PSWDSET", user.payPassword == null ? "0" : "1");
        out.addProperty("XNCARDNO", user.cardNo);
    }

    private void setNickname(JsonObject req) {
        Store.User user = user(store, req);
        String nickname = str(req, "NICKNAME").trim();
        if (!nickname.matches("[\\u4e00-\\u9fa5A-Za-z0-9_-]{2,20}")) {
            throw refuse("昵称须为2-20位中文、字母、数字、下划线或减号");
        }
        user.nickname = nickname;
    }

    private void registerPush(JsonObject req) {
        String phone = str(req, "PHONENUMBER");
        String id = str(req, "REGISRATIONID");
        if (!store.users.containsKey(phone)) {
            throw refuse("用户不存在");
        }
        if (id.isEmpty()) {
            throw refuse("推送注册号为空");
        }
        store.pushIds.put(phone, id);
    }

    private void payPassword(String fun, JsonObject req) {
        Store.User user = user(store, req);
        String password = server.password(req);
        long now = System.currentTimeMillis();
        if ("2020".equals(fun)) {
            if (user.payPassword == null) {
                throw refuse("尚未设置支付密码");
            }
            if (!user.payPassword.equals(password)) {
                throw refuse("支付密码错误");
            }
            user.payPasswordOkAt = now;
            return;
        }
        if (!password.matches("\\d{6}")) {
            throw refuse("支付密码须为6位数字");
        }
        if ("2018".equals(fun) && user.payPassword != null) {
            throw refuse("支付密码已设置");
        }
        // A reset carries no old password: it follows a passed 2020 or an SMS login (4002).
        if ("2019".equals(fun) && now - user.loginAt > AUTH_TTL && now - user.payPasswordOkAt > AUTH_TTL) {
            throw refuse("请先验证身份");
        }
        user.payPassword = password;
        user.payPasswordOkAt = 0;
    }

    // ---- cards --------------------------------------------------------------------------------

    /** Issues the virtual card through an open-card order; one such order per user. */
    private void openCard(JsonObject req, JsonObject out) {
        Store.User user = user(store, req);
        if (user.openCardOrderNo != null) {
            out.addProperty("ORDERNO", user.openCardOrderNo);
            throw new BackendServer.Refusal(BackendServer.ORDER_EXISTS, "开卡订单已存在");
        }
        user.openCardOrderNo = store.newNo("KK");
        out.addProperty("CARDNO", issueCard(user));
    }

    /** 3003 carries the open-card order number in CITYNO. */
    private void finishOpenCard(JsonObject req, JsonObject out) {
        Store.User user = user(store, req);
        String orderNo = req.has("ORDERNO") ? str(req, "ORDERNO") : str(req, "CITYNO");
        if (!orderNo.equals(user.openCardOrderNo)) {
            throw refuse("开卡订单不存在");
        }
        out.addProperty("CARDNO", user.cardNo.isEmpty() ? issueCard(user) : user.cardNo);
    }

    private String issueCard(Store.User user) {
        int n = 1;
        for (Store.Card card : store.cards.values()) {
            n += "1".equals(card.type) ? 1 : 0;
        }
        Store.Card card = new Store.Card("3500100" + String.format("%09d", n), "1", user.userId);
        store.cards.put(card.cardNo, card);
        user.cardNo = card.cardNo;
        return card.cardNo;
    }

    private void listCards(JsonObject req, JsonObject out) {
        Store.User user = user(store, req);
        List<Store.Card> own = new ArrayList<>();
        // The virtual card first, then the bound physical cards.
        for (Store.Card card : store.cards.values()) {
            if (user.userId.equals(card.userId)) {
                own.add("1".equals(card.type) ? 0 : own.size(), card);
            }
        }
        JsonArray cards = new JsonArray();
        for (Store.Card card : own) {
            JsonObject item = new JsonObject();
            item.addProperty("CARDNO", card.cardNo);
            item.addProperty("CARDTYPE", card.type);
            item.addProperty("PINCODE", card.pin);
            cards.add(item);
        }
        out.add("CARDS", cards);
    }

    /** 2021 claims a physical card by number and scratch PIN (lower(MD5(PIN)[8,16])), 2022 gives it up. */
    private void bindCard(JsonObject req, boolean bind) {
        Store.User user = user(store, req);
        if (!user.cardNo.equals(str(req, "VIRTUALCARDNO"))) {
            throw refuse("虚拟卡号不符");
        }
        Store.Card card = store.cards.get(str(req, "CARDNO"));
        if (card == null || !"2".equals(card.type) || !bind && !user.userId.equals(card.userId)) {
            throw refuse("卡号不存在");
        }
        if (!BackendServer.md5(card.pin).substring(8, 16).equalsIgnoreCase(str(req, "SCRATCHCARD"))) {
            throw refuse("卡号或密码错误");
        }
        if (bind && card.userId != null) {
            throw refuse(user.userId.equals(card.userId) ? "该卡已绑定" : "该卡已被其他用户绑定");
        }
        if (!bind && card.linked) {
            throw refuse("请先解除与虚拟卡的关联");
        }
        card.userId = bind ? user.userId : null;
    }

    /** 2005 links a bound physical card to the virtual card, 2006 unlinks it (also when not linked). */
    private void linkCard(JsonObject req, boolean link) {
        Store.User user = user(store, req);
        if (!user.cardNo.equals(str(req, "VIRTUALCARDNO")) || user.cardNo.isEmpty()) {
            throw refuse("虚拟卡号不符");
        }
        Store.Card card = ownCard(store, user, str(req, "CARDNO"));
        if (!"2".equals(card.type)) {
            throw refuse("卡号不存在");
        }
        card.linked = link;
    }

    private void cardQr(JsonObject req, JsonObject out) {
        Store.User user = user(store, req);
        Store.Card card = ownCard(store, user, str(req, "VIRTUALCARDNO"));
        String time = Store.now("yyyyMMddHHmmss");
        String mac = BackendServer.md5(card.cardNo + "|" + time + "|" + qrSecret).substring(0, 8);
        out.addProperty("OWNERDATA", card.cardNo + "|" + time + "|" + mac);
    }

    /** MONEY in fen; JF = the user's points. */
    private void cardInfo(JsonObject req, JsonObject out) {
        Store.User user = user(store, req);
        Store.Card card = ownCard(store, user, str(req, "CARDNO"));
        out.addProperty("CARDNO", card.cardNo);
        out.addProperty("MONEY", String.valueOf(card.balance));
        out.addProperty("JF", String.valueOf(user.points));
    }

    private void cardRecords(JsonObject req, JsonObject out) {
        Store.User user = user(store, req);
        List<Store.Txn> all = newestFirst(ownCard(store, user, str(req, "CARDNO")).records);
        JsonArray records = new JsonArray();
        for (Store.Txn txn : page(req, "PAGE", "PAGESIZE", all)) {
            JsonObject item = new JsonObject();
            item.addProperty("UID", user.userId);
            item.addProperty("APPSID", txn.title);
            item.addProperty("SS_TIMES", String.format("%06d", all.size() - all.indexOf(txn)));
            item.addProperty("SUPPLY_DATE", txn.time);
            item.addProperty("SUPPLY_MONEY", String.valueOf(Math.abs(txn.money)));
            item.addProperty("REAL_MONEY", String.valueOf(Math.abs(txn.money)));
            item.addProperty("ACCOUNT_MONEY", String.valueOf(txn.balanceAfter));
            item.addProperty("TRADE_SOURCE", txn.source);
            item.addProperty("TRADE_SERIAL_NO", txn.serialNo);
            records.add(item);
        }
        out.addProperty("DATA_NUMBER", String.valueOf(all.size()));
        out.add("RECORDS", records);
    }

    // ---- recharge: 4005 creates ("0"), 4011 marks paid ("1"), 3007 credits the card ("2") -------

    private void recharge(String fun, JsonObject req, JsonObject out) {
        if ("4005".equals(fun)) {
            Store.User user = user(store, req);
            Store.Card card = ownCard(store, user, str(req, "CARDNO"));
            long money;
            try {
                // ORDERMONEY in fen, like every amount sent to the server.
                money = Long.parseLong(str(req, "ORDERMONEY"));
            } catch (NumberFormatException e) {
                money = 0;
            }
            if (money <= 0 || !"1".equals(card.type)) {
                throw refuse(money <= 0 ? "充值金额不正确" : "只能为虚拟卡充值");
            }
            Store.RechargeOrder order = new Store.RechargeOrder();
            order.orderNo = store.newNo("RC");
            order.userId = user.userId;
            order.cardNo = card.cardNo;
            order.money = money;
            order.orderTime = Store.now("yyyy-MM-dd HH:mm:ss");
            order.payToken = BackendServer.randomKey(24);
            store.rechargeOrders.put(order.orderNo, order);
            out.addProperty("USERID", user.userId);
            out.addProperty("ORDERNO", order.orderNo);
            out.add("PAYURL", payUrl(order));
            return;
        }
        // 3007 and 4011 have no screen to show a re-login dialog on: an unknown user is refused plainly.
        Store.User user = "4009".equals(fun) ? user(store, req) : store.userById(str(req, "USERID"));
        Store.RechargeOrder order = store.rechargeOrders.get(str(req, "ORDERNO"));
        if (user == null || order == null || !order.userId.equals(user.userId)) {
            throw refuse("订单不存在");
        }
        if ("4009".equals(fun)) {
            if (!"0".equals(order.state)) {
                throw refuse("订单已支付");
            }
            out.addProperty("CARDNO", order.cardNo);
            out.add("PAYURL", payUrl(order));
        } else if ("4011".equals(fun)) {
            if ("0".equals(order.state)) {
                order.state = "1";
                order.payTime = Store.now("yyyy-MM-dd HH:mm:ss");
            }
        } else if ("0".equals(order.state)) {
            throw refuse("订单未支付");
        } else if ("1".equals(order.state)) {
            // A credited order ("2") is answered with success again and not credited twice.
            addTxn(store, store.cards.get(order.cardNo), "虚拟卡充值", order.money);
            order.state = "2";
            order.finishTime = Store.now("yyyy-MM-dd HH:mm:ss");
        }
    }

    /** What the payment platform needs: the order number, the amount in fen and a pay token. */
    private static JsonObject payUrl(Store.RechargeOrder order) {
        JsonObject pay = new JsonObject();
        pay.addProperty("ORDERNO", order.orderNo);
        pay.addProperty("ORDERMONEY", String.valueOf(order.money));
        pay.addProperty("PAYTOKEN", order.payToken);
        return pay;
    }

    /** ORDERMONEY goes out in yuan here: the list shows it as it is. */
    private void rechargeOrders(JsonObject req, JsonObject out) {
        Store.User user = user(store, req);
        Store.Card card = ownCard(store, user, str(req, "CARDNO"));
        List<Store.RechargeOrder> all = new ArrayList<>();
        for (Store.RechargeOrder order : store.rechargeOrders.values()) {
            if (order.cardNo.equals(card.cardNo)) {
                all.add(order);
            }
        }
        List<Store.RechargeOrder> page = page(req, "PAGE", "PAGESIZE", newestFirst(all));
        JsonArray orders = new JsonArray();
        for (Store.RechargeOrder order : page) {
            JsonObject item = new JsonObject();
            item.addProperty("ORDERNO", order.orderNo);
            item.addProperty("ORDERMONEY", Store.toYuan(order.money));
            item.addProperty("POUNDAGE", "0");
            item.addProperty("CARDNO", order.cardNo);
            item.addProperty("ORDERTIME", order.orderTime);
            item.addProperty("PAYTIME", order.payTime);
            item.addProperty("FINISHTIME", order.finishTime);
            item.addProperty("ORDERSTATE", order.state);
            item.addProperty("ORDERTYPE", "2");
            item.addProperty("CITYNO", "3500");
            item.addProperty("PAYTYPE", "3");
            item.addProperty("SUPPLYTIME", order.finishTime);
            item.addProperty("CARDTX", "1");
            orders.add(item);
        }
        out.addProperty("ORDERAllCOUNT", String.valueOf(all.size()));
        out.addProperty("ORDERCOUNT", String.valueOf(page.size()));
        out.addProperty("USERID", user.userId);
        out.add("ORDER", orders);
    }

    // ---- cash-out: 3061 takes the money off the card at once and leaves the order pending ("10") --

    private void cashOut(JsonObject req) {
        Store.User user = user(store, req);
        Store.Card card = ownCard(store, user, str(req, "CARDNO"));
        long money;
        long poundage;
        try {
            money = Long.parseLong(str(req, "BACKMONEY"));
            poundage = str(req, "POUNDAGE").isEmpty() ? 0 : Long.parseLong(str(req, "POUNDAGE"));
        } catch (NumberFormatException e) {
            throw refuse("提现金额不正确");
        }
        if (money <= 0 || poundage < 0 || poundage > money) {
            throw refuse("提现金额不正确");
        }
        for (Store.CashOut c : store.cashOuts.values()) {
            if (c.cardNo.equals(card.cardNo) && "10".equals(c.state)) {
                throw refuse("已有未完成的提现申请");
            }
        }
        if (money > card.balance) {
            throw refuse("提现金额超过卡内余额");
        }
        addTxn(store, card, "虚拟卡提现", -money);
        Store.CashOut c = new Store.CashOut();
        c.backNo = store.newNo("BK");
        c.userId = user.userId;
        c.cardNo = card.cardNo;
        c.money = money;
        c.poundage = poundage;
        c.orderTime = Store.now("yyyyMMddHHmmss");
        store.cashOuts.put(c.backNo, c);
    }

    /** SEARCHTYPE "1" = pending ones only, else all. */
    private void cashOutList(JsonObject req, JsonObject out) {
        Store.User user = user(store, req);
        Store.Card card = ownCard(store, user, str(req, "CARDNO"));
        boolean pendingOnly = "1".equals(str(req, "SEARCHTYPE"));
        List<Store.CashOut> all = new ArrayList<>();
        for (Store.CashOut c : store.cashOuts.values()) {
            if (c.cardNo.equals(card.cardNo) && (!pendingOnly || "10".equals(c.state))) {
                all.add(c);
            }
        }
        List<Store.CashOut> page = page(req, "PAGE", "PAGESIZE", newestFirst(all));
        JsonArray orders = new JsonArray();
        for (Store.CashOut c : page) {
            JsonObject item = new JsonObject();
            item.addProperty("BACKORDER", c.backNo);
            item.addProperty("BACKMONEY", String.valueOf(c.money));
            item.addProperty("ORDERSTATE", c.state);
            item.addProperty("ORDERTIME", c.orderTime);
            orders.add(item);
        }
        out.addProperty("ORDERAllCOUNT", String.valueOf(all.size()));
        out.addProperty("ORDERCOUNT", String.valueOf(page.size()));
        out.add("BACKORDERS", orders);
        if (all.isEmpty()) {
            out.addProperty("RETMSG", "暂无提现记录");
        }
    }

    private void cashOutDetail(JsonObject req, JsonObject out) {
        Store.User user = user(store, req);
        Store.CashOut c = store.cashOuts.get(str(req, "BACKORDERNO"));
        if (c == null || !c.userId.equals(user.userId)) {
            throw refuse("提现订单不存在");
        }
        JsonObject item = new JsonObject();
        item.addProperty("ORDERNO", "");
        item.addProperty("BACKNO", c.backNo);
        item.addProperty("ORDERMONEY", String.valueOf(c.money));
        item.addProperty("BACKPOUNDAGE", String.valueOf(c.poundage));
        item.addProperty("BACKMONEY", String.valueOf(c.money));
        item.addProperty("REALBACKMONEY", String.valueOf(c.money - c.poundage));
        item.addProperty("CARDNO", c.cardNo);
        item.addProperty("ORDERTIME", c.orderTime);
        item.addProperty("FINISHTIME", c.finishTime);
        item.addProperty("ORDERSTATE", c.state);
        JsonArray infos = new JsonArray();
        infos.add(item);
        out.addProperty("BACKORDERSTATE", c.state);
        out.add("ORDERINFOS", infos);
    }
}
