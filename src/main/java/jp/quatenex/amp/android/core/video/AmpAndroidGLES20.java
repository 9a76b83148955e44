package jp.quatenex.amp.android.core.video;

import android.content.Context;
import android.opengl.GLSurfaceView;

import java.util.concurrent.CountDownLatch;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import jp.quatenex.amp.android.core.jni.AmpJNIWrapper;

/**
 * An OpenGL ES 2.0 surface that the engine's native renderer draws the peer's video on. The view
 * only hands the surface's life (created, resized, each frame, gone) to the renderer under its
 * native handle.
 */
public class AmpAndroidGLES20 extends GLSurfaceView implements GLSurfaceView.Renderer {
    private final long nativeRenderHandle;

    public AmpAndroidGLES20(Context context) {
        super(context);
        nativeRenderHandle = AmpJNIWrapper.ampGLNativeHandleCreate(context, this);
        setEGLContextClientVersion(2);
        setRenderer(this);
    }

    public long getNativeRenderHandle() {
        return nativeRenderHandle;
    }

    public boolean isNativeHandleCreated() {
        return nativeRenderHandle != 0;
    }

    /**
     * Whether the video fills the view (cropped) rather than fitting inside it.
     */
    public void setMatchParent(boolean matchParent) {
        if (isNativeHandleCreated()) {
            AmpJNIWrapper.ampGLSurfaceSetMatchParent(nativeRenderHandle, matchParent);
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        AmpJNIWrapper.ampGLSurfaceCreate(nativeRenderHandle);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        AmpJNIWrapper.ampGLSurfaceChanged(nativeRenderHandle, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        AmpJNIWrapper.ampGLSurfaceDrawframe(nativeRenderHandle);
    }

    @Override
    protected void onDetachedFromWindow() {
        final CountDownLatch destroyed = new CountDownLatch(1);
        queueEvent(new Runnable() {
            @Override
            public void run() {
                try {
                    AmpJNIWrapper.ampGLContextDestroyed(nativeRenderHandle);
                } finally {
                    destroyed.countDown();
                }
            }
        });
        try {
            destroyed.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        super.onDetachedFromWindow();
    }
}
