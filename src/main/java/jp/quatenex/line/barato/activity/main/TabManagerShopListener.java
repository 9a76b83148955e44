/*
 * On a sticker-shop change, recounts the More badge and flushes the task right away as a
 * background batch.
 */
package jp.quatenex.line.barato.activity.main;

import unnamed.StickerShopListener;

final class TabManagerShopListener
    implements StickerShopListener
{

    final MainTabManager tabManager;

    TabManagerShopListener(MainTabManager maintabmanager)
    {
        super();
        tabManager = maintabmanager;
    }

    @Override
    public final void onChanged()
    {
        tabManager.queueMoreBadge(false);
        tabManager.flushPendingUpdates();
    }
}
