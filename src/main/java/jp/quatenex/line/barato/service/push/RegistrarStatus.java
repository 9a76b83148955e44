/*
 * Reasons getStatus reports for whether registration can proceed now.
 */
package jp.quatenex.line.barato.service.push;

enum RegistrarStatus {
    NOT_CHECKED,
    OK,
    UNABLE_LINE_REGISTER_YET,
    UNABLE_ON_UPGRAGE,
    UNABLE_NETWORK_NOT_CONNECTED
}
