/*
 * Chooses the body SingleTestMessageTask builds: plain text or rich content.
 */
package jp.quatenex.line.barato.activity.test;

public enum TestMessageType {
    SIMPLE_MESSAGE, RICH_CONTENT_MESSAGE;
}
