/*
 * Plays a video URL full screen through a player loaded at runtime and reports the outcome to the
 * caller as a result carrying the callback id, the position and a status. Once the surface exists,
 * initPlayer builds and wires the player and prepareSource starts an asynchronous prepare.
 * PreparedListener then seeks and either starts playback or waits for the play button. Each pause
 * saves the position and drops the player. Completion, error, server disconnect and the back key
 * set the result, release the player and finish, in that order.
 */
package jp.quatenex.line.barato.activity.channel.video;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.IOException;

import jp.quatenex.line.barato.common.CommonBaseActivity;
import jp.quatenex.line.barato.dexinterface.mangoplayer.MangoPlayerDexInterface;

import unnamed.DexLoadException;
import unnamed.DexLoader;
import unnamed.DexModule;
import android.app.Activity;

public class LCSVideoPlayerActivity extends CommonBaseActivity implements SurfaceHolder.Callback
{
    /**
     * Copied into every result intent so the caller can match it to its request.
     */
    String callbackId;
    ProgressDialog progressDialog;
    MangoPlayerDexInterface player = null;
    String url;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    /**
     * Holds -1 until the first pause. onPause stores the position here, and PreparedListener seeks
     * to it and then resets it to 0.
     */
    int savedPosition = -1;
    /**
     * Shown while paused or waiting after a resume; tapping it starts playback.
     */
    View playOverlay;

    /**
     * These listeners are created once with the activity and attached again to each new player by
     * initPlayer.
     */
    private android.view.View.OnClickListener pauseToggleListener = new PauseClickListener(this);

    private android.media.MediaPlayer.OnPreparedListener preparedListener = new PreparedListener(this);

    private android.media.MediaPlayer.OnBufferingUpdateListener bufferingListener = new BufferingListener(this);

    private android.media.MediaPlayer.OnVideoSizeChangedListener videoSizeListener = new VideoSizeListener(this);

    private android.media.MediaPlayer.OnInfoListener infoListener = new InfoListener(this);

    private MangoPlayerDexInterface.OnMangoPlayerServerDisconnectListenerDexInterface serverDisconnectListener = new ServerDisconnectListener(this);

    private android.media.MediaPlayer.OnErrorListener errorListener = new ErrorListener(this);

    private android.media.MediaPlayer.OnCompletionListener completionListener = new CompletionListener(this);

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(2130903168);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        surfaceView = (SurfaceView)findViewById(2131624619);
        surfaceView.setOnClickListener(pauseToggleListener);

        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(3);
        surfaceHolder.setKeepScreenOn(true);

        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        callbackId = intent.getStringExtra("callbackId");
        playOverlay = findViewById(2131624621);
        playOverlay.setOnClickListener(new PlayClickListener(this));

        // A result is set up front with the canceled code 0 and the callback id, so closing the
        // activity before any other result still returns the id.
        Intent result = new Intent();
        result.putExtra("callbackId", callbackId);
        setResult(0, result);
    }

    /**
     * The player is released on every pause. When the surface is created again, or on resume while
     * the surface is still valid, a new player resumes from savedPosition.
     */
    protected void onPause()
    {
        super.onPause();
        if (player != null)
        {
            savedPosition = player.getCurrentPosition();
            releasePlayer();
        }
    }

    protected void onResume()
    {
        super.onResume();
        // The dialog is created once and shown on every resume; PreparedListener or onStop
        // dismisses it.
        if (progressDialog == null)
        {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(2131166661));
            progressDialog.setProgressStyle(0);
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
        // A surface that is still valid gets no new surfaceCreated call, so the player is rebuilt
        // here after a pause.
        if (player == null && surfaceHolder.getSurface().isValid())
        {
            surfaceCreated(surfaceHolder);
        }
    }


    /**
     * Returns true only when it creates a new player; an existing player or an
     * IllegalArgumentException gives false, and a DexLoadException reaches the caller. The new
     * player comes from DexLoader, draws on the surface holder and receives all of the activity's
     * listeners.
     */
    private boolean initPlayer() throws DexLoadException
    {
        boolean bool = false;
        try
        {
            if (player == null)
            {
                DexLoader dexLoader = DexLoader.getInstance();
                player = (MangoPlayerDexInterface) dexLoader.getDexInstance(DexModule.MANGO_PLAYER);
                player.createMangoPlayer();
                player.setDisplay(surfaceHolder);
                player.setOnErrorListener(errorListener);
                player.setOnBufferingUpdateListener(bufferingListener);
                player.setOnPreparedListener(preparedListener);
                player.setOnCompletionListener(completionListener);
                player.setOnInfoListener(infoListener);
                player.setOnMangoRelayServerDisconnectListener(serverDisconnectListener);
                player.setOnVideoSizeChangedListener(videoSizeListener);
                player.setTCPStreaming(true);
                player.cLogInit(7);
                bool = true;
            }
        }
        catch(IllegalArgumentException e)
        {

        }

        return bool;
    }

    final void releasePlayer()
    {
        // Detaches every listener before release, ignores any exception, and nulls the field in
        // finally, so a second call does nothing.
        if (player != null)
        {
            try
            {
                player.setOnErrorListener(null);
                player.setOnBufferingUpdateListener(null);
                player.setOnPreparedListener(null);
                player.setOnCompletionListener(null);
                player.setOnInfoListener(null);
                player.setOnMangoRelayServerDisconnectListener(null);
                player.setOnVideoSizeChangedListener(null);
                player.release();
            }
            catch (Exception e)
            {
            }
            finally
            {
                player = null;
            }

        }
    }

    /**
     * Starts an asynchronous prepare. True means only that preparing began; PreparedListener
     * continues once it completes. An IllegalStateException shows its text in a toast and an
     * IOException releases the player; both return false, as does a null player.
     */
    private boolean prepareSource(String url)
    {
        boolean bool = false;
        if (player != null)
        {
            try
            {
                player.setDataSource(this, Uri.parse(url));
                player.prepareAsync();
                bool = true;
            }
            catch (IllegalStateException localIllegalStateException)
            {
                Toast.makeText(this, localIllegalStateException.toString(), Toast.LENGTH_SHORT).show();
            }
            catch (IOException localIOException)
            {
                releasePlayer();
            }

        }
        return bool;
    }

    /**
     * Only sets the result; callers still release the player and finish. Status is 0 for success
     * and 1 for failure, and canceled picks result code 0 instead of RESULT_OK. For example, the
     * back key gives RESULT_OK with status 1, while a player error gives code 0 with status 1.
     */
    final void finishWithResult(boolean success, int currentTime, boolean canceled)
    {
        Intent localIntent = new Intent();
        localIntent.putExtra("currentTime", currentTime);
        localIntent.putExtra("status", success ? 0 : 1);
        localIntent.putExtra("callbackId", callbackId);
        if (canceled) {
            setResult(0, localIntent);
        } else {
            setResult(Activity.RESULT_OK, localIntent);
        }
    }

    /**
     * Returns 0 when no player exists, as after releasePlayer, so callers read it before
     * releasing.
     */
    private int currentPosition()
    {
        return player != null ? player.getCurrentPosition() : 0;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        switch (keyCode)
        {
            // Back reports a non-canceled failure with the position read before the player is
            // released. The method returns false for every key, leaving each event unconsumed.
            case KeyEvent.KEYCODE_BACK:
                finishWithResult(false, currentPosition(), false);
                releasePlayer();
                finish();
            break;
            default:
            break;
        }
        return false;
    }

    protected void onStop()
    {
        super.onStop();

        // Dismisses the progress dialog when the activity stops; onResume shows it again.
        if (progressDialog != null)
        {
            progressDialog.dismiss();
        }
    }

    protected void onDestroy()
    {
        // This is a no-op if a pause or a listener has already released the player.
        releasePlayer();
        super.onDestroy();
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) { }

    /**
     * Runs from the surface callback or from onResume, and must start with no player, since
     * initPlayer returns false when one exists. Any failure or exception while creating or
     * preparing the player ends the activity with a canceled failure result and the current
     * position, or 0 without a player.
     */
    public void surfaceCreated(SurfaceHolder holder) {
        boolean validate;
        try
        {
            validate = initPlayer();
            if (validate)
            {
                validate = prepareSource(url);
                if (validate)
                    return;
            }
        }
        catch (Exception localObject)
        {
        }
        finishWithResult(false, currentPosition(), true);
        releasePlayer();
        finish();
    }

    public void surfaceDestroyed(SurfaceHolder holder) { }

    /**
     * Builds the launch intent; start it for a result to read currentTime, status and callbackId.
     */
    public static Intent createIntent(Context context, String url, String callbackId)
    {
        Intent localIntent = new Intent(context, LCSVideoPlayerActivity.class).putExtra("url", url);
        localIntent.putExtra("callbackId", callbackId);
        return localIntent;
    }
}
