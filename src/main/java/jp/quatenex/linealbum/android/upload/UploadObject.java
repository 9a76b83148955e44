/*
 * Serializable job record that pairs an album request with its state id. UploadManager writes one
 * per job to a numbered file, and the upload thread and cleanup code read it back. A stateId of 0
 * marks an object that was never loaded or set.
 */
package jp.quatenex.linealbum.android.upload;

import java.io.Serializable;

import jp.quatenex.linealbum.android.api.model.album.AlbumRequestModel;

import unnamed.FileUtils;
import unnamed.SerializationUtil;

public final class UploadObject implements Serializable
{
	private static final long serialVersionUID = 7985258087285714263L;
	public AlbumRequestModel albumRequest;
	public int stateId;

	public UploadObject()
	{
		this.stateId = 0;
	}

	public UploadObject(int id, AlbumRequestModel request)
	{
		this.stateId = 0;
		this.stateId = id;
		this.albumRequest = request;
	}

	public final synchronized boolean saveToFile(String filePath)
	{
		return SerializationUtil.write(filePath, this);
	}

	/**
	 * Copies the fields out of the deserialized object; if the file does not hold an UploadObject,
	 * this returns false and leaves the fields unchanged.
	 */
	public final synchronized boolean loadFromFile(String filePath)
	{
		boolean result = false;
		Object obj = FileUtils.readObject(filePath);
		if (obj instanceof UploadObject)
		{
			UploadObject uploader = (UploadObject) obj;
			stateId = uploader.stateId;
			albumRequest = uploader.albumRequest;
			result = true;
		}
		return result;
	}
}
