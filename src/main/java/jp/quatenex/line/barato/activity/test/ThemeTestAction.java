/*
 * Selects which theme test ThemeTestTask.performAction carries out.
 */
package jp.quatenex.line.barato.activity.test;

public enum ThemeTestAction
{
	CORRUPT_CURRENT_THEME, DELETE_INSTALL_THEME;

	private ThemeTestAction()
	{
	}
}
