package jp.quatenex.line.barato.common.view.header;

/**
 * Background of a header button with a text label: BLUE marks the active (confirming) action,
 * GRAY an inactive one.
 */
public enum ButtonBackground
{
    BLUE(0xFF3A6FB0),
    GRAY(0xFF8A8F96);

    final int color;

    ButtonBackground(int color)
    {
        this.color = color;
    }
}
