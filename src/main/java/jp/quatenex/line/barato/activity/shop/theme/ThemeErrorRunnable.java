/*
 * Reports a failed theme sync by calling the callback with a null cursor and the error; the
 * loader's handler runs it.
 */
package jp.quatenex.line.barato.activity.shop.theme;

final class ThemeErrorRunnable implements Runnable {
    
    ThemeErrorRunnable(final ThemeLoadCheckListener listener, Throwable throwable) {
        super();
        this.listener = listener;
        this.throwable = throwable;
    }

    final ThemeLoadCheckListener listener;
    
    final Throwable throwable;
    
    @Override
    public final void run() {
        listener.callback.onLoaded(null, throwable);
    }

}
