/*
 * Shows the detail page of one package ticket and starts its purchase. initView reads the ticket
 * id from the launching intent and asks a PackageTicketPresenter for the detail. The presenter
 * reports back through loadDataSuccess, which parses the JSON into the packageTicketDetail field
 * and fills the introduction, sight, notice, name, price and image views. That same field is what
 * the purchase button hands to PackageTicketOrderWriteActivity. Two copies of the section tab row
 * exist: an inline row (ll_title with the line_* underlines) and a pinned row (ll_title1 with the
 * line_*1 underlines). Scrolling and tab clicks both colour the active section's underline green
 * and the others white.
 */
package com.privenix.cardticket.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.privenix.cardticket.R;
import com.privenix.cardticket.base.BaseActivity;
import com.privenix.cardticket.base.IBaseView;
import com.privenix.cardticket.bean.MdcSightList;
import com.privenix.cardticket.bean.MdcTicketList;
import com.privenix.cardticket.bean.PackageTicketDetail;
import com.privenix.cardticket.presenter.PackageTicketPresenter;
import com.google.gson.Gson;
import com.xuexiang.xui.widget.banner.widget.banner.BannerItem;
import com.xuexiang.xutil.display.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class PurchasePackageTicket extends BaseActivity implements IBaseView {

    private List<BannerItem> mData = new ArrayList<>();
    /**
     * Receives the detail's wide image through Glide in loadDataSuccess.
     */
    @BindView(R.id.sib_simple_usage)
    AppCompatImageView sib_simple_usage;
    @BindView(R.id.tv_produce_introduce)
    TextView tv_produce_introduce;
    @BindView(R.id.tv_point_detail)
    TextView tv_point_detail;
    @BindView(R.id.tv_purchase_know)
    TextView tv_purchase_know;
    @BindView(R.id.tv_title_point_detail)
    TextView tv_title_point_detail;
    @BindView(R.id.tv_title_purchase_know)
    TextView tv_title_purchase_know;
    @BindView(R.id.scroll_view)
    NestedScrollView scroll_view;
    @BindView(R.id.point_name)
    TextView point_name;
    @BindView(R.id.tv_ticket_price)
    TextView tv_ticket_price;
    @BindView(R.id.btn_purchase)
    Button btn_purchase;
    /**
     * Pinned copy of the tab row, hidden while the scroll position is above the inline row's top
     * and shown once it passes it.
     */
    @BindView(R.id.ll_title1)
    LinearLayout ll_title1;
    /**
     * Inline tab row; its getTop() is the scroll threshold that toggles ll_title1.
     */
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.line_produce_introduce)
    TextView line_produce_introduce;
    @BindView(R.id.line_view_detail)
    TextView line_view_detail;
    @BindView(R.id.line_purchase_know)
    TextView line_purchase_know;
    @BindView(R.id.ll_produce_introduce)
    LinearLayout ll_produce_introduce;
    @BindView(R.id.ll_view_detail)
    LinearLayout ll_view_detail;
    @BindView(R.id.ll_purchase_know)
    LinearLayout ll_purchase_know;
    /**
     * Underlines of the pinned row, mirroring line_produce_introduce, line_view_detail and
     * line_purchase_know of the inline row.
     */
    @BindView(R.id.line_produce_introduce1)
    TextView line_produce_introduce1;
    @BindView(R.id.line_view_detail1)
    TextView line_view_detail1;
    @BindView(R.id.line_purchase_know1)
    TextView line_purchase_know1;
    @BindView(R.id.ll_produce_introduce1)
    LinearLayout ll_produce_introduce1;
    @BindView(R.id.ll_view_detail1)
    LinearLayout ll_view_detail1;
    @BindView(R.id.ll_purchase_know1)
    LinearLayout ll_purchase_know1;
    private PackageTicketPresenter packageTicketPresenter;
    /**
     * Read from the intent extra "id", which gives -1 when that extra is absent.
     */
    private int ticketId;
    /**
     * Holds null until loadDataSuccess parses the response, and is the object the purchase button
     * passes on.
     */
    private PackageTicketDetail packageTicketDetail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_purchase_package_ticket;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * View.setOnScrollChangeListener needs API 23 (M), which is why this method carries the
     * annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView() {
        setToolBarTitle(getString(R.string.package_ticket));
        Intent intent = getIntent();
        if (intent != null) {
            ticketId = intent.getIntExtra("id", -1);
        }
        // The activity itself is the IBaseView callback, so the result comes back through
        // loadDataSuccess with a tag rather than as a return value.
        packageTicketPresenter = new PackageTicketPresenter(this, context);
        packageTicketPresenter.getPackageTicketDetail(ticketId);
        // The four checks run in sequence with no else, so a later passed threshold overrides an
        // earlier one. With ll_title top 600, tv_title_point_detail top 1500 and 40 dp as 120 px,
        // scrollY 1400 shows the pinned row and then turns its view-detail underline green, since
        // 1400 >= 1380.
        scroll_view.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Above the inline row only the inline underlines are reset, to the
                // product-introduction tab; the pinned row is hidden anyway.
                if (scrollY < ll_title.getTop()) {
                    ll_title1.setVisibility(View.GONE);
                    line_produce_introduce.setBackgroundColor(getResources().getColor(R.color.color_ticket_green));
                    line_view_detail.setBackgroundColor(getResources().getColor(R.color.white));
                    line_purchase_know.setBackgroundColor(getResources().getColor(R.color.white));
                }
                // The pinned row first defaults to the introduction tab here. The two checks below
                // may then move the highlight.
                if (scrollY >= ll_title.getTop()) {
                    ll_title1.setVisibility(View.VISIBLE);
                    line_produce_introduce1.setBackgroundColor(getResources().getColor(R.color.color_ticket_green));
                    line_view_detail1.setBackgroundColor(getResources().getColor(R.color.white));
                    line_purchase_know1.setBackgroundColor(getResources().getColor(R.color.white));
                }
                // Switches the highlight 40 dp before the section title reaches the top of the
                // scroll view, not exactly at it.
                if (scrollY >= tv_title_point_detail.getTop() - DensityUtils.dip2px(40)) {
                    line_produce_introduce1.setBackgroundColor(getResources().getColor(R.color.white));
                    line_view_detail1.setBackgroundColor(getResources().getColor(R.color.color_ticket_green));
                    line_purchase_know1.setBackgroundColor(getResources().getColor(R.color.white));
                }
                if (scrollY >= tv_title_purchase_know.getTop() - DensityUtils.dip2px(40)) {
                    line_produce_introduce1.setBackgroundColor(getResources().getColor(R.color.white));
                    line_view_detail1.setBackgroundColor(getResources().getColor(R.color.white));
                    line_purchase_know1.setBackgroundColor(getResources().getColor(R.color.color_ticket_green));
                }
            }
        });

        // The extra "ticket" is whatever packageTicketDetail holds at tap time, so the detail must
        // have loaded for the order screen to receive data.
        btn_purchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PurchasePackageTicket.this, PackageTicketOrderWriteActivity.class);
                intent.putExtra("ticket", packageTicketDetail);
                startActivity(intent);
            }
        });

    }

    @Override
    public void loadDataSuccess(String data, String tag) {
        // Responses with any other tag are ignored.
        if ("816461".equals(tag)) {
            packageTicketDetail = new Gson().fromJson(data, PackageTicketDetail.class);
            List<MdcSightList> mdcSightList = packageTicketDetail.getMdcSightList();
            List<MdcTicketList> mdcTicketList = packageTicketDetail.getMdcTicketList();
            // Collects the names of the included tickets, one per line.
            StringBuffer stringBuffer = new StringBuffer();
            // When the ticket list is null the whole introduction text is left unset, including
            // the name and recommendation.
            if (mdcTicketList != null) {
                // One line for each included ticket, with its name.
                for (int i = 0; i < mdcTicketList.size(); i++) {
                    stringBuffer.append((mdcTicketList.get(i).getName() + "\n"));
                }
                // Layout: name, recommend text, the literal "包含门票", then one ticket name per line.
                tv_produce_introduce.setText((packageTicketDetail.getName() + "\n" + packageTicketDetail.getRecommend() + "\n" + "包含门票" + "\n" + stringBuffer.toString()));
            }

            // Each sight adds two lines, its name and then its introduction. Two sights give four
            // lines.
            if (mdcSightList != null) {
                StringBuffer pointDetail = new StringBuffer();
                for (int i = 0; i < mdcSightList.size(); i++) {
                    pointDetail.append(mdcSightList.get(i).getName() + "\n");
                    pointDetail.append(mdcSightList.get(i).getIntroduce() + "\n");
                }
                tv_point_detail.setText(pointDetail.toString());
            }
            // Notice, name, price and image are filled whether or not either list was present.
            tv_purchase_know.setText(packageTicketDetail.getNotice());
            point_name.setText(packageTicketDetail.getName());
            // setScale(2) fixes two decimal places before formatting into the balance-style
            // string, so a price of 12.5 shows as "12.50".
            tv_ticket_price.setText(String.format(getString(R.string.v_card_balance), packageTicketDetail.getPrice().setScale(2).toString()));
            Glide.with(context).load(packageTicketDetail.getWideImageUrl())
                    .into(sib_simple_usage);
        }

    }

    @Override
    public void loadDataError(String data, String code, String msg, String tag) {

    }

    /**
     * Handles taps on both tab rows. An inline-row tap recolours both sets of underlines, while a
     * pinned-row tap recolours only the pinned set.
     */
    @OnClick({R.id.ll_produce_introduce, R.id.ll_view_detail, R.id.ll_purchase_know,
            R.id.ll_produce_introduce1, R.id.ll_view_detail1, R.id.ll_purchase_know1})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_produce_introduce:
                // Jumps straight to the section's top. The colours are set after the jump so that
                // they reflect the tapped tab.
                scroll_view.scrollTo(0, tv_produce_introduce.getTop());
                line_produce_introduce.setBackgroundColor(getResources().getColor(R.color.color_ticket_green));
                line_view_detail.setBackgroundColor(getResources().getColor(R.color.white));
                line_purchase_know.setBackgroundColor(getResources().getColor(R.color.white));
                line_produce_introduce1.setBackgroundColor(getResources().getColor(R.color.color_ticket_green));
                line_view_detail1.setBackgroundColor(getResources().getColor(R.color.white));
                line_purchase_know1.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            // The pinned row is visible only after the inline row has scrolled past, so only its
            // own underlines are updated here.
            case R.id.ll_produce_introduce1:
                scroll_view.scrollTo(0, tv_produce_introduce.getTop());
                line_produce_introduce1.setBackgroundColor(getResources().getColor(R.color.color_ticket_green));
                line_view_detail1.setBackgroundColor(getResources().getColor(R.color.white));
                line_purchase_know1.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case R.id.ll_view_detail:
                // Scrolls to the section title, not the detail text, matching the threshold the
                // scroll listener uses for this tab.
                scroll_view.scrollTo(0, tv_title_point_detail.getTop());
                line_produce_introduce.setBackgroundColor(getResources().getColor(R.color.white));
                line_view_detail.setBackgroundColor(getResources().getColor(R.color.color_ticket_green));
                line_purchase_know.setBackgroundColor(getResources().getColor(R.color.white));
                line_produce_introduce1.setBackgroundColor(getResources().getColor(R.color.white));
                line_view_detail1.setBackgroundColor(getResources().getColor(R.color.color_ticket_green));
                line_purchase_know1.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case R.id.ll_view_detail1:
                scroll_view.scrollTo(0, tv_title_point_detail.getTop());
                line_produce_introduce1.setBackgroundColor(getResources().getColor(R.color.white));
                line_view_detail1.setBackgroundColor(getResources().getColor(R.color.color_ticket_green));
                line_purchase_know1.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case R.id.ll_purchase_know:
                // Same pattern as the other inline tabs, with the purchase-notice underline green
                // in both rows.
                scroll_view.scrollTo(0, tv_title_purchase_know.getTop());
                line_produce_introduce.setBackgroundColor(getResources().getColor(R.color.white));
                line_view_detail.setBackgroundColor(getResources().getColor(R.color.white));
                line_purchase_know.setBackgroundColor(getResources().getColor(R.color.color_ticket_green));
                line_produce_introduce1.setBackgroundColor(getResources().getColor(R.color.white));
                line_view_detail1.setBackgroundColor(getResources().getColor(R.color.white));
                line_purchase_know1.setBackgroundColor(getResources().getColor(R.color.color_ticket_green));
                break;
            case R.id.ll_purchase_know1:
                scroll_view.scrollTo(0, tv_title_purchase_know.getTop());
                line_produce_introduce1.setBackgroundColor(getResources().getColor(R.color.white));
                line_view_detail1.setBackgroundColor(getResources().getColor(R.color.white));
                line_purchase_know1.setBackgroundColor(getResources().getColor(R.color.color_ticket_green));
                break;
            default:
                break;
        }
    }

}
