/*
 * Supplies the rows of an app widget's collection view, one per visible authenticator token, up to
 * fifty. The service gives each widget id its own factory. The factory loads the token collection
 * when created, and on each data-set change reload sorts and trims the visible tokens, then fills
 * two LRU caches (scaled logos and configs) through config loader callbacks. getViewAt builds each
 * row from the token list and those caches, showing either the OTP panel or the account-name panel
 * depending on whether WidgetMessages reports the app as open in that widget.
 */
package com.zendetra.authy.widget;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.LruCache;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.Toast;

import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.apps.config.entity.AssetType;
import com.zendetra.authy.apps.config.entity.Config;
import com.zendetra.authy.apps.config.loader.ConfigLoader;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.analytics.events.AccountEvent;
import com.zendetra.authy.models.analytics.events.EventFactory;
import com.zendetra.authy.models.analytics.events.EventType;
import com.zendetra.authy.models.exceptions.CryptoException;
import com.zendetra.authy.models.tokens.Token;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.models.tokens.TokensComparator;
import com.zendetra.authy.util.ActivityHelper;
import com.zendetra.authy.util.ColorHelper;
import com.zendetra.authy.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class AuthyWidgetService extends RemoteViewsService {
    public static final String TAG = "AuthyWidgetService";

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        // The extra is read with a default of -1, so an intent without a widget id still gets a
        // factory, and that factory uses -1 in its WidgetMessages lookups.
        int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        return new AppRemoteViewsServiceFactory(getApplicationContext(), appWidgetId);
    }

    /**
     * Each instance holds one widget's token list and caches; the constructor injects its
     * dependencies before any other method can run.
     */
    public static class AppRemoteViewsServiceFactory implements RemoteViewsFactory {
        public static final String TAG = "AuthyWidgetService";
        public static final String METHOD_NAME_SET_BACKGROUND_COLOR = "setBackgroundColor";
        /**
         * Caps both the rows shown and the entries in the config cache, so the config of every
         * shown token can be cached at the same time.
         */
        public static final int MAX_NUMBER_OF_APPS = 50;
        @Inject
        TokensCollection tokensCollection;
        @Inject
        ConfigLoader configLoader;
        @Inject
        TokensComparator comparator;
        @Inject
        AnalyticsController analyticsController;
        /**
         * Starts empty, so getCount is 0 until onDataSetChanged runs reload, which replaces it
         * with a sorted view of at most fifty tokens.
         */
        private List<Token> tokens;
        private Context context;

        private int appWidgetId;
        // Cache for Bitmaps
        private LruCache<String, Bitmap> bitmapMemoryCache;
        private LruCache<String, Config> configMemoryCache;

        public AppRemoteViewsServiceFactory(Context context, int appWidgetId) {
            // Injection must come first, because onCreate and reload use the injected collection,
            // loader and comparator.
            Authy.getDiComponent(context).inject(this);

            // widgets are not initiated from within an application,
            // so we init our ActivityHelper here
            ActivityHelper.setApplicationContext((Application) context.getApplicationContext());

            this.tokens = new ArrayList<>();
            this.context = context;
            this.appWidgetId = appWidgetId;
            // Get max available VM memory, exceeding this amount will throw an
            // OutOfMemory exception. Stored in kilobytes as LruCache takes an
            final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
            // int in its constructor.
            // Use 1/8th of the available memory for this memory cache.
            final int cacheSize = maxMemory / 8;
            // Example: with a 256 MB heap, maxMemory is 262144 KB and the cache budget is 32768
            // KB; a 100x100 ARGB_8888 icon is 40000 bytes, so it weighs 39 KB and about 840 such
            // icons fit before the least recently used one is evicted.
            this.bitmapMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    // The cache size will be measured in kilobytes rather than
                    // number of items.
                    return bitmap.getByteCount() / 1024;
                }
            };
            // Without an overridden sizeOf, each config counts as 1, so this cache holds fifty
            // entries.
            this.configMemoryCache = new LruCache<>(MAX_NUMBER_OF_APPS);
        }

        @Override
        public void onCreate() {
            // Loads tokens synchronously; reload later reads the visible apps from this same
            // collection.
            tokensCollection.loadSync();
        }

        @Override
        public void onDestroy() {
            // Do nothing
        }

        @Override
        public int getCount() {
            // reload already trims tokens to fifty; the min keeps the count bounded if tokens was
            // never trimmed.
            return Math.min(MAX_NUMBER_OF_APPS, tokens.size());
        }

        @Override
        public RemoteViews getViewAt(int position) {
            // position runs from 0 to getCount() - 1, so it always falls within tokens.
            Token token = tokens.get(position);
            String appId = token.getId();

            RemoteViews remoteView;

            // Both branches inflate the same layout and differ only in which flipper child is
            // shown: child 1 is the opened panel with the OTP, child 0 the closed panel with the
            // name and icon.
            if (WidgetMessages.isOpenedApp(appId, appWidgetId)) {
                remoteView = new RemoteViews(context.getPackageName(),
                        R.layout.widget_row_no_animation);
                remoteView.setDisplayedChild(R.id.viewFlipper, 1);
                refreshViewSelected(remoteView, token);
            } else {
                remoteView = new RemoteViews(context.getPackageName(),
                        R.layout.widget_row_no_animation);

                remoteView.setDisplayedChild(R.id.viewFlipper, 0);
                refreshViewUnSelected(remoteView, token);
            }

            return remoteView;
        }

        @Override
        public RemoteViews getLoadingView() {
            // Returning null lets the host show its default loading view.
            return null;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public long getItemId(int position) {
            // Ids are row positions, so they shift whenever reload reorders the tokens;
            // hasStableIds reporting false matches this.
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public void onDataSetChanged() {
            // Rebuilds the token list and refills both caches before the host asks for rows again.
            reload();
        }

        private void reload() {
            try {
                tokens = tokensCollection.getVisibleApps();
                // Sorts the list returned by getVisibleApps in place, using the injected
                // comparator.
                Collections.sort(tokens, comparator);

                if (tokens.size() > 0) {
                    // max apps to be loaded are set by MAX_NUMBER_OF_APPS variable
                    int maxShowApps = Math.min(tokens.size(), MAX_NUMBER_OF_APPS);
                    // subList is a view of the sorted list, not a copy; for example, 73 visible
                    // tokens leave 50 rows.
                    tokens = tokens.subList(0, maxShowApps);

                    for (final Token app : tokens) {

                        // Example: a 128x96 logo is cached as 64x48, keyed by token id.
                        configLoader.loadImage(app, AssetType.LOGO, icon -> {
                            // Scale bitmap to be half the sized as the orignal
                            icon = Bitmap.createScaledBitmap(icon, icon.getWidth() / 2,
                                    icon.getHeight() / 2, true);
                            addAppIconToMemoryCache(app, icon);
                            // Function1 must return a value; Unit.INSTANCE stands in for Kotlin's
                            // void.
                            return Unit.INSTANCE;
                        });
                        configLoader.loadConfig(app, config -> {
                            // Uses the token id as the key, the same key both refreshView methods
                            // look up.
                            configMemoryCache.put(app.getId(), config);
                            return Unit.INSTANCE;
                        });
                    }
                }
            } catch (Exception e) {
                // Errors are logged and not rethrown, so rows keep using whatever list tokens was
                // last assigned.
                Log.logException(e);
            }
        }

        /**
         * Fills the opened panel with the current OTP, colors from the cached config, and copy and
         * close click intents.
         */
        public void refreshViewSelected(RemoteViews remoteView, Token token) {
            String appId = token.getId();
            // Placeholder that stays on screen when the OTP cannot be computed.
            String appOtp = "------";

            try {
                appOtp = token.getOtp();
            } catch (CryptoException e) {
                Log.logException(e);
                // The toast is posted to the UI thread through ActivityHelper, which depends on
                // the constructor having set its application context.
                ActivityHelper.runOnUiThread(() ->
                        Toast.makeText(context,
                                R.string.toast_error_corrupted_account,
                                Toast.LENGTH_SHORT).show()
                );

                // Reports the corrupted account, filling the event's details from the token.
                AccountEvent accountCorrupted = (AccountEvent) EventFactory.createEvent(
                        EventType.ACCOUNT_CORRUPTED
                );
                accountCorrupted.setInfoFromToken(token);
                analyticsController.sendAccountEvent(accountCorrupted);
            }

            // default is opened, will be overridden with server config (if available)
            Config config = configMemoryCache.get(token.getId());
            // With no cached config, the layout keeps its own colors, and only the text and
            // intents below are set.
            if (config != null) {
                int openedColor = config.getBackgroundColorInt();
                // The arrow button uses a darker shade of the row background.
                int buttonColor = ColorHelper.darken(openedColor, 10);
                float luminance = ColorHelper.getLuminance(openedColor);

                remoteView.setTextColor(R.id.textViewToken, config.getTokenColorInt());

                remoteView.setInt(R.id.widgetRowLayoutSelected, METHOD_NAME_SET_BACKGROUND_COLOR,
                        openedColor);

                remoteView.setInt(R.id.btnRightArrow, METHOD_NAME_SET_BACKGROUND_COLOR,
                        buttonColor);

                //depending on the luminance of the background, set white or black arrow bitmap to the remote view
                if (luminance < 0.5) {
                    // Backgrounds with luminance below 0.5 (for example 0.3) get the white arrow;
                    // 0.5 and above get the black one.
                    remoteView.setImageViewResource(R.id.btnRightArrow,
                            R.drawable.close_arrow_white);
                } else {
                    remoteView.setImageViewResource(R.id.btnRightArrow,
                            R.drawable.close_arrow_black);
                }
            }

            // The platform merges these fill-in intents with the collection's pending-intent
            // template; each one carries this row's app id.
            remoteView.setOnClickFillInIntent(R.id.btnCopyPaste,
                    AuthyWidgetProvider.getCopyPasteIntent(appId));
            remoteView.setOnClickFillInIntent(R.id.btnRightArrow,
                    AuthyWidgetProvider.getCloseAppIntent(appId));
            remoteView.setTextViewText(R.id.textViewToken, appOtp);
        }

        /**
         * Fills the closed panel with the account name, the cached logo, colors from the config,
         * and open intents on the arrow and the name.
         */
        public void refreshViewUnSelected(RemoteViews remoteView, Token token) {
            String appId = token.getId();
            // LruCache.get returns null when the logo is not cached yet, for example before its
            // loadImage callback has run.
            Bitmap appIcon = getAppIconFromMemCache(token);

            // default is opened, will be overridden with server config (if available)
            Config config = configMemoryCache.get(token.getId());
            if (config != null) {
                int openedColor = config.getBackgroundColorInt();

                float luminance = ColorHelper.getLuminance(openedColor);

                // The config's token color is used here as the account-name color.
                remoteView.setTextColor(R.id.textViewAccountName, config.getTokenColorInt());

                remoteView.setInt(R.id.widgetRowLayoutUnselected,
                        METHOD_NAME_SET_BACKGROUND_COLOR,
                        openedColor);

                //depending on the luminance of the background, set white or black arrow bitmap to the remote view
                if (luminance < 0.5) {
                    remoteView.setImageViewResource(R.id.btnLeftArrow,
                            R.drawable.close_arrow_white);
                } else {
                    remoteView.setImageViewResource(R.id.btnLeftArrow,
                            R.drawable.close_arrow_black);
                }
            }

            // The arrow and the name carry the same open intent, so tapping either one opens this
            // app's row.
            remoteView.setOnClickFillInIntent(R.id.btnLeftArrow,
                    AuthyWidgetProvider.getOpenAppIntent(appId));
            remoteView.setOnClickFillInIntent(R.id.textViewAccountName,
                    AuthyWidgetProvider.getOpenAppIntent(appId));
            remoteView.setTextViewText(R.id.textViewAccountName, token.getName());
            remoteView.setImageViewBitmap(R.id.imageViewAccountIcon, appIcon);
        }

        public void addAppIconToMemoryCache(Token token, Bitmap bitmap) {
            // Keyed by token id; when the total size exceeds the kilobyte budget, the least
            // recently used bitmaps are evicted.
            this.bitmapMemoryCache.put(token.getId(), bitmap);
        }

        public Bitmap getAppIconFromMemCache(Token token) {
            return this.bitmapMemoryCache.get(token.getId());
        }

    }
}
