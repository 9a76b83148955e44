package unnamed;

import java.util.ArrayList;

/**
 * Gets the result of a message search: one ChatSearchResult per chat with hits.
 */
public interface SearchResultListener {
    void onResult(ArrayList results);
}
