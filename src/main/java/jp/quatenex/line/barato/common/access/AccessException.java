/*
 * Marks access failures as an IOException subtype, adding no state or behaviour of its own.
 */
package jp.quatenex.line.barato.common.access;

import java.io.IOException;

public class AccessException extends IOException {

    private static final long serialVersionUID = 1L;
}
