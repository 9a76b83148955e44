package unnamed;

/**
 * One sample of the process's resource use for the debug overlay: network traffic of its uid,
 * native and VM heap in bytes, PSS and dirty pages in kB, system memory left and its low-memory
 * threshold in bytes, GC and class counts, and CPU use in percent.
 */
public final class ProcessStats {
    public NetworkTrafficInfo trafficInfo;
    public long nativeHeapAllocated;
    public long nativeHeapSize;
    public long nativeHeapFree;
    public long vmHeapUsed;
    public long vmHeapTotal;
    public long vmHeapMax;
    public long totalPrivateDirty;
    public long totalPss;
    public long totalSharedDirty;
    public long availableMemory;
    public long memoryThreshold;
    public int gcInvocationCount;
    public int loadedClassCount;
    public int cpuUsage;
}
