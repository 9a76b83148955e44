package jp.quatenex.grouphome.android.view;

/**
 * Hears the home list scroll its cover away: offset of length pixels are scrolled out so far.
 */
public interface ScrollListener {
    void onScrollChanged(int length, int offset);
}
