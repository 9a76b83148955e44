package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TMemoryBuffer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The account's settings as the server sends them: every kind of field written comes back. */
@RunWith(RobolectricTestRunner.class)
public class Settings2Test {

    @Test
    public void writtenSettingsReadBackTheSame() throws Exception {
        Settings2 sent = new Settings2();
        sent.notificationEnable = true;
        sent.notificationMuteExpiration = 1400000000000L;
        sent.notificationSoundMessage = "chime";
        sent.privacySearchByEmail = true;
        sent.privacyAllowFriendRequest = true;
        sent.identityProvider = IdentityProvider.NAVER_KR;
        sent.accountMigrationPincodeType = EnforcementStatus.NEED_ENFORCED_INPUT;
        sent.preferenceLocale = "ja_JP";
        Map sns = new HashMap();
        sns.put(SnsPlatform.FACEBOOK, "fb7");
        sent.snsAccounts = sns;
        Map modes = new HashMap();
        modes.put(CustomMode.CAPABILITY_SERVER_SIDE_SMS, "on");
        sent.customModes = modes;

        TProtocol wire = new TBinaryProtocol(new TMemoryBuffer(512));
        sent.write(wire);
        Settings2 read = new Settings2();
        read.read(wire);

        assertEquals(sent, read);
        assertTrue(read.notificationEnable);
        assertFalse(read.notificationNewMessage);
        assertEquals(1400000000000L, read.notificationMuteExpiration);
        assertEquals("chime", read.notificationSoundMessage);
        assertTrue(read.privacySearchByEmail);
        assertEquals(IdentityProvider.NAVER_KR, read.identityProvider);
        assertEquals(EnforcementStatus.NEED_ENFORCED_INPUT, read.accountMigrationPincodeType);
        assertEquals("fb7", read.snsAccounts.get(SnsPlatform.FACEBOOK));
        assertEquals("on", read.customModes.get(CustomMode.CAPABILITY_SERVER_SIDE_SMS));
        assertEquals("ja_JP", read.preferenceLocale);
    }
}
