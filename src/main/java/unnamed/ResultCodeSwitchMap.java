package unnamed;

/**
 * Maps each AcquireResult ordinal to case 1 to 3. Zero means no case. A missing constant leaves its
 * slot 0.
 */
final class ResultCodeSwitchMap {
	static final int[] $SwitchMap$unnamed$TaskResult =
			new int[AcquireResult.values().length];

	static {
		try {
			$SwitchMap$unnamed$TaskResult[AcquireResult.SUCCESS
					.ordinal()] = 1;
		} catch (NoSuchFieldError localNoSuchFieldError1) {
		}
		try {
			$SwitchMap$unnamed$TaskResult[AcquireResult.FAILED
					.ordinal()] = 2;
		} catch (NoSuchFieldError localNoSuchFieldError2) {
		}
		try {
			$SwitchMap$unnamed$TaskResult[AcquireResult.NO_AVAILABLE_USER
					.ordinal()] = 3;
		} catch (NoSuchFieldError localNoSuchFieldError3) {
		}
	}
}
