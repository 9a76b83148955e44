package jp.quatenex.line.barato.util;

import jp.quatenex.line.barato.common.access.ScreenSizeProvider;

/**
 * The screen size provider that AppAccess hands out.
 */
public final class DisplayHelper implements ScreenSizeProvider {

    private static final DisplayHelper instance = new DisplayHelper();

    private DisplayHelper() {
    }

    public static ScreenSizeProvider getScreenSizeProvider() {
        return instance;
    }
}
