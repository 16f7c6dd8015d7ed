/*
 * Shows one fixed web page in a WebView under the service title, with pinch zoom and wide-viewport
 * scaling. Pages whose certificate fails validation are not loaded, because the client cancels on
 * any SSL error.
 */
package com.privenix.cardticket.activity;

import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.privenix.cardticket.R;
import com.privenix.cardticket.base.BaseActivity;

public class ServiceActivity extends BaseActivity {

    private WebView wView;
    private WebSettings wSet;

    @Override
    public int getLayoutId() {
        return R.layout.activity_service;
    }

    @Override
    public void initView() {
        setToolBarTitle(getString(R.string.server_item));
        wView = findViewById(R.id.wv_service);
        wView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel(); // 证书有误时不继续加载
            }
        });

        wSet = wView.getSettings();
        // 设置可以支持缩放
        wSet.setSupportZoom(true);
        // 设置出现缩放工具
        wSet.setBuiltInZoomControls(true);
        //扩大比例的缩放
        wSet.setUseWideViewPort(true);
        // 自适应屏幕
        wSet.setLoadWithOverviewMode(true);
        //允许加载本地文件html  file协议
        wSet.setAllowFileAccess(true);
        // Built-in zoom stays on for pinch gestures while the on-screen zoom buttons are hidden.
        wSet.setDisplayZoomControls(false);

        wSet.setJavaScriptCanOpenWindowsAutomatically(true);
        // The page is loaded once in initView; nothing here reloads it or handles back navigation
        // inside the WebView.
        wView.loadUrl("http://cardticket.example/app/html/userProtocol.html");
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
