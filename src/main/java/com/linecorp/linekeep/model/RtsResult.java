package com.linecorp.linekeep.model;

import android.net.Uri;

/**
 * Where a kept video plays from: its file on this device, or else the object storage's stream.
 */
public class RtsResult implements VideoInfo {

    private final Uri localUri;

    private final StreamInfo streamInfo;

    private final boolean shareable;

    private final boolean savable;

    public RtsResult(Uri localUri, StreamInfo streamInfo, boolean shareable, boolean savable) {
        this.localUri = localUri;
        this.streamInfo = streamInfo;
        this.shareable = shareable;
        this.savable = savable;
    }

    /** Null when the video is not on this device. */
    public final Uri getLocalUri() {
        return localUri;
    }

    /** Null when the storage gave no stream. */
    @Override
    public final StreamInfo getStreamInfo() {
        return streamInfo;
    }

    @Override
    public final boolean isShareable() {
        return shareable;
    }

    @Override
    public final boolean isSavable() {
        return savable;
    }

    @Override
    public String toString() {
        return "local=" + localUri + ", stream=" + (streamInfo == null ? null : streamInfo.getUrl());
    }
}
