package com.linecorp.linekeep.ui.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's Keep settings, kept in the Keep preferences: the size photos are uploaded at.
 */
public class KeepSettingOptions {

    /** Upload sizes in the order of the settings dialog: the longer side's limit, 0 for none. */
    public enum ImageUploadSize {
        ORIGINAL(0, 0),
        NORMAL(1, 1280),
        SMALL(2, 640);

        public final int index;

        public final int maxSide;

        ImageUploadSize(int index, int maxSide) {
            this.index = index;
            this.maxSide = maxSide;
        }

        /** NORMAL for an unknown index. */
        public static ImageUploadSize fromIndex(int index) {
            for (ImageUploadSize size : values()) {
                if (size.index == index) {
                    return size;
                }
            }
            return NORMAL;
        }
    }

    private static final String KEY_IMAGE_UPLOAD_SIZE = "image_upload_size";

    private final SharedPreferences preferences;

    public KeepSettingOptions(Context context, String preferencesName) {
        preferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
    }

    public final ImageUploadSize getImageUploadSize() {
        return ImageUploadSize.fromIndex(preferences.getInt(KEY_IMAGE_UPLOAD_SIZE, ImageUploadSize.NORMAL.index));
    }

    public final void setImageUploadSize(ImageUploadSize size) {
        preferences.edit().putInt(KEY_IMAGE_UPLOAD_SIZE, size.index).apply();
    }
}
