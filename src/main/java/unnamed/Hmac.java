/*
 * Computes an HMAC over any MessageDigest algorithm. The constructor derives the inner and outer
 * pads from the key and primes the digest with the inner pad. update calls feed message bytes, and
 * sign finishes the inner hash and then hashes it under the outer pad. Because digest() resets the
 * engine, clear must be called after sign or verify before a new message is signed.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;


public final class Hmac {
  private MessageDigest digest;
  private byte[] innerPad;
  private byte[] outerPad;
  /**
   * Supplied by the caller in bytes; it sets the pad length, and keys longer than it are hashed
   * down first.
   */
  private int blockSize;

  // Derives the inner and outer pads from the key and starts the inner hash.
  private void init(byte[] key)
  {
    byte[] keyBytes;
    if (key.length > this.blockSize)
    {
      keyBytes = this.digest.digest(key);
      this.digest.reset();
    }
    else
    {
      keyBytes = key;
    }
    this.innerPad = new byte[this.blockSize];
    this.outerPad = new byte[this.blockSize];
    int i;
    for (i = 0; i < keyBytes.length; i++)
    {
      this.innerPad[i] = ((byte)(keyBytes[i] ^ 0x36));
      this.outerPad[i] = ((byte)(keyBytes[i] ^ 0x5C));
    }
    // Filling the rest of the pads with the bare constants gives the same result as zero-padding
    // the key before the XOR.
    while (i < this.blockSize)
    {
      this.innerPad[i] = ((byte)0x36);
      this.outerPad[i] = ((byte)0x5C);
      i++;
    }
    this.digest.update(this.innerPad);
  }

  public Hmac(String algorithm, int blockSize, byte[] key)
  {
    try
    {
      this.digest = MessageDigest.getInstance(algorithm);
    }
    catch (NoSuchAlgorithmException e)
    {
      throw new IllegalArgumentException("unknown digest algorithm " + algorithm);
    }
    this.blockSize = blockSize;
    init(key);
  }

  public final void update(byte[] data, int offset, int length)
  {
    this.digest.update(data, offset, length);
  }

  public final void update(byte[] data)
  {
    this.digest.update(data);
  }

  public final byte[] sign()
  {
    byte[] innerHash = this.digest.digest();
    this.digest.reset();
    this.digest.update(this.outerPad);
    return this.digest.digest(innerHash);
  }

  // When truncation is allowed, a shorter signature of at least half the MAC length and
  // no fewer than 80 bits (RFC 2104, section 5) is compared against the MAC's leading bytes.
  public final boolean verify(byte[] signature, boolean allowTruncation)
  {
    byte[] expected = sign();
    byte[] compared;
    // With a 20-byte MAC the minimum length is max(10, 10) = 10 bytes; with a 32-byte MAC it is
    // 16. A signature longer than the MAC goes to the else branch and fails in isEqual because the
    // lengths differ.
    if ((allowTruncation) && (signature.length < expected.length))
    {
      if (signature.length < Math.max(10, (expected.length + 1) / 2)) {
        return false;
      }
      compared = new byte[signature.length];
      System.arraycopy(expected, 0, compared, 0, compared.length);
    }
    else
    {
      compared = expected;
    }
    return MessageDigest.isEqual(signature, compared);
  }

  public final void clear()
  {
    this.digest.reset();
    this.digest.update(this.innerPad);
  }

  public final int digestLength()
  {
    return this.digest.getDigestLength();
  }
}
