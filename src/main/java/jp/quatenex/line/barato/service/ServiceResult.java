package jp.quatenex.line.barato.service;

/**
 * How a request to the service ended.
 */
public enum ServiceResult {
    OK,
    NG,
    TIMEOUT,
    NETWORK_NOT_CONNECTED
}
