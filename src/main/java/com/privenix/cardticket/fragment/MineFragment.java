/*
 * Builds the mine tab: each entry starts another screen, and every time the tab resumes it reads
 * the nickname and phone from preferences, so changes made on those screens show on return.
 */
package com.privenix.cardticket.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.privenix.cardticket.R;
import com.privenix.cardticket.activity.ModifyPayKeywordActivity;
import com.privenix.cardticket.activity.MyCardBagActivity;
import com.privenix.cardticket.activity.MyOrdersActivity;
import com.privenix.cardticket.activity.SetNickNameActivity;
import com.privenix.cardticket.activity.SetPayKeyActivity;
import com.privenix.cardticket.activity.MyTicketsActivity;
import com.privenix.cardticket.activity.jifen.PointsMallActivity;
import com.privenix.cardticket.activity.BindVehicleActivity;
import com.privenix.cardticket.base.BaseFragment;
import com.privenix.cardticket.util.PreferencesUtils;

/**
 * The "mine" tab: the user's nickname and phone.
 */
public class MineFragment extends BaseFragment {
    private TextView tvNickName;
    private TextView tvPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(View rootView) {
        // Kept in fields because onResume writes to them, so they must be set before the tab first
        // resumes.
        tvNickName = rootView.findViewById(R.id.tv_nick_name);
        tvPhone = rootView.findViewById(R.id.tv_phone);
        rootView.findViewById(R.id.entry_card_bag).setOnClickListener(
                v -> startActivity(new Intent(getActivity(), MyCardBagActivity.class)));
        rootView.findViewById(R.id.entry_orders).setOnClickListener(
                v -> startActivity(new Intent(getActivity(), MyOrdersActivity.class)));
        rootView.findViewById(R.id.entry_nick_name).setOnClickListener(
                v -> startActivity(new Intent(getActivity(), SetNickNameActivity.class)));
        // A password not set yet is set (2018); one already set is checked first, then changed.
        rootView.findViewById(R.id.entry_pay_pwd).setOnClickListener(v -> {
            // The flag is read at each tap, not once, so a password set in the meantime takes the
            // change path the next time.
            if (PreferencesUtils.getBoolean(getContext(), "isSetPwdSuccess")) {
                startActivity(new Intent(getActivity(), ModifyPayKeywordActivity.class));
            } else {
                startActivity(new Intent(getActivity(), SetPayKeyActivity.class).putExtra("pageFrom", "SettingActivity"));
            }
        });
        rootView.findViewById(R.id.entry_my_tickets).setOnClickListener(v -> startActivity(new Intent(getActivity(), MyTicketsActivity.class)));
        rootView.findViewById(R.id.entry_points_mall).setOnClickListener(v -> startActivity(new Intent(getActivity(), PointsMallActivity.class)));
        rootView.findViewById(R.id.entry_bind_vehicle).setOnClickListener(
                v -> startActivity(new Intent(getActivity(), BindVehicleActivity.class)));
    }

    /**
     * Empty because what the tab shows comes from preferences in onResume, not from a request.
     */
    @Override
    protected void initData(View rootView) {
    }

    @Override
    public void onResume() {
        // super.onResume() must be called, as Android requires every fragment to call through to
        // it.
        super.onResume();
        // Reading here, rather than once in initView, refreshes the tab after the nickname screen
        // returns.
        String nickName = PreferencesUtils.getString(getContext(), "nickName");
        String phone = PreferencesUtils.getString(getContext(), "userName");
        // An empty or missing nickname falls back to the phone, e.g. nickname "" and phone 12345
        // show 12345 on both lines.
        tvNickName.setText(TextUtils.isEmpty(nickName) ? phone : nickName);
        tvPhone.setText(phone);
    }
}
