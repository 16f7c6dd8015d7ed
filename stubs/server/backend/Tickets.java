// Stand-in for the app's backend: scenic spots, ticket and package catalogue, purchases, e-tickets and points.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static backend.Accounts.newestFirst;
import static backend.Accounts.page;
import static backend.Accounts.user;
import static backend.BackendServer.refuse;
import static backend.BackendServer.str;

final class Tickets {
    /** A ticket costs 10 points per yuan when paid with points; money paid earns 1 point per yuan. */
    static final long FEN_PER_POINT = 10;
    static final long FEN_PER_EARNED_POINT = 100;
    /** E-tickets are good from the day of purchase for this many days. */
    private static final int VALID_DAYS = 30;

    private static final class Sight {
        final int id;
        final String name;
        final String address;
        final String gps;
        final String introduce;
        final String notice;

        Sight(int id, String name, String address, String gps, String introduce, String notice) {
            this.id = id;
            this.name = name;
            this.address = address;
            this.gps = gps;
            this.introduce = introduce;
            this.notice = notice;
        }
    }

    /** One price of a ticket of a sight: 816458's ticketList[].queryTicketPriceListDTOS[].ticketPriceVOS[]. */
    private static final class Price {
        final int sightId;
        final int ticketId;
        final String ticketName;
        final int typeId;
        final String typeName;
        final int pid;
        final long fen;

        Price(int sightId, int ticketId, String ticketName, int typeId, String typeName, int pid, long fen) {
            this.sightId = sightId;
            this.ticketId = ticketId;
            this.ticketName = ticketName;
            this.typeId = typeId;
            this.typeName = typeName;
            this.pid = pid;
            this.fen = fen;
        }
    }

    private static final class Pack {
        final int id;
        final String name;
        final String recommend;
        final long fen;
        final List<Integer> pids;

        Pack(int id, String name, String recommend, long fen, Integer... pids) {
            this.id = id;
            this.name = name;
            this.recommend = recommend;
            this.fen = fen;
            this.pids = Arrays.asList(pids);
        }
    }

    private static final String NOTICE = "请凭电子票二维码入园，购票当日起" + VALID_DAYS + "日内有效，一票一人一次。";
    private static final List<Sight> SIGHTS = Arrays.asList(
            new Sight(1, "鼓山风景区", "福州市晋安区鼓山镇鼓山路", "119.383,26.058",
                    "闽中名山，以涌泉寺和历代摩崖石刻闻名，山顶可俯瞰福州城与闽江。", "开放时间 7:00-17:30。" + NOTICE),
            new Sight(2, "三坊七巷", "福州市鼓楼区南后街", "119.297,26.085",
                    "保存完好的明清坊巷街区，名人故居集中，素有“里坊制度活化石”之称。", "故居开放时间 9:00-17:00。" + NOTICE),
            new Sight(3, "福州国家森林公园", "福州市晋安区新店镇上赤桥", "119.298,26.158",
                    "以榕树园、竹类园为代表的大型森林公园，适合亲子游和徒步。", "开放时间 7:30-17:30。" + NOTICE),
            new Sight(4, "青云山风景区", "福州市永泰县岭路乡", "118.890,25.918",
                    "以瀑布、峡谷和云海著称的山水景区，四季皆宜。", "开放时间 8:00-17:00。" + NOTICE),
            new Sight(5, "平潭海坛古城", "福州市平潭县北厝镇", "119.780,25.470",
                    "依海而建的仿古城池，集古街、演艺与海岛风光于一体。", "开放时间 9:00-21:00。" + NOTICE));
    private static final List<Price> PRICES = Arrays.asList(
            new Price(1, 101, "鼓山门票", 1, "成人票", 1001, 4000),
            new Price(1, 101, "鼓山门票", 2, "儿童票", 1002, 2000),
            new Price(1, 102, "鼓山索道票", 1, "成人票", 1003, 3500),
            new Price(2, 201, "三坊七巷名人故居联票", 1, "成人票", 2001, 8000),
            new Price(2, 201, "三坊七巷名人故居联票", 3, "学生票", 2002, 4000),
            new Price(3, 301, "森林公园门票", 1, "成人票", 3001, 3000),
            new Price(3, 301, "森林公园门票", 2, "儿童票", 3002, 1500),
            new Price(4, 401, "青云山门票", 1, "成人票", 4001, 9800),
            new Price(4, 401, "青云山门票", 2, "儿童票", 4002, 4900),
            new Price(4, 402, "青云山观光车票", 1, "成人票", 4003, 2000),
            new Price(5, 501, "海坛古城门票", 1, "成人票", 5001, 12000));
    private static final List<Pack> PACKS = Arrays.asList(
            new Pack(1, "福州城区一日游套票", "鼓山登高望远，再到三坊七巷漫步古街。", 10000, 1001, 2001),
            new Pack(2, "山水森林两日游套票", "森林公园亲近自然，青云山赏瀑观云，含观光车。", 12800, 3001, 4001, 4003),
            new Pack(3, "福州全景通票", "一票畅游五大景区。", 29800, 1001, 2001, 3001, 4001, 5001));

    private final Store store;
    private final BackendServer server;
    private final String qrSecret = BackendServer.randomKey(16);

    Tickets(Store store, BackendServer server) {
        this.store = store;
        this.server = server;
    }

    boolean handle(String fun, JsonObject req, JsonObject out) {
        switch (fun) {
            case "813526":
                sights(req, out);
                break;
            case "816457":
                sightDetail(req, out);
                break;
            case "816458":
                sightPrices(req, out);
                break;
            case "816459":
                buyTicket(req, out);
                break;
            case "816460":
                packs(req, out);
                break;
            case "816461":
                packDetail(pack(str(req, "ticketActivityId")), out);
                break;
            case "816462":
                buyPack(req, out);
                break;
            case "7041":
                orders(req, out);
                break;
            case "7042":
                eTickets(req, out);
                break;
            case "2025":
                pointsHistory(req, out);
                break;
            default:
                return false;
        }
        return true;
    }

    private String image(String name) {
        return server.baseUrl() + "img/" + name + ".png";
    }

    private static Sight sight(String id) {
        for (Sight sight : SIGHTS) {
            if (String.valueOf(sight.id).equals(id)) {
                return sight;
            }
        }
        throw refuse("景区不存在");
    }

    private static Price price(String pid) {
        for (Price price : PRICES) {
            if (String.valueOf(price.pid).equals(pid)) {
                return price;
            }
        }
        throw refuse("票种不存在");
    }

    private static Pack pack(String id) {
        for (Pack pack : PACKS) {
            if (String.valueOf(pack.id).equals(id)) {
                return pack;
            }
        }
        throw refuse("套票不存在");
    }

    // ---- catalogue ----------------------------------------------------------------------------

    /**
     * Both shapes of 813526 get both reply shapes: ORDERCOUNT/SIGHTS and count/list, the counts being
     * the length of this page. Filtered by SIGHTNAME, paged by page/limit or PAGE/PAGESIZE.
     */
    private void sights(JsonObject req, JsonObject out) {
        List<Sight> found = new ArrayList<>();
        for (Sight sight : SIGHTS) {
            if (sight.name.contains(str(req, "SIGHTNAME"))) {
                found.add(sight);
            }
        }
        List<Sight> page = req.has("page") ? page(req, "page", "limit", found) : page(req, "PAGE", "PAGESIZE", found);
        JsonArray legacy = new JsonArray();
        JsonArray list = new JsonArray();
        for (Sight sight : page) {
            JsonObject item = new JsonObject();
            item.addProperty("SIGHTID", String.valueOf(sight.id));
            item.addProperty("SIGHTNAME", sight.name);
            item.addProperty("SCENICID", String.valueOf(sight.id));
            item.addProperty("CITYCODE", "3500");
            item.addProperty("ADRESS", sight.address);
            item.addProperty("GPS", sight.gps);
            item.addProperty("INTRODUCTION", sight.introduce);
            item.addProperty("TELPHONE", "0591-8000000" + sight.id);
            item.addProperty("IMAGE", image("sight" + sight.id));
            item.addProperty("NOTE", sight.notice);
            item.addProperty("GUIDELINE", sight.address);
            legacy.add(item);
            JsonObject entry = new JsonObject();
            entry.addProperty("id", sight.id);
            entry.addProperty("name", sight.name);
            entry.addProperty("address", sight.address);
            entry.addProperty("imageUrl", image("sight" + sight.id));
            list.add(entry);
        }
        out.addProperty("ORDERCOUNT", String.valueOf(page.size()));
        out.add("SIGHTS", legacy);
        out.addProperty("count", page.size());
        out.add("list", list);
    }

    private void sightDetail(JsonObject req, JsonObject out) {
        Sight sight = sight(str(req, "sightId"));
        JsonObject result = new JsonObject();
        result.addProperty("name", sight.name);
        JsonArray banner = new JsonArray();
        for (int i = 1; i <= 2; i++) {
            JsonObject b = new JsonObject();
            b.addProperty("url", image("sight" + sight.id + "_" + i));
            b.addProperty("subtitle", sight.name);
            banner.add(b);
        }
        result.add("banner", banner);
        result.addProperty("introduce", sight.introduce);
        result.addProperty("notice", sight.notice);
        out.add("result", result);
    }

    /** ticketList[] per ticket, one queryTicketPriceListDTOS[] entry per ticket type, onlineMoney in yuan. */
    private void sightPrices(JsonObject req, JsonObject out) {
        Sight sight = sight(str(req, "sightId"));
        JsonArray tickets = new JsonArray();
        JsonObject ticket = null;
        int ticketId = -1;
        for (Price price : PRICES) {
            if (price.sightId != sight.id) {
                continue;
            }
            if (price.ticketId != ticketId) {
                ticketId = price.ticketId;
                ticket = new JsonObject();
                ticket.addProperty("name", price.ticketName);
                ticket.addProperty("notice", sight.notice);
                ticket.add("queryTicketPriceListDTOS", new JsonArray());
                tickets.add(ticket);
            }
            JsonObject priceVo = new JsonObject();
            priceVo.addProperty("onlineMoney", yuan(price.fen));
            priceVo.addProperty("ticketId", price.ticketId);
            priceVo.addProperty("pid", price.pid);
            priceVo.addProperty("typeId", price.typeId);
            JsonArray priceVos = new JsonArray();
            priceVos.add(priceVo);
            JsonObject type = new JsonObject();
            type.addProperty("name", price.typeName);
            type.add("ticketPriceVOS", priceVos);
            ticket.getAsJsonArray("queryTicketPriceListDTOS").add(type);
        }
        out.add("ticketList", tickets);
    }

    private void packs(JsonObject req, JsonObject out) {
        JsonArray list = new JsonArray();
        for (Pack pack : page(req, "page", "limit", PACKS)) {
            JsonObject item = new JsonObject();
            item.addProperty("id", pack.id);
            item.addProperty("name", pack.name);
            item.addProperty("price", Store.toYuan(pack.fen));
            item.addProperty("imageUrl", image("pack" + pack.id));
            item.addProperty("wideImageUrl", image("pack" + pack.id + "_wide"));
            list.add(item);
        }
        out.add("jointTicketList", list);
    }

    /** The detail sits at the top level of the reply. */
    private void packDetail(Pack pack, JsonObject out) {
        out.addProperty("id", pack.id);
        out.addProperty("name", pack.name);
        out.addProperty("recommend", pack.recommend);
        out.addProperty("notice", NOTICE);
        out.addProperty("price", yuan(pack.fen));
        out.addProperty("wideImageUrl", image("pack" + pack.id + "_wide"));
        JsonArray sights = new JsonArray();
        JsonArray tickets = new JsonArray();
        for (int pid : pack.pids) {
            Price price = price(String.valueOf(pid));
            JsonObject sight = new JsonObject();
            sight.addProperty("name", sight(String.valueOf(price.sightId)).name);
            sight.addProperty("introduce", sight(String.valueOf(price.sightId)).introduce);
            sights.add(sight);
            JsonObject ticket = new JsonObject();
            ticket.addProperty("name", price.ticketName + "（" + price.typeName + "）");
            tickets.add(ticket);
        }
        out.add("mdcSightList", sights);
        out.add("mdcTicketList", tickets);
    }

    private static BigDecimal yuan(long fen) {
        return new BigDecimal(Store.toYuan(fen));
    }

    // ---- buying -------------------------------------------------------------------------------

    /**
     * The app's shape: id, sightId, priceId, typeId, price and totalMoney in yuan, number, payType.
     * The older shape (uppercase, TICKETID = price id, amounts in fen, PAYFLAG) is taken too.
     * Pay type "2" (PAYFLAG or payType) pays with points, anything else from the card balance.
     */
    private void buyTicket(JsonObject req, JsonObject out) {
        Store.User user = user(store, req);
        boolean legacy = req.has("TICKETNUM");
        Price price = price(str(req, legacy ? "TICKETID" : "priceId"));
        if (!String.valueOf(price.sightId).equals(str(req, legacy ? "SIGHTID" : "sightId"))
                || !legacy && (!String.valueOf(price.ticketId).equals(str(req, "id"))
                || !String.valueOf(price.typeId).equals(str(req, "typeId")))) {
            throw refuse("票种不存在");
        }
        int number = count(str(req, legacy ? "TICKETNUM" : "number"));
        boolean points = "2".equals(str(req, legacy ? "PAYFLAG" : "payType"));
        if (legacy) {
            if (!user.cardNo.equals(str(req, "CARDNO"))) {
                throw refuse("卡号不存在");
            }
            if (!points && !String.valueOf(price.fen * number).equals(str(req, "TICKETALLONEY"))) {
                throw refuse("订单金额不符");
            }
        } else {
            checkAmounts(req, price.fen, number);
        }
        List<String> names = new ArrayList<>();
        for (int i = 0; i < number; i++) {
            names.add(price.ticketName + "（" + price.typeName + "）");
        }
        pay(user, price.ticketName, price.fen * number, points, image("sight" + price.sightId), names, out);
    }

    private void buyPack(JsonObject req, JsonObject out) {
        Store.User user = user(store, req);
        Pack pack = pack(str(req, "id"));
        int number = count(str(req, "number"));
        checkAmounts(req, pack.fen, number);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < number; i++) {
            for (int pid : pack.pids) {
                Price price = price(String.valueOf(pid));
                names.add(pack.name + "-" + price.ticketName + "（" + price.typeName + "）");
            }
        }
        pay(user, pack.name, pack.fen * number, false, image("pack" + pack.id), names, out);
    }

    private static int count(String number) {
        try {
            int n = Integer.parseInt(number);
            if (n >= 1 && n <= 99) {
                return n;
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        throw refuse("购票数量不正确");
    }

    /** price and totalMoney ("x.xx" yuan) must match the catalogue. */
    private static void checkAmounts(JsonObject req, long fen, int number) {
        try {
            if (new BigDecimal(str(req, "price")).compareTo(yuan(fen)) != 0) {
                throw refuse("票价已变动，请重新选择");
            }
            if (new BigDecimal(str(req, "totalMoney")).compareTo(yuan(fen * number)) != 0) {
                throw refuse("订单金额不符");
            }
        } catch (NumberFormatException e) {
            throw refuse("订单金额不符");
        }
    }

    /**
     * Pays from the virtual card (or with points) once the pay password passed 2020 shortly before,
     * then keeps the order and one e-ticket per name.
     */
    private void pay(Store.User user, String title, long fen, boolean withPoints, String imageUrl, List<String> names,
                     JsonObject out) {
        if (System.currentTimeMillis() - user.payPasswordOkAt > Accounts.AUTH_TTL) {
            throw refuse("请先验证支付密码");
        }
        Store.Card card = Accounts.virtualCard(store, user);
        long cost = fen / FEN_PER_POINT;
        if (withPoints && user.points < cost) {
            throw refuse("积分不足");
        }
        if (!withPoints && card.balance < fen) {
            throw refuse("余额不足，请先充值");
        }
        user.payPasswordOkAt = 0;
        if (withPoints) {
            addPoints(user, card, -cost, title);
        } else {
            Accounts.addTxn(store, card, title, -fen);
            addPoints(user, card, fen / FEN_PER_EARNED_POINT, title);
        }
        Store.TicketOrder order = new Store.TicketOrder();
        order.orderNo = store.newNo("TK");
        order.userId = user.userId;
        order.cardNo = card.cardNo;
        order.name = title;
        order.money = withPoints ? 0 : fen;
        order.points = withPoints ? cost : 0;
        order.payType = withPoints ? "7" : "6";
        order.orderTime = Store.now("yyyy-MM-dd HH:mm:ss");
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DATE, VALID_DAYS);
        order.startDate = Store.now("yyyy-MM-dd");
        order.endDate = new SimpleDateFormat("yyyy-MM-dd").format(end.getTime());
        order.imageUrl = imageUrl;
        store.ticketOrders.put(order.orderNo, order);
        for (String name : names) {
            Store.ETicket ticket = new Store.ETicket();
            ticket.code = store.newNo("E");
            ticket.orderNo = order.orderNo;
            ticket.userId = user.userId;
            ticket.name = name;
            ticket.startDate = order.startDate;
            ticket.imageUrl = imageUrl;
            String body = ticket.code + "|" + order.orderNo + "|" + order.endDate.replace("-", "");
            ticket.qr = body + "|" + BackendServer.md5(body + "|" + qrSecret).substring(0, 8);
            store.eTickets.add(ticket);
        }
        out.addProperty("ORDERNO", order.orderNo);
    }

    private void addPoints(Store.User user, Store.Card card, long points, String title) {
        if (points == 0) {
            return;
        }
        user.points += points;
        Store.PointsRecord record = new Store.PointsRecord();
        record.cardNo = card.cardNo;
        record.points = Math.abs(points);
        record.type = points > 0 ? "1" : "2";
        record.time = Store.now("yyyy-MM-dd HH:mm:ss");
        record.title = title;
        user.pointsHistory.add(record);
    }

    // ---- orders, e-tickets, points ------------------------------------------------------------

    /** ORDERMONEY in fen; an order is "2" (completed) once all its tickets are used, else "1". */
    private void orders(JsonObject req, JsonObject out) {
        Store.User user = user(store, req);
        List<Store.TicketOrder> all = new ArrayList<>();
        for (Store.TicketOrder order : store.ticketOrders.values()) {
            if (order.userId.equals(user.userId)) {
                all.add(order);
            }
        }
        List<Store.TicketOrder> page = page(req, "PAGE", "PAGESIZE", newestFirst(all));
        JsonArray orders = new JsonArray();
        for (Store.TicketOrder order : page) {
            boolean used = true;
            for (Store.ETicket ticket : store.eTickets) {
                used &= !ticket.orderNo.equals(order.orderNo) || ticket.used;
            }
            JsonObject item = new JsonObject();
            item.addProperty("ORDERNO", order.orderNo);
            item.addProperty("ORDERMONEY", String.valueOf(order.money));
            item.addProperty("ORDERTIME", order.orderTime);
            item.addProperty("PAYTIME", order.orderTime);
            item.addProperty("FINISHTIME", "");
            item.addProperty("ORDERSTATE", used ? "2" : "1");
            item.addProperty("STARTTIME", order.startDate);
            item.addProperty("ENDTIME", order.endDate);
            item.addProperty("PAYTYPE", order.payType);
            item.addProperty("IMAGEURL", order.imageUrl);
            orders.add(item);
        }
        out.addProperty("ORDERAllCOUNT", String.valueOf(all.size()));
        out.addProperty("ORDERCOUNT", String.valueOf(page.size()));
        out.add("ORDER", orders);
    }

    /** ISUSE "" all, "0" unused, "1" used; paged by PAGE/PAGESIZE although ISPAGE says "0". */
    private void eTickets(JsonObject req, JsonObject out) {
        Store.User user = user(store, req);
        String isUse = str(req, "ISUSE");
        String orderNo = str(req, "ORDERNO");
        List<Store.ETicket> all = new ArrayList<>();
        for (Store.ETicket ticket : store.eTickets) {
            if (ticket.userId.equals(user.userId) && (isUse.isEmpty() || isUse.equals(ticket.used ? "1" : "0"))
                    && (orderNo.isEmpty() || orderNo.equals(ticket.orderNo))) {
                all.add(ticket);
            }
        }
        List<Store.ETicket> page = page(req, "PAGE", "PAGESIZE", newestFirst(all));
        JsonArray tickets = new JsonArray();
        for (Store.ETicket ticket : page) {
            JsonObject item = new JsonObject();
            item.addProperty("TICKETNAME", ticket.name);
            item.addProperty("TICKETCODE", ticket.code + "&" + ticket.orderNo);
            item.addProperty("STARTT", ticket.startDate);
            item.addProperty("IMAGEURL", ticket.imageUrl);
            item.addProperty("ISUSE", ticket.used ? "1" : "0");
            item.addProperty("TICKETM", ticket.qr);
            tickets.add(item);
        }
        out.addProperty("TICKETCOUNT", String.valueOf(page.size()));
        out.addProperty("TICKETAllCOUNT", String.valueOf(all.size()));
        out.add("TICKETS", tickets);
    }

    /** JF is always positive; TRADE_TYPE "1" earned, "2" spent. */
    private void pointsHistory(JsonObject req, JsonObject out) {
        Store.User user = user(store, req);
        List<Store.PointsRecord> all = newestFirst(user.pointsHistory);
        JsonArray records = new JsonArray();
        for (Store.PointsRecord record : page(req, "PAGE", "PAGESIZE", all)) {
            JsonObject item = new JsonObject();
            item.addProperty("CARD_NO", record.cardNo);
            item.addProperty("JF", String.valueOf(record.points));
            item.addProperty("TRADE_TIME", record.time);
            item.addProperty("TRADE_TYPE", record.type);
            records.add(item);
        }
        out.addProperty("DATA_NUMBER", String.valueOf(all.size()));
        out.add("RECORDS", records);
    }
}
