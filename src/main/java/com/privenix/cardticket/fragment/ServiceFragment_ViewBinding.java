/*
 * Binds ServiceFragment's annotated view fields and its click handler to views found in an
 * inflated layout, and clears them again. The constructor looks up each id under source and casts
 * it to the field's type. For the nine clickable views it installs a listener that forwards to
 * target.click, and it keeps those views in fields so unbind can detach the listeners later.
 * unbind is meant to run once: it nulls the fragment's view fields and this object's references,
 * and a second call throws.
 */
package com.privenix.cardticket.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privenix.cardticket.R;

public class ServiceFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it is null after unbind, which is how a repeated unbind is detected.
   */
  private ServiceFragment target;

  /**
   * Clickable views are kept only so that unbind can remove their listeners.
   */
  private View imCallClick;
  private View questionTitle1Click;
  private View questionContent1Click;
  private View questionTitle2Click;
  private View questionContent2Click;
  private View questionTitle3Click;
  private View questionContent3Click;
  private View questionTitle4Click;
  private View questionContent4Click;

  /**
   * All lookups run on the UI thread, and source must be the inflated root that holds every
   * required id.
   */
  @UiThread
  public ServiceFragment_ViewBinding(final ServiceFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the quoted field when the id is
    // missing or the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The view is fetched once and used both for the field and for the listener, so the
    // description names both.
    view = Utils.findRequiredView(source, R.id.im_call, "field 'imCall' and method 'click'");
    target.imCall = Utils.castView(view, R.id.im_call, "field 'imCall'", ImageView.class);
    imCallClick = view;
    // DebouncingOnClickListener drops further clicks that arrive before a pending one has been
    // handled, so a quick double tap opens the dialer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Each question title gets the same forwarding listener, and click tells the titles apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.tv_question_title1, "field 'tv_question_title1' and method 'click'");
    target.tv_question_title1 = Utils.castView(view, R.id.tv_question_title1, "field 'tv_question_title1'", TextView.class);
    questionTitle1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Content panels forward to click as well, although no case there handles their ids.
    view = Utils.findRequiredView(source, R.id.ll_question_content1, "field 'll_question_content1' and method 'click'");
    target.ll_question_content1 = Utils.castView(view, R.id.ll_question_content1, "field 'll_question_content1'", LinearLayout.class);
    questionContent1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_question_title2, "field 'tv_question_title2' and method 'click'");
    target.tv_question_title2 = Utils.castView(view, R.id.tv_question_title2, "field 'tv_question_title2'", TextView.class);
    questionTitle2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_question_content2, "field 'll_question_content2' and method 'click'");
    target.ll_question_content2 = Utils.castView(view, R.id.ll_question_content2, "field 'll_question_content2'", LinearLayout.class);
    questionContent2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_question_title3, "field 'tv_question_title3' and method 'click'");
    target.tv_question_title3 = Utils.castView(view, R.id.tv_question_title3, "field 'tv_question_title3'", TextView.class);
    questionTitle3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_question_content3, "field 'll_question_content3' and method 'click'");
    target.ll_question_content3 = Utils.castView(view, R.id.ll_question_content3, "field 'll_question_content3'", LinearLayout.class);
    questionContent3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_question_title4, "field 'tv_question_title4' and method 'click'");
    target.tv_question_title4 = Utils.castView(view, R.id.tv_question_title4, "field 'tv_question_title4'", TextView.class);
    questionTitle4Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_question_content4, "field 'll_question_content4' and method 'click'");
    target.ll_question_content4 = Utils.castView(view, R.id.ll_question_content4, "field 'll_question_content4'", LinearLayout.class);
    questionContent4Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The progress bar and web view need only a lookup, since they take no clicks.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_web_base, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_base, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceFragment target = this.target;
    // Clearing target first makes a second unbind fail here instead of running on fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its hold on the view tree, and the fragment's null
    // checks on progressBar rely on this.
    target.tvTitle = null;
    target.imCall = null;
    target.tv_question_title1 = null;
    target.ll_question_content1 = null;
    target.tv_question_title2 = null;
    target.ll_question_content2 = null;
    target.tv_question_title3 = null;
    target.ll_question_content3 = null;
    target.tv_question_title4 = null;
    target.ll_question_content4 = null;
    target.progressBar = null;
    target.webView = null;

    // Listeners are removed before the references are dropped, so a view that outlives this
    // binding no longer calls into the fragment.
    imCallClick.setOnClickListener(null);
    imCallClick = null;
    questionTitle1Click.setOnClickListener(null);
    questionTitle1Click = null;
    questionContent1Click.setOnClickListener(null);
    questionContent1Click = null;
    questionTitle2Click.setOnClickListener(null);
    questionTitle2Click = null;
    questionContent2Click.setOnClickListener(null);
    questionContent2Click = null;
    questionTitle3Click.setOnClickListener(null);
    questionTitle3Click = null;
    questionContent3Click.setOnClickListener(null);
    questionContent3Click = null;
    questionTitle4Click.setOnClickListener(null);
    questionTitle4Click = null;
    questionContent4Click.setOnClickListener(null);
    questionContent4Click = null;
  }
}
