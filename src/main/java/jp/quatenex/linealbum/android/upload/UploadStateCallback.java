/*
 * Receives the result of UploadLocalProvider.getUploadState as an Object; StopReservedCallback
 * checks it with instanceof.
 */
package jp.quatenex.linealbum.android.upload;

public interface UploadStateCallback
{

    public abstract void onResult(final Object obj);
}
