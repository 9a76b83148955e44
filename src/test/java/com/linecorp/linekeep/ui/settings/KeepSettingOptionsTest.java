package com.linecorp.linekeep.ui.settings;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KeepSettingOptionsTest {

    @Test
    public void uploadSizeIsKeptAndUnknownValuesReadAsNormal() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(KeepSettingOptions.ImageUploadSize.NORMAL, new KeepSettingOptions(context, "keep").getImageUploadSize());

        new KeepSettingOptions(context, "keep").setImageUploadSize(KeepSettingOptions.ImageUploadSize.SMALL);
        assertEquals(KeepSettingOptions.ImageUploadSize.SMALL, new KeepSettingOptions(context, "keep").getImageUploadSize());

        context.getSharedPreferences("keep", 0).edit().putInt("image_upload_size", 7).apply();
        assertEquals(KeepSettingOptions.ImageUploadSize.NORMAL, new KeepSettingOptions(context, "keep").getImageUploadSize());
    }
}
