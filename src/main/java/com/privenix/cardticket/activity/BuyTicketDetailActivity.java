/*
 * Shows a sight's ticket-detail H5 page in a WebView. The URL is built from the Sights object
 * passed under "info". A JavaScript bridge named "HostApp" lets the page's ToBuy call open
 * OrderWriteActivity with the parsed ticket. Links on the page's own host over http or https stay
 * in the WebView; other links are handed to the system. Back is passed to the page's returnKey()
 * function and only closes the screen when the page answers "ticketDetails". The class also holds
 * a process-wide five-second throttle for payment-success handling.
 */
package com.privenix.cardticket.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.privenix.cardticket.R;
import com.privenix.cardticket.base.BaseActivity;
import com.privenix.cardticket.bean.Sights;
import com.privenix.cardticket.bean.ToBuyTicketH5;
import com.privenix.cardticket.util.LogUtil;
import com.google.gson.Gson;

import java.net.URLEncoder;

public class BuyTicketDetailActivity extends BaseActivity {
    @BindView(R.id.webview) WebView wView;

    /**
     * This field starts as the base page and is replaced in initData by the full URL with its
     * query. isH5Page reads the host from it, and that host stays the same because only a query is
     * appended.
     */
    String url = "https://h5host.example/app/html/ticketDetails.html";

    @Override
    public void initView() {
        setToolBarTitle(getString(R.string.view_detail));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        wView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书错误时取消加载
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onReceivedError(WebView webview, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webview, errorCode, description, failingUrl);
                Log.e("0000", "error code--->" + errorCode);
            }

            // Returning true stops the WebView's own loading. Same-host pages are loaded
            // explicitly, and everything else goes to an outside app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("0000", "url-->" + url);
                if (isH5Page(url)) {
                    view.loadUrl(url);
                } else {
                    try {
                        // For example, a tel: link or a page on another host opens in a system
                        // app. If no app can handle it, the failure is only logged.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        Log.e("0000", "no activity for url-->" + url);
                    }
                }
                return true;
            }
        });
        wView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Log.e("0000", "newProgress--->" + newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
        // The page reaches this object as window.HostApp, and only methods annotated
        // @JavascriptInterface are callable from script.
        wView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void ToBuy(String ticketJson) {
                LogUtil.e("toBuy==" + ticketJson);
                // The page sends the ticket as a JSON string, which is turned into ToBuyTicketH5
                // and passed on as the "H5" extra.
                ToBuyTicketH5 toBuyTicketH5 = new Gson().fromJson(ticketJson, ToBuyTicketH5.class);
                Intent intent = new Intent();
                intent.setClass(context, OrderWriteActivity.class);
                intent.putExtra("H5",toBuyTicketH5);
                startActivity(intent);
            }
        }, "HostApp");


        WebSettings webSettings = wView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true); // 允许访问文件
        webSettings.setBuiltInZoomControls(true); // 设置出现缩放工具
        webSettings.setSupportZoom(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        // 设置webview支持javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        // The caller must put a Sights under "info", because every query parameter below reads
        // from it.
        Sights info = (Sights) getIntent().getSerializableExtra("info");
        StringBuilder sb=new StringBuilder();

        sb.append(url);
        sb.append("?scenicId="+info.getSCENICID());
        // The one-argument URLEncoder.encode form-encodes text, so for example "West Lake" becomes
        // "West+Lake".
        sb.append("&sightName="+ URLEncoder.encode(info.getSIGHTNAME()));
        sb.append("&sightAdress="+URLEncoder.encode(info.getADRESS()));
        sb.append("&cityCode="+info.getCITYCODE());
        sb.append("&sightId="+info.getSIGHTID());
        String sightGuideline=info.getGUIDELINE();
        // The optional guideline and introduction parameters are appended only when they are
        // non-empty.
        if (!TextUtils.isEmpty(sightGuideline)){
            sb.append("&sightGuideline="+ URLEncoder.encode(sightGuideline));
        }
        String sightIntroduction=info.getINTRODUCTION();
        if (!TextUtils.isEmpty(sightIntroduction)){
            sb.append("&sightIntroduction="+URLEncoder.encode(sightIntroduction));
        }
        // After this line, url holds the full address, which is what isH5Page uses for its host.
        url=new String(sb);
        Log.e("0000", url);
        if (!"".equals(url)) {
            wView.loadUrl(url); // 加载h5 url
        }
    }

    @Override
    protected void showBackFinish() {
        // evaluateJavascript hands back the result JSON-encoded, so a returned string arrives with
        // its quotes, as "\"ticketDetails\"". Any other value leaves the screen open.
        wView.evaluateJavascript("returnKey()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                LogUtil.e("\"onReceiveValue==\"" + value);
                if ("\"ticketDetails\"".equals(value)) {
                    finish();
                }
            }

        });
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_buy_ticket_detail;
    }

    private boolean isH5Page(String target) {
        Uri uri = Uri.parse(target);
        String scheme = uri.getScheme();
        String baseHost = Uri.parse(url).getHost();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && baseHost != null && baseHost.equalsIgnoreCase(uri.getHost());
    }

    /**
     * This field is static, so the throttle is shared by every instance of the activity within the
     * process.
     */
    private static long lastPaySuccess = 0; // 上次支付成功的时间戳

    /**
     * Returns true when called within 5000 ms of the last call that returned false; only false
     * results update the stored time. For example, calls at 0, 3000 and 6000 ms give false, true,
     * false, because the 3000 ms call does not move the mark.
     */
    public static boolean isFastPaySuccess() {
        long now = System.currentTimeMillis();
        if (now - lastPaySuccess < 5000) {
            return true;
        }
        lastPaySuccess = now;
        return false;
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent before destroy() so the view hierarchy no longer
        // holds it. The null check makes a repeated teardown harmless.
        if (wView != null) {
            wView.clearHistory();
            ((ViewGroup)wView.getParent()).removeView(wView);
            wView.destroy();
            wView = null;
        }
        super.onDestroy();
    }
}
