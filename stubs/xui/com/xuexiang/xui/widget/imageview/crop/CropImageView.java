// Stand-in for XUI's CropImageView: shows a bitmap with a fixed centred square crop window and cuts that square out.
package com.xuexiang.xui.widget.imageview.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class CropImageView extends FrameLayout {

    /**
     * The crop window's side, as a share of the image's shorter side.
     */
    private static final float CROP_SHARE = 0.8f;

    private final ImageView mImageView;
    private final Paint mFramePaint = new Paint();
    private Bitmap mBitmap;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        mImageView.setImageBitmap(bitmap);
        invalidate();
    }

    /**
     * The part of the bitmap inside the crop window, or null without a bitmap.
     */
    public Bitmap getCroppedImage() {
        if (mBitmap == null) {
            return null;
        }
        RectF crop = cropRect();
        return Bitmap.createBitmap(mBitmap, (int) crop.left, (int) crop.top, (int) crop.width(), (int) crop.height());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mBitmap != null) {
            RectF frame = cropRect();
            mImageView.getImageMatrix().mapRect(frame);
            frame.offset(mImageView.getLeft() + mImageView.getPaddingLeft(), mImageView.getTop() + mImageView.getPaddingTop());
            canvas.drawRect(frame, mFramePaint);
        }
    }

    /**
     * The centred square in bitmap pixels.
     */
    private RectF cropRect() {
        int width = mBitmap.getWidth();
        int height = mBitmap.getHeight();
        int side = Math.max(1, Math.round(Math.min(width, height) * CROP_SHARE));
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        return new RectF(left, top, left + side, top + side);
    }
}
