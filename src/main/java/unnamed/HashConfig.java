/*
 * Groups a CipherUtils instance with fixed numeric constants, all final and package-visible.
 */
package unnamed;

import jp.quatenex.line.barato.util.CipherUtils;

public final class HashConfig
{
  final CipherUtils buffer = new CipherUtils();
  final int blockSize = 16;
  final byte k1 = -71;
  final byte k2 = -7;
  final long seed = 773141275L;
}
