/*
 * Three broad failure kinds: server side, network, or not known.
 */
package jp.quatenex.line.barato.common.access;

public enum ErrorType {

    SERVER_ERROR,
    NETWORK_ERROR,
    UNKNOWN_ERROR,
}
