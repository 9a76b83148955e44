/*
 * Lists resize presets keyed by a size tier of 0 to 2 and a quality level of 10, 20 or 30, each
 * fixing a maximum dimension, JPEG quality and bit depth; findLevel maps a tier and quality to its
 * preset.
 */
package jp.quatenex.line.barato.util;

public enum ImageResizeLevel {
    LOW1(0, 10, 960, 50, 8),
    LOW2(0, 20, 960, 30, 8),
    LOW3(0, 30, 800, 30, 8),
    MIDIUM1(1, 10, 1280, 80, 16),
    MIDIUM2(1, 20, 1280, 70, 16),
    MIDIUM3(1, 30, 1280, 60, 16),
    HIGH1(2, 10, 1920, 90, 16),
    HIGH2(2, 20, 1920, 80, 16),
    HIGH3(2, 30, 1920, 70, 16),
    ;

    public final int maxDimension;
    public final int jpegQuality;
    public final int sampleSize;
    public final int bitDepth; // 8, 16

    private final int sizeLevel;
    public final int qualityLevel;

    ImageResizeLevel(int sizeLevel, int qualityLevel, int maxDimension, int jpegQuality, int bitDepth) {
        this.sizeLevel = sizeLevel;
        this.qualityLevel = qualityLevel;
        this.maxDimension = maxDimension;
        this.jpegQuality = jpegQuality;
        // Every preset gets a sample size of 8; no constructor argument sets it.
        this.sampleSize = 8;
        this.bitDepth = bitDepth;
    }

    public static ImageResizeLevel findLevel(int sizeLevel, int qualityLevel) {
        // Bad keys fall back to tier 1 and quality 20, so findLevel(5, 15) returns MIDIUM2.
        if (sizeLevel < 0 || sizeLevel > 2) {
            sizeLevel = 1;
        }
        if (qualityLevel != 10 && qualityLevel != 20 && qualityLevel != 30) {
            qualityLevel = 20;
        }

        for (ImageResizeLevel level : values()) {
            if (level.sizeLevel == sizeLevel && level.qualityLevel == qualityLevel) return level;
        }
        return null;
    }

}
