package jp.quatenex.line.barato.dexinterface.mangoplayer.impl;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;

import java.io.IOException;

import jp.quatenex.line.barato.dexinterface.mangoplayer.MangoPlayerDexInterface;

/**
 * Stand-in for the maker's player plug-in (the "dex-mangoplayer" module that DexLoader loads by this name; its jar is
 * not in the tree): it plays through the platform's MediaPlayer. Its own streaming options (TCP streaming, the
 * client log, the relay's cookie) have no platform counterpart and change nothing; no relay server disconnects.
 */
public class MangoPlayerDexImpl implements MangoPlayerDexInterface {
    /** Made by createMangoPlayer, which the app may call on another thread than the one that asks isPlaying. */
    private volatile MediaPlayer player;

    public void createMangoPlayer() {
        player = new MediaPlayer();
    }

    public void setCookieHeader(String cookieHeader) {
    }

    public void setTCPStreaming(boolean tcp) {
    }

    public void cLogInit(int level) {
    }

    public void setAudioStreamType(int streamType) {
        player.setAudioStreamType(streamType);
    }

    public void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener listener) {
        player.setOnVideoSizeChangedListener(listener);
    }

    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {
        player.setOnBufferingUpdateListener(listener);
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        player.setOnInfoListener(listener);
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        player.setOnPreparedListener(listener);
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        player.setOnCompletionListener(listener);
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        player.setOnErrorListener(listener);
    }

    public boolean isPlaying() {
        MediaPlayer made = player;
        return made != null && made.isPlaying();
    }

    public void setDataSource(String path) throws IOException {
        player.setDataSource(path);
    }

    public void setDataSource(Context context, Uri uri) throws IOException {
        player.setDataSource(context, uri);
    }

    public void setDisplay(SurfaceHolder holder) {
        player.setDisplay(holder);
    }

    public void prepareAsync() {
        player.prepareAsync();
    }

    public void seekTo(int position) {
        player.seekTo(position);
    }

    public void start() {
        player.start();
    }

    public int getDuration() {
        return player.getDuration();
    }

    public int getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public void pause() {
        player.pause();
    }

    public void stop() {
        player.stop();
    }

    public void release() {
        player.release();
    }

    public int getAudioSessionId() {
        return player.getAudioSessionId();
    }

    public void setOnMangoRelayServerDisconnectListener(OnMangoPlayerServerDisconnectListenerDexInterface listener) {
    }
}
