/*
 * Lifecycle of one token registration run, held by PushRegistrar.
 */
package jp.quatenex.line.barato.service.push;

enum RegistrarState {
    READY,
    ON_PROGRESS,
    COMPLETE_FAIL,
    COMPLETE_SUCCESS
}
