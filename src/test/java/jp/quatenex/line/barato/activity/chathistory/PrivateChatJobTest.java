package jp.quatenex.line.barato.activity.chathistory;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Environment;
import android.view.View;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyPairGenerator;
import java.time.Duration;
import java.util.HashSet;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.Peer;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.model.ChatUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.AccountManager;
import unnamed.AccountServiceClient;
import unnamed.ContentType;
import unnamed.DestructionManager;
import unnamed.KeyAlgorithm;
import unnamed.KeyCache;
import unnamed.Message3;
import unnamed.PublicKey;
import unnamed.PublicKeychain;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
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

        // the menu's Timer set: 10 seconds; a photo from the gallery goes to Bob encrypted with his key, timed
        ChatHistoryActivity secret = run.until(ChatHistoryActivity.class);
        View menu = ((Header) secret.findViewById(R.id.header)).getRightButton();
        run.until(() -> menu.hasOnClickListeners());
        run.tap(menu);
        run.tap(main.getString(R.string.chat_option_timer_set));
        run.tap(main.getResources().getQuantityString(R.plurals.timer_dialog_helper_append_4, 10, 10, 10));
        run.back();
        File camera = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        camera.mkdirs();
        Files.copy(Paths.get("stubs/host/data/images/blue.png"), new File(camera, "photo.png").toPath());
        run.tap(R.id.chat_input_sticker);
        run.tap(main.getString(R.string.chat_option_menu_gallery_label));
        run.untilShown("DCIM");
        run.tap("DCIM");
        run.untilShown(main.getString(R.string.gallery_attach));
        run.tap(R.id.image_select_layout);
        run.tap(main.getString(R.string.gallery_attach));
        run.until(ChatHistoryActivity.class);
        run.until(() -> bob.box(alice).size() == 2);
        Message3 photo = bob.box(alice).get(1);
        assertEquals(ContentType.IMAGE, photo.contentType);
        assertEquals(1, photo.sessionId);
        assertEquals(null, photo.text);
        assertEquals(3, photo.chunks.size());
        assertEquals("10", photo.contentMetadata.get("timer"));
        run.until(() -> PhotoInChatJobTest.photos(run).size() == 1);
        assertEquals(1, PhotoInChatJobTest.photos(run).size());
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
