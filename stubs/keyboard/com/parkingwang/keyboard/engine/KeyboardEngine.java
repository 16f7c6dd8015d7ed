// Stand-in for the plate keyboard's KeyboardEngine: which keys the keyboard offers for a plate field.
package com.parkingwang.keyboard.engine;

import java.util.ArrayList;
import java.util.List;

public class KeyboardEngine {

    private static final String PROVINCES = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼";
    private static final String[] PROVINCE_NAMES = {"北京", "天津", "上海", "重庆", "河北", "河南", "云南", "辽宁",
            "黑龙江", "湖南", "安徽", "山东", "新疆", "江苏", "浙江", "江西", "湖北", "广西", "甘肃", "山西", "内蒙古",
            "陕西", "吉林", "福建", "贵州", "广东", "青海", "西藏", "四川", "宁夏", "海南"};
    private static final String LETTERS_AND_DIGITS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private boolean mHideOKKey;
    private String mLocalProvince = "";

    public void setHideOKKey(boolean hideOKKey) {
        mHideOKKey = hideOKKey;
    }

    public boolean isHideOKKey() {
        return mHideOKKey;
    }

    /**
     * Takes a full province name ("福建省") or a short one ("闽"); its short name leads the province keys.
     */
    public void setLocalProvinceName(String name) {
        mLocalProvince = "";
        for (int i = 0; i < PROVINCE_NAMES.length; i++) {
            String shortName = PROVINCES.substring(i, i + 1);
            if (name.startsWith(PROVINCE_NAMES[i]) || name.equals(shortName)) {
                mLocalProvince = shortName;
            }
        }
    }

    /**
     * The keys for the plate field at index: the province short names for the first field, else 0-9 and A-Z.
     */
    public List<String> keysFor(int index) {
        String keys = index > 0 ? LETTERS_AND_DIGITS : mLocalProvince + PROVINCES.replace(mLocalProvince, "");
        List<String> list = new ArrayList<>();
        for (int i = 0; i < keys.length(); i++) {
            list.add(keys.substring(i, i + 1));
        }
        return list;
    }
}
