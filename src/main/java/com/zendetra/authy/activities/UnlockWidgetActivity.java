/*
 * Extends PinParentActivity for PIN entry started from the widget: the parent checks the PIN, and
 * on success this screen refreshes the lock manager's unlock period, hands the token id and widget
 * id from its intent to AuthyWidgetProvider.openApp and closes. Otto time-sync events are received
 * here and forwarded to the parent's handlers.
 */
package com.zendetra.authy.activities;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zendetra.authy.R;
import com.zendetra.authy.Authy;
import com.zendetra.authy.services.TimeSyncService;
import com.zendetra.authy.ui.InputPinView;
import com.zendetra.authy.widget.AuthyWidgetProvider;
import com.squareup.otto.Subscribe;

/**
 * Asked from the home-screen widget when the app is protected: the code of the chosen token is
 * shown on the widget once the PIN is right.
 */
public class UnlockWidgetActivity extends PinParentActivity {

    private static final String EXTRA_APP_ID = "extras.app_id";

    /**
     * The widget id marks which widget instance is to show the code.
     */
    public static Intent getIntent(Context context, String appId, int appWidgetId) {
        Intent intent = new Intent(context, UnlockWidgetActivity.class);
        intent.putExtra(EXTRA_APP_ID, appId);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection precedes super.onCreate, so the inherited fields are set before the parent's
        // setup runs.
        Authy.getDiComponent(this).inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unlock_app_activity);
        setTitle(R.string.unlock_app_title_unlock_the_app);
    }

    @Override
    public boolean verifyPin(String pin) {
        // A wrong PIN returns false at once and leaves the screen open.
        if (!super.verifyPin(pin)) return false;
        lockManager.updateUnlockPeriod();
        String appId = getIntent().getStringExtra(EXTRA_APP_ID);
        // -1 stands in for a missing widget id and is passed on unchanged.
        int appWidgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        // Without a token id nothing is opened, but the screen still closes.
        if (appId != null) AuthyWidgetProvider.openApp(this, appId, appWidgetId);
        finish();
        return true;
    }

    /**
     * Otto delivers events to methods annotated in the registered class, so these subscribers
     * forward them to the parent's handlers.
     */
    @Subscribe
    public void onTimeSyncSuccessful(TimeSyncService.TimeSyncSuccessful event) {
        super.onTimeSyncSuccessful();
    }

    @Subscribe
    public void onTimeSyncFailed(TimeSyncService.TimeSyncFailed event) {
        super.onTimeSyncFailed();
    }

    @Override
    public InputPinView getPinView() {
        return findViewById(R.id.pin);
    }

    @Override
    public boolean canRunSyncTask() {
        return true;
    }
}
