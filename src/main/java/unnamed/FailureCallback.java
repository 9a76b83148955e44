/*
 * Payment-request callback: cancellation, or failure with status code and message.
 */
package unnamed;

public interface FailureCallback {

    void onCancel();

    void onFailure(int statusCode, String msg);
}
