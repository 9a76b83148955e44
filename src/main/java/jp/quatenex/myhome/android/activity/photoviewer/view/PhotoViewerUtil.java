/*
 * Final utility class with no members.
 */
package jp.quatenex.myhome.android.activity.photoviewer.view;

public final class PhotoViewerUtil {
}
