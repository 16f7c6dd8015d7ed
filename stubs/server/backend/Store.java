// Stand-in for the app's backend: its in-memory state, open to tests through BackendServer.state().
package backend;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Amounts are in fen. Read it (or change it) between requests, not during one. */
public class Store {
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, Card> cards = new LinkedHashMap<>();
    public final Map<String, RechargeOrder> rechargeOrders = new LinkedHashMap<>();
    public final Map<String, CashOut> cashOuts = new LinkedHashMap<>();
    public final Map<String, TicketOrder> ticketOrders = new LinkedHashMap<>();
    public final List<ETicket> eTickets = new ArrayList<>();
    public final List<Vehicle> vehicles = new ArrayList<>();
    public final List<EtcApplication> etcApplications = new ArrayList<>();
    /** Push registration ids by phone (1010). */
    public final Map<String, String> pushIds = new LinkedHashMap<>();
    /** Devices by IMEI ("" for requests without one). */
    public final Map<String, Device> devices = new HashMap<>();
    final Map<String, Sms> sms = new HashMap<>();
    private int sequence;

    Store() {
        // Physical cards in stock, to be claimed by number and scratch PIN (2021).
        for (String[] c : new String[][] {{"3500200000000001", "123456", "2000"},
                {"3500200000000002", "654321", "5000"}, {"3500200000000003", "888888", "0"}}) {
            Card card = new Card(c[0], "2", null);
            card.pin = c[1];
            card.balance = Long.parseLong(c[2]);
            cards.put(card.cardNo, card);
        }
    }

    public static class User {
        public String userId;
        public String phone;
        public String terminalId;
        public String nickname = "";
        /** null until 2018 sets it. */
        public String payPassword;
        public long points;
        public final List<PointsRecord> pointsHistory = new ArrayList<>();
        /** The virtual card, "" until 3001/3003 issue it; the open-card order that issues it. */
        public String cardNo = "";
        public String openCardOrderNo;
        /** When the user last logged in by SMS (4002) and last passed the pay-password check (2020). */
        public long loginAt;
        public long payPasswordOkAt;
    }

    public static class Card {
        public final String cardNo;
        /** "1" virtual, "2" physical. */
        public final String type;
        public String userId;
        public long balance;
        /** Physical cards: the raw scratch PIN, and whether 2005 linked it to the owner's virtual card. */
        public String pin = "";
        public boolean linked;
        public final List<Txn> records = new ArrayList<>();

        Card(String cardNo, String type, String userId) {
            this.cardNo = cardNo;
            this.type = type;
            this.userId = userId;
        }
    }

    /** A card transaction (3015): money in fen, negative when spent. */
    public static class Txn {
        public String serialNo;
        public String time;
        public String title;
        public long money;
        public long balanceAfter;
        /** 3015 TRADE_SOURCE: "2" = the app. */
        public String source = "2";
    }

    public static class PointsRecord {
        public String cardNo;
        public long points;
        /** "1" earned, "2" spent. */
        public String type;
        public String time;
        public String title;
    }

    public static class RechargeOrder {
        public String orderNo;
        public String userId;
        public String cardNo;
        public long money;
        /** "0" unpaid, "1" paid (4011), "2" credited to the card (3007). */
        public String state = "0";
        public String orderTime;
        public String payTime = "";
        public String finishTime = "";
        public String payToken;
    }

    public static class CashOut {
        public String backNo;
        public String userId;
        public String cardNo;
        public long money;
        public long poundage;
        /** "10" pending, "12" paid out; nothing here moves it on: a test or an operator does. */
        public String state = "10";
        public String orderTime;
        public String finishTime = "";
    }

    public static class TicketOrder {
        public String orderNo;
        public String userId;
        public String cardNo;
        public String name;
        /** Money paid in fen, or points paid. */
        public long money;
        public long points;
        /** "6" card balance, "7" points. */
        public String payType;
        public String orderTime;
        public String startDate;
        public String endDate;
        public String imageUrl;
    }

    public static class ETicket {
        public String code;
        public String orderNo;
        public String userId;
        public String name;
        public String startDate;
        public String imageUrl;
        /** The payload of the QR shown at the gate. */
        public String qr;
        public boolean used;
    }

    public static class Vehicle {
        public String cardNo;
        public String plateNo;
        public String colour;
        public String etcNo;
        public String insertTime;
    }

    public static class EtcApplication {
        public String userId;
        public String fullName;
        public String idCard;
        public String mobile;
        public String plateNo;
        /** Photos by order: "1"/"2" ID card front/back, "3"/"4" driving licence front/back. */
        public final Map<String, Part> photos = new LinkedHashMap<>();
    }

    /** A part of a multipart body as it came: its file name (null for a plain field) and bytes. */
    public static class Part {
        public final String fileName;
        public final byte[] bytes;

        Part(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }

        String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    public static class Device {
        public String key = BackendServer.FACTORY_KEY;
        final Map<String, Long> serverTimes = new HashMap<>();
    }

    static class Sms {
        final String code;
        final long sentAt;
        boolean used;

        Sms(String code, long sentAt) {
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    Device device(String imei) {
        Device device = devices.get(imei);
        if (device == null) {
            device = new Device();
            devices.put(imei, device);
        }
        return device;
    }

    User userById(String userId) {
        for (User user : users.values()) {
            if (user.userId.equals(userId)) {
                return user;
            }
        }
        return null;
    }

    /** A new order or serial number: prefix, time, and a running number. */
    String newNo(String prefix) {
        return prefix + now("yyyyMMddHHmmss") + String.format("%04d", ++sequence);
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    static String toYuan(long fen) {
        return String.format("%d.%02d", fen / 100, fen % 100);
    }

    /** One page (1-based) of a list; a page past the end is empty. */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
