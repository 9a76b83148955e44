package com.linecorp.linekeep.model;

import unnamed.ContentStatus;

/** How a kept item stands for the list: saved, on its way to the server, or failed to get there. */
public enum KeepItemStatus {
    SUCCEEDED,
    UPLOADING,
    FAILED;

    public static KeepItemStatus of(ContentStatus status) {
        if (status == ContentStatus.UPLOAD_FAILED) {
            return FAILED;
        }
        return status.isUploading() ? UPLOADING : SUCCEEDED;
    }
}
