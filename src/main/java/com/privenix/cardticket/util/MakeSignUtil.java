package com.privenix.cardticket.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The text a request's SIGN is the MD5 of.
 */
public class MakeSignUtil {

    /**
     * @return the request's fields but SIGN, sorted by name, as {@code k=v} joined with
     * {@code &}, then {@code &key=} and the current transfer key
     */
    public static String getSignParmWithTransKey(JSONObject json) throws JSONException {
        List<String> keys = new ArrayList<>();
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            String key = it.next();
            if (!"SIGN".equals(key)) {
                keys.add(key);
            }
        }
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            Object value = json.get(key);
            sb.append(key).append('=')
                    .append(value instanceof Number ? JSONObject.numberToString((Number) value) : value)
                    .append('&');
        }
        return sb.append("key=").append(Const.transKey).toString();
    }
}
