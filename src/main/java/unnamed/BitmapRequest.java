/*
 * Marker subtype of Download for bitmap requests; declares nothing more.
 */
package unnamed;

public interface BitmapRequest extends Download {
    
}
