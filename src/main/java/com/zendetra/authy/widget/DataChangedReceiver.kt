package com.zendetra.authy.widget

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zendetra.authy.R

/**
 * Told when the tokens or their order changed: the home-screen widgets reload their list.
 */
class DataChangedReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        AppWidgetManager.getInstance(context)
            .notifyAppWidgetViewDataChanged(AuthyWidgetProvider.getWidgetIds(context), R.id.widgetList)
    }
}
