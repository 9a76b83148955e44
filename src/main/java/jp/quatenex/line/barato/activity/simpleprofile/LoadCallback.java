/*
 * Callback contract for page loads: a count of added rows, or the failure.
 */
package jp.quatenex.line.barato.activity.simpleprofile;

public interface LoadCallback {
    void onItemsLoaded(int newRows);

    void onError(Exception exception);
}
