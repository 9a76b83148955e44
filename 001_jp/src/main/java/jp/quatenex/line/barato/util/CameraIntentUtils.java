package jp.quatenex.line.barato.util;

// SKELETON
public class CameraIntentUtils {
}
