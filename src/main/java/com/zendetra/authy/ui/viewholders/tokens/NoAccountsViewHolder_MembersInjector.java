/*
 * Fills the three injected fields of a NoAccountsViewHolder from providers. injectMembers asks
 * each provider once per call, in a fixed order, and assigns the results through the static inject
 * methods. Those methods can also be called alone to set a single field. Whether two injections
 * share an instance depends on how each provider is bound.
 */
package com.zendetra.authy.ui.viewholders.tokens;

import com.zendetra.authy.models.ActivityLauncher;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.util.IntentHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for NoAccountsViewHolder. Each inject method writes the field directly,
 * so the fields must stay non-private.
 */
public final class NoAccountsViewHolder_MembersInjector implements MembersInjector<NoAccountsViewHolder> {
  /**
   * Kept for the injector's lifetime; each injectMembers call invokes get() on every one of them
   * once.
   */
  private final Provider<ActivityLauncher> activityLauncherProvider;

  private final Provider<IntentHelper> intentHelperProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  public NoAccountsViewHolder_MembersInjector(
      Provider<ActivityLauncher> activityLauncherProvider,
      Provider<IntentHelper> intentHelperProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    this.activityLauncherProvider = activityLauncherProvider;
    this.intentHelperProvider = intentHelperProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  public static MembersInjector<NoAccountsViewHolder> create(
      Provider<ActivityLauncher> activityLauncherProvider,
      Provider<IntentHelper> intentHelperProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    return new NoAccountsViewHolder_MembersInjector(activityLauncherProvider, intentHelperProvider, analyticsControllerProvider);
  }

  @Override
  public void injectMembers(NoAccountsViewHolder instance) {
    // A provider that throws stops the run here, so this field and the ones after it stay unset.
    injectActivityLauncher(instance, activityLauncherProvider.get());
    injectIntentHelper(instance, intentHelperProvider.get());
    injectAnalyticsController(instance, analyticsControllerProvider.get());
  }

  public static void injectActivityLauncher(
      NoAccountsViewHolder instance, ActivityLauncher activityLauncher) {
    // A plain field write with no null check, so a null here makes the later read of this lateinit
    // field throw.
    instance.activityLauncher = activityLauncher;
  }

  public static void injectIntentHelper(NoAccountsViewHolder instance, IntentHelper intentHelper) {
    instance.intentHelper = intentHelper;
  }

  public static void injectAnalyticsController(
      NoAccountsViewHolder instance, AnalyticsController analyticsController) {
    instance.analyticsController = analyticsController;
  }
}
