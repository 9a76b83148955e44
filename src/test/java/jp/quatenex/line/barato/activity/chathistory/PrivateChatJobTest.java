package jp.quatenex.line.barato.activity.chathistory;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.time.Duration;
import java.util.HashSet;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.Peer;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.imageviewer.PrivateChatImageViewerActivity;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.model.ChatUtils;

import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.transport.TMemoryInputTransport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AccountManager;
import unnamed.AccountServiceClient;
import unnamed.ChatHistoryDao;
import unnamed.ChatHistoryParameters;
import unnamed.ContentType;
import unnamed.DestructionManager;
import unnamed.KeyAlgorithm;
import unnamed.KeyCache;
import unnamed.Message3;
import unnamed.MessageRecord;
import unnamed.PublicKey;
import unnamed.PublicKeychain;

@RunWith(RobolectricTestRunner.class)
public class PrivateChatJobTest {

    /**
     * Alice's app registers her key with the stand-in once she is registered; Bob's phone registers his. In Bob's chat
     * the name's menu > private chat asks the stand-in for Bob's key, and with it the private chat with him opens. There
     * she sets the timer and sends a photo, encrypted with Bob's key; once Bob has seen the photo, her copy
     * is gone after the timer's time.
     */
    @Test
    public void aPrivateChatOpensWithTheKeysExchangedThroughTheStandIn() throws Exception {
        JobRun run = new JobRun();
        MainActivity main = run.registerNewAccount("United states", "2025550191", "Alice");
        String alice = AccountManager.getProfile().getMid();
        Peer bob = Peer.register("2025550192", "Bob");
        KeyPair bobKeys = register(bob);
        byte[] bobKey = bobKeys.getPublic().getEncoded();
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
        openPrivateChat(run);
        assertEquals(ChatUtils.toPrivateChatId(bob.mid), ChatHistoryManager.getChatId());
        assertArrayEquals(bobKey, bytes(KeyCache.getInstance().getKey(bob.mid, false).keyData));

        // the menu's Timer set: 10 seconds; a photo from the gallery goes to Bob encrypted with his key
        ChatHistoryActivity secret = run.until(ChatHistoryActivity.class);
        View menu = ((Header) secret.findViewById(R.id.header)).getRightButton();
        run.until(() -> menu.hasOnClickListeners());
        run.tap(menu);
        run.tap(main.getString(R.string.chat_option_timer_set));
        run.tap(main.getResources().getQuantityString(R.plurals.timer_dialog_helper_append_4, 10, 10, 10));
        File camera = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        camera.mkdirs();
        Files.copy(Paths.get("stubs/host/data/images/blue.png"), new File(camera, "photo.png").toPath());
        PhotoInChatJobTest.attachPhoto(run);
        run.until(() -> bob.box(alice).size() == 2);
        Message3 photo = bob.box(alice).get(1);
        assertEquals(ContentType.IMAGE, photo.contentType);
        assertEquals(1, photo.sessionId);
        assertEquals(null, photo.text);
        assertEquals("10", photo.contentMetadata.get("timer"));
        // Bob's key opens the key of the photo that object storage keeps for the private chat
        byte[][] stored = new byte[1][];
        run.until(() -> (stored[0] = uploaded(bob, photo.id)) != null);
        BufferedImage got = ImageIO.read(new ByteArrayInputStream(decrypt(bobKeys, photo, stored[0])));
        assertEquals(96, got.getWidth());
        assertEquals(ImageIO.read(new File("stubs/host/data/images/blue.png")).getRGB(48, 48) & 0xff, got.getRGB(48, 48) & 0xff, 4);
        // her photo shows in the private chat
        run.until(() -> PhotoInChatJobTest.photos(run).size() == 1);
        assertEquals(1, PhotoInChatJobTest.photos(run).size());
        // from the thumbnail her phone kept: the server has only the sealed photo
        run.until(() -> PhotoInChatJobTest.thumbnail(PhotoInChatJobTest.photos(run).get(0)).equals("96x96, balloon gone"));
        assertEquals("96x96, balloon gone", PhotoInChatJobTest.thumbnail(PhotoInChatJobTest.photos(run).get(0)));
        // her own photo opens in the private chat's viewer, at a finger on its middle
        run.until(() -> PhotoInChatJobTest.photos(run).get(0).hasOnClickListeners());
        run.until(() -> PhotoInChatJobTest.whole(run, PhotoInChatJobTest.photos(run).get(0)));
        JobRun.touch(PhotoInChatJobTest.photos(run).get(0), 0.5, 0.5);
        PrivateChatImageViewerActivity viewer = run.until(PrivateChatImageViewerActivity.class);
        ViewGroup page = (ViewGroup) viewer.findViewById(R.id.private_chat_image_viewer_view);
        run.until(() -> page.getChildCount() > 0 && ((ImageView) page.getChildAt(0)).getDrawable() != null);
        assertEquals(96, ((ImageView) page.getChildAt(0)).getDrawable().getIntrinsicWidth());
        run.back();
        run.until(ChatHistoryActivity.class);
        // a typed text goes to Bob encrypted with his key, which opens it, and her row shows it
        run.type(R.id.chat_input_text, "For your eyes only");
        run.tap(R.id.chat_input_send_controller_send_button);
        run.until(() -> bob.box(alice).size() == 3);
        Message3 text = bob.box(alice).get(2), opened = new Message3();
        assertEquals(null, text.text);
        opened.readFrom(new TCompactProtocol(new TMemoryInputTransport(decrypt(bobKeys, text, bytes((ByteBuffer) text.chunks.get(1))))));
        assertEquals("For your eyes only", opened.text);
        run.untilShown("For your eyes only");

        // Bob opens it (his viewer tells the server it was seen): her copy expires after its 10 seconds
        AccountServiceClient his = bob.client();
        long seen = System.currentTimeMillis();
        his.send_destroyMessage(0, alice, photo.id);
        his.recv_destroyMessage();
        long[] expires = new long[1];
        run.until(() -> {
            MessageRecord copy = ChatHistoryDao.getMessageByKey(photo.id);
            return copy != null && (expires[0] = new ChatHistoryParameters(copy.getImagePath()).getPExpire()) > 0;
        });
        assertTrue(seen + 10000 <= expires[0] && expires[0] <= System.currentTimeMillis() + 12000);
        run.until(() -> ChatHistoryDao.getMessageByKey(photo.id) == null);
        assertEquals(null, ChatHistoryDao.getMessageByKey(photo.id));
        // her open chat drops the photo's row
        run.until(() -> PhotoInChatJobTest.photos(run).isEmpty());
        assertEquals(0, PhotoInChatJobTest.photos(run).size());
        // the private chat opened again: the photo is gone
        run.back();
        run.until(MainActivity.class);
        openPrivateChat(run);
        run.host.run(Duration.ofSeconds(3));
        assertEquals(0, PhotoInChatJobTest.photos(run).size());
    }

    /**
     * Bob's chat with Alice, its name's menu > private chat: the private chat with him. Once the private chat has a
     * message, the chat list shows its row above the plain chat's, both named Bob: the plain chat's row is the one that
     * shows his "Hi Alice".
     */
    private static void openPrivateChat(JobRun run) {
        run.tap("Hi Alice");
        ChatHistoryActivity chat = run.until(ChatHistoryActivity.class);
        run.untilShown("Hi Alice");
        run.tap(((ChathistoryHeader) chat.findViewById(R.id.header)).getTitleView());
        run.tap(chat.getString(R.string.chathistory_menu_transform_title));
        run.until(() -> run.host.current() != chat);
        run.until(ChatHistoryActivity.class);
    }

    /** The photo's file as object storage keeps it for the private chat, once its upload is whole; else null. */
    private static byte[] uploaded(Peer peer, String messageId) {
        try {
            return peer.download("talk/em", messageId);
        } catch (Exception notYet) {
            return null;
        }
    }

    /** Data of a private chat's message, opened with the key that the message's first chunk wraps for Bob. */
    private static byte[] decrypt(KeyPair keys, Message3 message, byte[] data) throws Exception {
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        byte[] material = rsa.doFinal(bytes((ByteBuffer) message.chunks.get(0)));
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(material, 0, 32, "AES"), new IvParameterSpec(material, 32, 16));
        return aes.doFinal(data);
    }

    private static byte[] bytes(ByteBuffer buffer) {
        byte[] bytes = new byte[buffer.remaining()];
        buffer.duplicate().get(bytes);
        return bytes;
    }

    /** Bob's phone registers its public key with the stand-in, as the app does when it makes its key pair. */
    private static KeyPair register(Peer peer) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        byte[] key = keys.getPublic().getEncoded();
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
        return keys;
    }
}
