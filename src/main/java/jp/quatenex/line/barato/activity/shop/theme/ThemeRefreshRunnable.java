/*
 * Redraws the theme detail activity held by a ThemeDetailHolder, refreshing its view first and its
 * buttons second.
 */
package jp.quatenex.line.barato.activity.shop.theme;

final class ThemeRefreshRunnable implements Runnable {
    final ThemeDetailHolder holder;

    ThemeRefreshRunnable(ThemeDetailHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.activity.refreshView();
        holder.activity.refreshButtons();
    }
}
