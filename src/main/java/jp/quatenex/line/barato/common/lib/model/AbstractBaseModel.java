/*
 * Base type for models that are both Parcelable and Serializable. It gives each subclass a shared
 * toString built from the class name and a timestamp, a default answer to isEmpty, and a hash code
 * taken from ObjectHasher over the whole instance.
 */
package jp.quatenex.line.barato.common.lib.model;

import android.os.Parcelable;

import java.io.Serializable;

import unnamed.ObjectHasher;
import unnamed.ClassNamer;

public abstract class AbstractBaseModel implements Parcelable, Serializable {

    private static final long serialVersionUID = -6478044483463411825L;

    private long timestamp;

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append(ClassNamer.getClassName(this));
        // The %s conversion formats the long in decimal, so a timestamp of 1500 appends "
        // (timestamp: 1500)".
        buf.append(String.format(" (timestamp: %s)", timestamp));
        return buf.toString();
    }

    /** Whether the model holds nothing worth showing; a model is not empty unless its kind says. */
    public boolean isEmpty() {
        return false;
    }

    @Override
    public int describeContents() {
        // Returning 0 flags no special contents such as file descriptors to the Parcelable
        // framework.
        return 0;
    }

    @Override
    public int hashCode() {
        return ObjectHasher.hash(this);
    }
}
