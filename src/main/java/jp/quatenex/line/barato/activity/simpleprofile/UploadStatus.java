/*
 * States an UploadItem can carry; loaded pages get COMPLETE_UPLOAD.
 */
package jp.quatenex.line.barato.activity.simpleprofile;

public enum UploadStatus {
	SENNDING,
	FAILED,
	UPLOAD_ERROR,
	COMPLETE_UPLOAD,
	;
}
