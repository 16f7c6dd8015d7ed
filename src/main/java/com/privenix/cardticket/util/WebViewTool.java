/*
 * Configures a WebView for network-only loading with JavaScript, DOM and database storage, pinch
 * zoom without on-screen controls, and wide-viewport fitting. It then relays title, progress,
 * page-start and page-finish events to an OnWebViewLoad listener. The listener must be non-null,
 * because every callback invokes it without a check.
 */
package com.privenix.cardticket.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewTool {
	public static void initWebView(final Activity activity ,final WebView webView,final OnWebViewLoad onWebViewLoad) {
		
		final WebSettings settings = webView.getSettings();
		//直接从网络获取
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// 设置网页加载时是否显示图片.true:显示。false:不显示
		settings.setLoadsImagesAutomatically(true);
		webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		// This second setLayerType call replaces the first, so the view ends with a hardware
		// layer.
		webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		// 是否允许执行js，默认为false。设置true时，会提醒可能造成XSS漏洞
		settings.setJavaScriptEnabled(true);
		// 设置是否支持缩放
		settings.setSupportZoom(true);
		// 设置是否启用内置缩放机制，该机制结合setDisplayZoomControls(boolean)使用
		settings.setBuiltInZoomControls(true);
		// 设置是否显示webview自带的缩放控件
		settings.setDisplayZoomControls(false);
		// 设置webview推荐使用的窗口，使html界面自适应屏幕
		settings.setUseWideViewPort(true);
		// 开启DomStorage缓存
		settings.setDomStorageEnabled(true);
		// SINGLE_COLUMN lays content out in one column as wide as the view.
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// 设置加载进来的页面自适应手机屏幕
		settings.setLoadWithOverviewMode(true);
		// Enables the HTML5 database storage API alongside DOM storage.
		settings.setDatabaseEnabled(true);
		
		webView.setWebChromeClient(new WebChromeClient(){
			
			@Override
			public void onReceivedTitle(WebView view, String title) {
				// Each override calls super first, so the default handling still runs, then passes
				// only the title or progress value on.
				super.onReceivedTitle(view, title);
				onWebViewLoad.onReceivedTitle(title);
			}
			
			
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				onWebViewLoad.onProgressChanged(newProgress);
				
			}
			
		});
		
		webView.setWebViewClient(new WebViewClient(){
			
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// Page events reach the listener without the URL or favicon.
				super.onPageStarted(view, url, favicon);
				onWebViewLoad.onPageStarted();
			}
			
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				onWebViewLoad.onPageFinished();
			}
		});

	}
	
}
