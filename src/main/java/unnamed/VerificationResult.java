package unnamed;

/**
 * The verification a finished transfer came back with (see
 * PayBaseFragmentActivity.onTransferResult).
 */
public final class VerificationResult {
}
