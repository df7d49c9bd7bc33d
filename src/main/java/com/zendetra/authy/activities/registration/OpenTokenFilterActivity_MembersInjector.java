/*
 * Fills the token collection, master app and intent helper fields of an OpenTokenFilterActivity.
 * Each time injectMembers runs, it fetches each value from its stored Provider in that order and
 * writes it through the matching static inject method. The static methods are public, so a single
 * field can also be set without the other two.
 */
package com.zendetra.authy.activities.registration;

import com.zendetra.authy.models.MasterApp;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.util.IntentHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for OpenTokenFilterActivity. Each inject method writes the field
 * directly, so the fields must stay non-private.
 */
public final class OpenTokenFilterActivity_MembersInjector implements MembersInjector<OpenTokenFilterActivity> {
  private final Provider<TokensCollection> tokensCollectionProvider;

  private final Provider<MasterApp> masterAppProvider;

  private final Provider<IntentHelper> intentHelperProvider;

  /**
   * Only keeps the three providers; nothing is fetched until injectMembers.
   */
  public OpenTokenFilterActivity_MembersInjector(
      Provider<TokensCollection> tokensCollectionProvider, Provider<MasterApp> masterAppProvider,
      Provider<IntentHelper> intentHelperProvider) {
    this.tokensCollectionProvider = tokensCollectionProvider;
    this.masterAppProvider = masterAppProvider;
    this.intentHelperProvider = intentHelperProvider;
  }

  /**
   * Same argument order as the constructor; each call builds a new injector.
   */
  public static MembersInjector<OpenTokenFilterActivity> create(
      Provider<TokensCollection> tokensCollectionProvider, Provider<MasterApp> masterAppProvider,
      Provider<IntentHelper> intentHelperProvider) {
    return new OpenTokenFilterActivity_MembersInjector(tokensCollectionProvider, masterAppProvider, intentHelperProvider);
  }

  @Override
  public void injectMembers(OpenTokenFilterActivity instance) {
    // Values are fetched one at a time, so a failure in a later provider leaves the earlier fields
    // already set.
    injectTokensCollection(instance, tokensCollectionProvider.get());
    injectMasterApp(instance, masterAppProvider.get());
    injectIntentHelper(instance, intentHelperProvider.get());
  }

  public static void injectTokensCollection(
      OpenTokenFilterActivity instance, TokensCollection tokensCollection) {
    instance.tokensCollection = tokensCollection;
  }

  public static void injectMasterApp(OpenTokenFilterActivity instance, MasterApp masterApp) {
    instance.masterApp = masterApp;
  }

  public static void injectIntentHelper(OpenTokenFilterActivity instance, IntentHelper intentHelper) {
    instance.intentHelper = intentHelper;
  }
}
