package jp.quatenex.grouphome.android.view;

/**
 * Hears that the page at idx (the order of GroupHomeTab) was selected.
 */
public interface PageSelectCallback {
    void onPageSelected(int idx);
}
