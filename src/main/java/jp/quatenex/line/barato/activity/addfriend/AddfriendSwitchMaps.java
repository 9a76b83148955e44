/*
 * The tables are built once, in the static initializer, when the class is first used. Each array
 * has one slot per constant of its enum and is indexed by ordinal; for example, the QRCODE slot
 * holds 2, so a switch reading it takes case 2. Each assignment is caught separately for
 * NoSuchFieldError, so a constant missing at run time leaves only that slot at 0 instead of
 * failing class initialization.
 */
package jp.quatenex.line.barato.activity.addfriend;

import jp.quatenex.line.barato.activity.main.MainEvent;

import unnamed.OperationType;
import unnamed.SnsPlatform;

/**
 * Lookup tables from enum ordinal to a small case number, for switches over MainEvent,
 * OperationType, SnsPlatform and AddFriendItemType. Ordinals not listed stay 0.
 */
final class AddfriendSwitchMaps {
    /**
     * This first table is allocated in its declaration, which runs before the static block; the
     * other three are allocated inside the block, each before its own assignments.
     */
    static final int[] $SwitchMap$jp$naver$line$barato$activity$main$y = new int[MainEvent.values().length];
    static final int[] $SwitchMap$unnamed$elb;
    static final int[] $SwitchMap$unnamed$eon;
    static final int[] $SwitchMap$jp$naver$line$barato$activity$addfriend$au;

    static {
        try {
            $SwitchMap$jp$naver$line$barato$activity$main$y[MainEvent.TAP_SELECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$jp$naver$line$barato$activity$main$y[MainEvent.DISPLAY_PROFILE_POPUP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$elb = new int[OperationType.values().length];
        try {
            $SwitchMap$unnamed$elb[OperationType.ADD_CONTACT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$eon = new int[SnsPlatform.values().length];
        try {
            $SwitchMap$unnamed$eon[SnsPlatform.FACEBOOK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // The four AddFriendItemType entries are numbered 1 to 4 in the order INVITE, QRCODE,
        // SHAKEIT, IDSEARCH.
        $SwitchMap$jp$naver$line$barato$activity$addfriend$au = new int[AddFriendItemType.values().length];
        try {
            $SwitchMap$jp$naver$line$barato$activity$addfriend$au[AddFriendItemType.INVITE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$jp$naver$line$barato$activity$addfriend$au[AddFriendItemType.QRCODE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$jp$naver$line$barato$activity$addfriend$au[AddFriendItemType.SHAKEIT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$jp$naver$line$barato$activity$addfriend$au[AddFriendItemType.IDSEARCH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
