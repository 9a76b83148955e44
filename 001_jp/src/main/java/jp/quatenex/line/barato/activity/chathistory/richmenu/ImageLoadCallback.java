package jp.quatenex.line.barato.activity.chathistory.richmenu;

import jp.quatenex.toybox.drawablefactory.DrawableLoadListener;
import jp.quatenex.toybox.drawablefactory.DrawableRequest;
import jp.quatenex.toybox.drawablefactory.LoadedDrawable;

/**
 * Counts item-image loads for menus built from text items.
 */
final class ImageLoadCallback implements DrawableLoadListener {

    final RichMenuController owner;

    @Override
    public final void onLoadStarted(DrawableRequest request, LoadedDrawable drawable) {
    }

    @Override
    public final void onLoadCompleted(DrawableRequest request, LoadedDrawable drawable, boolean flag) {
        owner.loadedCount++;
        // Image mode is switched off only when every item loads. A failed or cancelled image
        // leaves the count short and puts the view into its loading state.
        if (owner.loadedCount == owner.imageCount) {
            owner.menuView.setImageMode(false);
        }
    }

    @Override
    public final void onLoadCancelled(DrawableRequest request, LoadedDrawable drawable) {
        owner.showMenuView();
    }

    @Override
    public final void onLoadFailed(DrawableRequest request, LoadedDrawable drawable, Exception exception) {
        owner.showMenuView();
    }


    ImageLoadCallback(RichMenuController richmenucontroller) {
        owner = richmenucontroller;
    }

}
