/*
 * Treats the whole content id as a package number and opens its detail screen, passing true for
 * the flag that ShopSchemeHandler passes for ids without a '#'.
 */
package jp.quatenex.line.barato.activity.schemeservice;

import android.content.Context;

import jp.quatenex.line.barato.activity.shop.sticker.ShopStickerDetailActivity;

import unnamed.StringUtils;

/**
 * Opens the sticker detail screen for a numeric sticker package id.
 */
public final class StickerSchemeHandler implements SchemeHandler
{
    @Override
    public final boolean handle(Context context, String contentId, boolean fromPush)
    {
        if (StringUtils.isBlank(contentId)) {
            return false;
        }

        // A non-numeric id makes parseLong throw NumberFormatException, and since nothing here
        // catches it, the exception reaches the caller.
        ShopStickerDetailActivity.start(context, Long.parseLong(contentId), true);
        return true;
    }
}
