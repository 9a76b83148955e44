package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A contact from the server shown as a buddy: its flags, kind, relation and hidden setting. */
@RunWith(RobolectricTestRunner.class)
public class BuddyConverterTest {

    private static Contact2 contact() {
        Contact2 contact = new Contact2();
        contact.displayName = "Shop";
        contact.relationType = RegistrationType.BOTH;
        contact.memo = "note";
        return contact;
    }

    @Test
    public void makesABuddyOfABuddyAccount() {
        Contact2 contact = contact();
        contact.buddy = true;
        contact.voiceCall = true;
        contact.revision = ContactRevision.QRCODE;
        contact.settings = 4L | 1L;
        Buddy buddy = BuddyConverter.toBuddy(contact);
        assertEquals(0x09, buddy.getFlags());
        assertEquals(BuddyType.BUDDY, buddy.getBuddyType());
        assertEquals(RegistrationType.BOTH, buddy.getRegistrationType());
        assertEquals(ContactRevision.QRCODE.getValue(), buddy.getRelationType());
        assertEquals("Shop", buddy.getFamilyName());
        assertEquals("Shop", buddy.getGivenName());
        assertEquals("note", buddy.getMemo());
        assertTrue(buddy.isContactHidden());
        assertTrue(buddy.isBlocked());
    }

    @Test
    public void aPlainContactIsANormalShownBuddyWithoutRevision() {
        Contact2 contact = contact();
        contact.myHome = true;
        contact.videoCall = true;
        contact.settings = 1L;
        Buddy buddy = BuddyConverter.toBuddy(contact);
        assertEquals(BuddyType.NORMAL, buddy.getBuddyType());
        assertEquals(-1, buddy.getRelationType());
        assertFalse(buddy.isContactHidden());
        assertEquals(BuddyConverter.toCallFlags(contact), buddy.getFlags());
        assertFalse(buddy.isBuddy());
    }
}
