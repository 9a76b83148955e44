/*
 * Declares no methods; MainHeaderController only stores an implementation through setCallback.
 */
package jp.quatenex.line.barato.activity.main;

public interface MainHeaderCallback {
}
