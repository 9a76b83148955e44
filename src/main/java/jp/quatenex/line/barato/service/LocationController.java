package jp.quatenex.line.barato.service;

/**
 * Controls one lookup at a time; startLocating cancels any lookup in progress.
 */
public interface LocationController {
	void enableLastKnown();

	void setLongTimeout();

	void startLocating(FindResultCallback callback);

	void stopLocating();
}
