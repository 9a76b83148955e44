/*
 * States of a theme screen: loading in progress, load error, or content shown.
 */
package jp.quatenex.line.barato.activity.shop.theme;

enum ThemeViewState
{
    PROGRESS, ERROR, CONTENT,

}
