/*
 * Shared media with headline text and tags; validity needs a headline, a subline and a valid read
 * scope, so a write scope alone does not count here.
 */
package jp.quatenex.myhome.android.model2;

import java.io.Serializable;
import java.util.List;

import unnamed.StringUtils;
import unnamed.Validators;

public final class ShareMedia extends MediaSet2 implements Serializable {

    private static final long serialVersionUID = -473825453L;

    public String headline;
    public String subline;
    public String extra;

    public List tags;

    @Override
    public final boolean isValid() {
        return StringUtils.isNotBlank(headline)
                && StringUtils.isNotBlank(subline)
                && Validators.isValidValue(readScope);
    }
}
