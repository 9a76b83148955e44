package jp.quatenex.line.barato.model;

/**
 * The type of a chat summary's host and owner. Nothing calls members on it, and the one place
 * that builds a summary passes null for both.
 */
public interface LoadTaskListener {
}
