package com.zendetra.authy.models;

import android.content.Context;
import android.graphics.Bitmap;

import com.zendetra.authy.Authy;
import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract;
import com.zendetra.authy.util.AuthyAssetsManager;

import javax.inject.Inject;

/**
 * Asset data of one of the app's own tokens: its images are kept by the assets manager under the
 * app's serial id.
 */
public class AuthyAssetData extends AssetData {

    @Inject
    AuthyAssetsManager assetManager;

    @Inject
    UserPreferencesRepositoryContract userPreferences;

    public AuthyAssetData(Context context, String name, long serialId) {
        Authy.getDiComponent(context).inject(this);
        tokenLabel = name;
        assetsGroup = String.valueOf(serialId);
    }

    @Override
    public Bitmap getLogoImage(Context context) {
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
