/*
 * Receives a task's outcome: null on success, otherwise the Throwable that ended it.
 */
package jp.quatenex.line.barato.obs.service;

interface ThrowableCallback
{
    void onError(Throwable error);
}
