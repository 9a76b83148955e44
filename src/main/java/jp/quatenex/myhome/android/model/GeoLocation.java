/*
 * Serializable named place. It is valid when the name is non-empty or when Double.compare finds
 * either coordinate different from 0, so an unnamed place at (0, 0) is invalid.
 */
package jp.quatenex.myhome.android.model;

import java.io.Serializable;

import unnamed.StringUtils;

public final class GeoLocation extends BaseModel implements Serializable {
    private static final long serialVersionUID = -473825453L;

    public String name = "";

    public double latitude;

    public double longitude;

    @Override
    public final boolean isValid() {
        return !StringUtils.isEmpty(name)
                || 0 != Double.compare(latitude, 0)
                || 0 != Double.compare(longitude, 0);
    }

}
