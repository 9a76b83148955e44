package jp.quatenex.line.barato.customview;

import jp.quatenex.line.barato.obs.service.OBSDownloadRequest;

/**
 * A picture that an OBSThumbnailView shows: the object-storage request and the url (the request's
 * key) it is known by.
 */
public class ImageRequest {

    private final OBSDownloadRequest request;

    /** Set once the view gave up the download. */
    public volatile boolean cancelled;

    public ImageRequest(OBSDownloadRequest request) {
        this.request = request;
    }

    public final OBSDownloadRequest getRequest() {
        return request;
    }

    public String getUrl() {
        return request == null ? null : request.getKey();
    }

    public boolean matchesUrl(String url) {
        return url != null && url.equals(getUrl());
    }

    /** A network download that has not been given up; local loads never count. */
    public final boolean isLoading() {
        return request != null && !request.isFromUri() && !cancelled;
    }
}
