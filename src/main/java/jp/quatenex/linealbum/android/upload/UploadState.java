package jp.quatenex.linealbum.android.upload;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jp.quatenex.linecafe.android.helper.CafeSession;
import unnamed.FileUtils;
import unnamed.SerializationUtil;

/**
 * The album uploads the upload service knows, in the order they were queued, kept in a file so
 * that they survive the process. A state's status is 1 waiting, 3 uploading, 2 done, 4 failed or
 * 5 on hold. Changes are told to the service's listener: onProgress carries the state id and an
 * event type (0 queued, 2 done, 3 removed, 4 retried, 6 held, 7 uploading).
 */
public class UploadState implements Parcelable, Serializable {

    private static final long serialVersionUID = 4735718213006331985L;

    public static final Parcelable.Creator CREATOR = new UploadStateCreator();

    /** One album upload. */
    public static class State implements Parcelable, Serializable {

        private static final long serialVersionUID = -3015744718871240218L;

        public static final Parcelable.Creator CREATOR = new UploadStateStateCreator();

        public int id;
        public int status = 1;
        /** Percent of the photo being sent. */
        public int progress;
        public String groupId;
        public long albumId;
        public String albumName;
        /** Whether this upload made the album (so removing it deletes the album). */
        public boolean albumCreated;
        public int photoCount;
        public int completedCount;
        public String uploadType;
        /** Folder below "albumuploader" that holds the upload's edited copies. */
        public String folderName;
        public String userId;
        public int errorCode;
        public String message = "";

        public State() {
        }

        State(Parcel in) {
            id = in.readInt();
            status = in.readInt();
            progress = in.readInt();
            groupId = in.readString();
            albumId = in.readLong();
            albumName = in.readString();
            albumCreated = in.readInt() != 0;
            photoCount = in.readInt();
            completedCount = in.readInt();
            uploadType = in.readString();
            folderName = in.readString();
            userId = in.readString();
            errorCode = in.readInt();
            message = in.readString();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeInt(id);
            out.writeInt(status);
            out.writeInt(progress);
            out.writeString(groupId);
            out.writeLong(albumId);
            out.writeString(albumName);
            out.writeInt(albumCreated ? 1 : 0);
            out.writeInt(photoCount);
            out.writeInt(completedCount);
            out.writeString(uploadType);
            out.writeString(folderName);
            out.writeString(userId);
            out.writeInt(errorCode);
            out.writeString(message);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public final int getId() {
            return id;
        }

        public final int getUploadId() {
            return id;
        }

        public final int getStatus() {
            return status;
        }

        public final int getProgress() {
            return progress;
        }

        public final long getAlbumId() {
            return albumId;
        }

        public final long getParentId() {
            return albumId;
        }

        public final String getParentType() {
            return uploadType;
        }

        public final String getUserId() {
            return userId;
        }

        public final int getPhotoCount() {
            return photoCount;
        }

        public final int getTotalCount() {
            return photoCount;
        }

        public final int getMax() {
            return photoCount;
        }

        public final int getCompletedCount() {
            return completedCount;
        }

        public final void setCompletedCount(int count) {
            completedCount = count;
        }
    }

    private final ArrayList<State> states = new ArrayList<State>();
    private transient String filePath;
    private transient UploadListener listener;

    public UploadState() {
    }

    UploadState(Parcel in) {
        in.readTypedList(states, (Parcelable.Creator<State>) State.CREATOR);
    }

    @Override
    public synchronized void writeToParcel(Parcel out, int flags) {
        out.writeTypedList(states);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final void setFilePath(String path) {
        filePath = path;
    }

    public final void setListener(UploadListener uploadListener) {
        listener = uploadListener;
    }

    public final synchronized List getStates() {
        return new ArrayList<State>(states);
    }

    public final synchronized State getState(int id) {
        for (State state : states) {
            if (state.id == id) {
                return state;
            }
        }
        return null;
    }

    public final boolean contains(int id) {
        return getState(id) != null;
    }

    /** The upload being sent, or null. */
    public final synchronized State getCurrentState() {
        for (State state : states) {
            if (state.status == 3) {
                return state;
            }
        }
        return null;
    }

    /** The first waiting upload, or null. */
    public final synchronized State getNextState() {
        for (State state : states) {
            if (state.status == 1) {
                return state;
            }
        }
        return null;
    }

    public final void addNewAlbum(int id, String groupId, String albumName, int photoCount, String uploadType) {
        add(id, groupId, 0L, albumName, photoCount, uploadType, true);
    }

    public final void addExistingAlbum(int id, String groupId, long albumId, String albumName, int photoCount, String uploadType) {
        add(id, groupId, albumId, albumName, photoCount, uploadType, false);
    }

    private void add(int id, String groupId, long albumId, String albumName, int photoCount, String uploadType, boolean newAlbum) {
        State state = new State();
        state.id = id;
        state.groupId = groupId;
        state.albumId = albumId;
        state.albumName = albumName;
        state.albumCreated = newAlbum;
        state.photoCount = photoCount;
        state.uploadType = uploadType;
        state.folderName = groupId;
        state.userId = CafeSession.getMid();
        synchronized (this) {
            states.add(state);
        }
        changed(id, 0);
    }

    /** The upload's photos go into albumId from now on. */
    public final void commitAlbum(int id, long albumId, String albumName) {
        State state = getState(id);
        if (state != null) {
            state.albumId = albumId;
            state.albumName = albumName;
            save();
        }
    }

    /** The album this upload made was deleted, so removing the upload must not delete it again. */
    public final void onAlbumDeleted(int id) {
        State state = getState(id);
        if (state != null) {
            state.albumCreated = false;
            state.albumId = 0L;
            save();
        }
    }

    public final void remove(State state) {
        synchronized (this) {
            states.remove(state);
        }
        changed(state.id, 3);
    }

    public final void clear() {
        synchronized (this) {
            states.clear();
        }
        save();
    }

    public final void setMessage(int id, String message) {
        State state = getState(id);
        if (state != null) {
            state.message = message;
            save();
        }
    }

    public final void setError(State state, int code, String message) {
        state.errorCode = code;
        state.message = message;
        UploadListener l = listener;
        save();
        if (l != null) {
            l.onError(this, state.id, code, message);
        }
    }

    public final void setStatus(State state, int status) {
        int old = state.status;
        state.status = status;
        if (status == 2) {
            state.completedCount = state.photoCount;
        }
        save();
        UploadListener l = listener;
        if (l == null) {
            return;
        }
        if (status == 2) {
            l.onProgress(this, state.id, 2);
            l.onComplete(this, completedCount(), size());
        } else if (status == 3) {
            l.onProgress(this, state.id, old == 4 ? 4 : 7);
        } else if (status == 5) {
            l.onProgress(this, state.id, 6);
        }
    }

    /** Percent of the photo being sent. */
    public final void setProgress(State state, int progress) {
        state.progress = progress;
        UploadListener l = listener;
        if (l != null) {
            l.onComplete(this, state.id, progress);
        }
    }

    /** current of max photos of the upload are sent. */
    public final void setCount(int id, int current, int max) {
        State state = getState(id);
        if (state != null) {
            state.completedCount = current;
            save();
            UploadListener l = listener;
            if (l != null) {
                l.onItemProgress(this, id, current, max);
            }
        }
    }

    /** Drops states that cannot be right: no id, or an id seen before. */
    public final synchronized void validate() {
        ArrayList<State> valid = new ArrayList<State>();
        for (State state : states) {
            boolean seen = false;
            for (State other : valid) {
                seen |= other.id == state.id;
            }
            if (state.id > 0 && !seen) {
                valid.add(state);
            }
        }
        states.clear();
        states.addAll(valid);
    }

    /** Reads the states kept in the file; nothing changes when it cannot be read. */
    public final void load() {
        Object saved = filePath == null ? null : FileUtils.readObject(filePath);
        if (saved instanceof ArrayList) {
            synchronized (this) {
                states.clear();
                states.addAll((ArrayList<State>) saved);
            }
        }
    }

    public final synchronized void save() {
        if (filePath != null) {
            SerializationUtil.write(filePath, new ArrayList<State>(states));
        }
    }

    private synchronized int size() {
        return states.size();
    }

    private synchronized int completedCount() {
        int count = 0;
        for (State state : states) {
            if (state.status == 2) {
                count++;
            }
        }
        return count;
    }

    private void changed(int id, int type) {
        save();
        UploadListener l = listener;
        if (l != null) {
            l.onProgress(this, id, type);
        }
    }
}
