package unnamed;

/**
 * What holds the pages of a swipeable media viewer (an activity or its pager adapter): each page
 * registers its view when it is made, and the host knows the page shown now, so that zoom is
 * reset and swipes are allowed at the image's edges.
 */
public interface FragmentHost {

    /** The page at position made its view. */
    void registerItemView(int position, MediaItemView view);

    /** The view of the page shown now, or null before any page is made. */
    MediaItemView getCurrentItemView();
}
