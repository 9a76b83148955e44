/*
 * Callback with an untyped success result and an Exception failure.
 */
package unnamed;

public interface ApiCallback3 {

    void onSuccess(Object a);

    void onError(Exception x);
}
