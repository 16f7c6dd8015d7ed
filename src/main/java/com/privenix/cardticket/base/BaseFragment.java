/*
 * Inflates the layout without attaching it, since the fragment manager adds the returned view
 * itself. It then binds the views and runs initView before initData on the same root. The Unbinder
 * from binding is kept so onDestroyView can clear the bound fields when the view is destroyed
 * while the fragment remains.
 */
package com.privenix.cardticket.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments: inflates {@link #getLayoutId()}, binds ButterKnife, then
 * {@link #initView(View)} and {@link #initData(View)}.
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        initData(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View rootView);

    protected abstract void initData(View rootView);
}
