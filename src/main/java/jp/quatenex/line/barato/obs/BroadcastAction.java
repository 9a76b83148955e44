/*
 * Event kinds sent as ordinals in the "action" extra; constant order matters.
 */
package jp.quatenex.line.barato.obs;

enum BroadcastAction {
	FINISH_DOWNLOAD,
	REQUEST_DOWNLOAD_PROGRESS,
	FINISH_UPLOAD,
	REQUEST_UPLOAD_PROGRESS;
}
