/*
 * Loads one web page named by the intent into a WebView set up by WebViewTool. A progress bar
 * appears when a page starts, follows load progress and hides when the page finishes. The toolbar
 * title and the address come from the "webViewTitle" and "webViewUrl" extras.
 */
package com.privenix.cardticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.privenix.cardticket.R;
import com.privenix.cardticket.base.BaseActivity;
import com.privenix.cardticket.util.OnWebViewLoad;
import com.privenix.cardticket.util.WebViewTool;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.pb_web_base)
    ProgressBar progressBar;
    @BindView(R.id.web_base)
    WebView webView;

    /**
     * Fallback address, replaced by the "webViewUrl" extra whenever an intent is present.
     */
    private String url = "https://www.baidu.com/";

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initView() {
        // A maximum of 100 lets the progress values be read as percentages.
        progressBar.setMax(100);

        Intent intent=getIntent();
        if (intent!=null){
            setToolBarTitle(intent.getStringExtra("webViewTitle"));
            url=intent.getStringExtra("webViewUrl");
        }
        WebViewTool.initWebView(this, webView, new OnWebViewLoad() {
            @Override
            public void onPageStarted() {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onProgressChanged(int newProgress) {
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onPageFinished() {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void shouldOverrideUrlLoading() {

            }

            @Override
            public void onReceivedTitle(String title) {
            }
        });

        // Loading starts only after the callbacks are attached, so the first page start and its
        // progress reach the bar.
        webView.loadUrl(url);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
