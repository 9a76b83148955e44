/*
 * Callback that ShakeDetector calls when it detects a shake.
 */
package jp.quatenex.line.barato.util;

/**
 * 揺れた時のイベントを処理するリスナー。
 */
public interface ShakeListener {
    void onShake();
}
