/*
 * Encrypts and decrypts chat messages and attached files between two parties. encryptRequest
 * serializes a message with Thrift's compact protocol and encrypts the bytes with a fresh AES-256
 * key and IV. It then wraps that 48-byte key-and-IV block with the recipient's RSA public key from
 * KeyCache and signs the ciphertext with the sender's own RSA key held by DestructionManager. On
 * receipt, extractKeyParts splits the record's data into those parts and checks the signature, and
 * decryptMessage unwraps the key and copies the decrypted fields onto the record. Files use the
 * same AES scheme in streamed 16 KiB chunks, with a SHA-256 digest for checking.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.util.ArrayList;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;

import org.apache.thrift.TException;

import jp.quatenex.line.barato.model.ChatSummary;
import jp.quatenex.line.barato.model.Location;

public final class TimeUtil {
	
    /**
     * These are the values of the first "p_cinfo" field, as compared in extractKeyParts: signature
     * checked, no signature check, or rejected.
     */
    public static int TYPE_SIGNED = 0;
    public static int TYPE_ENCRYPTED_ONLY = 1;
    public static int TYPE_UNSUPPORTED = 2;

    // version
    public static int CIPHER_VERSION = 1;

    public static byte[] DEFAULT_IV = new byte[] {
            1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16 };
	
	/**
	 * Returns false instead of throwing when verification raises an exception, so a malformed
	 * signature looks the same as a wrong one.
	 */
	public static final boolean verifySignature(unnamed.PublicKey pubkey, byte[] signedText, byte[] signature) {
        PublicKey key = RsaCipher.toPublicKey(pubkey.getKeyData());
        boolean result = false;
        try {
            result = verifyRsaSignature(signedText, signature, key);
        } catch (Exception e) {
            // Do nothing 
        }
        return result;
    }
	
	private static boolean verifyRsaSignature(byte[] signedText, byte[] signature, PublicKey key)
            throws NoSuchAlgorithmException, InvalidKeyException, SignatureException {
        Signature verifier = Signature.getInstance("SHA256withRSA");
        verifier.initVerify(key);
        verifier.update(signedText);
        return verifier.verify(signature);
    }
	
	/**
	 * 32 random bytes form an AES-256 key and 16 form the IV, one AES block.
	 */
	private static byte[][] generateKeyAndIv() {
        SecureRandom random = new SecureRandom();
        byte[] key = new byte[32];
        random.nextBytes(key);
        byte[] iv = new byte[16];
        random.nextBytes(iv);
        return new byte[][] { key, iv };
    }
	
	/**
	 * Returns null and leaves request untouched when peerMid is null or KeyCache gives no key for
	 * it. Otherwise it changes the request in place and returns it. A supplied keyAndIv must hold
	 * a 32-byte key and a 16-byte IV, the sizes copied into keyIv.
	 */
	public static Message3 encryptRequest(Message3 request, String peerMid, byte[][] keyAndIv, long timer)
            throws GeneralSecurityException, TException {
        // Serialize request payload
        ByteStreamAdapter byteProtocol = new ByteStreamAdapter(null);
        // Serialization must come before the plaintext fields are cleared below, so the ciphertext
        // still carries the text, location and removed metadata.
        request.writeTo(new org.apache.thrift.protocol.TCompactProtocol(byteProtocol));
        byte[] plain = byteProtocol.output.toByteArray();
        
        if (keyAndIv == null) {
            keyAndIv = generateKeyAndIv();
        }
        
        byte[] key = keyAndIv[0];
        byte[] iv = keyAndIv[1];
        byte[] encrypted = CipherUtils2.encrypt("AES/CBC/PKCS7Padding",
                new IvParameterSpec(iv), key, plain);
        // The key fills bytes 0-31 and the IV bytes 32-47, the layout that decryptMessage and
        // decryptFile split back apart.
        byte[] keyIv = new byte[48];
        System.arraycopy(key, 0, keyIv, 0, 32);
        System.arraycopy(iv, 0, keyIv, 32, 16);

        unnamed.PublicKey peerInfo = null;
        if (peerMid != null) {
            String mid = ChatSummary.removePrivateSuffix(peerMid);
            peerInfo = KeyCache.getInstance().getKey(mid, true);
        }
        if (peerInfo != null) {
            // Encrypt the session key and IV with the recipient's public key
            byte[] encryptedKey = RsaCipher.encrypt(
                    "RSA/NONE/PKCS1Padding", peerInfo.getKeyData(), keyIv);
            // The recipient key's creation time is sent as "cipher" to name which of their keys
            // wrapped the session key.
            long keyId = peerInfo.createdTime;
            
            // Own key pair, used to sign the encrypted payload
            RsaCipher ownKeyPair = DestructionManager.getInstance().keyPair;
            // Plaintext copies are removed so only the encrypted chunk carries them.
            // contentMetadata must be non-null at this point.
            request.text = null;
            request.location = null;
            request.contentMetadata.remove("STKID");
            request.contentMetadata.remove("STKTXT");
            request.contentMetadata.remove("STKOPT");
            request.contentMetadata.remove("mid");
            request.contentMetadata.remove("displayName");
            request.contentMetadata.remove("obs-digest");

            // Chunks: encrypted key, encrypted payload, signature
            request.chunks = new ArrayList<ByteBuffer>(3);
            request.chunks.add(ByteBuffer.wrap(encryptedKey));
            request.chunks.add(ByteBuffer.wrap(encrypted));
            PrivateKey privKey = RsaCipher.toPrivateKey(ownKeyPair.getPrivateKey());
            Signature sig = Signature.getInstance("SHA256withRSA");
            sig.initSign(privKey);
            sig.update(encrypted);
            byte[] signBytes = sig.sign();
            request.chunks.add(ByteBuffer.wrap(signBytes));

            // Cipher metadata
            request.contentMetadata.put("timer", (timer > 0) ? String.valueOf(timer) : String.valueOf(jp.quatenex.line.barato.activity.chathistory.TimerDialogHelper.defaultTimer.seconds));
            request.contentMetadata.put("cipher", String.valueOf(keyId));
            // Counterpart of "cipher" for the sender's own public key.
            request.contentMetadata.put("cipher-s", String.valueOf(DestructionManager.getInstance().publicKeyCtime.get()));
        } else {
            request = null;
        }
        return request;
    }
	
	/**
	 * keyIv, when given, must already be the wrapped key and the ciphertext. When it is null they
	 * are extracted and the signature is checked. The record is updated in place and returned. Its
	 * data is set to null at the end, so a second call without keyIv fails in extractKeyParts with
	 * LanStateException.
	 */
	public static MessageRecord decryptMessage(MessageRecord message, byte[][] keyIv) throws LanStateException,
            GeneralSecurityException, TException {
        Message3 request;
        byte[] decrypted;
        ByteStreamAdapter byteProtocol;
        org.apache.thrift.protocol.TCompactProtocol compactProtocol;
        if (keyIv == null) {
            keyIv = extractKeyParts(message, false);
        }
        if (keyIv == null) {
            return message;
        }

        RsaCipher ownKeyPair = DestructionManager.getInstance().keyPair;
        byte[] encryptedKey = keyIv[0];
        byte[] encrypted = keyIv[1];
        // A failed unwrap (null) becomes LanStateException. The unwrapped block must hold at least
        // 48 bytes for the copies below.
        byte[] keyData = ownKeyPair.decrypt(encryptedKey);
        if (keyData == null) {
            throw new LanStateException();
        }

        byte[] key2 = new byte[32];
        byte[] iv2 = new byte[16];
        System.arraycopy(keyData, 0, key2, 0, 32);
        System.arraycopy(keyData, 32, iv2, 0, 16);

        decrypted = CipherUtils3.decrypt("AES/CBC/PKCS7Padding", new IvParameterSpec(iv2),
                key2, encrypted);
        byteProtocol = new ByteStreamAdapter(decrypted);
        compactProtocol = new org.apache.thrift.protocol.TCompactProtocol(byteProtocol);
        request = new Message3();
        request.readFrom(compactProtocol);
        // The decrypted text is stored through setSender.
        message.setSender(request.text);

        if (request.location != null) {
            GeoLocation location = request.location;
            // Coordinates are stored in micro-degrees
            Location info = new Location(location.title, location.address, location.phone,
                    new GeoPoint2(new BigDecimal(location.latitude).movePointRight(6).intValue(),
                    new BigDecimal(location.longitude).movePointRight(6).intValue()));
            message.setLocale(info.name);
            message.setExtra(info.address);
            message.setOrigin(info.phone);
            message.setAttachment(info.point);
        }

        ChatHistoryParameters params = new ChatHistoryParameters(
                message.getImagePath());
        if (request.contentMetadata != null) {
            ContentType type = request.contentType;
            // When the decrypted message has no content type, it falls back to STICKER if the
            // record is a sticker, and to NONE otherwise.
            if (type == null) {
                switch (message.getContentType()) {
                    case STICKER:
                        type = ContentType.STICKER;
                        break;
                    default:
                        type = ContentType.NONE;
                        break;
                }
            }
            ChatHistoryParameters metadataParams = ChatHistoryParameters.fromServiceMessage(new jp.quatenex.line.barato.service.MessageExtras(request.contentMetadata), type);

            // Decrypted metadata is merged over the parameters already serialized in the image
            // path, replacing equal keys, and written back there.
            params.getParams().putAll(metadataParams.getParams());
            message.setImagePath(params.serialize());
        }
        // Drops the ciphertext now that its contents live on the record.
        message.setData(null);

        switch (ContentType.fromValue(message.getDisplayType().intValue())) {
        default:
            break;
        }

        return message;
    }
	
	/**
	 * keyIv is an output parameter: it needs room for two entries and receives the fresh key and
	 * IV before any I/O, even if encryption then fails. Returns the Base64 SHA-256 of the
	 * encrypted target file. On any failure it returns null after closing both streams.
	 */
	public static String encryptFile(byte[][] keyIv, File source, File target) {
        byte[] buffer = null;
        int bytesRead = -1;
        int bufferLength = 16384;
        byte[] encryptedData = null;
        byte[] finalResults = null;
        InputStream inputStream = null;
        OutputStream outputStream = null;

        byte[][] rawKeyData = generateKeyAndIv();
        byte[] key = rawKeyData[0];
        byte[] iv = rawKeyData[1];
        keyIv[0] = key;
        keyIv[1] = iv;
        try {
            Cipher encrypter = CipherUtils2.createCipher(
                    "AES/CBC/PKCS7Padding", new IvParameterSpec(iv), key);
            inputStream = new FileInputStream(source);
            outputStream = new FileOutputStream(target);
            buffer = new byte[bufferLength];

            while ((bytesRead = inputStream.read(buffer, 0, bufferLength)) != -1) {
                // Cipher.update takes the whole array, so a short read is copied into an array of
                // exact size. For example, a 40000-byte file read in full blocks gives 16384
                // bytes, 16384 bytes and a 7232-byte copy.
                byte[] chunk = buffer;
                if (bytesRead < bufferLength) {
                    chunk = new byte[bytesRead];
                    System.arraycopy(buffer, 0, chunk, 0, bytesRead);
                }
                encryptedData = encrypter.update(chunk);
                outputStream.write(encryptedData, 0, encryptedData.length);
            }
            // doFinal adds PKCS7 padding, so the output is 1 to 16 bytes longer than the input.
            finalResults = encrypter.doFinal();
            outputStream.write(finalResults, 0, finalResults.length);
            
        } catch (Exception e) {

            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e1) {
                }
            }

            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e1) {
                }
            }

            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }

            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                }
            }
        }
        // The digest covers the ciphertext, not the source file.
        return Base64Encoder.encode(computeFileDigest(target));
    }
	
	/**
	 * Either returns true or throws. The record's parameters must contain "obs-digest" before any
	 * decryption is tried, and encryptedKey must unwrap with the own RSA key to at least 48 bytes.
	 * Stream errors are rethrown once both streams are closed. No digest is checked here.
	 */
	public static boolean decryptFile(MessageRecord message, byte[] encryptedKey, File source,
            File target) throws IOException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException, LanStateException {
        byte[] keyData;
        byte[] keyData0;
        byte[] encrypted;
        int bufLen;
        InputStream in = null;
        OutputStream out = null;

        RsaCipher key = DestructionManager.getInstance().keyPair;
        if (new ChatHistoryParameters(
                message.getImagePath()).getParams().get("obs-digest") == null) {
            throw new LanStateException();
        }
        
        keyData0 = key.decrypt(encryptedKey);
        if (keyData0 == null) {
            throw new LanStateException();
        }
        byte[] aesKey = new byte[32];
        byte[] iv = new byte[16];
        System.arraycopy(keyData0, 0, aesKey, 0, 32);
        System.arraycopy(keyData0, 32, iv, 0, 16);

        try {
            Cipher decryptor = CipherUtils3.createCipher(
                    "AES/CBC/PKCS7Padding", new IvParameterSpec(iv), aesKey);
            in = new FileInputStream(source);
            out = new FileOutputStream(target);
            byte[] buf = new byte[16384];
            // Short reads are copied to an array of exact size, as in encryptFile.
            while ((bufLen = in.read(buf, 0, 16384)) != -1) {
                byte[] chunk = buf;
                if (bufLen < 16384) {
                    chunk = new byte[bufLen];
                    System.arraycopy(buf, 0, chunk, 0, bufLen);
                }
                encrypted = decryptor.update(chunk);
                out.write(encrypted, 0, encrypted.length);
            }
            keyData = decryptor.doFinal();
            out.write(keyData, 0, keyData.length);
        }
        catch (Exception ex) {
            throw ex;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignore) {
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignore) {
                }
            }
        }
        return true;
    }
		
	/**
	 * Throws LanStateException for a null digest, a byte mismatch or an unreadable target, whose
	 * null digest MessageDigest.isEqual treats as unequal. Malformed Base64 makes Base64.decode
	 * throw IllegalArgumentException instead.
	 */
	public static void verifyFileDigest(String base64Digest, File target)
            throws LanStateException {
        byte[] actual;
        if (base64Digest == null)
            throw new LanStateException();
        
        actual = computeFileDigest(target);
        
        if (!MessageDigest.isEqual(actual,
                Base64.decode(base64Digest, Base64.DEFAULT)))
            throw new LanStateException();
    }
	
	/**
	 * Computes SHA-256 over the file in 16 KiB chunks. Any exception gives null instead of a
	 * partial digest.
	 */
	private static byte[] computeFileDigest(File sourceFile) {
        byte[] buffer = null;
        int bytesRead = -1;
        int bufferLength = 16384;
        byte[] result = null;
        InputStream fis = null;

        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            fis = new FileInputStream(sourceFile);
            buffer = new byte[bufferLength];

            while ((bytesRead = fis.read(buffer, 0, bufferLength)) != -1) {
                byte[] chunk = buffer;
                if (bytesRead < bufferLength) {
                    chunk = new byte[bytesRead];
                    System.arraycopy(buffer, 0, chunk, 0, bytesRead);
                }
                digest.update(chunk);
            }

            result = digest.digest();
        } catch (Exception e) {
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
        }

        return result;
    }
	
	/**
	 * Parses "p_cinfo" as type,count,length... and cuts that many consecutive parts from the
	 * record's data. Example: "0,3,256,48,256" with 560 bytes gives bytes 0-255, 256-303 and
	 * 304-559, and type 0 has the signature checked. LanStateException is thrown for null data,
	 * fewer than three fields, type 2, bad counts or lengths, or fewer than three parts.
	 * Non-numeric fields throw NumberFormatException. Type 1 on a retry returns null.
	 */
	public static final byte[][] extractKeyParts(MessageRecord message, boolean isRetry) throws LanStateException {
        byte[] keyParts[] = null;
        boolean verifyDigest = false;
        byte[] payload = message.getData();
        if (payload == null) {
            throw new LanStateException();
        }
        ChatHistoryParameters serviceMessage = new ChatHistoryParameters(
                message.getImagePath());
        
        String encmode = serviceMessage.getParams().get("p_cinfo");
        
        if (encmode != null) {
            String[] arguments = TextUtils.split(encmode, ",");
            
            if (arguments.length > 2) {
                int type = Integer.valueOf(arguments[0]).intValue();
                if (type == TYPE_UNSUPPORTED) {
                    throw new LanStateException();
                }
                if (type == TYPE_ENCRYPTED_ONLY && isRetry) {
                    return null;
                }
                verifyDigest = type == TYPE_SIGNED;
                int keyCount = Integer.valueOf(arguments[1]).intValue();
                // The count may not exceed the number of length fields that follow the first two.
                if (keyCount < 0 || keyCount > arguments.length - 2) {
                    throw new LanStateException();
                }
                keyParts = new byte[keyCount][];
                
                int offset = 0;
                for (int i = 0; i < keyCount; i++) {
                    int length0 = Integer.valueOf(arguments[i + 2]).intValue();
                    // Each length must fit in what remains of the payload, so no part runs past
                    // its end. Any trailing bytes are left unread.
                    if (length0 < 0 || length0 > payload.length - offset) {
                        throw new LanStateException();
                    }
                    keyParts[i] = new byte[length0];
                    System.arraycopy(payload, offset, keyParts[i], 0, length0);
                    offset += length0;
                }
            }
        }

        if (keyParts == null || keyParts.length < 3) {
            throw new LanStateException();
        }

        byte[] encryptedUpdateId = keyParts[1];
        byte[] encryptedMX = keyParts[2];

        // Checks that part 2 is a SHA-256 RSA signature over part 1 under the sender's key, which
        // is looked up by getSummary with the private suffix removed.
        if (verifyDigest) {
            try {
                String mid = ChatSummary.removePrivateSuffix(message.getSummary());
                unnamed.PublicKey summary = KeyCache.getInstance().getKey(mid, true);
                
                // Refetch the sender's key when the message was signed with a newer one
                long senderKeyId = serviceMessage.getCipherS();
                // A sender key time of 0 skips the refetch.
                if (senderKeyId != 0 && senderKeyId > summary.createdTime) {
                    KeyCache.getInstance().evictKey(mid);
                    summary = KeyCache.getInstance().getKey(mid, true);
                }
                PublicKey key = RsaCipher.toPublicKey(summary.getKeyData());
                boolean result = TimeUtil.verifyRsaSignature(encryptedUpdateId, encryptedMX, key);
                
                if (!result)
                    throw new LanStateException();
                
            } catch (Exception ex) {
                throw new LanStateException();
            }
        }
        return keyParts;
    }
	
	/**
	 * Produces upper-case hex byte pairs joined by colons, so bytes 0x0A and 0xFF give "0A:FF". An
	 * MD5 digest gives 16 pairs, which is 47 characters.
	 */
	public static String md5Hex(byte[] data) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        digest.update(data, 0, data.length);
        byte[] raw = digest.digest();
        // Convert the byte to hex format
        StringBuilder builder = new StringBuilder();
        for (byte r : raw) {
            if (builder.length() > 0) {
                builder.append(":");
            }
            String segment = Integer.toHexString(r & 0xFF);
            // Pads single-digit values, such as "a" for 0x0A, to two characters.
            if (segment.length() == 1) {
                builder.append('0');
            }
            builder.append(segment.toUpperCase(Locale.ENGLISH));
        }
        return builder.toString();
    }
	
	/**
	 * timer is in seconds, and the result is epoch milliseconds with one extra second. For
	 * example, timer 10 gives now plus 11000 ms.
	 */
	public static long expiryTime(long timer) {
        return 1000 * (timer + 1) + System.currentTimeMillis();
    }
	

    /**
     * The fingerprint that two people compare to check a private chat's key: SHA-256 of the
     * public key, as upper-case hex in groups of four.
     */
    public static String computeFingerprint(byte[] publicKey) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(publicKey);
        // A 32-byte digest gives 16 groups of four hex characters and 15 spaces, 79 characters in
        // all, within the 80 reserved here.
        StringBuilder sb = new StringBuilder(digest.length * 5 / 2);
        for (int i = 0; i < digest.length; i++) {
            // A space before each even index after the first starts a new group of two bytes.
            if (i > 0 && i % 2 == 0) {
                sb.append(' ');
            }
            sb.append(String.format(Locale.US, "%02X", digest[i] & 0xff));
        }
        return sb.toString();
    }
}
