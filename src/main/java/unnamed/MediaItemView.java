package unnamed;

/**
 * A page of a swipeable photo viewer that can be zoomed. The viewer resets the zoom of the pages
 * beside the shown one, and lets a swipe turn the page only when the image is panned to its edge.
 */
public interface MediaItemView {

    void resetZoom();

    boolean isPastLeftEdge();

    boolean isPastRightEdge();
}
