package com.linecorp.linekeep.ui;

/** The Keep settings' tracked events: the photo upload size chosen. */
public enum KeepTrackingEvent {
    KEEP_SETTINGS_KEEP_UPLOAD_SIZE_PHOTO_ORIGINAL,
    KEEP_SETTINGS_KEEP_UPLOAD_SIZE_PHOTO_NORMAL,
    KEEP_SETTINGS_KEEP_UPLOAD_SIZE_PHOTO_SMALL
}
