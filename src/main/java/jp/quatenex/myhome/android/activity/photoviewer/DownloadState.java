/*
 * Lists the download stages of a photo page; the save button is enabled only in DOWNLOADED.
 */
package jp.quatenex.myhome.android.activity.photoviewer;

public enum DownloadState {
    READY,
    DOWNLOADING,
    DOWNLOADED,
    FAILED;
}
