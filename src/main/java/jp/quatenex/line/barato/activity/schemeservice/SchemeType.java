/*
 * The kinds of scheme URL that a SchemeRule's type set can hold.
 */
package jp.quatenex.line.barato.activity.schemeservice;

enum SchemeType
{
    LINE, 
    HTTP, 
    TICKET_OLD, 
    MSG_TEXT_OLD, 
    AUTH_QR_OLD;
}
