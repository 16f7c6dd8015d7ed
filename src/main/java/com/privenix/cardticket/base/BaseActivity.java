package com.privenix.cardticket.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.privenix.cardticket.R;

import butterknife.ButterKnife;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Base of the app's screens: a toolbar (shown once a title is set) above the page layout of
 * {@link #getLayoutId()}, ButterKnife bindings, then {@link #initView()} and
 * {@link #initData(Bundle)}.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context context;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_base);
        toolbar = findViewById(R.id.base_toolbar);
        toolbar.setNavigationOnClickListener(v -> showBackFinish());
        getLayoutInflater().inflate(getLayoutId(), findViewById(R.id.base_content));
        ButterKnife.bind(this);
        initView();
        initData(savedInstanceState);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData(Bundle savedInstanceState);

    protected void setToolBarTitle(String title) {
        toolbar.setTitle(title);
        toolbar.setVisibility(View.VISIBLE);
    }

    protected Toolbar getToolBar() {
        return toolbar;
    }

    /**
     * What the toolbar's back arrow and the back key do.
     */
    protected void showBackFinish() {
        finish();
    }

    @Override
    public void onBackPressed() {
        showBackFinish();
    }
}
