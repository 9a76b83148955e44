/*
 * Ends an operation either plainly or with a result path.
 */
package jp.quatenex.line.barato.common.access;

public interface ResultCallback {
    void onFinished();

    void onFinishedWithPath(String s);
}
