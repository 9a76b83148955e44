package jp.quatenex.myhome.android.activity.photoviewer;

/**
 * Marker interface with no members, implemented by PhotoViewerActivity.
 */
public interface ViewerContract {
}
