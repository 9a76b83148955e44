package jp.quatenex.line.barato.util;

/**
 * The heap memory this process may still allocate, read again on each getInstance.
 */
public final class MemoryInfo {

    private static final MemoryInfo instance = new MemoryInfo();

    /** Bytes left before the heap limit; null until the first reading. */
    public volatile Long availableBytes;

    private MemoryInfo() {
    }

    public static MemoryInfo getInstance() {
        Runtime runtime = Runtime.getRuntime();
        instance.availableBytes = Long.valueOf(runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory()));
        return instance;
    }
}
