/*
 * Fills three fields of an EditAuthenticatorActivity from Dagger providers. The presenter and the
 * config loader are set through SetupAuthenticatorActivity_MembersInjector's static inject
 * methods, which accept this activity type. Only appReviewManager is assigned by code in this
 * class. Each injectMembers call asks every provider once, in this order: presenter, config
 * loader, review manager.
 */
package com.zendetra.authy.apps.authenticator.add.view;

import com.zendetra.authy.app_review.AppReview;
import com.zendetra.authy.apps.authenticator.add.presenter.AddAuthenticatorPresenter;
import com.zendetra.authy.apps.config.loader.ConfigLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditAuthenticatorActivity_MembersInjector implements MembersInjector<EditAuthenticatorActivity> {
	private final Provider<AddAuthenticatorPresenter> addAuthenticatorPresenterProvider;
	private final Provider<ConfigLoader> configLoaderProvider;
	private final Provider<AppReview> appReviewManagerProvider;

	public EditAuthenticatorActivity_MembersInjector(Provider<AddAuthenticatorPresenter> addAuthenticatorPresenterProvider,
	                                                 Provider<ConfigLoader> configLoaderProvider,
	                                                 Provider<AppReview> appReviewManagerProvider) {
		this.addAuthenticatorPresenterProvider = addAuthenticatorPresenterProvider;
		this.configLoaderProvider = configLoaderProvider;
		this.appReviewManagerProvider = appReviewManagerProvider;
	}

	public static MembersInjector<EditAuthenticatorActivity> create(Provider<AddAuthenticatorPresenter> addAuthenticatorPresenterProvider,
																	Provider<ConfigLoader> configLoaderProvider,
	                                                                Provider<AppReview> appReviewManagerProvider) {
		return new EditAuthenticatorActivity_MembersInjector(addAuthenticatorPresenterProvider, configLoaderProvider, appReviewManagerProvider);
	}

	@Override
	public void injectMembers(EditAuthenticatorActivity instance) {
		// This relies on the static methods of SetupAuthenticatorActivity_MembersInjector, so
		// changing their signatures or targets also changes how this activity is injected.
		SetupAuthenticatorActivity_MembersInjector.injectAddAuthenticatorPresenter(instance, addAuthenticatorPresenterProvider.get());
		SetupAuthenticatorActivity_MembersInjector.injectConfigLoader(instance, configLoaderProvider.get());
		injectAppReviewManager(instance, appReviewManagerProvider.get());
	}

	public static void injectAppReviewManager(EditAuthenticatorActivity instance, AppReview appReviewManager) {
		// This is a direct field write, so appReviewManager must be visible from this package.
		instance.appReviewManager = appReviewManager;
	}
}
