package jp.quatenex.linecafe.android.view;

/**
 * Gets the link that the user typed into the link input.
 */
public interface OverlayClickListener {
    void onLinkEntered(String link);
}
