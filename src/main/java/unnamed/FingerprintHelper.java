/*
 * Encrypts chat messages and attached files, and decrypts them on receipt. encryptAndSign
 * serializes a Thrift message and encrypts it with a fresh or supplied AES-256-CBC key and IV. It
 * wraps the key and IV with the recipient's RSA key, signs the ciphertext with the local key pair,
 * and replaces the plaintext with three chunks. extractKeyMaterial splits a received record's
 * payload using the sizes listed in its "p_cinfo" parameter and can check the sender's signature;
 * decryptMessage then unwraps and decrypts those components back onto the record.
 * encryptFileAndHash and decryptFile stream files through the same cipher mode in 16 KB blocks,
 * and SHA-256 digests check file integrity.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import jp.quatenex.line.barato.activity.chathistory.TimerOption;
import jp.quatenex.line.barato.model.ChatUtils;
import jp.quatenex.line.barato.model.Location;
import org.apache.thrift.TException;
import jp.quatenex.line.barato.service.MessageExtras;

public final class FingerprintHelper {

    /**
     * Values of the first "p_cinfo" field in extractKeyMaterial: 0 demands a signature check, 1
     * makes an invalidating read return null, and 2 is rejected with LanStateException.
     */
    public static int MODE_SIGNED = 0;
    public static int MODE_PENDING = 1;
    public static int VERSION_UNSUPPORTED = 2;
    public static int VERSION_CURRENT = 1;
    /** Receive-side signature states written first in "p_cinfo"; extractKeyMaterial reads them as the modes above. */
    public static final int STATUS_NONE = 0;
    public static final int STATUS_VERIFIED = 1;
    public static final int STATUS_INVALID = 2;
    public static byte[] DEFAULT_IV = new byte[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16 };
    
    /**
     * Converts the stored key data to a platform RSA key and checks a SHA256withRSA signature over
     * data; an exception thrown during verification is reported as false rather than rethrown.
     */
    public final static boolean verifySignature(final PublicKey key, final byte[] data, final byte[] signature) {
        boolean verified = false;
        
        final java.security.PublicKey rsaPublicKey = RsaCipher.toPublicKey(key.getKeyData());
        
        try {
            verified = verifyRsaSignature(data, signature, rsaPublicKey);
        }
        catch (final Exception e) {}
        
        return (verified);
    }
    
    private static boolean verifyRsaSignature(final byte[] data, final byte[] signature, final java.security.PublicKey key) throws Exception {
        final Signature rsa = Signature.getInstance("SHA256withRSA");
        rsa.initVerify(key);
        rsa.update(data);
        
        return (rsa.verify(signature));
    }
    
    /**
     * Returns a 32-byte AES-256 key and a 16-byte IV from SecureRandom as {key, iv}; the callers
     * below read index 0 as the key and index 1 as the IV.
     */
    private static byte[][] generateKeyMaterial() {
        final SecureRandom random = new SecureRandom();
        final byte[] key = new byte[32];
        random.nextBytes(key);
        
        final byte[] iv = new byte[16];
        random.nextBytes(iv);
        
        return (new byte[][] { key, iv });
    }
    
    /**
     * Encrypts message in place and returns the same object, or returns null when no recipient key
     * is available. The result carries only wrapped key, ciphertext and signature chunks plus
     * timer and key-time metadata.
     */
    public static Message3 encryptAndSign(final Message3 message, final String to, final byte[][] keyMaterial, final long timer) throws GeneralSecurityException, TException {
        Message3 result = null;
        
        final ByteStreamAdapter pipe = new ByteStreamAdapter(null);
        // Serialization happens before any field is cleared below, so the ciphertext holds the
        // original text, location and metadata.
        message.writeTo(new org.apache.thrift.protocol.TCompactProtocol(pipe));
        final byte[] messageData = pipe.output.toByteArray();
        
        // Supplied keyMaterial must hold at least a 32-byte key and a 16-byte IV, or the array
        // copies below throw.
        final byte[][] keys = (keyMaterial == null)
                    ? generateKeyMaterial()
                    : keyMaterial;
        
        final byte[] aesKey = keys[0];
        final byte[] aesIv  = keys[1];
        
        final byte[] encryptedData = CipherUtils2.encrypt("AES/CBC/PKCS7Padding", new IvParameterSpec(aesIv), aesKey, messageData);
        
        // 32-byte AES key followed by the 16-byte IV
        final byte[] keyMaterialBytes = new byte[48];
        System.arraycopy(aesKey, 0, keyMaterialBytes, 0, 32);
        System.arraycopy(aesIv, 0, keyMaterialBytes, 32, 16);
        
        PublicKey pubKey = null;
        
        // With no recipient, or no cached key for it, the method returns null before the message
        // is changed, so the caller still has the plaintext message.
        if (to != null) {
            String toChatId = ChatUtils.toMid(to);
            pubKey = KeyCache.getInstance().getKey(toChatId, true);
        }
        
        byte[] rsaData = null;
        long createdTime = 0;
        
        if (pubKey != null) {
            // PKCS#1 v1.5 padding needs the modulus to be at least 11 bytes longer than the
            // 48-byte input, which any RSA key of 512 bits or more satisfies.
            rsaData = RsaCipher.encrypt("RSA/NONE/PKCS1Padding", pubKey.getKeyData(), keyMaterialBytes);
            createdTime = pubKey.createdTime;
        } else {
            return (null);
        }
        
        // The local key pair signs the ciphertext; the creation time of its public key is
        // published below as "cipher-s".
        final RsaCipher helper = DestructionManager.getKeyPair();
        
        // Drop the plaintext content
        message.text = null;
        message.location = null;
        
        // Removes the sticker keys, "mid", "displayName" and "obs-digest" from the visible
        // metadata; their values remain only inside the encrypted payload serialized above.
        message.contentMetadata.remove("STKID");
        message.contentMetadata.remove("STKTXT");
        message.contentMetadata.remove("STKOPT");
        message.contentMetadata.remove("mid");
        message.contentMetadata.remove("displayName");
        message.contentMetadata.remove("obs-digest");
        
        // Chunk order matters: [0] RSA-wrapped key and IV, [1] AES ciphertext, [2] signature;
        // extractKeyMaterial and decryptMessage index their components in the same order.
        message.chunks = new ArrayList<ByteBuffer>(3);
        message.chunks.add(ByteBuffer.wrap(rsaData));
        message.chunks.add(ByteBuffer.wrap(encryptedData));
        
        final List<ByteBuffer> chunks = message.chunks;
        final PrivateKey privateKey = RsaCipher.toPrivateKey(helper.getPrivateKey());
        final Signature rsa = Signature.getInstance("SHA256withRSA");
        rsa.initSign(privateKey);
        // Only the ciphertext is signed, not the wrapped key; extractKeyMaterial verifies a
        // signature over the same bytes.
        rsa.update(encryptedData);
        chunks.add(ByteBuffer.wrap(rsa.sign()));
        
        // A timer of zero or less falls back to TimerOption.TIMER6.seconds. "cipher" stores the
        // creation time of the recipient key used for wrapping, and "cipher-s" stores the sender's
        // public key time.
        message.contentMetadata.put("timer", (timer > 0) ? String.valueOf(timer) : String.valueOf(TimerOption.TIMER6.seconds));
        message.contentMetadata.put("cipher", String.valueOf(createdTime));
        message.contentMetadata.put("cipher-s", String.valueOf(DestructionManager.getInstance().publicKeyCtime.get()));
        
        result = message;
        
        return (result);
    }
    
    /**
     * Unwraps component [0] with the local private key and decrypts component [1]. The resulting
     * Message3 fields are then copied onto the same record, which is also returned.
     */
    public static MessageRecord decryptMessage(final MessageRecord message, final byte[][] keyMaterial) throws LanStateException, GeneralSecurityException, TException {
        MessageRecord result = message;
        
        // When keyMaterial is null, extraction runs without invalidation, so it either returns at
        // least three components or throws.
        byte[][] finalKeyMaterial = (keyMaterial == null) ? extractKeyMaterial(message, false) : keyMaterial;
        
        if (finalKeyMaterial != null) {
            final RsaCipher helper = DestructionManager.getKeyPair();
            
            final byte[] keyMaterialBytes = finalKeyMaterial[0];
            final byte[] encryptedData = finalKeyMaterial[1];
            
            // A null result means the local key could not unwrap the data; a result shorter than
            // 48 bytes makes the copies below throw instead.
            final byte[] messageKeyMaterial = helper.decrypt(keyMaterialBytes);
            
            if (messageKeyMaterial == null) {
                throw new LanStateException();
            }
            
            final byte[] aesKey = new byte[32];
            final byte[] aesIv = new byte[16];
            
            System.arraycopy(messageKeyMaterial, 0, aesKey, 0, 32);
            System.arraycopy(messageKeyMaterial, 32, aesIv, 0, 16);
            
            final byte[] messageData = CipherUtils3.decrypt("AES/CBC/PKCS7Padding", new IvParameterSpec(aesIv), aesKey, encryptedData);
            
            final ByteStreamAdapter pipe = new ByteStreamAdapter(messageData);
            final org.apache.thrift.protocol.TCompactProtocol protocol = new org.apache.thrift.protocol.TCompactProtocol(pipe);
            
            // Reconstruct Message
            final Message3 message3 = new Message3();
            message3.readFrom(protocol);
            
            result.setSender(message3.text);
            
            if (message3.location != null) {
                final GeoLocation geoLocation = message3.location;
                
                // Degrees become integer microdegrees: a latitude of 35.681236 becomes 35681236.
                // Digits beyond the sixth decimal place are truncated by intValue.
                final Location location = new Location(
                        geoLocation.title,
                        geoLocation.address,
                        geoLocation.phone,
                        new GeoPoint2(
                                new BigDecimal(geoLocation.latitude).movePointRight(6).intValue(),
                                new BigDecimal(geoLocation.longitude).movePointRight(6).intValue()
                                )
                        );
                
                result.setLocale(location.name);
                result.setExtra(location.address);
                result.setOrigin(location.phone);
                result.setAttachment(location.point);
            }
            
            // Starts from the parameters already serialized in the record's image path, then
            // merges the decrypted metadata over them, so a key present in both takes the
            // decrypted value.
            final ChatHistoryParameters messageMetadata = new ChatHistoryParameters(result.getImagePath());
            
            if (message3.contentMetadata != null) {
                ContentType type = message3.contentType;
                
                // Without a decrypted content type, a sticker record keeps STICKER and every other
                // record is parsed as NONE.
                if (type == null) {
                    switch (result.getContentType()) {
                        case STICKER: {
                            type = ContentType.STICKER;
                        } break;
                        
                        default: {
                            type = ContentType.NONE;
                        } break;
                    }
                }
                
                final ChatHistoryParameters parsedContent = ChatHistoryParameters.fromServiceMessage(new MessageExtras(message3.contentMetadata), type);
                messageMetadata.getParams().putAll(parsedContent.getParams());
                
                result.setImagePath(messageMetadata.serialize());
            }
            
            // Clears the encrypted payload; after this, extractKeyMaterial on the same record
            // throws because its data is null.
            result.setData((byte[]) null);
            
            switch (ContentType.fromValue(result.getDisplayType().intValue())) {
                case IMAGE: {
                } break;
                
                default: break;
            }
        }
        
        return (result);   
    }
    
    /**
     * keyMaterial must have room for two entries. Its contents are overwritten with a newly
     * generated key and IV, never read. Returns the Base64 SHA-256 of the encrypted output file,
     * not of the source. If encryption or hashing fails, an empty string is returned.
     */
    public static String encryptFileAndHash(final byte[][] keyMaterial, final File from, final File to) {
        String result = "";
        
        final byte[][] materials = generateKeyMaterial();
        
        final byte[] aesKey = materials[0];
        final byte[] aesIv  = materials[1];
        
        // The caller's array is filled before encryption starts, so it holds the new key and IV
        // even when an empty string is returned.
        keyMaterial[0] = aesKey;
        keyMaterial[1] = aesIv;
        
        FileInputStream in  = null;
        FileOutputStream out = null;
        
        try {
            final Cipher cipher = CipherUtils2.createCipher("AES/CBC/PKCS7Padding", new IvParameterSpec(aesIv), aesKey);
            
            in  = new FileInputStream(from);
            out = new FileOutputStream(to);
            
            final byte[] buffer = new byte[16384];
            byte[] data = null;
            
            int readIndex = 0;
            
            while ((readIndex = in.read(buffer, 0, 16384)) != -1) {
                // cipher.update(byte[]) consumes the whole array, so a short read is copied into
                // an exact-size array; passing buffer itself would also encrypt stale bytes left
                // from an earlier read.
                if (readIndex < buffer.length) {
                    data = new byte[readIndex];
                    System.arraycopy(buffer, 0, data, 0, readIndex);
                }
                else {
                    data = buffer;
                }
                
                final byte[] output = cipher.update(data);
                out.write(output, 0, output.length);
            }
            
            // doFinal adds PKCS7 padding, which always appends 1 to 16 bytes: a 100-byte file
            // encrypts to 112 bytes, and a 16384-byte file to 16400.
            final byte[] output = cipher.doFinal();
            out.write(output, 0, output.length);
        }
        catch (final Exception e) {
            return (result);
        }
        finally {
            if (in != null) {
                try {
                    in.close();
                }
                catch (final IOException e) {}
            }
            
            if (out != null) {
                try {
                    out.close();
                }
                catch (final IOException e) {}
            }
        }
        
        // Hashing runs after both streams are closed, so it sees the complete written file; a null
        // digest leaves the empty-string result.
        final byte[] digest = sha256File(to);
        
        if (digest != null) {
            result = Base64.encodeToString(digest, Base64.NO_WRAP);
        }
        
        return (result);
    }
    
    /**
     * Unwraps the 48-byte key material with the local private key and streams from through AES-CBC
     * into to. The record must carry an "obs-digest" parameter, but only its presence is checked
     * here. Every failure propagates as an exception, so a normal return is always true.
     */
    public static boolean decryptFile(final MessageRecord message, final byte[] keyMaterialBytes, final File from, final File to) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, LanStateException {
        boolean result = true;
        
        final RsaCipher helper = DestructionManager.getKeyPair();
        final String md5 = new ChatHistoryParameters(message.getImagePath()).getParams().get("obs-digest");
        
        if (md5 == null) {
            throw new LanStateException();
        }
        
        final byte[] messageKeyMaterial = helper.decrypt(keyMaterialBytes);
        
        if (messageKeyMaterial == null) {
            throw new LanStateException();
        }
        
        final byte[] aesKey = new byte[32];
        final byte[] aesIv = new byte[16];
        
        System.arraycopy(messageKeyMaterial, 0, aesKey, 0, 32);
        System.arraycopy(messageKeyMaterial, 32, aesIv, 0, 16);
        
        FileInputStream in  = null;
        FileOutputStream out = null;
        
        try {
            final Cipher cipher = CipherUtils3.createCipher("AES/CBC/PKCS7Padding", new IvParameterSpec(aesIv), aesKey);
            
            in  = new FileInputStream(from);
            out = new FileOutputStream(to);
            
            final byte[] buffer = new byte[16384];
            byte[] data = null;
            
            int readIndex = 0;
            
            while ((readIndex = in.read(buffer, 0, 16384)) != -1) {
                if (readIndex < buffer.length) {
                    data = new byte[readIndex];
                    System.arraycopy(buffer, 0, data, 0, readIndex);
                }
                else {
                    data = buffer;
                }
                
                final byte[] output = cipher.update(data);
                out.write(output, 0, output.length);
            }
            
            // Corrupted input or a wrong key usually surfaces here as BadPaddingException or
            // IllegalBlockSizeException.
            final byte[] output = cipher.doFinal();
            out.write(output, 0, output.length);
        }
        finally {
            if (in != null) {
                try {
                    in.close();
                }
                catch (final IOException e) {}
            }
            
            if (out != null) {
                try {
                    out.close();
                }
                catch (final IOException e) {}
            }
        }
        
        return (result);
    }
    
    /**
     * Returns silently when the file's SHA-256 equals the Base64-decoded digest; a null digest or
     * a mismatch throws LanStateException.
     */
    public static void verifyFileDigest(final String messageDigest, final File file) throws LanStateException {
        if (messageDigest == null) {
            throw new LanStateException();
        }
        
        final boolean check = MessageDigest.isEqual(sha256File(file), Base64.decode(messageDigest, Base64.DEFAULT));
        
        if (!check) {
            throw new LanStateException();
        }
    }
    
    /**
     * Returns null when the file cannot be opened, read or hashed, so callers must treat null as a
     * failure.
     */
    private static byte[] sha256File(final File file) {
        byte[] result = null;
        
        FileInputStream in = null;
        
        try {
            final MessageDigest digest = MessageDigest.getInstance("SHA-256");
            in = new FileInputStream(file);
            
            byte[] buffer = new byte[16384];
            byte[] data = null;
            int readIndex = 0;
            
            while ((readIndex = in.read(buffer, 0, 16384)) != -1) {
                if (readIndex < buffer.length) {
                    data = new byte[readIndex];
                    System.arraycopy(buffer, 0, data, 0, readIndex);
                }
                else {
                    data = buffer;
                }
                
                digest.update(data);
            }
            
            result = digest.digest();
        }
        catch (final Exception e) {}
        finally {
            if (in != null) {
                try {
                    in.close();
                }
                catch (final IOException e) {}
            }
        }
        
        return (result);
    }
    
    /**
     * Splits the record's payload by "p_cinfo", formatted as mode,count,size1,size2,… For example,
     * "0,3,256,1040,256" with 1552 payload bytes yields bytes 0–255, 256–1295 and 1296–1551, and
     * the signature is checked. It returns null only for mode 1 with invalidate set; every other
     * failure throws LanStateException.
     */
    public final static byte[][] extractKeyMaterial(final MessageRecord message, final boolean invalidate) throws LanStateException {
        byte[][] keyMaterial = null;
        
        final byte[] payloadBytes = message.getData();
        
        if (payloadBytes == null) {
            throw new LanStateException();
        }
        
        final ChatHistoryParameters messageContent = new ChatHistoryParameters(message.getImagePath());
        final String cipherInfo = messageContent.getParams().get("p_cinfo");
        final String[] payloadInfo = (cipherInfo != null) ? TextUtils.split(cipherInfo, ",") : null;
        keyMaterial = null;
        
        boolean verifySignature = false;
        
        // p_cinfo needs a mode, a count and at least one size; with two fields or fewer nothing is
        // read, and the method throws below.
        if ((payloadInfo != null) && (payloadInfo.length > 2)) {
            final int version = parseCipherInfoValue(payloadInfo[0]);
            
            if (version == VERSION_UNSUPPORTED) {
                throw new LanStateException();
            }
            
            // Only mode 0 leads to a signature check; mode 1 without invalidate, and any other
            // value except 2, read the components unverified.
            if (version == MODE_PENDING && invalidate) {
                return (null);
            }
            
            verifySignature = (version == MODE_SIGNED);
            
            final int componentCount = parseCipherInfoValue(payloadInfo[1]);
            
            // The count may not exceed the number of size fields: "0,3,256,1040" declares three
            // components but lists two sizes, so it is rejected.
            if ((componentCount < 0) || (componentCount > payloadInfo.length - 2)) {
                throw new LanStateException();
            }
            
            keyMaterial = new byte[componentCount][];
            
            int byteOffset = 0;
            
            for (int i = 0; i < componentCount; i++) {
                final int size = parseCipherInfoValue(payloadInfo[i + 2]);
                
                // Each size must fit in the bytes left after the earlier components, so no
                // component reads past the payload; payload bytes beyond the declared sizes are
                // ignored.
                if ((size < 0) || (size > payloadBytes.length - byteOffset)) {
                    throw new LanStateException();
                }
                
                keyMaterial[i] = new byte[size];
                
                System.arraycopy(payloadBytes, byteOffset, keyMaterial[i], 0, size);
                byteOffset += size;
            }
        }
        
        // At least three components are required because [1] and [2] are read next.
        if ((keyMaterial == null) || (keyMaterial.length < 3)) {
            throw new LanStateException();
        }
        
        final byte[] encryptedData = keyMaterial[1];
        final byte[] signature = keyMaterial[2];
        
        if (verifySignature) {
            try {
                final String fromChatId = ChatUtils.toMid(message.getSubject());
                
                // A missing key throws inside this try and surfaces as LanStateException, like any
                // other verification failure.
                PublicKey pubKey = KeyCache.getInstance().getKey(fromChatId, true);
                
                final long cinfoExpiryTime = messageContent.getPExpire();
                
                // Refetch the key when the cached one is older than the one used by the sender
                if (cinfoExpiryTime != 0 && cinfoExpiryTime > pubKey.createdTime) {
                    KeyCache.getInstance().evictKey(fromChatId);
                    
                    pubKey = KeyCache.getInstance().getKey(fromChatId, true);
                }
                
                // Checks the signature over component [1], the ciphertext, which matches what
                // encryptAndSign signs.
                final boolean signatureCheck = verifyRsaSignature(encryptedData, signature, RsaCipher.toPublicKey(pubKey.getKeyData()));
                
                if (!signatureCheck) {
                    throw new LanStateException();
                }
            }
            catch (final Exception e) {
                // Every exception, including a missing key or a failed check, is reported as a
                // plain LanStateException.
                throw new LanStateException();
            }
        }
        
        return (keyMaterial);
    }
    
    private static int parseCipherInfoValue(final String value) throws LanStateException {
        try {
            // Trimming lets "0, 3, 256" parse; non-numeric fields become LanStateException.
            return (Integer.parseInt(value.trim()));
        }
        catch (final NumberFormatException e) {
            throw new LanStateException();
        }
    }
    
    /**
     * Formats the MD5 digest as colon-separated, uppercase, two-digit hex: bytes 0x0A and 0xFF
     * become "0A:FF", and a full 16-byte digest gives 47 characters.
     */
    public static String md5ToHex(final byte[] content) throws NoSuchAlgorithmException {
        final MessageDigest digest   = MessageDigest.getInstance("MD5");
        
        digest.update(content, 0, content.length);
        
        final byte[] md5  = digest.digest();
        final StringBuilder sb = new StringBuilder();
        
        for (byte b : md5) {
            if (sb.length() > 0) {
                sb.append(":");
            }
            
            String hexChar = Integer.toHexString(b & 0xff);
            if (hexChar.length() == 1) {
                sb.append('0');
            }
            sb.append(hexChar.toUpperCase(Locale.ENGLISH));
        }
        
        return (sb.toString());
    }
    
    /**
     * Returns a wall-clock time in milliseconds one second past the timer: timerSeconds 10 gives
     * now plus 11000 ms.
     */
    public static long computeExpiry(final long timerSeconds) {
        return (System.currentTimeMillis() + (1000 * (timerSeconds + 1)));
    }
}
