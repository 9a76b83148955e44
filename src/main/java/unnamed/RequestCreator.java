package unnamed;

import jp.quatenex.toybox.drawablefactory.DecodeOptions;

/**
 * Makes the download request by which a DrawableLoader fetches and decodes one url.
 */
public interface RequestCreator {

    DrawableLoadTask createRequest(DrawableRequestFactory factory, String url, Object extra, DecodeOptions options);
}
