package unnamed;

/**
 * An image viewer whose pages are fragments: besides holding the pages, it gives each page the
 * URL of its image and hears a tap on a page (which shows or hides its bars).
 */
public interface ImagePageHost extends FragmentHost {

    /** The image of the page at position: a URL, or the media itself. */
    Object getItemUrl(int position);

    void onPageClick();
}
