package jp.quatenex.line.barato.activity.chathistory;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;
import java.security.KeyPairGenerator;
import java.time.Duration;
import java.util.HashSet;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.Peer;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.model.ChatUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AccountManager;
import unnamed.AccountServiceClient;
import unnamed.DestructionManager;
import unnamed.KeyAlgorithm;
import unnamed.KeyCache;
import unnamed.PublicKey;
import unnamed.PublicKeychain;

@RunWith(RobolectricTestRunner.class)
public class PrivateChatJobTest {

    /**
     * Alice's app registers her key with the stand-in once she is registered; Bob's phone registers his. In Bob's chat
     * the name's menu > private chat asks the stand-in for Bob's key, and with it the private chat with him opens.
     */
    @Test
    public void aPrivateChatOpensWithTheKeysExchangedThroughTheStandIn() throws Exception {
        JobRun run = new JobRun();
        MainActivity main = run.registerNewAccount("United states", "2025550191", "Alice");
        String alice = AccountManager.getProfile().getMid();
        Peer bob = Peer.register("2025550192", "Bob");
        byte[] bobKey = register(bob);
        bob.addFriend(alice);
        bob.send(alice, "Hi Alice");

        // Alice's key, as Bob's phone gets it from the stand-in, is the one her app made
        run.until(() -> DestructionManager.isReady());
        AccountServiceClient talk = bob.client();
        talk.send_getPublicKeychain(alice);
        PublicKey aliceKey = (PublicKey) talk.recv_getPublicKeychain().publicKeys.iterator().next();
        assertArrayEquals(DestructionManager.getKeyPair().getPublicKey(), bytes(aliceKey.keyData));
        assertEquals(DestructionManager.getInstance().getPublicKeyCtime(), aliceKey.createdTime);

        run.tap(main.getString(R.string.thk_main_tabbar_item_talk));
        run.host.run(Duration.ofSeconds(2));
        run.tap("Bob");
        ChatHistoryActivity chat = run.until(ChatHistoryActivity.class);
        run.untilShown("Hi Alice");
        run.tap(((ChathistoryHeader) chat.findViewById(R.id.header)).getTitleView());
        run.tap(main.getString(R.string.chathistory_menu_transform_title));
        run.until(() -> run.host.current() != chat);
        run.until(ChatHistoryActivity.class);
        assertEquals(ChatUtils.toPrivateChatId(bob.mid), ChatHistoryManager.getChatId());
        assertArrayEquals(bobKey, bytes(KeyCache.getInstance().getKey(bob.mid, false).keyData));
    }

    private static byte[] bytes(ByteBuffer buffer) {
        byte[] bytes = new byte[buffer.remaining()];
        buffer.duplicate().get(bytes);
        return bytes;
    }

    /** Bob's phone registers its public key with the stand-in, as the app does when it makes its key pair. */
    private static byte[] register(Peer peer) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        byte[] key = generator.generateKeyPair().getPublic().getEncoded();
        PublicKey publicKey = new PublicKey();
        publicKey.keyAlgorithm = KeyAlgorithm.ASYMMETRIC_KEY_ALGORITHM_RSA;
        publicKey.keySize = 2048;
        publicKey.keyData = ByteBuffer.wrap(key);
        PublicKeychain keychain = new PublicKeychain();
        keychain.publicKeys = new HashSet();
        keychain.publicKeys.add(publicKey);
        AccountServiceClient talk = peer.client();
        talk.send_updatePublicKeychain(keychain);
        talk.recv_updatePublicKeychain();
        return key;
    }
}
