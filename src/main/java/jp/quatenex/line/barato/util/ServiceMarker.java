/*
 * Empty interface: implementing types gain the type but no methods.
 */
package jp.quatenex.line.barato.util;

public interface ServiceMarker {
}
