// Stand-in for the app's backend: bound vehicles (2010-2012) and ETC applications with their photos.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static backend.Accounts.ownCard;
import static backend.Accounts.page;
import static backend.Accounts.user;
import static backend.BackendServer.refuse;
import static backend.BackendServer.str;

final class Etc {
    private final Store store;

    Etc(Store store) {
        this.store = store;
    }

    boolean handle(String fun, JsonObject req, JsonObject out) {
        switch (fun) {
            case "2010":
                bindVehicle(req);
                break;
            case "2011":
                unbindVehicle(req);
                break;
            case "2012":
                vehicles(req, out);
                break;
            default:
                return false;
        }
        return true;
    }

    private void bindVehicle(JsonObject req) {
        Store.Card card = ownCard(store, user(store, req), str(req, "CARDNO"));
        String plate = str(req, "CARNO");
        if (plate.length() < 7 || plate.length() > 8) {
            throw refuse("车牌号格式不正确");
        }
        for (Store.Vehicle v : store.vehicles) {
            if (v.plateNo.equals(plate)) {
                throw refuse(v.cardNo.equals(card.cardNo) ? "该车辆已绑定" : "该车辆已被其他账户绑定");
            }
        }
        Store.Vehicle v = new Store.Vehicle();
        v.cardNo = card.cardNo;
        v.plateNo = plate;
        v.colour = str(req, "CARCOLOUR").isEmpty() ? "0" : str(req, "CARCOLOUR");
        v.etcNo = str(req, "ETCNO");
        v.insertTime = Store.now("yyyyMMddHHmmss");
        store.vehicles.add(v);
    }

    /** 2011 sends no USERID: the card must belong to the user of MOBILE. */
    private void unbindVehicle(JsonObject req) {
        Store.User user = store.users.get(str(req, "MOBILE"));
        Store.Card card = store.cards.get(str(req, "CARDNO"));
        if (user == null || card == null || !user.userId.equals(card.userId)) {
            throw refuse("卡号不存在");
        }
        for (Iterator<Store.Vehicle> it = store.vehicles.iterator(); it.hasNext(); ) {
            Store.Vehicle v = it.next();
            if (v.cardNo.equals(card.cardNo) && v.plateNo.equals(str(req, "CARNO"))) {
                it.remove();
                return;
            }
        }
        throw refuse("该车辆未绑定");
    }

    private void vehicles(JsonObject req, JsonObject out) {
        Store.Card card = ownCard(store, user(store, req), str(req, "CARDNO"));
        List<Store.Vehicle> all = new ArrayList<>();
        for (Store.Vehicle v : store.vehicles) {
            if (v.cardNo.equals(card.cardNo)) {
                all.add(v);
            }
        }
        List<Store.Vehicle> page = page(req, "PAGE", "PAGESIZE", all);
        JsonArray list = new JsonArray();
        for (Store.Vehicle v : page) {
            JsonObject item = new JsonObject();
            item.addProperty("CARDNO", v.cardNo);
            item.addProperty("ETCNO", v.etcNo);
            item.addProperty("PLATENO", v.plateNo);
            item.addProperty("INSERTTIME", v.insertTime);
            item.addProperty("ISMIANMI", "0");
            item.addProperty("CARCOLOUR", v.colour);
            list.add(item);
        }
        out.addProperty("ORDERAllCOUNT", String.valueOf(all.size()));
        out.addProperty("ORDERCOUNT", String.valueOf(page.size()));
        out.add("ORDER", list);
    }

    // ---- ETC application: the data first, then the four photos --------------------------------

    private static BackendServer.Refusal bad(String message) {
        return new BackendServer.Refusal("400", message);
    }

    /** One application per user and plate; sending it again updates it and keeps the photos. */
    JsonElement addUserCarInfo(JsonObject req) {
        if (req == null) {
            throw bad("请求格式错误");
        }
        for (String name : new String[] {"fullName", "idCard", "mobile", "plateNo", "userId"}) {
            if (str(req, name).trim().isEmpty()) {
                throw bad("请填写完整信息");
            }
        }
        if (store.userById(str(req, "userId")) == null) {
            throw bad("用户不存在");
        }
        if (!str(req, "idCard").matches("\\d{17}[0-9Xx]")) {
            throw bad("身份证号码格式不正确");
        }
        if (!str(req, "mobile").matches("1\\d{10}")) {
            throw bad("手机号码格式不正确");
        }
        Store.EtcApplication app = application(str(req, "userId"), str(req, "plateNo"));
        if (app == null) {
            app = new Store.EtcApplication();
            app.userId = str(req, "userId");
            app.plateNo = str(req, "plateNo");
            store.etcApplications.add(app);
        }
        app.fullName = str(req, "fullName");
        app.idCard = str(req, "idCard");
        app.mobile = str(req, "mobile");
        return null;
    }

    /** Parts fullName, idCard, mobile, plateNo, order ("1".."4"), userId and the file multipartFile. */
    JsonElement upload(Map<String, Store.Part> parts) {
        Store.Part user = parts.get("userId");
        Store.Part plate = parts.get("plateNo");
        Store.Part order = parts.get("order");
        Store.Part file = parts.get("multipartFile");
        Store.EtcApplication app = user == null || plate == null ? null : application(user.text(), plate.text());
        if (app == null) {
            throw bad("请先提交申请信息");
        }
        if (order == null || !order.text().matches("[1-4]")) {
            throw bad("照片序号不正确");
        }
        if (file == null || file.bytes.length == 0) {
            throw bad("照片为空");
        }
        app.photos.put(order.text(), file);
        return null;
    }

    private Store.EtcApplication application(String userId, String plateNo) {
        for (Store.EtcApplication app : store.etcApplications) {
            if (app.userId.equals(userId) && app.plateNo.equals(plateNo)) {
                return app;
            }
        }
        return null;
    }
}
