/*
 * Holds the fields of one load: a message page, its offset and an exception.
 */
package jp.quatenex.line.barato.activity.simpleprofile;

import unnamed.MessageBox;

public final class LoadResult {

    public MessageBox page;
    public int offset;
    public Exception error;

}
