/*
 * Reacts to the sticker package tabs of an ESKDialogStickerView by changing what its stickerGrid
 * shows, and hides the preview after every event. A downloaded package fills the grid, while a
 * package not yet downloaded, or a retry, shows the empty view. Opening the shop passes the chat
 * partner's profile id when there is one.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.content.Context;

import unnamed.Buddy;

import jp.quatenex.line.barato.activity.schemeservice.ShopSchemeHandler;
import jp.quatenex.line.barato.customview.StickerPackageTabListener;
import jp.quatenex.line.barato.model.StickerPackage;

final class StickerPackListener
    implements StickerPackageTabListener
{
    final ESKDialogStickerView view;

    StickerPackListener(ESKDialogStickerView eskdialogstickerview)
    {
        super();
        view = eskdialogstickerview;
    }

    @Override
    public final void onPackageSelected(StickerPackage stickerpackage)
    {
        // A null package leaves the grid unchanged, but the preview is still hidden.
        if(stickerpackage != null)
            if(stickerpackage.isDownloaded())
                view.stickerGrid.setStickerPackage(stickerpackage.toPackageInfo());
            else
                view.stickerGrid.showEmptyView();
        view.hidePreview();
    }

    @Override
    public final void onHistoryUpdated()
    {
        view.stickerGrid.setStickerHistories();
        view.hidePreview();
    }

    @Override
    public final void onShopOpened()
    {
        Context context = view.getContext();
        String s = "";
        // The partner id is looked up only when the view sits in a ChatHistoryActivity and
        // ChatHistoryManager has a partner.
        if(context instanceof ChatHistoryActivity)
        {
            Buddy buddy = ChatHistoryManager.getPartner();
            if(buddy != null)
                s = buddy.getProfileId();
        }
        ShopSchemeHandler.openShopUrl(context, s);
        view.hidePreview();
    }

    @Override
    public final void onRetry()
    {
        view.stickerGrid.showEmptyView();
        view.hidePreview();
    }
}
