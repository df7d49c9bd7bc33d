/*
 * Fills Authy's package-private dependency fields from two providers. Each injectMembers call asks
 * each provider for a value, user preferences first and then app review, and assigns it directly
 * to the instance. The static inject methods set a single field without a provider, and create is
 * a factory equivalent to the constructor.
 */
package com.zendetra.authy;

import com.zendetra.authy.app_review.AppReview;
import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Authy_MembersInjector implements MembersInjector<Authy> {
    private final Provider<UserPreferencesRepositoryContract> userPreferencesProvider;

    private final Provider<AppReview> appReviewProvider;

    public Authy_MembersInjector(Provider<UserPreferencesRepositoryContract> userPreferencesProvider, Provider<AppReview> appReviewProvider) {
        this.userPreferencesProvider = userPreferencesProvider;
        this.appReviewProvider = appReviewProvider;
    }

    public static MembersInjector<Authy> create(Provider<UserPreferencesRepositoryContract> userPreferencesProvider, Provider<AppReview> appReviewProvider) {
        return new Authy_MembersInjector(userPreferencesProvider, appReviewProvider);
    }

    @Override
    public void injectMembers(Authy instance) {
        // Provider.get runs on every injection, so whether instances are shared depends on how the
        // providers were built, not on this class.
        injectUserPreferences(instance, userPreferencesProvider.get());
        injectAppReview(instance, appReviewProvider.get());
    }

    public static void injectUserPreferences(Authy instance, UserPreferencesRepositoryContract userPreferences) {
        instance.userPreferences = userPreferences;
    }

    public static void injectAppReview(Authy instance, AppReview appReview) {
        instance.appReview = appReview;
    }
}
