/*
 * Orders Contact2 entries by display name, ignoring case, for sorting the invitation dialog's
 * member and invitee lists; the stored dialog reference is not used by compare.
 */
package jp.quatenex.line.barato.activity.group;

import java.util.Comparator;

import unnamed.Contact2;

final class MemberNameComparator implements Comparator {
    final GroupInvitationDialog dialog;
    
    MemberNameComparator(final GroupInvitationDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final int compare(Object object1, Object object2) {
        Contact2 member1 = (Contact2) object1;
        Contact2 member2 = (Contact2) object2;
        return member1.displayName.compareToIgnoreCase(member2.displayName);
    }
}
