/*
 * Loads list data for a CallData and reports it through a ListCallback.
 */
package unnamed;

public interface LocationDataLoader {

    void loadCallData(CallData callData, ListCallback callback);
}
