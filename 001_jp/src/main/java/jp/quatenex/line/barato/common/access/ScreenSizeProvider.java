package jp.quatenex.line.barato.common.access;

/**
 * What AppAccess hands out about the screen size; see DisplayHelper.
 */
public interface ScreenSizeProvider {
}
