/*
 * Receives a sticker package id; StickerDialog accepts one of these listeners.
 */
package jp.quatenex.line.barato.common.access;

public interface OnIdChangedListener {
    public abstract void onIdChanged(long packageId);
}
