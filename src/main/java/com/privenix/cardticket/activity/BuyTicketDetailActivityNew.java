/*
 * Native sight-detail screen for a SightsNew passed under "info". initView sends two presenter
 * requests with the sight id, and the results return to loadDataSuccess keyed by tag. "816457"
 * fills the title, the banner and the introduce and notice texts. "816458" flattens a three-level
 * price structure into one row per price and installs the list adapter. The introduction row opens
 * TicketIntroduceActivity with whatever texts have arrived by then.
 */
package com.privenix.cardticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.privenix.cardticket.R;
import com.privenix.cardticket.adapter.TicketPriceAdapter;
import com.privenix.cardticket.base.BaseActivity;
import com.privenix.cardticket.base.IBaseView;
import com.privenix.cardticket.bean.SightsNew;
import com.privenix.cardticket.bean.SpotBanner;
import com.privenix.cardticket.bean.TicketPrice;
import com.privenix.cardticket.bean.TicketPriceDefine;
import com.privenix.cardticket.bean.TicketPriceDetail;
import com.privenix.cardticket.bean.TicketPriceList;
import com.privenix.cardticket.bean.TicketPriceVOS;
import com.privenix.cardticket.bean.TicketResult;
import com.privenix.cardticket.presenter.ScenicInfoPresenter;
import com.google.gson.Gson;
import com.xuexiang.xui.widget.banner.widget.banner.BannerItem;
import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner;

import java.util.ArrayList;
import java.util.List;

public class BuyTicketDetailActivityNew extends BaseActivity implements IBaseView {
    @BindView(R.id.rv_ticket_price)
    RecyclerView recyclerViewTicketPrice;
    @BindView(R.id.tv_view_title)
    TextView tv_view_title;
    @BindView(R.id.sib_simple_usage)
    SimpleImageBanner imageBanner;
    @BindView(R.id.ll_view_introduce)
    LinearLayout ll_view_introduce;

    private TicketPriceAdapter ticketPriceAdapter;
    /**
     * Rows are only appended to this list, across every price response.
     */
    private List<TicketPriceDefine> ticketPriceDefineList = new ArrayList<>();
    private SightsNew sights;

    private ScenicInfoPresenter scenicInfoPresenter;

    /**
     * Banner items are only appended and never cleared.
     */
    private List<BannerItem> mData = new ArrayList<>();

    /**
     * These stay null until the detail response arrives, so an early tap passes null extras.
     */
    private String introduce;
    private String know;

    @Override
    public void initView() {
        setToolBarTitle(getString(R.string.view_detail));
        scenicInfoPresenter = new ScenicInfoPresenter(this, context);
        sights = (SightsNew) getIntent().getSerializableExtra("info");
        // Both requests use the id of the sight from the intent, so a missing "info" extra fails
        // here.
        scenicInfoPresenter.getScenicSpotDetail(sights.getId());
        scenicInfoPresenter.getScenicSpotPrice(sights.getId());

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewTicketPrice.setLayoutManager(layoutManager);

        ll_view_introduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, TicketIntroduceActivity.class);
                intent.putExtra("introduce", introduce);
                intent.putExtra("know", know);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_buy_ticket_detail_new;
    }

    @Override
    public void loadDataSuccess(String data, String tag) {
        if ("816457".equals(tag)) { // 门票信息
            TicketResult ticketResult = new Gson().fromJson(data, TicketResult.class);
            tv_view_title.setText(ticketResult.getResult().getName());
            List<SpotBanner> spotBanner = ticketResult.getResult().getBanner();
            introduce = ticketResult.getResult().getIntroduce();
            know = ticketResult.getResult().getNotice();
            // Each banner entry becomes one item carrying its image URL and subtitle. The banner
            // starts scrolling once all items are added.
            for (int i = 0; i < spotBanner.size(); i++) {
                BannerItem bannerItem = new BannerItem();
                bannerItem.imgUrl = spotBanner.get(i).getUrl();
                bannerItem.title = spotBanner.get(i).getSubtitle();
                mData.add(bannerItem);
            }
            imageBanner.setSource(mData).startScroll();
        }
        if ("816458".equals(tag)) { // 景点门票列表
            TicketPrice ticketPrice = new Gson().fromJson(data, TicketPrice.class);
            List<TicketPriceDetail> ticketPriceDetails = ticketPrice.getTicketList();

            handlePrice(ticketPriceDetails);
        }
    }

    /**
     * Walks three levels and builds one row for each innermost price, copying the names of the
     * first two levels, the top level's notice and this sight's id. For example, 2 top entries
     * with 3 sub-lists each, holding one price apiece, give 6 rows.
     */
    private void handlePrice(List<TicketPriceDetail> list) {
        for (int i = 0; i < list.size(); i++) {
            List<TicketPriceList> ticketPriceList = list.get(i).getQueryTicketPriceListDTOS();
            for (int j = 0; j < ticketPriceList.size(); j++) {
                List<TicketPriceVOS> ticketPriceVOS = ticketPriceList.get(j).getTicketPriceVOS();

                for (int k = 0; k < ticketPriceVOS.size(); k++) {
                    TicketPriceDefine ticketPriceDefine = new TicketPriceDefine();
                    ticketPriceDefine.setFirstName(list.get(i).getName());
                    ticketPriceDefine.setSecondName(ticketPriceList.get(j).getName());
                    ticketPriceDefine.setTicketPrice(ticketPriceVOS.get(k).getOnlineMoney());
                    ticketPriceDefine.setViewId(sights.getId()); // 景点id
                    ticketPriceDefine.setTicketId(ticketPriceVOS.get(k).getTicketId()); // 门票id
                    ticketPriceDefine.setPid(ticketPriceVOS.get(k).getPid());
                    ticketPriceDefine.setTypeId(ticketPriceVOS.get(k).getTypeId());
                    ticketPriceDefine.setNotice(list.get(i).getNotice());
                    ticketPriceDefineList.add(ticketPriceDefine);
                }
            }
        }
        // A new adapter is created on each call, wrapping the accumulated list.
        ticketPriceAdapter = new TicketPriceAdapter(this, ticketPriceDefineList);
        recyclerViewTicketPrice.setAdapter(ticketPriceAdapter);
    }

    /**
     * Load errors leave the screen as it is.
     */
    @Override
    public void loadDataError(String data, String code, String msg, String tag) {

    }

}
