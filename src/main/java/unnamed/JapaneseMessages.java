/*
 * Supplies fixed Japanese text for a purchase flow, one string literal per overridden Messages
 * entry, with no state, parameters or required call order. The wording repeats across entries: the
 * generic error methods share one retry prompt, and the incomplete-purchase help and its Alt, B, C
 * and D variants share one two-line text.
 */
package unnamed;

final class JapaneseMessages implements Messages {

	/**
	 * Same retry prompt as unexpectedError, transientError, otherError and unknownError.
	 */
	@Override
	public final String errorOccurredRetry() {
		return "エラーが発生しました。もう一度お試しください。";
	}

	@Override
	public final String purchaseLimitOnePerTime() {
		return "一度に購入できる商品は1つだけです。";
	}

	@Override
	public final String marketAppNotRunning() {
		return "Androidマーケットアプリが正常に実行されませんでした。アプリを確認してください。";
	}

	@Override
	public final String unexpectedError() {
		return "エラーが発生しました。もう一度お試しください。";
	}

	@Override
	public final String transientError() {
		return "エラーが発生しました。もう一度お試しください。";
	}

	@Override
	public final String otherError() {
		return "エラーが発生しました。もう一度お試しください。";
	}

	/**
	 * Reports that the server cannot be reached and asks for an internet check, unlike serverError
	 * below, which reports a server-side error and asks to retry later.
	 */
	@Override
	public final String serverConnectionFailed() {
		return "サーバーへ接続が出来ません。インターネット接続を確認してください。";
	}

	@Override
	public final String serverError() {
		return "サーバーエラーが発生しました。しばらくしてからもう一度お試しください。";
	}
	@Override
	public final String loginRequired() {
		return "購入するためにはログインが必要です。";
	}

	@Override
	public final String unknownError() {
		return "エラーが発生しました。もう一度お試しください。";
	}

	@Override
	public final String settlementFailed() {
		return "決済ができませんでした。もう一度お試しください。";
	}

	@Override
	public final String paymentCancelled() {
		return "購入がキャンセルされました。";
	}

	/**
	 * The CRLF gives two lines: check the purchase history, then contact support through help for
	 * items not recognised.
	 */
	@Override
	public final String purchaseIncompleteHelp() {
		return "購入が正常に完了しませんでした。購入履歴をご確認ください。\r\n"+
		"覚えのない商品がある場合、ヘルプよりお問い合わせ下さい。";
	}

	@Override
	public final String purchaseIncompleteHelpAlt() {
		return "購入が正常に完了しませんでした。購入履歴をご確認ください。\r\n"+
		"覚えのない商品がある場合、ヘルプよりお問い合わせ下さい。";
	}

	@Override
	public final String settlementFailedRetry() {
		return "決済ができませんでした。もう一度お試しください。";
	}

	@Override
	public final String purchaseCancelled() {
		return "購入がキャンセルされました。";
	}

	@Override
	public final String networkCheckAndHelp() {
		return "インターネット接続を確認してください。\r\n"+
		"購入履歴に覚えのない商品がある場合、ヘルプよりお問い合わせ下さい。";
	}

	@Override
	public final String emptyMessage() {
		return "";
	}

	@Override
	public final String purchaseSucceeded() {
		return "購入しました。";
	}

	/**
	 * The trailing ellipsis is a single character, so the text stays short for an in-progress
	 * display.
	 */
	@Override
	public final String purchaseInProgress() {
		return "購入中…";
	}

    @Override
    public final String purchaseIncompleteHelpB() {
        return "購入が正常に完了しませんでした。購入履歴をご確認ください。\r\n" +
                "覚えのない商品がある場合、ヘルプよりお問い合わせ下さい。";
    }

    @Override
    public final String purchaseIncompleteHelpC() {
        return "購入が正常に完了しませんでした。購入履歴をご確認ください。\r\n" +
                "覚えのない商品がある場合、ヘルプよりお問い合わせ下さい。";
    }

    @Override
    public final String purchaseIncompleteHelpD() {
        return "購入が正常に完了しませんでした。購入履歴をご確認ください。\r\n" +
                "覚えのない商品がある場合、ヘルプよりお問い合わせ下さい。";
    }
}
