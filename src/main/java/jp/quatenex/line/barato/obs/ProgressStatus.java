package jp.quatenex.line.barato.obs;

/**
 * Progress states sent by ordinal and decoded by index; order matters.
 */
public enum ProgressStatus {
	NOT_STARTED, STARTED, NOT_FOUND;
}
