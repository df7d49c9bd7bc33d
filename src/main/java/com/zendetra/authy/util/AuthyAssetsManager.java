/*
 * Reads token images from app-private storage, decoding them scaled to the screen density, and
 * deletes the folders of groups the caller no longer lists. Reads and cleanup build paths from the
 * same root, so they agree on the layout.
 */
package com.zendetra.authy.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import com.zendetra.authy.api.apis.AssetsApi;

import java.io.File;
import java.util.Collection;

import javax.inject.Inject;

import dagger.Lazy;

/**
 * Keeps the tokens' images on disk, one folder per assets group (files/assets/GROUP/NAME.png).
 */
public class AuthyAssetsManager {

    private final Context context;

    @Inject
    Lazy<AssetsApi> assetsApi;

    public AuthyAssetsManager(Context context) {
        this.context = context;
    }

    /**
     * Images are decoded at the screen's density.
     */
    public static BitmapFactory.Options getDefaultDecodeOptions(Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Images are treated as drawn for 320 dpi, so a 96-pixel image decodes to 144 pixels on a
        // 480 dpi screen.
        options.inDensity = DisplayMetrics.DENSITY_XHIGH;
        options.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
        options.inScaled = true;
        return options;
    }

    /**
     * Null when the group has no such image.
     */
    public Bitmap getImage(String group, String name) {
        if (group == null) return null;
        File file = new File(groupDir(group), name + ".png");
        // A missing file gives null without a decode attempt; decodeFile also returns null for
        // data it cannot read.
        if (!file.exists()) return null;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), getDefaultDecodeOptions(context));
    }

    /**
     * Deletes the folders of groups no longer in use.
     */
    public void removeUnusedGroups(Collection<String> usedGroups) {
        File[] groups = root().listFiles();
        if (groups == null) return;
        for (File group : groups) {
            if (usedGroups.contains(group.getName())) continue;
            File[] files = group.listFiles();
            // File.delete removes only empty folders, so the group's files are deleted first. A
            // plain file directly under root gets null from listFiles and is deleted itself.
            if (files != null) for (File file : files) file.delete();
            group.delete();
        }
    }

    private File root() {
        return new File(context.getFilesDir(), "assets");
    }

    private File groupDir(String group) {
        return new File(root(), group);
    }
}
