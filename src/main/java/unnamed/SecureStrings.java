/*
 * Decrypts stored strings with CipherUtils3, using a key that is derived on first use and then
 * cached. Both public methods return the caller's default when decryption throws, and they share
 * the same key and steps.
 */
package unnamed;

public final class SecureStrings {

	private static byte[] key = null;

	private static final byte[] getKey() {
		if (key == null) {
			key = KeyDerivation.deriveKey(32452843l);
		}
		return key;
	}

	public static String decryptOrDefault(String src, String defaultValue) {
		try {
			return decryptValue(src);
		} catch (Exception e) {
			return defaultValue;
		}
	}

	private static String decryptValue(String src) {
		// Input that StringUtils.isEmpty accepts is returned unchanged, and the key is never
		// read.
		if (!StringUtils.isEmpty(src)) {
			try {
				return CipherUtils3.decrypt(getKey(), src);
			} catch (Exception e) {
				throw e;
			}
		}
		return src;
	}

	public static String decryptOrDefaultSecondary(String src, String defaultValue) {
		try {
			return decryptValueSecondary(src);
		} catch (Exception e) {
			return defaultValue;
		}
	}

	/**
	 * Same steps and same key as decryptValue.
	 */
	private static String decryptValueSecondary(String src) {
		if (!StringUtils.isEmpty(src)) {
			try {
				return CipherUtils3.decrypt(getKey(), src);
			} catch (Exception e) {
				throw e;
			}
		}
		return src;
	}
}
