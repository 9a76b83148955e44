package jp.quatenex.line.barato.activity.setting;

/**
 * Handed to a settings list adapter together with its rows, so that the rows reach the screen that
 * shows them.
 */
public interface SettingListListener {
}
