/*
 * Releases the worker thread blocked in ShortcutHelper.loadIconSync once the profile image load
 * ends.
 */
package jp.quatenex.line.barato.activity.shortcut;

import jp.quatenex.toybox.drawablefactory.LoadCallback;
import jp.quatenex.toybox.drawablefactory.ImageLoader;
import jp.quatenex.toybox.drawablefactory.ManagedDrawable;

final class ShortcutImageListener implements LoadCallback {
    final ShortcutIconLoadRunnable loader;

    ShortcutImageListener(ShortcutIconLoadRunnable loader) {
        this.loader = loader;
    }

    /**
     * Preparation is not an end state, so the latch is left alone here.
     */
    @Override
    public final void onLoadPrepared(ImageLoader request, ManagedDrawable image) {
    }

    /**
     * Failure, success and cancellation each count the latch down once, so the waiting thread
     * resumes whatever the outcome.
     */
    @Override
    public final void onLoadFailed(ImageLoader request, ManagedDrawable image, Exception e) {
        loader.countdown.countDown();
    }

    @Override
    public final void onLoadSuccess(ImageLoader request, ManagedDrawable image, boolean isPrecached) {
        loader.countdown.countDown();
    }

    @Override
    public final void onLoadCancelled(ImageLoader request, ManagedDrawable image) {
        loader.countdown.countDown();
    }
}
