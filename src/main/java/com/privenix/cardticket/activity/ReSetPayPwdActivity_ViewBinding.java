/*
 * Connects ReSetPayPwdActivity's fields to views in its layout and routes clicks on the get-code
 * and bind buttons to the activity's onClick. The single-argument constructor uses the window's
 * decor view as the search root. unbind reverses every field assignment and listener, and it may
 * be called only once.
 */
package com.privenix.cardticket.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privenix.cardticket.R;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;

public class ReSetPayPwdActivity_ViewBinding implements Unbinder {
    private ReSetPayPwdActivity target;

    /**
     * view2131296420 and view2131296413 keep the two clickable views so unbind can detach their
     * listeners after the activity's fields are nulled.
     */
    private View view2131296420;
    private View view2131296413;

    @UiThread
    public ReSetPayPwdActivity_ViewBinding(ReSetPayPwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReSetPayPwdActivity_ViewBinding(final ReSetPayPwdActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from source or the view has another type, so a
        // layout change fails here at bind time rather than later.
        target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'phoneNumber'", MaterialEditText.class);
        target.verifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'verifyCode'", MaterialEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_get_verify_code, "field 'getVerifyCode' and method 'onClick'");
        target.getVerifyCode = Utils.castView(view, R.id.btn_get_verify_code, "field 'getVerifyCode'", RoundButton.class);
        view2131296420 = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handed back to the main thread, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bind, "field 'btnBind' and method 'onClick'");
        target.btnBind = Utils.castView(view, R.id.btn_bind, "field 'btnBind'", Button.class);
        view2131296413 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReSetPayPwdActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phoneNumber = null;
        target.verifyCode = null;
        target.getVerifyCode = null;
        target.btnBind = null;

        view2131296420.setOnClickListener(null);
        view2131296420 = null;
        view2131296413.setOnClickListener(null);
        view2131296413 = null;
    }
}
