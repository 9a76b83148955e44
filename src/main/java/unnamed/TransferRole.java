package unnamed;

/**
 * This user's part in a request: FROM asks one friend, TO is asked; DUTCH_FROM and DUTCH_TO split
 * a bill; MULTI_FROM asks several friends the same amount and MULTI_TO is one of them.
 */
public enum TransferRole {
    FROM,
    TO,
    DUTCH_FROM,
    DUTCH_TO,
    MULTI_FROM,
    MULTI_TO
}
