/*
 * Dagger factory that supplies a UriParser<String> for the scan screen. Each get() takes a
 * StringUriParser from its provider and hands it to
 * ScanTransactionPayloadModule.providesUriParser, whose result is returned as the interface type.
 */
package com.zendetra.authy.transactionalOtp.scan.di;

import com.zendetra.authy.util.StringUriParser;
import com.zendetra.authy.util.UriParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provision factory for ScanTransactionPayloadModule; each get() calls the module method again.
 */
public final class ScanTransactionPayloadModule_ProvidesUriParserFactory implements Factory<UriParser<String>> {
  private final ScanTransactionPayloadModule module;

  private final Provider<StringUriParser> stringUriParserProvider;

  public ScanTransactionPayloadModule_ProvidesUriParserFactory(
      ScanTransactionPayloadModule module, Provider<StringUriParser> stringUriParserProvider) {
    this.module = module;
    this.stringUriParserProvider = stringUriParserProvider;
  }

  @Override
  public UriParser<String> get() {
    return providesUriParser(module, stringUriParserProvider.get());
  }

  public static ScanTransactionPayloadModule_ProvidesUriParserFactory create(
      ScanTransactionPayloadModule module, Provider<StringUriParser> stringUriParserProvider) {
    return new ScanTransactionPayloadModule_ProvidesUriParserFactory(module, stringUriParserProvider);
  }

  /**
   * Static, so the module can be called directly with a parser already in hand.
   */
  public static UriParser<String> providesUriParser(
      ScanTransactionPayloadModule instance, StringUriParser stringUriParser) {
    // Throws a NullPointerException rather than return null if the module method gives null.
    return Preconditions.checkNotNullFromProvides(instance.providesUriParser(stringUriParser));
  }
}
