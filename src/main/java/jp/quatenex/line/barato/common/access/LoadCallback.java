/*
 * Reports how a load ended: success, failure with its exception, or cancellation.
 */
package jp.quatenex.line.barato.common.access;

public interface LoadCallback {

    void onSuccess();

    void onError(Exception exception);

    void onCancel();

}
