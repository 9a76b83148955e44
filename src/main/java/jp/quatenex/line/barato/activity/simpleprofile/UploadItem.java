/*
 * Row model for the profile list, wrapping a Message3 with a mutable upload status, an optional
 * upload request, a selection flag and transferred/total progress. CancelUploadsClickListener
 * checks the status and the request before it marks the queue entry finished.
 */
package jp.quatenex.line.barato.activity.simpleprofile;

import android.net.Uri;

import jp.quatenex.line.barato.obs.service.OBSUploadRequest;

import unnamed.Message3;

public final class UploadItem {
	private final Message3 source;
	private UploadStatus status;
	private String path;
	private Uri uri;
	private OBSUploadRequest request;
	private boolean selected;
	private long transferred;
	private long total;

	/**
	 * The other fields start at Java defaults: null path, uri and request, unselected, and zero
	 * progress.
	 */
	public UploadItem(Message3 source, UploadStatus status) {
		this.source = source;
		this.status = status;
	}
	
	public final void setProgress(long transferred, long total) {
		this.transferred = transferred;
		this.total = total;
	}

	public final String getPath() {
		// The source message's id takes precedence; the local field is used only when that is
		// null.
		return source.id != null ? source.id : path;
	}

	public final void setUri(Uri uri) {
		this.uri = uri;
	}

	public final Uri getUri() {
		return uri;
	}

	public final void setRequest(OBSUploadRequest request) {
		this.request = request;
	}

	public final OBSUploadRequest getRequest() {
		return request;
	}

	public final boolean isSelected() {
		return selected;
	}

	public final void setSelected(boolean selected) {
		this.selected = selected;
	}

	public final Message3 getSource() {
		return source;
	}

	public final void setStatus(UploadStatus status) {
		this.status = status;
	}

	public final UploadStatus getStatus() {
		return status;
	}
}
