package com.linecorp.linepay.activity;

/**
 * The pay screen a linepay:// address opens, by the address's path ("linepay://transfer/detail/…"
 * is TRASFER_DETAIL). An address without a known path opens the main screen.
 */
enum SchemeScreen
{
    // Longer paths come before the paths they start with.
    TRASFER_DETAIL("transfer/detail"),
    TRANSFER_REQUEST_DETAIL("transferrequest/detail"),
    TRANSFER_REQUEST("transferrequest"),
    TRANSFER("transfer"),
    GO_DUTCH("godutch"),
    DEPOSIT_ACCOUNT_LIST("depositAccountList"),
    WITHDRAWAL_ACCOUNT_LIST("withdrawalAccountList"),
    IDENTIFICATION("identification"),
    PAYMENT("payment"),
    BANK_ACCOUNT_HISTORY("bankAccountHistory"),
    PAY_BY_BALANCE_HISTORY("payByBalanceHistory"),
    PAY_BY_CREDIT_CARD_HISTORY("payByCreditCardHistory"),
    BANK_CONNECT_SUCCESS("bankConnect/success"),
    BANK_CONNECT_WAITING("bankConnect/waiting"),
    CODE_READER("codeReader"),
    CODE_VIEWER("codeViewer"),
    BALANCE_TRANSFER("balanceTransfer"),
    MAIN("main");

    private static final String SCHEME = "linepay://";

    private final String path;

    private SchemeScreen(String path)
    {
        this.path = path;
    }

    static SchemeScreen fromUri(String uri)
    {
        if (uri != null && uri.startsWith(SCHEME))
        {
            String rest = uri.substring(SCHEME.length());
            for (SchemeScreen screen : values())
            {
                if (rest.equals(screen.path) || rest.startsWith(screen.path + "/") || rest.startsWith(screen.path + "?"))
                {
                    return screen;
                }
            }
        }
        return MAIN;
    }
}
