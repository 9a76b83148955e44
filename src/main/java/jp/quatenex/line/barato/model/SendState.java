/*
 * Lists message send and upload states and maps each one to the MessageStatus constant of the same
 * name.
 */
package jp.quatenex.line.barato.model;

import unnamed.MessageStatus;

public enum SendState {
    SENDING, RECEIVED, SENT, FAILED, WAITING_COMPLETE_UPLOAD, UPLOAD_ERROR, COMPLETE_UPLOAD;

	public static MessageStatus toUploadState(SendState s) {
		// A null state throws NullPointerException at the switch. No current constant reaches the
		// default branch, which returns null.
		switch (s) {
		case SENDING:
			return MessageStatus.SENDING;
		case RECEIVED:
			return MessageStatus.RECEIVED;
		case SENT:
			return MessageStatus.SENT;
		case FAILED:
			return MessageStatus.FAILED;
		case WAITING_COMPLETE_UPLOAD:
			return MessageStatus.WAITING_COMPLETE_UPLOAD;
		case UPLOAD_ERROR:
			return MessageStatus.UPLOAD_ERROR;
		case COMPLETE_UPLOAD:
			return MessageStatus.COMPLETE_UPLOAD;
		default:
			return null;
		}
	}
}
