/*
 * Loads, plays, stops and unloads files in one SoundPool keyed by path, with reference counts so
 * repeated loads share one sound. loadSound registers a path under this object's lock. The thread
 * that creates the entry performs the load and waits for completion, while other callers wait on
 * the entry until its id is set. unloadSound frees the sound once its count reaches zero.
 */
package jp.quatenex.line.barato.util;

import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public final class SoundPoolManager {

    // SoundPool の最大ストリーム数
    private final int maxStreams = 100;
    /**
     * Count of distinct registered paths, capped at maxStreams and lowered by unloadSound.
     */
    private int loadedCount;

    private final SoundPool soundPool;
    private SoundLoadTracker loadListenerHolder;
    private final Map soundsByPath;

    public SoundPoolManager() {
        loadListenerHolder = new SoundLoadTracker();
        soundPool = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 0);
        soundsByPath = new HashMap();
    }

    /**
     * パスのファイルをメモリにロードする。
     *
     * @param filepath ファイルの保存パス
     */
    public final void loadSound(final String filepath) {
        SoundEntry entry;
        boolean loading = false;
        if (filepath != null && filepath.length() > 0) {
            synchronized (this) {
                entry = (SoundEntry) this.soundsByPath.get(filepath);
                // 未登録のファイルなら生成する
                if (entry == null) {
                    int currentLoadCount = loadedCount;
                    // The cap counts paths, not references: a 101st distinct path throws, while
                    // repeat loads of a path only raise its count.
                    if (currentLoadCount >= maxStreams) {
                        throw new IllegalStateException("SoundPool load over max stream count.");
                    } else {
                        entry = new SoundEntry();
                        // Integer.MIN_VALUE marks a load in progress; other callers for this path
                        // block until it changes.
                        entry.soundId = Integer.MIN_VALUE;
                        loading = true;
                        soundsByPath.put(filepath, entry);
                        loadedCount++;
                    }
                }
                // 参照カウントに1プラス。
                entry.refCount = entry.refCount + 1;
            }

            synchronized (entry) {
                try {
                    // 他のスレッドがロード中なら完了を待つ
                    if(!loading) {
                        // The loop guards against spurious wakeups; an interrupt ends the wait and
                        // restores the flag, so this caller may return before the sound is ready.
                        while (entry.soundId == Integer.MIN_VALUE) {
                            entry.wait();
                        }
                    }
                } catch(InterruptedException e) {
                    Thread.currentThread().interrupt();
                } catch(Exception ignore) {

                }
            }

            if(loading) {
                final Object loadListener = loadListenerHolder.getLoadListener();
                // The listener is set before load so a completion cannot be missed; before Froyo
                // there is none and the id is used without waiting.
                if(loadListener != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    this.soundPool.setOnLoadCompleteListener((SoundPool.OnLoadCompleteListener) loadListener);
                }

                int loadedSoundId = soundPool.load(filepath, 0);
                if (loadListener != null && loadListenerHolder.pendingLoads != null) {
                    CountDownLatch latch = null;
                    synchronized (loadListenerHolder) {
                        // Whichever of this thread and the callback arrives second settles the
                        // pair: an early callback's null key is removed, otherwise a latch is
                        // stored and awaited.
                        if (loadListenerHolder.pendingLoads.containsKey(loadedSoundId)) {
                            loadListenerHolder.pendingLoads.remove(loadedSoundId);
                        } else {
                            latch = new CountDownLatch(1);
                            loadListenerHolder.pendingLoads.put(loadedSoundId, latch);
                        }
                    }
                    if (latch != null) {
                        try {
                            latch.await();
                        } catch (InterruptedException ignored) {
                        }
                    }
                }

                synchronized (entry) {
                    // Setting the id and notifying under the entry lock wakes every caller waiting
                    // in the loop above.
                    entry.soundId = loadedSoundId;
                    try {
                        entry.notifyAll();
                    } catch(Exception ignore) {

                    }
                }
            }
        }
    }

    /**
     * パスに対応するサウンドを再生する。
     *
     * @param filepath ファイルの保存パス
     */
    public final void playSound(final String filepath) {
        if (filepath != null && filepath.length() > 0) {
            final SoundEntry entry;
            synchronized (this) {
                entry = (SoundEntry) this.soundsByPath.get(filepath);
            }
            if (entry != null) {
                // Only the latest stream id is kept, so stopSound stops the most recent playback
                // of this path.
                entry.streamId = soundPool.play(entry.soundId, 1f, 1f, 0, 0, 1f);
            }
        }
    }

    /**
     * パスに対応するサウンドを停止する。
     *
     * @param filepath ファイルの保存パス
     */
    public final void stopSound(final String filepath) {
        if (filepath != null && filepath.length() > 0) {
            final SoundEntry entry;
            synchronized (this) {
                entry = (SoundEntry) this.soundsByPath.get(filepath);
            }
            if (entry != null) {
                soundPool.stop(entry.streamId);
            }
        }
    }

    /**
     * 参照カウントを1マイナスし、0以下になったらサウンドをアンロードする。
     *
     * @param filepath ファイルの保存パス
     */
    public final void unloadSound(final String filepath) {
        if (filepath != null && filepath.length() > 0) {
            synchronized (this) {
                final SoundEntry entry = (SoundEntry) this.soundsByPath.get(filepath);
                if (entry != null) {
                    entry.refCount = entry.refCount - 1;
                    // Extra unloads find no entry and do nothing; the final release frees the
                    // sound and a slot under the cap.
                    if (entry.refCount <= 0) {
                        this.soundsByPath.remove(filepath);
                        loadedCount--;
                        this.soundPool.unload(entry.soundId);
                    }
                }
            }
        }
    }
}
