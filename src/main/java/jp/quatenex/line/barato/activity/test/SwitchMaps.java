/*
 * Lookup tables that turn the ordinal of a NetworkType2 or TestMenuItem value into a fixed small
 * case number. Both tables are filled once when the class is initialized, and any value that is
 * not listed keeps the default 0.
 */
package jp.quatenex.line.barato.activity.test;

import unnamed.NetworkType2;

/**
 * Maps enum ordinals to switch case numbers for NetworkType2 (1 to 7) and TestMenuItem (1 to
 * 24).
 */
final class SwitchMaps {
    /**
     * Sized from values().length, so it has a slot for every NetworkType2 constant, including any
     * that are not given a number below.
     */
    static final int[] $SwitchMap$unnamed$NetworkType2 = new int[NetworkType2.values().length];
    /**
     * Assigned in the static block after the NetworkType2 entries, so that both arrays are set
     * before any lookup.
     */
    static final int[] $SwitchMap$jp$naver$line$barato$activity$test$TestMenuItem;

    static {
        // Each entry sits in its own try block, so a constant missing from NetworkType2 at runtime
        // leaves only its own slot at 0 and does not stop the class from initializing.
        try {
            // Lookups read the slot at value.ordinal(); DISCONNECTED maps to 1, and the numbers
            // below rise in the order the constants are listed here.
            $SwitchMap$unnamed$NetworkType2[NetworkType2.DISCONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$NetworkType2[NetworkType2.CONNECTED_2G.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$NetworkType2[NetworkType2.CONNECTED_3G.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$NetworkType2[NetworkType2.CONNECTED_3dot5G.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$NetworkType2[NetworkType2.CONNECTED_4G.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$NetworkType2[NetworkType2.CONNECTED_WIFI.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$NetworkType2[NetworkType2.CONNECTED_UNKNOWN.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        // Sized from TestMenuItem.values().length, so a menu item added to the enum without an
        // entry here maps to 0 rather than causing an index error.
        $SwitchMap$jp$naver$line$barato$activity$test$TestMenuItem = new int[TestMenuItem.values().length];
        // Same pattern as the network table: SHARED_PREFERENCES maps to 1 and MONITOR to 24, each
        // entry guarded on its own so a missing constant does not fail initialization.
        try {
            $SwitchMap$jp$naver$line$barato$activity$test$TestMenuItem[TestMenuItem.SHARED_PREFERENCES.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$jp$naver$line$barato$activity$test$TestMenuItem[TestMenuItem.EXPORT_DATABASE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$jp$naver$line$barato$activity$test$TestMenuItem[TestMenuItem.IMPORT_DATABASE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$jp$naver$line$barato$activity$test$TestMenuItem[TestMenuItem.VIEW_DATABASE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$jp$naver$line$barato$activity$test$TestMenuItem[TestMenuItem.REINDEX_AND_VACUUM_DATABASE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$jp$naver$line$barato$activity$test$TestMenuItem[TestMenuItem.UEN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$jp$naver$line$barato$activity$test$TestMenuItem[TestMenuItem.STATUS.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$jp$naver$line$barato$activity$test$TestMenuItem[TestMenuItem.NETWORK.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$jp$naver$line$barato$activity$test$TestMenuItem[TestMenuItem.CHANGE_DATA.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$jp$naver$line$barato$activity$test$TestMenuItem[TestMenuItem.CACHE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$jp$naver$line$barato$activity$test$TestMenuItem[TestMenuItem.UTILITIES.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$jp$naver$line$barato$activity$test$TestMenuItem[TestMenuItem.THEME.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$jp$naver$line$barato$activity$test$TestMenuItem[TestMenuItem.VOIP.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$jp$naver$line$barato$activity$test$TestMenuItem[TestMenuItem.PUSH.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$jp$naver$line$barato$activity$test$TestMenuItem[TestMenuItem.ANALYTICS_LOG.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$jp$naver$line$barato$activity$test$TestMenuItem[TestMenuItem.NELO_TEST.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$jp$naver$line$barato$activity$test$TestMenuItem[TestMenuItem.LAN.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$jp$naver$line$barato$activity$test$TestMenuItem[TestMenuItem.STICON.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$jp$naver$line$barato$activity$test$TestMenuItem[TestMenuItem.STICKER.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$jp$naver$line$barato$activity$test$TestMenuItem[TestMenuItem.OBS.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$jp$naver$line$barato$activity$test$TestMenuItem[TestMenuItem.CHANNEL.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$jp$naver$line$barato$activity$test$TestMenuItem[TestMenuItem.HIDDEN_CHAT.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$jp$naver$line$barato$activity$test$TestMenuItem[TestMenuItem.AUTO_SUGGEST.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            // The case numbers depend on where each entry sits in this list, not on the enum's
            // ordinals, so reordering TestMenuItem does not change them.
            $SwitchMap$jp$naver$line$barato$activity$test$TestMenuItem[TestMenuItem.MONITOR.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
    }
}
