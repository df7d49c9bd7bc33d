/*
 * Builds a token's label, colours and image group from the tokens config entry of one account
 * type, keeping the parent's defaults for any property the entry lacks. fromAccountType injects
 * the assets manager and tokens config before load runs, because load reads the config and the
 * image getters read the assets manager.
 */
package com.zendetra.authy.models;

import android.content.Context;
import android.graphics.Bitmap;

import com.zendetra.authy.Authy;
import com.zendetra.authy.models.tokens.TokensConfig;
import com.zendetra.authy.util.AuthyAssetsManager;

import javax.inject.Inject;

/**
 * Asset data of an authenticator account, read from the token type's entry of the tokens config.
 */
public class AuthenticatorAssetData extends AssetData {

    @Inject
    AuthyAssetsManager assetManager;

    @Inject
    TokensConfig tokensConfig;

    public static AuthenticatorAssetData fromAccountType(Context context, String accountType) {
        AuthenticatorAssetData data = new AuthenticatorAssetData();
        Authy.getDiComponent(context).inject(data);
        data.load(accountType);
        return data;
    }

    private void load(String accountType) {
        // A null type leaves every default in place and assetsGroup null.
        if (accountType == null) return;
        // The label falls back to the type itself, so a type "mytype" with no name property is
        // labelled "mytype".
        tokenLabel = property(accountType, "name", accountType);
        timerColor = property(accountType, "timer", timerColor);
        backgroundColor = property(accountType, "background", backgroundColor);
        labelsColor = property(accountType, "labels", labelsColor);
        labelShadowColor = property(accountType, "labels_shadow", labelShadowColor);
        tokenColor = property(accountType, "token", tokenColor);
        circleColor = property(accountType, "circle_color", circleColor);
        circleBackground = property(accountType, "circle_background", circleBackground);
        assetsGroup = accountType;
    }

    private String property(String type, String name, String fallback) {
        String value = tokensConfig.getProperty(type, name);
        // A missing value, an empty one or the word "default" all keep the fallback, so the config
        // can defer to the built-in look.
        return value == null || value.isEmpty() || "default".equals(value) ? fallback : value;
    }

    @Override
    public Bitmap getLogoImage(Context context) {
        // Images are looked up under the account type that load stored; with a null type the group
        // passed is null.
        return assetManager.getImage(assetsGroup, "logo");
    }

    @Override
    public Bitmap getMenuImage(Context context) {
        return assetManager.getImage(assetsGroup, "menu");
    }

    @Override
    public Bitmap getMenuImageV2(Context context) {
        return assetManager.getImage(assetsGroup, "menu_v2");
    }
}
