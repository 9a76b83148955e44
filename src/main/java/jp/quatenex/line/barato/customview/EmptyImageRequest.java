package jp.quatenex.line.barato.customview;

import jp.quatenex.line.barato.obs.service.OBSDownloadRequest;

/**
 * What a thumbnail view shows before its first picture: it matches no url, so no loaded image is
 * taken for it.
 */
final class EmptyImageRequest extends ImageRequest {

    EmptyImageRequest(OBSDownloadRequest request) {
        super(request);
    }

    @Override
    public boolean matchesUrl(String url) {
        return false;
    }
}
