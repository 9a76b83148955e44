/*
 * Parses an approval state from its name, passing UNKNOWN as the fallback for unmatched input.
 */
package jp.quatenex.myhome.android.model2;

import unnamed.EnumUtils;

public enum ApprovalStatus {

    UNAPPROVED,
    APPROVED,
    UNKNOWN;


    public static ApprovalStatus fromString(String name) {
        return (ApprovalStatus) EnumUtils.parse(ApprovalStatus.class, name, UNKNOWN);
    }
}
