package com.zendetra.authy.models;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Colours and images of a token. The defaults are the plain authenticator look.
 */
public class AssetData {
    public String tokenLabel = "";
    public String timerColor = "#0088C7";
    public String backgroundColor = "#FFFFFF";
    public String labelsColor = "#B2B2B2";
    public String labelShadowColor = "#FFFFFF";
    public String tokenColor = "#000000";
    public String circleColor = "#C2C2C2";
    public String circleBackground = "#F9F9F9";
    /**
     * Folder of this token's images in the assets manager; null when it has none.
     */
    public String assetsGroup;

    public AssetData() {
    }

    public Bitmap getLogoImage(Context context) {
        return null;
    }

    public Bitmap getMenuImage(Context context) {
        return null;
    }

    public Bitmap getMenuImageV2(Context context) {
        return null;
    }
}
