package unnamed;

import com.google.zxing.common.BitMatrix;

/**
 * Holds a fixed SourceData. getLeft returns its width and getRight its height.
 */
public abstract class ConfigHolder2 {

    private final SourceData config;

    protected ConfigHolder2(SourceData config) {
        super();
        this.config = config;
    }

    public final SourceData getConfig() {
        return config;
    }

    public final int getLeft() {
        return config.getWidth();
    }

    public final int getRight() {
        return config.getHeight();
    }

    public abstract ConfigHolder2 withSource(SourceData source);

    public abstract com.google.zxing.common.BitArray transform(int i, com.google.zxing.common.BitArray message);

    public abstract BitMatrix getResource();
}
