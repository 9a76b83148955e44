/*
 * Receives a location start signal and changed coordinate pairs as doubles.
 */
package unnamed;

public interface LocationListener {

    void onLocationStart();

    void onLocationChanged(double x, double y);
}
