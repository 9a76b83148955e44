/*
 * Supplies fixed Korean text for a purchase flow, one string literal per overridden Messages
 * entry, with no state, parameters or required call order. As in the other language sets, several
 * entries return identical wording, such as the generic error prompt and the incomplete-payment
 * help text with its Alt, B, C and D variants, so each copy must be edited on its own.
 */
package unnamed;

final class KoreanMessages implements Messages {

	/**
	 * The generic prompt asks the user to try again after a moment; four other error methods
	 * return the same text.
	 */
	@Override
	public final String errorOccurredRetry() {
		return "오류가 발생했습니다. 잠시 후 다시 해 주세요.";
	}

	@Override
	public final String purchaseLimitOnePerTime() {
		return "상품구입은 1회에 1개 상품만 구입할 수 있습니다.";
	}

	@Override
	public final String marketAppNotRunning() {
		return "안드로이드 마켓 앱이 정상적으로 실행되지 않았습니다. 마켓 앱을 확인해 주십시요.";
	}

	@Override
	public final String unexpectedError() {
		return "오류가 발생했습니다. 잠시 후 다시 해 주세요.";
	}

	@Override
	public final String transientError() {
		return "오류가 발생했습니다. 잠시 후 다시 해 주세요.";
	}

	@Override
	public final String otherError() {
		return "오류가 발생했습니다. 잠시 후 다시 해 주세요.";
	}

	@Override
	public final String serverConnectionFailed() {
        return "서버에 접속할 수 없습니다. 네트워크 연결을 확인해 주십시오.";
	}

	/**
	 * Here the server-error text also says the server connection failed and asks to reconnect
	 * later.
	 */
	@Override
	public final String serverError() {
		return "서버연결을 할 수 없습니다. 잠시 후에 다시 연결해 주세요.";
	}

	@Override
	public final String loginRequired() {
		return "구입하시려면 로그인 하셔야 합니다.";
	}

	@Override
	public final String unknownError() {
		return "오류가 발생했습니다. 잠시 후 다시 해 주세요.";
	}

	/**
	 * Asks the user to retry the payment from the beginning; settlementFailedRetry returns the
	 * same text.
	 */
	@Override
	public final String settlementFailed() {
		return "결제가 되지 않았습니다. 처음부터 다시 시도해주세요.";
	}

	@Override
	public final String paymentCancelled() {
		return "결제가 취소되었습니다.";
	}

	/**
	 * The CRLF gives two lines: check the payment history, then contact the customer centre with
	 * any questions, rather than going through help.
	 */
	@Override
	public final String purchaseIncompleteHelp() {
		return "결제가 정상처리 되지 않았습니다. 결제 내역을 확인해주세요.\r\n"+
				"문의할 사항이 있으시면, 고객센터로 연락해주시기 바랍니다.";
	}

	@Override
	public final String purchaseIncompleteHelpAlt() {
		return "결제가 정상처리 되지 않았습니다. 결제 내역을 확인해주세요.\r\n"+
				"문의할 사항이 있으시면, 고객센터로 연락해주시기 바랍니다.";
	}

	@Override
	public final String settlementFailedRetry() {
		return "결제가 되지 않았습니다. 처음부터 다시 시도해주세요.";
	}

	@Override
	public final String purchaseCancelled() {
		return "결제가 취소되었습니다.";
	}

	@Override
	public final String networkCheckAndHelp() {
		return "네트워크 연결을 확인해 주십시오.\r\n"+
                "결제내역에 문의가 있으시면, 고객센터로 연락해주시기 바랍니다.";
	}

	@Override
	public final String emptyMessage() {
		return "";
	}

	@Override
	public final String purchaseSucceeded() {
		return "결제가 완료되었습니다.";
	}

	/**
	 * Ends in a single ellipsis character.
	 */
	@Override
	public final String purchaseInProgress() {
		return "결제중…";
	}

    @Override
    public final String purchaseIncompleteHelpB() {
        return "결제가 정상처리 되지 않았습니다. 결제 내역을 확인해주세요.\r\n" +
                "문의할 사항이 있으시면, 고객센터로 연락해주시기 바랍니다.";
    }

    @Override
    public final String purchaseIncompleteHelpC() {
        return "결제가 정상처리 되지 않았습니다. 결제 내역을 확인해주세요.\r\n" +
                "문의할 사항이 있으시면, 고객센터로 연락해주시기 바랍니다.";
    }

    @Override
    public final String purchaseIncompleteHelpD() {
        return "결제가 정상처리 되지 않았습니다. 결제 내역을 확인해주세요.\r\n" +
                "문의할 사항이 있으시면, 고객센터로 연락해주시기 바랍니다.";
    }
}
