package jp.quatenex.gallery.android.crop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import jp.quatenex.line.barato.R;

/**
 * Lets the user cut a part of an image: a frame with the requested aspect ratio lies over the
 * image, can be moved by dragging it and resized by dragging its lower right corner. Done writes
 * the framed part, scaled to outputX x outputY when "scale" is set, as a JPEG of the given
 * quality to the "output" URI; the result's action is that URI. Cancel, or an image that cannot
 * be read or written, ends with RESULT_CANCELED.
 */
public class CropImageActivity extends Activity {

    private static final int MAX_DECODE_SIZE = 2048;

    private Bitmap bitmap;
    private CropView cropView;
    private Uri output;
    private int outputX;
    private int outputY;
    private boolean scale;
    private int quality;
    private boolean returnData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        output = (Uri) extras.getParcelable("output");
        outputX = extras.getInt("outputX", 0);
        outputY = extras.getInt("outputY", 0);
        scale = extras.getBoolean("scale", false);
        quality = Math.max(0, Math.min(100, extras.getInt("imageQuality", 90)));
        returnData = extras.getBoolean("return-data", false);
        bitmap = decode(intent.getData());
        if (bitmap == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        cropView = new CropView(this, bitmap, extras.getInt("aspectX", 0), extras.getInt("aspectY", 0),
                extras.getBoolean("isEnableCircleGuide", false));

        LinearLayout buttons = new LinearLayout(this);
        buttons.setGravity(Gravity.CENTER);
        Button cancel = new Button(this);
        cancel.setText(R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        Button done = new Button(this);
        done.setText(R.string.ok);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(done, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.BLACK);
        root.addView(cropView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    /** The image, sampled down so that neither side is above MAX_DECODE_SIZE; null when unreadable. */
    private Bitmap decode(Uri uri) {
        if (uri == null)
            return null;
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            read(uri, bounds);
            int sample = 1;
            while (bounds.outWidth / sample > MAX_DECODE_SIZE || bounds.outHeight / sample > MAX_DECODE_SIZE)
                sample *= 2;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            return read(uri, options);
        } catch (IOException e) {
            return null;
        }
    }

    private Bitmap read(Uri uri, BitmapFactory.Options options) throws IOException {
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null)
            throw new IOException("no stream for " + uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    final void save() {
        Rect frame = cropView.getCropRect();
        Bitmap cropped = Bitmap.createBitmap(bitmap, frame.left, frame.top, frame.width(), frame.height());
        if (scale && outputX > 0 && outputY > 0)
            cropped = Bitmap.createScaledBitmap(cropped, outputX, outputY, true);
        Intent result = new Intent();
        if (output != null) {
            try {
                OutputStream out = getContentResolver().openOutputStream(output);
                if (out == null)
                    throw new IOException("no stream for " + output);
                try {
                    cropped.compress(Bitmap.CompressFormat.JPEG, quality, out);
                } finally {
                    out.close();
                }
            } catch (IOException e) {
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
            result.setAction(output.toString());
            result.setData(output);
        }
        if (returnData)
            result.putExtra("data", cropped);
        setResult(RESULT_OK, result);
        finish();
    }

    /** The image fitted into the view with the movable crop frame over it. */
    static final class CropView extends View {
        private static final float HANDLE = 48f;

        private final Bitmap bitmap;
        private final boolean circleGuide;
        private final float aspect;
        private final RectF imageRect = new RectF();
        /** The frame in bitmap coordinates. */
        private final RectF frame = new RectF();
        private final Paint shade = new Paint();
        private final Paint border = new Paint();
        private float lastX;
        private float lastY;
        private boolean resizing;
        private boolean framed;

        CropView(Context context, Bitmap bitmap, int aspectX, int aspectY, boolean circleGuide) {
            super(context);
            this.bitmap = bitmap;
            this.circleGuide = circleGuide;
            this.aspect = aspectX > 0 && aspectY > 0 ? (float) aspectX / aspectY : 0f;
            shade.setColor(0x99000000);
            border.setColor(Color.WHITE);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(3f);
        }

        /** The largest frame of the aspect ratio that fits, centred. */
        private void initFrame() {
            float w = bitmap.getWidth();
            float h = bitmap.getHeight();
            float fw = w;
            float fh = aspect > 0 ? fw / aspect : h;
            if (fh > h) {
                fh = h;
                fw = aspect > 0 ? fh * aspect : w;
            }
            frame.set((w - fw) / 2, (h - fh) / 2, (w + fw) / 2, (h + fh) / 2);
            framed = true;
        }

        Rect getCropRect() {
            if (!framed)
                initFrame();
            Rect rect = new Rect();
            frame.round(rect);
            rect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            if (rect.width() <= 0 || rect.height() <= 0)
                rect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            return rect;
        }

        private float scaleToView() {
            return imageRect.width() / bitmap.getWidth();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (!framed)
                initFrame();
            float s = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
            float left = (getWidth() - bitmap.getWidth() * s) / 2;
            float top = (getHeight() - bitmap.getHeight() * s) / 2;
            imageRect.set(left, top, left + bitmap.getWidth() * s, top + bitmap.getHeight() * s);
            canvas.drawBitmap(bitmap, null, imageRect, null);
            RectF shown = new RectF(left + frame.left * s, top + frame.top * s, left + frame.right * s, top + frame.bottom * s);
            canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, shown.top, shade);
            canvas.drawRect(imageRect.left, shown.bottom, imageRect.right, imageRect.bottom, shade);
            canvas.drawRect(imageRect.left, shown.top, shown.left, shown.bottom, shade);
            canvas.drawRect(shown.right, shown.top, imageRect.right, shown.bottom, shade);
            canvas.drawRect(shown, border);
            if (circleGuide)
                canvas.drawOval(shown, border);
            canvas.drawRect(shown.right - HANDLE / 2, shown.bottom - HANDLE / 2, shown.right, shown.bottom, border);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float s = scaleToView();
            if (s <= 0)
                return false;
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                float right = imageRect.left + frame.right * s;
                float bottom = imageRect.top + frame.bottom * s;
                resizing = Math.abs(event.getX() - right) < HANDLE && Math.abs(event.getY() - bottom) < HANDLE;
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = (event.getX() - lastX) / s;
                float dy = (event.getY() - lastY) / s;
                lastX = event.getX();
                lastY = event.getY();
                if (resizing)
                    resize(dx, dy);
                else
                    move(dx, dy);
                invalidate();
                return true;
            default:
                return true;
            }
        }

        private void move(float dx, float dy) {
            dx = Math.max(-frame.left, Math.min(dx, bitmap.getWidth() - frame.right));
            dy = Math.max(-frame.top, Math.min(dy, bitmap.getHeight() - frame.bottom));
            frame.offset(dx, dy);
        }

        /** Resizes from the lower right corner, keeping the aspect ratio and a minimum size. */
        private void resize(float dx, float dy) {
            float min = HANDLE / Math.max(scaleToView(), 0.01f);
            float width = Math.max(min, Math.min(frame.width() + dx, bitmap.getWidth() - frame.left));
            float height = aspect > 0 ? width / aspect : Math.max(min, Math.min(frame.height() + dy, bitmap.getHeight() - frame.top));
            if (frame.top + height > bitmap.getHeight()) {
                height = bitmap.getHeight() - frame.top;
                width = aspect > 0 ? height * aspect : width;
            }
            frame.right = frame.left + width;
            frame.bottom = frame.top + height;
        }
    }
}
