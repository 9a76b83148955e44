package unnamed;

/**
 * What the pages of the chat photo viewer ask of their screen.
 */
public interface ChatPhotoHost {

    /** Data the page at position keeps across rebuilds, or null. */
    Object getPageData(int position);

    /** A tap on a page shows or hides the info bars. */
    void toggleInfoBar();

    /** The page whose image is key started (isLoading) or finished loading. */
    void onAlbumChanged(String key, boolean isLoading);
}
