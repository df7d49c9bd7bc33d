package com.zendetra.authy.models.analytics;

import com.zendetra.authy.models.analytics.events.AnalyticsEvent;

/**
 * Delivers an enriched event. AnalyticsControllerImpl calls it on its background scheduler.
 */
public interface AnalyticsManager {
    void sendEvent(AnalyticsEvent event);
}
