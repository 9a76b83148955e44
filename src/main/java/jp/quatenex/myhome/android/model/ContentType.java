/*
 * Lists the content kinds: sticker, emoji, blind, text or UNDEFINED.
 */
package jp.quatenex.myhome.android.model;

public enum ContentType {

    STICKER,
    
    EMOJI,
    
    BLIND,
    
    TEXT,
    
    UNDEFINED;
    
}
