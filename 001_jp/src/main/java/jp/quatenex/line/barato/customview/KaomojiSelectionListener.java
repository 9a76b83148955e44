package jp.quatenex.line.barato.customview;

/**
 * Told the kaomoji text the user picked.
 */
public interface KaomojiSelectionListener {
    void onKaomojiSelected(String code);
}
