/*
 * Selects how PhotoViewerEventHandler reports exceptions: a dialog in OVERLAY, page state
 * otherwise.
 */
package jp.quatenex.myhome.android.activity.photoviewer;

enum ViewerMode {
	PHOTOVIEWER,
	OVERLAY,
}
