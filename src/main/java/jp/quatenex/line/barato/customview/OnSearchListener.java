package jp.quatenex.line.barato.customview;

/**
 * Hears each change of a search box's text, the empty text included.
 */
public interface OnSearchListener {

    void onSearchTextChanged(String text);
}
