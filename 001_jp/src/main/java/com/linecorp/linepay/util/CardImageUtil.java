package com.linecorp.linepay.util;

import android.view.View;

import jp.quatenex.toybox.drawablefactory.DImageView;
import jp.quatenex.toybox.drawablefactory.ImageLoader;

import unnamed.CardImageType;

/**
 * Shows a card's picture from the card image server: server/size/key.
 */
public final class CardImageUtil
{
    private CardImageUtil()
    {
    }

    public static void loadCardImage(DImageView view, String imageServer, CardImageType type, String imageKey,
            ImageLoader loader)
    {
        if (imageServer == null || imageKey == null)
        {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setImage(loader, imageServer + "/" + type.getPath() + "/" + imageKey);
    }
}
