/*
 * Counts finished per-item image loads for RichMenuController, which sets imageCount and resets
 * loadedCount before it populates text items. When the expected number of loads has completed, the
 * menu view leaves image mode. Cancelled or failed loads go to the controller's showMenuView
 * instead.
 */
package jp.quatenex.line.barato.activity.chathistory.richmenu;

import jp.quatenex.toybox.drawablefactory.LoadCallback;
import jp.quatenex.toybox.drawablefactory.ImageLoader;
import jp.quatenex.toybox.drawablefactory.ManagedDrawable;

final class ImageLoadCallback implements LoadCallback {

    final RichMenuController owner;

    @Override
    public final void onLoadPrepared(ImageLoader request, ManagedDrawable drawable) {
    }

    @Override
    public final void onLoadSuccess(ImageLoader request, ManagedDrawable drawable, boolean flag) {
        owner.loadedCount++;
        // Equality fires on exactly one load; once loadedCount passes imageCount, further
        // successes change nothing.
        if (owner.loadedCount == owner.imageCount) {
            owner.menuView.setImageMode(false);
        }
    }

    @Override
    public final void onLoadCancelled(ImageLoader request, ManagedDrawable drawable) {
        owner.showMenuView();
    }

    @Override
    public final void onLoadFailed(ImageLoader request, ManagedDrawable drawable, Exception exception) {
        owner.showMenuView();
    }


    ImageLoadCallback(RichMenuController richmenucontroller) {
        owner = richmenucontroller;
    }

}
