/*
 * Receives batch image results: cached ones first, then fetched ones with errors.
 */
package unnamed;

import java.util.Map;

public interface ImageBatchCallback {

    void onImagesLoaded(Map images);

    void onBatchFinished(Map images, Map exceptions);
}
