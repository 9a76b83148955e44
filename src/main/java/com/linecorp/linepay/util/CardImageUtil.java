package com.linecorp.linepay.util;

import android.text.TextUtils;
import android.widget.ImageView;

import jp.quatenex.toybox.drawablefactory.DImageView;
import jp.quatenex.toybox.drawablefactory.ImageLoader;

import unnamed.CardImageType;

/**
 * Loads a card's picture from the card image server: the address is the server, the image kind
 * and the card's image key, for example "https://img.example" + MAIN + "visa01" gives
 * "https://img.example/main/visa01". Without a server or key the view is left as it is.
 */
public final class CardImageUtil {

    private CardImageUtil() {
    }

    public static void loadCardImage(ImageView view, String imageServer, CardImageType type, String imageKey, ImageLoader loader) {
        if (TextUtils.isEmpty(imageServer) || TextUtils.isEmpty(imageKey))
            return;
        String server = imageServer.endsWith("/") ? imageServer.substring(0, imageServer.length() - 1) : imageServer;
        DImageView.setImage(view, loader, server + "/" + type.name().toLowerCase() + "/" + imageKey, null, null, null);
    }
}
