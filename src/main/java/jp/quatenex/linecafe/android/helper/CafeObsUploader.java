/*
 * Subclass of ObsUploader that passes its context and config straight to the parent and holds a
 * static UploadErrorCallback.
 */
package jp.quatenex.linecafe.android.helper;

import android.content.Context;

import unnamed.ErrorCallback;
import unnamed.ObsConfig;
import unnamed.ObsUploader;

public final class CafeObsUploader extends ObsUploader {

	private static final ErrorCallback errorCallback =
			new UploadErrorCallback();

	public CafeObsUploader(Context context, ObsConfig config) {
		super(context, config);
	}

}
