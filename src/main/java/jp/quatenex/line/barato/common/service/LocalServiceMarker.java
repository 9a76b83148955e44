package jp.quatenex.line.barato.common.service;

/**
 * LocalService用マーカーインターフェース。
 */
public interface LocalServiceMarker {
}
