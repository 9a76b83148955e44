/*
 * Holds one path's reference count, SoundPool sound id and latest stream id.
 */
package jp.quatenex.line.barato.util;

final class SoundEntry {
    int refCount;
    int soundId = Integer.MAX_VALUE;
    int streamId;

    public SoundEntry() {
    }
}
