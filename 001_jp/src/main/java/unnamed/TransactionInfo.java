package unnamed;

import java.io.Serializable;

/** The transaction an OTP confirms, as handed to the OTP screen. */
public final class TransactionInfo implements Serializable {
    private final String transactionId;
    private final TransferType transferType;
    private final String amount;
    private final String authMethod;
    private final String confirmMessage;

    public TransactionInfo(String transactionId, TransferType transferType, String amount, String authMethod, String confirmMessage) {
        this.transactionId = transactionId;
        this.transferType = transferType;
        this.amount = amount;
        this.authMethod = authMethod;
        this.confirmMessage = confirmMessage;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public TransferType getTransferType() {
        return transferType;
    }

    public String getAmount() {
        return amount;
    }

    public String getAuthMethod() {
        return authMethod;
    }

    /** Shown for the user to agree to before a transfer is sent; empty for none. */
    public String getConfirmMessage() {
        return confirmMessage;
    }
}
