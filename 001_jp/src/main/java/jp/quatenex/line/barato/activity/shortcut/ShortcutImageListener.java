package jp.quatenex.line.barato.activity.shortcut;

import jp.quatenex.toybox.drawablefactory.DrawableLoadListener;
import jp.quatenex.toybox.drawablefactory.DrawableRequest;
import jp.quatenex.toybox.drawablefactory.FactoryDrawable;

/**
 * Counts the latch down on completed, failed and cancelled, so the waiting thread is released
 * whatever the outcome. onLoadStarted deliberately does nothing.
 */
final class ShortcutImageListener implements DrawableLoadListener {
    final ShortcutIconLoadRunnable loader;

    ShortcutImageListener(ShortcutIconLoadRunnable loader) {
        this.loader = loader;
    }

    @Override
    public final void onLoadStarted(DrawableRequest request, FactoryDrawable image) {
    }

    @Override
    public final void onLoadFailed(DrawableRequest request, FactoryDrawable image, Exception e) {
        loader.countdown.countDown();
    }

    @Override
    public final void onLoadCompleted(DrawableRequest request, FactoryDrawable image, boolean isPrecached) {
        loader.countdown.countDown();
    }

    @Override
    public final void onLoadCancelled(DrawableRequest request, FactoryDrawable image) {
        loader.countdown.countDown();
    }
}
