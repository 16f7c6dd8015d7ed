/*
 * Looks up the progress bar and web view by id and assigns them to WebViewActivity's fields.
 * Unbind drops the target reference and nulls both fields.
 */
package com.privenix.cardticket.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privenix.cardticket.R;

/**
 * Binds WebViewActivity's progress bar and web view.
 */
public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    // Both lookups are required: a missing id or a view of another class throws, naming the field.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_web_base, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_base, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw rather than run twice.
    this.target = null;

    target.progressBar = null;
    target.webView = null;
  }
}
