/*
 * Runs the token widget. onUpdate builds each widget's layout, binds its list to
 * AuthyWidgetService and sets one broadcast template that every row fills in with a command and an
 * app id. Those broadcasts come back to onReceive, which injects dependencies, sends open and copy
 * to UnlockWidgetActivity while LockManager asks for the PIN, and otherwise updates the opened
 * rows kept by WidgetMessages or copies a code.
 */
package com.zendetra.authy.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.activities.UnlockWidgetActivity;
import com.zendetra.authy.app_protection.LockManager;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.exceptions.CryptoException;
import com.zendetra.authy.models.tokens.Token;
import com.zendetra.authy.util.ActivityHelper;
import com.zendetra.authy.util.Log;

import javax.inject.Inject;

/**
 * The home-screen widget: a list of the tokens (AuthyWidgetService); a row opens to show its code,
 * which can be copied. While the app is protected, opening a code asks for the PIN first.
 */
public class AuthyWidgetProvider extends AbstractAuthyWidgetProvider {

    static final String ACTION_ROW = "com.zendetra.authy.widget.ROW";
    static final String EXTRA_COMMAND = "extras.widget_command";
    static final String EXTRA_APP_ID = "extras.widget_app_id";
    static final String COMMAND_OPEN = "open";
    static final String COMMAND_CLOSE = "close";
    static final String COMMAND_COPY = "copy";

    @Inject
    AnalyticsController analyticsController;

    @Inject
    LockManager lockManager;

    /**
     * These return fill-in intents with only the command and app id; the system merges them into
     * the row template from onUpdate, which supplies the action, target and widget id.
     */
    public static Intent getOpenAppIntent(String appId) {
        return fillIn(COMMAND_OPEN, appId);
    }

    public static Intent getCloseAppIntent(String appId) {
        return fillIn(COMMAND_CLOSE, appId);
    }

    public static Intent getCopyPasteIntent(String appId) {
        return fillIn(COMMAND_COPY, appId);
    }

    private static Intent fillIn(String command, String appId) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_COMMAND, command);
        intent.putExtra(EXTRA_APP_ID, appId);
        return intent;
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            Intent serviceIntent = new Intent(context, AuthyWidgetService.class);
            serviceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // Putting the extras into the data URI makes each widget's service intent differ under
            // Intent.filterEquals, so widgets do not share one list adapter.
            serviceIntent.setData(Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME)));

            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
            views.setRemoteAdapter(R.id.widgetList, serviceIntent);
            views.setEmptyView(R.id.widgetList, R.id.widgetEmpty);

            Intent rowIntent = new Intent(context, AuthyWidgetProvider.class);
            rowIntent.setAction(ACTION_ROW);
            rowIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // The widget id as request code keeps one PendingIntent per widget, so
            // FLAG_UPDATE_CURRENT does not overwrite another widget's; FLAG_MUTABLE lets the rows'
            // fill-in extras be merged in.
            views.setPendingIntentTemplate(R.id.widgetList, PendingIntent.getBroadcast(context, appWidgetId, rowIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super.onReceive dispatches the standard widget broadcasts, such as updates to onUpdate;
        // only ACTION_ROW goes on, and only it triggers injection.
        super.onReceive(context, intent);
        if (!ACTION_ROW.equals(intent.getAction())) return;
        Authy.getDiComponent(context).inject(this);

        int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        String appId = intent.getStringExtra(EXTRA_APP_ID);
        String command = intent.getStringExtra(EXTRA_COMMAND);
        if (appId == null || command == null) return;

        // Opening a row and copying its code both ask for the PIN while the app is locked.
        if ((COMMAND_OPEN.equals(command) || COMMAND_COPY.equals(command)) && lockManager.mustAskToken()) {
            // A receiver's context is not an activity, so a new task is needed to start the unlock
            // screen, which gets the app id and widget id.
            context.startActivity(UnlockWidgetActivity.getIntent(context, appId, appWidgetId)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return;
        }
        if (COMMAND_OPEN.equals(command)) {
            openApp(context, appId, appWidgetId);
        } else if (COMMAND_CLOSE.equals(command)) {
            WidgetMessages.removeOpenedApp(appId, appWidgetId);
            refresh(context, appWidgetId);
        } else if (COMMAND_COPY.equals(command)) {
            copyOtp(context, appId);
        }
    }

    /**
     * Clears the widget's opened apps, adds this one and reloads the list; nothing here checks the
     * lock.
     */
    public static void openApp(Context context, String appId, int appWidgetId) {
        WidgetMessages.clearOpenedApps(appWidgetId);
        WidgetMessages.addOpenedAppId(appId, appWidgetId);
        refresh(context, appWidgetId);
    }

    private void copyOtp(Context context, String appId) {
        // The collection is loaded on this thread before the visible tokens are read; the first
        // matching id wins, and an unknown id copies nothing.
        tokensCollection.loadSync();
        for (Token token : tokensCollection.getVisibleApps()) {
            if (!appId.equals(token.getId())) continue;
            try {
                ActivityHelper.copyToClipboard(token.getOtp(), context);
            } catch (CryptoException e) {
                // getOtp threw before any copy, so the clipboard is unchanged and the failure is
                // only logged.
                Log.logException(e);
            }
            return;
        }
    }

    static void refresh(Context context, int appWidgetId) {
        // notifyAppWidgetViewDataChanged makes the list's RemoteViewsFactory run onDataSetChanged,
        // so rows are rebuilt with the current opened state.
        AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(appWidgetId, R.id.widgetList);
    }

    static int[] getWidgetIds(Context context) {
        return AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, AuthyWidgetProvider.class));
    }
}
