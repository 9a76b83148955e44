package unnamed;

import java.io.Serializable;

/**
 * The pay transaction a one-time code confirms: its id, kind and amount, how the code is sent,
 * and the text to confirm before it goes.
 */
public final class TransactionInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String transactionId;
    private final TransferType transferType;
    private final String amount;
    private final String authMethod;
    private final String confirmMessage;

    public TransactionInfo(String transactionId, TransferType transferType, String amount, String authMethod,
            String confirmMessage) {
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

    public String getConfirmMessage() {
        return confirmMessage;
    }
}
