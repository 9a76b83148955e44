/*
 * Returns fixed Chinese text for a purchase flow, one string literal per overridden Messages
 * entry, with no state, no parameters and no required call order. Several entries share the same
 * wording, so editing one literal does not change the others that look alike.
 */
package unnamed;

final class ChineseMessages implements Messages {

	@Override
	public final String errorOccurredRetry() {
		return "发生错误，请重试。";
	}

	@Override
	public final String purchaseLimitOnePerTime() {
		return "每次只能购买一种商品。";
	}

	/**
	 * Names the Android Market app and asks the user to check it.
	 */
	@Override
	public final String marketAppNotRunning() {
		return "Android市场应用无法正常运行。请检查应用。";
	}

	@Override
	public final String unexpectedError() {
		return "发生错误，请重试。";
	}

	@Override
	public final String transientError() {
		return "发生错误，请重试。";
	}

	@Override
	public final String otherError() {
		return "发生错误，请重试。";
	}

	@Override
	public final String serverConnectionFailed() {
		return "无法连接网络。请检查网络连接。";
	}

	@Override
	public final String serverError() {
		return "服务器发生错误，请稍后再试。";
	}

	@Override
	public final String loginRequired() {
		return "购买商品需要登陆。";
	}

	@Override
	public final String unknownError() {
		return "发生错误，请重试。";
	}

	@Override
	public final String settlementFailed() {
		return "未完成结算，请重试。";
	}

	@Override
	public final String paymentCancelled() {
		return "成功取消购买。";
	}

	@Override
	public final String purchaseIncompleteHelp() {
		return "交易未完成，请确认交易记录。\r\n"+
		"若出现您未曾购买过的商品，请查询帮助。";
	}

	@Override
	public final String purchaseIncompleteHelpAlt() {
		return "交易未完成，请确认交易记录。\r\n"+
		"若出现您未曾购买过的商品，请查询帮助。";
	}

	@Override
	public final String settlementFailedRetry() {
		return "未完成结算，请重试。";
	}

	@Override
	public final String purchaseCancelled() {
		return "成功取消购买。";
	}

	/**
	 * The first line asks for a network check instead of a record check.
	 */
	@Override
	public final String networkCheckAndHelp() {
		return "请检查网络连接。\r\n"+
		"交易记录中若出现您未曾购买过的商品，请查询帮助。";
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
        return "交易未完成，请确认交易记录。\r\n"+
        "若出现您未曾购买过的商品，请查询帮助。";
    }

    @Override
    public final String purchaseIncompleteHelpC() {
        return "交易未完成，请确认交易记录。\r\n"+
        "若出现您未曾购买过的商品，请查询帮助。";
    }

    @Override
    public final String purchaseIncompleteHelpD() {
        return "交易未完成，请确认交易记录。\r\n"+
        "若出现您未曾购买过的商品，请查询帮助。";
    }
}
