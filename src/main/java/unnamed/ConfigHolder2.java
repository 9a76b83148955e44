/*
 * Abstract base that pairs one fixed LuminanceSource with row and matrix conversions left to
 * subclasses. withSource lets a caller get a like instance over a different source, while the
 * source held here stays the same for the holder's lifetime.
 */
package unnamed;

import com.google.zxing.LuminanceSource;
import com.google.zxing.common.BitMatrix;

/**
 * Holds a fixed LuminanceSource. getLeft returns its width and getRight its height.
 */
public abstract class ConfigHolder2 {

    private final LuminanceSource config;

    protected ConfigHolder2(LuminanceSource config) {
        super();
        this.config = config;
    }

    public final LuminanceSource getConfig() {
        return config;
    }

    public final int getLeft() {
        return config.getWidth();
    }

    public final int getRight() {
        return config.getHeight();
    }

    public abstract ConfigHolder2 withSource(LuminanceSource source);

    public abstract com.google.zxing.common.BitArray transform(int i, com.google.zxing.common.BitArray message);

    public abstract BitMatrix getResource();
}
