package jp.quatenex.line.barato.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Facts about the device's processor, read once from the kernel.
 */
public final class CpuInfo {
    private static final String MAX_FREQ_FILE = "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq";
    private static volatile CpuInfo instance;

    /** The highest clock of the first core in kHz, e.g. 1600000 for 1.6 GHz; null when unknown. */
    public final Long maxFrequency;

    private CpuInfo(Long maxFrequency) {
        this.maxFrequency = maxFrequency;
    }

    public static CpuInfo getInstance() {
        if (instance == null) {
            synchronized (CpuInfo.class) {
                if (instance == null) {
                    instance = new CpuInfo(readMaxFrequency());
                }
            }
        }
        return instance;
    }

    private static Long readMaxFrequency() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(MAX_FREQ_FILE));
            String line = reader.readLine();
            return line == null ? null : Long.valueOf(line.trim());
        } catch (IOException | NumberFormatException e) {
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    // nothing left to read
                }
            }
        }
    }
}
