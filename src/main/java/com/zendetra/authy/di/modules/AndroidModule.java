/*
 * Dagger module that exposes the Application passed to its constructor, both as Application and as
 * Context, and builds platform services from it: resources, the notification service, display
 * metrics, WorkManager and the in-app review objects. Providers that take a Context receive that
 * same Application through the graph, so each derived object is tied to the application rather
 * than to an Activity. The review chain is layered: a Play Core ReviewManager is wrapped in
 * ConcreteAppReviewAdapter, and that adapter is handed to AppReviewManager together with the user
 * preferences repository.
 */
package com.zendetra.authy.di.modules;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.work.WorkManager;

import com.zendetra.authy.app_review.AppReview;
import com.zendetra.authy.app_review.AppReviewAdapter;
import com.zendetra.authy.app_review.AppReviewManager;
import com.zendetra.authy.app_review.ConcreteAppReviewAdapter;
import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract;
import com.google.android.play.core.review.ReviewManagerFactory;

import dagger.Module;
import dagger.Provides;

@Module
public class AndroidModule {
    /**
     * Set once by the constructor; every provider here returns it or reads from it, so it must be
     * non-null before the graph is used.
     */
    private Application app;

    public AndroidModule(Application app) {
        this.app = app;
    }

    @Provides
    public Application providesApplication() {
        return app;
    }

    @Provides
    public Context providesContext() {
        return app;
    }

    @Provides
    public Resources providesResources(Context context) {
        return context.getResources();
    }

    @Provides
    public NotificationManager providesNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Provides
    public DisplayMetrics providesDisplayMetrics() {
        return app.getResources().getDisplayMetrics();
    }

    @Provides
    public WorkManager providesWorkManager(Context context) {
        return WorkManager.getInstance(context);
    }

    @Provides
    public AppReviewAdapter providesAppReviewAdapter(Context context) {
        return new ConcreteAppReviewAdapter(
                ReviewManagerFactory.create(context)
        );
    }

    @Provides
    public AppReview providesAppReview(
            UserPreferencesRepositoryContract userPreferencesRepositoryContract,
            AppReviewAdapter adapter
    ) {
        return new AppReviewManager(userPreferencesRepositoryContract, adapter);
    }
}
