/*
 * Marker interface that lets every per-action param enum serve as a key in one map.
 */
package jp.quatenex.line.barato.model;

public interface ActionParam {
}
