/*
 * Dagger Factory that produces an OTBridge from the one-touch account collection and the tokens
 * collection via ModelsModule.providesOTBridge. get resolves the account collection before the
 * tokens collection and then calls the module; the static providesOTBridge takes both collections
 * directly, and either path rejects a null bridge with NullPointerException.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.models.OTBridge;
import com.zendetra.authy.models.onetouch.OneTouchAccountCollection;
import com.zendetra.authy.models.tokens.TokensCollection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ModelsModule_ProvidesOTBridgeFactory implements Factory<OTBridge> {
  private final ModelsModule module;

  private final Provider<OneTouchAccountCollection> oneTouchAccountCollectionProvider;

  private final Provider<TokensCollection> tokensCollectionProvider;

  public ModelsModule_ProvidesOTBridgeFactory(ModelsModule module,
      Provider<OneTouchAccountCollection> oneTouchAccountCollectionProvider,
      Provider<TokensCollection> tokensCollectionProvider) {
    this.module = module;
    this.oneTouchAccountCollectionProvider = oneTouchAccountCollectionProvider;
    this.tokensCollectionProvider = tokensCollectionProvider;
  }

  @Override
  public OTBridge get() {
    // Both collections are fetched on each call; whether two bridges share the same collections
    // depends on how those types are bound, not on this class.
    return providesOTBridge(module, oneTouchAccountCollectionProvider.get(), tokensCollectionProvider.get());
  }

  public static ModelsModule_ProvidesOTBridgeFactory create(ModelsModule module,
      Provider<OneTouchAccountCollection> oneTouchAccountCollectionProvider,
      Provider<TokensCollection> tokensCollectionProvider) {
    return new ModelsModule_ProvidesOTBridgeFactory(module, oneTouchAccountCollectionProvider, tokensCollectionProvider);
  }

  public static OTBridge providesOTBridge(ModelsModule instance,
      OneTouchAccountCollection oneTouchAccountCollection, TokensCollection tokensCollection) {
    return Preconditions.checkNotNullFromProvides(instance.providesOTBridge(oneTouchAccountCollection, tokensCollection));
  }
}
