/*
 * Mode of the my-list: VIEW browses, EDIT hides themes that cannot be removed.
 */
package jp.quatenex.line.barato.activity.shop.theme;

enum ThemeEditMode
{
    VIEW, EDIT
}
