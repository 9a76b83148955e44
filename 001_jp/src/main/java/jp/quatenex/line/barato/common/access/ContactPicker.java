package jp.quatenex.line.barato.common.access;

/**
 * Gives the app's parts access to the user's friends through the app.
 */
public interface ContactPicker {
}
