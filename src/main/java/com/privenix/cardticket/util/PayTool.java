package com.privenix.cardticket.util;

import android.app.Activity;

import com.privenix.cardticket.bean.PAYURLBean;
import com.privenix.cardticket.pay.CallBackNull;

import paysdk.PaySdk;

/**
 * Pays an order through the payment platform with the pay data the backend gave for it.
 */
public class PayTool {

    /**
     * @param payType   the platform's channel code ("4")
     * @param onSuccess run when the order is paid
     * @param onFail    run when the payment failed or was cancelled
     * @param attach    extra text handed to the platform with the order, may be null
     * @param payUrl    the order's pay data
     */
    public static void Pay(Activity activity, String payType, CallBackNull onSuccess, CallBackNull onFail,
                           String attach, PAYURLBean payUrl) {
        if (payUrl == null) {
            onFail.run();
            return;
        }
        PaySdk.pay(activity, payType, payUrl.getORDERNO(), payUrl.getORDERMONEY(), payUrl.getPAYTOKEN(), attach,
                paid -> {
                    if (paid) {
                        onSuccess.run();
                    } else {
                        onFail.run();
                    }
                });
    }
}
