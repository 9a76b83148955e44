/*
 * Handles sticker links itself rather than returning an intent. The first path segment selects
 * either the shop or the user's sticker list, and the result tells whether anything was opened.
 */
package jp.quatenex.line.barato.activity.schemeservice;

import android.content.Context;
import android.content.Intent;

import jp.quatenex.line.barato.activity.shop.sticker.ShopStickerMyListActivity;

import unnamed.StringUtils;

final class StickerSchemeAction implements SchemeAction
{
    private final String keyword;

    public StickerSchemeAction(String keyword)
    {
        this.keyword = keyword;
    }

    @Override
    public final String getKeyword()
    {
        return this.keyword;
    }

    @Override
    public final boolean handle(Context context, String path, boolean fromPush)
    {
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        int lastIndex = path.indexOf('/');
        if (lastIndex >= 0) {
            path = path.substring(0, lastIndex);
        }
        // An empty segment, or one starting with "transitionStyle" such as "/transitionStyle=x",
        // opens the shop with a null URL.
        if ((StringUtils.isEmpty(path)) || (path.startsWith("transitionStyle")))
        {
            ShopSchemeHandler.openShopUrl(context, null);
            return true;
        }
        if ("mySticker".equals(path))
        {
            Intent intent = ShopStickerMyListActivity.createIntentWithOptions(context, false, false, false);
            // If the list intent cannot be built, nothing starts and false is returned, the same
            // as for any unknown segment.
            if (intent != null)
            {
                context.startActivity(intent);
                return true;
            }
            return false;
        }
        return false;
    }
}
