/*
 * Dagger module whose four methods each construct one object with no arguments. Because they are
 * marked @Singleton, a component that installs the module calls each method at most once and
 * shares the result.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.models.AuthenticatorToken;
import com.zendetra.authy.models.otp.OtpGenerator;
import com.zendetra.authy.models.otp.OtpProv;
import com.zendetra.authy.models.tokens.AbstractToken;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * Code generation for the tokens: one clock, generators and decryptor shared by every token.
 */
@Module
public class TokensModule {

    @Provides
    @Singleton
    public AbstractToken.Clock providesClock() {
        return new AbstractToken.Clock();
    }

    @Provides
    @Singleton
    public OtpGenerator providesOtpGenerator() {
        return new OtpGenerator();
    }

    @Provides
    @Singleton
    public OtpProv providesOtpProv() {
        return new OtpProv();
    }

    /**
     * Bound to the TokenDecryptor type, so injection sites receive a DefTokenDecryptor without
     * naming that class.
     */
    @Provides
    @Singleton
    public AuthenticatorToken.TokenDecryptor providesTokenDecryptor() {
        return new AuthenticatorToken.DefTokenDecryptor();
    }
}
