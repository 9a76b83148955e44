/*
 * Audio content item that keeps two durations, playTime and originalTime, both as fields and as
 * the "playtime" and "originalTime" keys of the inherited extras object. setPlayTime,
 * setOriginalTime and parseJson end by rebuilding extras from the fields through updateExtras.
 * setExtras reads the fields back from whatever object it is given, so the two copies agree
 * whichever side changes. toJson puts the same two keys on top of the base item JSON.
 */
package com.linecorp.linekeep.dto;

import android.database.Cursor;

import jp.quatenex.line.barato.common.access.keep.KeepContentShareModel;
import jp.quatenex.line.barato.common.access.OBSCopyInfo;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.KeepContentType;

public class KeepContentItemAudioDTO extends KeepContentItemDTO {

    private long playTime;

    private long originalTime;

    public KeepContentItemAudioDTO() {
        super();
        this.setType(KeepContentType.AUDIO);
    }

    @Override
    public final void fromShareModel(KeepContentShareModel keepContentShareModel) {
        super.fromShareModel(keepContentShareModel);

        final OBSCopyInfo obsCopyInfo = keepContentShareModel.getObsCopyInfo();
        if (obsCopyInfo != null) {
            // Only the play time comes from copy info; originalTime keeps its current value.
            this.setPlayTime(obsCopyInfo.playTime);
        }
    }

    @Override
    protected final void parseJson(JSONObject obj) {
        super.parseJson(obj);

        // Reads the two keys from the top level of the item JSON, then copies them into extras.
        readExtras(obj);

        updateExtras();
    }

    public final long getPlayTime() {
        return this.playTime;
    }

    public final void setPlayTime(long value) {
        this.playTime = value;
        updateExtras();
    }

    public final void setOriginalTime(long value) {
        this.originalTime = value;
        updateExtras();
    }

    @Override
    public final void updateExtras() {
        // Replaces extras with a new object holding only these two keys; with originalTime 0,
        // setPlayTime(30000) leaves {"playtime":30000,"originalTime":0}.
        this.setExtras(writeExtras(new JSONObject()));
    }

    @Override
    public final JSONObject toJson() {
        // Adds the same two keys onto the base item JSON.
        return writeExtras(super.toJson());
    }

    private JSONObject writeExtras(JSONObject obj) {
        try {
            obj.putOpt("playtime", this.playTime);
            obj.putOpt("originalTime", this.originalTime);
        } catch (JSONException e) {
            // ignore
            ;
        }
        return obj;
    }

    @Override
    public final void setExtras(JSONObject extras) {
        super.setExtras(extras);

        // The fields are read back from the given object, so extras and fields agree after this
        // call.
        readExtras(extras);
    }

    private void readExtras(JSONObject extrasJSON) {
        // Absent keys read as 0.
        this.playTime = extrasJSON.optLong("playtime");
        this.originalTime = extrasJSON.optLong("originalTime");
    }

    @Override
    public final void readFromCursor(Cursor cursor) {
        super.readFromCursor(cursor);

        // Base readFromCursor has already parsed the extras column; the fields are refreshed from
        // it and extras rebuilt, dropping any other keys.
        JSONObject extras = super.getExtras();
        if (extras != null) {
            readExtras(extras);
            updateExtras();
        }

    }
}
