/*
 * Base model holding a status and the created and modified timestamps, with Parcel support. The
 * Parcel constructor reads fields in the same order writeToParcel writes them: the status as a
 * string, then the created time, then the modified time.
 */
package jp.quatenex.linecafe.android.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import jp.quatenex.line.barato.common.lib.model.AbstractBaseModel;

import unnamed.ModelStatus;

/**
 * 생성/변경 시간과 상태 모델.
 *
 */
public abstract class AbstractStatusHolderModel extends AbstractBaseModel implements Parcelable {
    private static final long serialVersionUID = 7500278940648840988L;

    /**
     * A new model starts as NORMAL with both times at 0, so isUnset returns true until either time
     * is set.
     */
    public AbstractStatusHolderModel() {
        this.status = ModelStatus.NORMAL;
        this.createdTime = 0L;
        this.modifiedTime = 0L;
    }

    public AbstractStatusHolderModel(Parcel in) {
        status = ModelStatus.valueOf(in.readString());
        createdTime = in.readLong();
        modifiedTime = in.readLong();
    }

    public ModelStatus status;

    public long createdTime;

    public long modifiedTime;
    
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(status.toString());
        out.writeLong(createdTime);
        out.writeLong(modifiedTime);
    }

    /**
     * unset 동적 확인을 위해 생성일과 수정일이 0(null)이면 unset 으로 간주.
     */
    public boolean isUnset() {
        return 0L == this.createdTime && 0L == this.modifiedTime;
    }
}
