package unnamed;

/** Traditional Chinese text for each Messages entry. */
final class TraditionalChineseMessages implements Messages {

    @Override
    public final String errorOccurredRetry() {
        return "發生錯誤，請重試。";
    }

    @Override
    public final String purchaseLimitOnePerTime() {
        return "每次只能購買一種商品。";
    }

    @Override
    public final String marketAppNotRunning() {
        return "Android市場應用程式無法正常執行。請檢查應用程式。";
    }

    @Override
    public final String unexpectedError() {
        return "發生錯誤，請重試。";
    }

    @Override
    public final String transientError() {
        return "發生錯誤，請重試。";
    }

    @Override
    public final String otherError() {
        return "發生錯誤，請重試。";
    }

    @Override
    public final String serverConnectionFailed() {
        return "無法連接網路。請檢查網路連線。";
    }

    @Override
    public final String serverError() {
        return "伺服器發生錯誤，請稍後再試。";
    }

    @Override
    public final String loginRequired() {
        return "購買商品需要登入。";
    }

    @Override
    public final String unknownError() {
        return "發生錯誤，請重試。";
    }

    @Override
    public final String settlementFailed() {
        return "未完成結算，請重試。";
    }

    @Override
    public final String paymentCancelled() {
        return "已成功取消購買。";
    }

    @Override
    public final String purchaseIncompleteHelp() {
        return "交易未完成，請確認交易記錄。\r\n" + "若出現您未曾購買過的商品，請查詢說明。";
    }

    @Override
    public final String purchaseIncompleteHelpAlt() {
        return "交易未完成，請確認交易記錄。\r\n" + "若出現您未曾購買過的商品，請查詢說明。";
    }

    @Override
    public final String settlementFailedRetry() {
        return "未完成結算，請重試。";
    }

    @Override
    public final String purchaseCancelled() {
        return "已成功取消購買。";
    }

    @Override
    public final String networkCheckAndHelp() {
        return "請檢查網路連線。\r\n" + "交易記錄中若出現您未曾購買過的商品，請查詢說明。";
    }

    @Override
    public final String emptyMessage() {
        return "";
    }

    @Override
    public final String purchaseSucceeded() {
        return "交易成功";
    }

    @Override
    public final String purchaseInProgress() {
        return "交易中…";
    }

    @Override
    public final String purchaseIncompleteHelpB() {
        return "交易未完成，請確認交易記錄。\r\n" + "若出現您未曾購買過的商品，請查詢說明。";
    }

    @Override
    public final String purchaseIncompleteHelpC() {
        return "交易未完成，請確認交易記錄。\r\n" + "若出現您未曾購買過的商品，請查詢說明。";
    }

    @Override
    public final String purchaseIncompleteHelpD() {
        return "交易未完成，請確認交易記錄。\r\n" + "若出現您未曾購買過的商品，請查詢說明。";
    }
}
