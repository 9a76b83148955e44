/*
 * Tracks how far a media item was played and hands a log task to the shared executor when playback
 * ends or the player screen is destroyed. The owner feeds positions through updatePosition and
 * updateMaxPosition, and sendLog passes this logger to ActivityHandler. LogInfo holds the object
 * id, media type, action and source, and is Parcelable so it can travel as an Intent extra.
 */
package jp.quatenex.line.barato.activity.chathistory.videoaudio;

import android.os.Parcel;
import android.os.Parcelable;

import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.ThreadPoolManager;

public final class OfficialAccountMediaLogger
{
    /**
     * Set once from the constructor; sendLog reads its object id to decide whether anything is
     * logged.
     */
    LogInfo logInfo;
    int maxPosition;
    int position;
    
    OfficialAccountMediaLogger(final LogInfo logInfo) {
        super();
        this.maxPosition = 0;
        this.position = 0;
        this.logInfo = logInfo;
    }
    
    protected final void sendLog() {
        // Nothing is submitted until some positive position was recorded and the item has an
        // object id; e.g. maxPosition 0 after an instant close skips the log.
        if (this.maxPosition > 0 && this.logInfo.getObjectId() != null) {
            final ExecutorType executorType = ExecutorType.BASEACTIVITY;
            ThreadPoolManager.getSharedExecutorLegacy().execute(new ActivityHandler(this));
        }
    }
    
    /**
     * Keeps the furthest position only: updates of 5000 then 3000 leave maxPosition at 5000.
     */
    protected final void updateMaxPosition(final int n) {
        if (this.maxPosition < n) {
            this.maxPosition = n;
        }
    }
    
    protected final void updatePosition(final int position) {
        // A zero position is ignored, so the last nonzero position survives a player that reports
        // 0 after stopping.
        if (position != 0) {
            this.position = position;
        }
    }
    
    /** Playback ended: the positions seen are sent. */
    final void stop() {
        sendLog();
    }

    /**
     * writeToParcel and the Parcel constructor must use the same field order (objectId, mediaType,
     * action, source), or the fields are read back shifted.
     */
    public static class LogInfo implements Parcelable
    {
        public static final Parcelable.Creator CREATOR = new LogInfoCreator();
        private String action;
        private String objectId;
        private Integer mediaType;
        private String source;
        
        private LogInfo(final Parcel parcel) {
            this.objectId = parcel.readString();
            this.mediaType = parcel.readInt();
            this.action = parcel.readString();
            this.source = parcel.readString();
        }
        
        /**
         * The byte argument is ignored; this constructor just delegates to the private Parcel
         * constructor.
         */
        LogInfo(final Parcel parcel, final byte b) {
            this(parcel);
        }
        
        public LogInfo(final String objectId, final int n, final String action, final String source) {
            super();
            this.objectId = objectId;
            this.mediaType = n;
            this.action = action;
            this.source = source;
        }
        
        public final String getAction() {
            return this.action;
        }
        
        public final String getObjectId() {
            return this.objectId;
        }
        
        /**
         * Unboxes mediaType, which every constructor sets from an int, so it is not null here.
         */
        public final int getMediaType() {
            return this.mediaType;
        }
        
        public final String getSource() {
            return this.source;
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i)
        {
            parcel.writeString(this.objectId);
            parcel.writeInt(this.mediaType);
            parcel.writeString(this.action);
            parcel.writeString(this.source);
        }
    }
}
