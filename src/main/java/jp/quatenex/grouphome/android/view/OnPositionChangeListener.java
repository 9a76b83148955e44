package jp.quatenex.grouphome.android.view;

/** Hears the top of the home cover move within the list (0 or less, in pixels). */
public interface OnPositionChangeListener {
    void onPositionChanged(int topOffset);
}
