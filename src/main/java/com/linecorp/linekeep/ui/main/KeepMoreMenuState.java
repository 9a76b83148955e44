package com.linecorp.linekeep.ui.main;

/**
 * What the tab holds for the more menu: nothing, nothing that can be sent or saved, or at least
 * one such item.
 */
public enum KeepMoreMenuState {
    EMPTY,
    INVALID,
    VALID
}
