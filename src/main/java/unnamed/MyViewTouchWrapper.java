package unnamed;

/**
 * A zoomable page of the album photo viewer: like MediaItemView, but it tells whether the image
 * can still be panned to either side instead of whether it is past its edge.
 */
public interface MyViewTouchWrapper {

    void resetZoom();

    boolean canScrollLeft();

    boolean canScrollRight();
}
