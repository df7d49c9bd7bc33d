package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.models.DeviceIdProvider;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.hit.TransactionManager;
import com.zendetra.authy.models.onetouch.OneTouchAccountCollection;
import com.zendetra.authy.util.FirebaseManager;
import com.zendetra.authy.util.NotificationHelper;
import com.zendetra.onetouch.OneTouch;
import com.squareup.otto.Bus;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;

/**
 * Push approval requests: the accounts, the client that talks to the server, the manager of the
 * requests and the Firebase messaging glue, one of each per graph.
 */
@Module
public class PushAuthenticationModule {

    @Provides
    @Singleton
    public OneTouchAccountCollection providesOneTouchAccountCollection() {
        return new OneTouchAccountCollection();
    }

    @Provides
    @Singleton
    public OneTouch providesOneTouch(Context context, OkHttpClient okHttpClient) {
        return new OneTouch(context, okHttpClient);
    }

    /**
     * Named after the accounts it works over; what it provides is the TransactionManager.
     */
    @Provides
    @Singleton
    public TransactionManager providesAccountsCollection(Context context, Bus bus,
            OneTouchAccountCollection oneTouchAccountCollection, DeviceIdProvider deviceIdProvider,
            OneTouch oneTouch) {
        return new TransactionManager(context, bus, oneTouchAccountCollection, deviceIdProvider, oneTouch);
    }

    @Provides
    @Singleton
    public FirebaseManager providesFirebaseManager(Context context,
            AnalyticsController analyticsController, NotificationHelper notificationHelper) {
        return new FirebaseManager(context, analyticsController, notificationHelper);
    }
}
