/*
 * Receives near and far results from ProximityListener's threshold test.
 */
package unnamed;

public interface ProximityCallback {

    void onNear();

    void onFar();
}
