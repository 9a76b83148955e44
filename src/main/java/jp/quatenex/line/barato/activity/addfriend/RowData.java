/*
 * Holder filled by RecommendListAdapter.findItem with one row's section flags, header flag and
 * member fields.
 */
package jp.quatenex.line.barato.activity.addfriend;

import unnamed.Contact2;

public final class RowData {
    boolean isHeader;

    boolean isLocalSection;

    boolean isRecommendSection;

    boolean isInviteSection;

    String mid;

    String displayName;

    Contact2 friend;
}
