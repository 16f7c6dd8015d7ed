// Stand-in for the payment platform's SDK: a billing service, not rebuilt; it answers every payment unpaid.
package paysdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** Takes an order to pay and answers, on the main thread, whether it was paid. */
public final class PaySdk {

    public interface Callback {
        void onResult(boolean paid);
    }

    /** What the platform answers for an order. */
    interface Platform {
        boolean pay(String channel, String orderNo, String amount, String token);
    }

    static Platform platform = (channel, orderNo, amount, token) -> false;

    private PaySdk() {
    }

    public static void pay(Activity activity, String channel, String orderNo, String amount, String token,
                           String attach, Callback callback) {
        boolean paid = platform.pay(channel, orderNo, amount, token);
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(paid));
    }
}
