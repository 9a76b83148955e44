/*
 * Maps a raw name to an account kind, passing UNKNOWN as the parse fallback.
 */
package jp.quatenex.myhome.android.model2;

import unnamed.EnumUtils;

public enum AccountType {

    OFFICIAL,
    LINE_AT,
    UNKNOWN;

    public static AccountType fromString(final String name) {
        return (AccountType) EnumUtils.parse(AccountType.class, name, UNKNOWN);
    }
}
