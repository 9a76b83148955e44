package com.linecorp.linepay.activity.transfer;

/** What a transfer detail screen shows: a transfer, a money request, or a split bill. */
public enum TransferType {
    TRANSFER,
    REQUEST_TRANSFER,
    GO_DUTCH
}
