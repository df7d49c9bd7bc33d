/*
 * Keeps an in-memory record, per widget id, of which app ids the user opened and which were
 * selected, as two string sets that are created the first time a widget is touched. The record
 * lives in a HashMap inside a singleton, so it is lost when the process ends.
 */
package com.zendetra.authy.widget

import java.util.HashMap
import java.util.HashSet

/**
 * Holds, per widget, the apps/tokens opened and selected by the user from the Widget.
 */
object WidgetMessages {

    /**
     * Keyed by widget id. Entries are added but never removed, so the clear methods only empty the
     * two sets.
     */
    private val widgetState: MutableMap<Int, WidgetState> = HashMap()

    @JvmStatic
    fun addOpenedAppId(appId: String, widgetId: Int) {
        getWidgetState(widgetId)?.openedApps?.add(appId)
    }

    @JvmStatic
    fun clearOpenedApps(widgetId: Int) {
        getWidgetState(widgetId)?.openedApps?.clear()
    }

    @JvmStatic
    fun addSelectedAppId(appId: String, widgetId: Int) {
        getWidgetState(widgetId)?.selectedApps?.add(appId)
    }

    @JvmStatic
    fun clearSelectedApps(widgetId: Int) {
        getWidgetState(widgetId)?.selectedApps?.clear()
    }

    /**
     * The == true comparison turns a null chain into false.
     */
    @JvmStatic
    fun isOpenedApp(selectedAppId: String, widgetId: Int): Boolean =
        getWidgetState(widgetId)?.openedApps?.contains(selectedAppId) == true


    @JvmStatic
    fun removeOpenedApp(selectedAppId: String, widgetId: Int) {
        getWidgetState(widgetId)?.openedApps?.remove(selectedAppId)
    }

    fun isAppSelected(appId: String, widgetId: Int) =
        getWidgetState(widgetId)?.selectedApps?.contains(appId) == true

    /**
     * Creates and stores an empty WidgetState the first time an id is asked for. Because of this,
     * queries about an unseen widget also register it, and the result is not null in practice
     * despite the nullable type.
     */
    fun getWidgetState(widgetAppId: Int): WidgetState? =
        if (widgetState.containsKey(widgetAppId)) {
            widgetState[widgetAppId]
        } else {
            widgetState[widgetAppId] = WidgetState()
            widgetState[widgetAppId]
        }

    class WidgetState {
        val openedApps: MutableSet<String> = HashSet()
        val selectedApps: MutableSet<String> = HashSet()
    }
}
