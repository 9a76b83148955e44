/*
 * Holds a service name, URL and label set once at construction. It is valid only when both the
 * service name and the URL are non-empty; the label is not checked.
 */
package jp.quatenex.myhome.android.model;

import unnamed.StringUtils;

public final class Attachment extends BaseModel {

    public final String serviceName;
    public final String url;
    public final String label;
    
    public Attachment(String serviceName, String url, String label) {
        this.serviceName = serviceName;
        this.url = url;
        this.label = label;
    }

    @Override
    public final boolean isValid() {
        return StringUtils.isNotEmpty(serviceName) && StringUtils.isNotEmpty(url);
    }

}
