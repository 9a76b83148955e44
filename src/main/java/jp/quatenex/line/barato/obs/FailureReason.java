package jp.quatenex.line.barato.obs;

import java.io.FileNotFoundException;
import java.io.IOException;

import unnamed.MovieException;
import unnamed.StorageSpaceException;

/**
 * Why an object storage transfer failed, as shown to the user.
 */
public enum FailureReason {
    UNKNOWN,
    NOT_CONNECTED,
    EXPIRED_OR_NOTFOUND,
    NOT_AVAILABLE_EXTERNAL_STORAGE,
    CAPACITY_SHORTAGE_EXTERNAL_STORAGE;

    public static FailureReason fromException(Throwable e) {
        if (e instanceof StorageSpaceException) {
            return CAPACITY_SHORTAGE_EXTERNAL_STORAGE;
        }
        if (e instanceof MovieException) {
            return NOT_AVAILABLE_EXTERNAL_STORAGE;
        }
        if (e instanceof FileNotFoundException) {
            return EXPIRED_OR_NOTFOUND;
        }
        if (e instanceof IOException) {
            return NOT_CONNECTED;
        }
        return UNKNOWN;
    }
}
