/*
 * Shows one of two texts passed in the intent, "introduce" and "know", in a single TextView, with
 * two tab areas that switch between them. The introduce text is shown first. Each tab click
 * recolours the two underline views so the selected one is green and the other white, then swaps
 * the text.
 */
package com.privenix.cardticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.privenix.cardticket.R;
import com.privenix.cardticket.base.BaseActivity;

public class TicketIntroduceActivity extends BaseActivity {
    @BindView(R.id.ll_view_introduce)
    LinearLayout ll_view_introduce;
    @BindView(R.id.ll_view_know)
    LinearLayout ll_view_know;
    @BindView(R.id.line_view_introduce)
    TextView line_view_introduce;
    @BindView(R.id.line_view_know)
    TextView line_view_know;
    @BindView(R.id.tv_content)
    TextView tv_content;

    /**
     * Both extras are kept in fields so the tab listeners can switch text without reading the
     * intent again.
     */
    private String introduce;
    private String know;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ticket_introduce;
    }

    @Override
    public void initView() {
        setToolBarTitle(getString(R.string.view_detail));
        Intent intent=getIntent();
        if (intent!=null) {
            introduce = intent.getStringExtra("introduce");
            know = intent.getStringExtra("know");

            // Only the text is set here; the underline colours before the first tab click come
            // from the layout.
            tv_content.setText(introduce);
        }

        ll_view_introduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_view_introduce.setBackgroundColor(getResources().getColor(R.color.color_ticket_green));
                line_view_know.setBackgroundColor(getResources().getColor(R.color.white));
                tv_content.setText(introduce);
            }
        });
        ll_view_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                line_view_introduce.setBackgroundColor(getResources().getColor(R.color.white));
                line_view_know.setBackgroundColor(getResources().getColor(R.color.color_ticket_green));
                tv_content.setText(know);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
