package com.privenix.cardticket.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Takes a photo with the phone's camera app into a file of its own, has it cropped in
 * PictureCropActivity and returns the photo's path under "key_picture_path".
 */
public class CameraActivity extends Activity {

    private static final int TAKE_PICTURE = 1;
    private static final int CROP_PICTURE = 2;
    private File picture;

    /**
     * Starts the camera for a result to activity under request code 1245.
     */
    public static void open(Activity activity) {
        activity.startActivityForResult(new Intent(activity, CameraActivity.class), 1245);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // recreated while the camera app was in front: its result is still to come
            picture = new File(savedInstanceState.getString("key_picture_path"));
            return;
        }
        File dir = new File(getCacheDir(), "camera");
        dir.mkdirs();
        picture = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", picture);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, TAKE_PICTURE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("key_picture_path", picture.getPath());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK && picture.length() > 0) {
            startActivityForResult(new Intent(this, PictureCropActivity.class)
                    .putExtra("key_picture_path", picture.getPath()), CROP_PICTURE);
            return;
        }
        if (requestCode == CROP_PICTURE && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
