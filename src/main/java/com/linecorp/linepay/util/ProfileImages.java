package com.linecorp.linepay.util;

import android.app.Activity;

import jp.quatenex.toybox.drawablefactory.DImageView;
import jp.quatenex.toybox.drawablefactory.ImageLoader;

/** Loads a profile picture into a pay screen's view, unless the screen is already closing. */
public final class ProfileImages {

    private ProfileImages() {
    }

    public static void load(ImageLoader loader, DImageView view, String imageUrl, Activity activity) {
        if (!activity.isFinishing())
            view.setImage(loader, imageUrl);
    }
}
