package com.privenix.cardticket.util;

/**
 * What a page in a WebView reports while it loads.
 */
public interface OnWebViewLoad {

    void onPageStarted();

    void onProgressChanged(int progress);

    void onPageFinished();

    void onReceivedTitle(String title);

    void shouldOverrideUrlLoading();
}
