/*
 * Decodes the file in initData, after ButterKnife has bound mCropImageView. On submit it
 * compresses the crop as JPEG at quality 90 back into the same path. CameraActivity hands that
 * result on as its own.
 */
package com.privenix.cardticket.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.privenix.cardticket.R;
import com.privenix.cardticket.base.BaseActivity;
import com.xuexiang.xui.widget.imageview.crop.CropImageView;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the photo at "key_picture_path" in a crop window. Submit writes the cropped part over the
 * photo and returns its path; close returns nothing.
 */
public class PictureCropActivity extends BaseActivity {

    @BindView(R.id.crop_image_view)
    CropImageView mCropImageView;
    private String path;

    @Override
    public int getLayoutId() {
        return R.layout.activity_picture_crop;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        path = getIntent().getStringExtra("key_picture_path");
        // decodeFile gives null for a missing or unreadable file, which leaves the crop view
        // without an image.
        mCropImageView.setImageBitmap(BitmapFactory.decodeFile(path));
    }

    @OnClick({R.id.iv_close, R.id.iv_submit})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_submit:
                // Opening the stream truncates the original file, so the uncropped photo is lost.
                // The stream closes before the result is set.
                try (FileOutputStream out = new FileOutputStream(path)) {
                    mCropImageView.getCroppedImage().compress(Bitmap.CompressFormat.JPEG, 90, out);
                } catch (IOException e) {
                    e.printStackTrace();
                    // On a write error the screen stays open with no result set, so the user can
                    // submit again or close.
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra("key_picture_path", path));
                finish();
                break;
        }
    }
}
