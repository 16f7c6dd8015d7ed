/*
 * Shows a help screen with a title, a dial button, four collapsible question rows and an embedded
 * web page. initView sets the title, wires the web view's load events to a progress bar, then
 * loads the page, using views that ServiceFragment_ViewBinding assigns. Taps reach click, which
 * either opens the dialer or toggles one question through showContentByArrowDirection. The
 * right-hand arrow icon of each title is the only record of whether its content is open. initData
 * and the IBaseView callbacks have empty bodies.
 */
package com.privenix.cardticket.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.privenix.cardticket.R;
import com.privenix.cardticket.base.BaseFragment;
import com.privenix.cardticket.base.IBaseView;
import com.privenix.cardticket.util.OnWebViewLoad;
import com.privenix.cardticket.util.WebViewTool;

@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class ServiceFragment extends BaseFragment implements IBaseView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.im_call)
    ImageView imCall;
    @BindView(R.id.tv_question_title1)
    TextView tv_question_title1;
    @BindView(R.id.tv_question_title2)
    TextView tv_question_title2;
    @BindView(R.id.tv_question_title3)
    TextView tv_question_title3;
    @BindView(R.id.tv_question_title4)
    TextView tv_question_title4;
    @BindView(R.id.ll_question_content1)
    LinearLayout ll_question_content1;
    @BindView(R.id.ll_question_content2)
    LinearLayout ll_question_content2;
    @BindView(R.id.ll_question_content3)
    LinearLayout ll_question_content3;
    @BindView(R.id.ll_question_content4)
    LinearLayout ll_question_content4;
    @BindView(R.id.pb_web_base)
    ProgressBar progressBar;
    @BindView(R.id.web_base)
    WebView webView;
    /**
     * Address of the page that initView loads into webView as its last step.
     */
    private String url = "http://service-host.example/app/html/Q&A.html";


    @Override
    protected void initData(View rootView) {

    }

    @Override
    protected void initView(View rootView) {
        tvTitle.setText(getString(R.string.tab4));
        // A maximum of 100 means a progress value of 50 fills half the bar.
        progressBar.setMax(100);
        // WebViewTool sets up webView and reports page events through this callback object; only
        // the progress bar reacts to them.
        WebViewTool.initWebView(getActivity(), webView, new OnWebViewLoad() {
            @Override
            public void onPageStarted() {
                // Each new page load shows the bar again after onPageFinished has hidden it.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void shouldOverrideUrlLoading() {

            }

            @Override
            public void onProgressChanged(int progress) {
                // progressBar becomes null once the binding's unbind runs, so late callbacks check
                // it before use.
                if (progressBar != null) {
                    progressBar.setProgress(progress);
                }
            }

            @Override
            public void onReceivedTitle(String title) {

            }

            @Override
            public void onPageFinished() {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        // Loading starts after initWebView, so the callbacks are already in place for this load.
        webView.loadUrl(url);
    }

    @Override
    public void loadDataSuccess(String data, String tag) {

    }

    @Override
    public void loadDataError(String data, String code, String msg, String tag) {

    }

    /**
     * The binding class routes clicks from all nine ids here; the four content panels match no
     * case below, so tapping them does nothing.
     */
    @OnClick({R.id.im_call, R.id.tv_question_title1, R.id.tv_question_title2, R.id.tv_question_title3, R.id.tv_question_title4, R.id.ll_question_content1, R.id.ll_question_content2, R.id.ll_question_content3, R.id.ll_question_content4})
    void click(View view) {
        switch (view.getId()) {
            case R.id.im_call:
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + "000-00000000");
                intent.setData(data);
                startActivity(intent);
                break;
            // Each title passes its 1-based row number.
            case R.id.tv_question_title1:
                showContentByArrowDirection(1);
                break;
            case R.id.tv_question_title2:
                showContentByArrowDirection(2);
                break;
            case R.id.tv_question_title3:
                showContentByArrowDirection(3);
                break;
            case R.id.tv_question_title4:
                showContentByArrowDirection(4);
                break;

        }
    }

    /**
     * 根据标题右侧箭头方向展开或收起对应问题的内容
     *
     * @param position 问题序号（1-4）
     */
    private void showContentByArrowDirection(int position) {
        // click only passes 1 to 4, so both locals are set before they are used.
        LinearLayout content = null;
        TextView  title= null;
        switch (position) {
            case 1:

                title=tv_question_title1;
                content=  ll_question_content1;
                break;
            case 2:

                title=tv_question_title2;
                content=  ll_question_content2;
                break;
            case 3:
                title=tv_question_title3;
                content=  ll_question_content3;
                break;
            case 4:

                title=tv_question_title4;
                content=  ll_question_content4;
                break;
        }
        // Index 2 of the compound drawables, in the order left, top, right, bottom, is the
        // right-hand arrow.
        Drawable drawable= title.getCompoundDrawables()[2];
        //向上箭头
        if (drawable.getCurrent().getConstantState().equals(ContextCompat.getDrawable(getActivity(), R.mipmap.icon_arrow_up).getConstantState())) {
            //将箭头转化为向下
            Drawable drawables = getResources().getDrawable(R.mipmap.icon_arrow_down);
            // setCompoundDrawables draws with the drawable's own bounds, so they are first set to
            // its minimum size; without this the icon would have no area.
            drawables.setBounds(0, 0, drawables.getMinimumWidth(), drawables.getMinimumHeight());
            title.setCompoundDrawables(null, null, drawables, null);
            // An up arrow means the row was collapsed, so the arrow flips to down and the content
            // is shown.
            content.setVisibility(View.VISIBLE);
        } else {
            Drawable drawables = getResources().getDrawable(R.mipmap.icon_arrow_up);
            drawables.setBounds(0, 0, drawables.getMinimumWidth(), drawables.getMinimumHeight());
            title.setCompoundDrawables(null, null, drawables, null);
            // Any other arrow, including the down arrow set above, collapses the row; for example,
            // a second tap on row 1 hides ll_question_content1 and restores the up arrow.
            content.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout that must contain every id looked up in ServiceFragment_ViewBinding, or that
        // constructor fails.
        return R.layout.fragment_service_new;
    }
}
