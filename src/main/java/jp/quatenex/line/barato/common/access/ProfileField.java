/*
 * Keys passed to ProfileProvider.getProfileField to pick one profile field.
 */
package jp.quatenex.line.barato.common.access;

public enum ProfileField {

    MID,
    NAME,
    STATUS,
    HIDDEN
}
