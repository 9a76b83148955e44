package jp.quatenex.myhome.android.activity.photoviewer;

/**
 * Marker interface with no members, implemented by PhotoViewerActivity.
 */
public interface ViewerContract {
    /** The page shown at the position, or null before it was first shown. */
    Object getItem(int index);
}
