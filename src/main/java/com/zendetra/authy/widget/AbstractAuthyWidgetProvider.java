package com.zendetra.authy.widget;

import android.appwidget.AppWidgetProvider;

import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.tokens.TokensCollection;

import javax.inject.Inject;

/**
 * Base of the home-screen widgets: what every widget reads its tokens from.
 */
public abstract class AbstractAuthyWidgetProvider extends AppWidgetProvider {

    @Inject
    TokensCollection tokensCollection;

    @Inject
    AnalyticsController analyticsController;
}
