package com.zendetra.authy.base.view;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.zendetra.authy.base.presenter.BasePresenter;

/**
 * Base of the MVP screens: injects the screen, then attaches its view to its presenter; the
 * presenter is destroyed with the screen.
 */
public abstract class BaseActivity<V, P extends BasePresenter<V>> extends AppCompatActivity {

    @Nullable
    public abstract P getPresenter();

    public abstract V getView();

    public abstract void inject();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection comes before super.onCreate, so fragments restored there find their
        // dependencies.
        inject();
        super.onCreate(savedInstanceState);
        P presenter = getPresenter();
        if (presenter != null) {
            presenter.attachView(getView());
        }
    }

    @Override
    protected void onDestroy() {
        P presenter = getPresenter();
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }
}
