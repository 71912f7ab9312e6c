/*
 * A camera screen that captures or picks a photo, crops it, uploads it and then registers the
 * upload. `SurfaceCallback` ties the `camera` field to the preview surface: it opens camera 0 when
 * the surface is created, configures it on change and releases it on destroy. A shutter tap
 * autofocuses, takes a picture, writes it to the fixed file `fileName` and starts a crop into
 * `getTempPhotoUri()`; picking from the album also leads to that crop. When the crop result
 * returns, `uploadPhoto` shrinks, rotates and re-saves the image over `fileName`, posts it, and on
 * success hands the returned code to `submitPhoto`.
 */
package com.pelbenor.paperbox.activity.uploadpaper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;

import com.pelbenor.paperbox.BaseActivity;
import com.pelbenor.paperbox.R;
import com.pelbenor.paperbox.activity.PBTabMainActivity;
import com.pelbenor.paperbox.model.BaseModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import butterknife.ButterKnife;
import unnamed.ApiClient;
import unnamed.ApiPaths;
import unnamed.FileNameHelper;
import unnamed.ImageHelper;
import unnamed.ModelCallback;
import unnamed.PhotoHelper;
import com.loopj.android.http.RequestParams;
import unnamed.TimerHelper;

public class PBTakePhotoActivity extends BaseActivity {

    ImageButton lightButton;

    ImageButton takePhotoButton;

    private SurfaceView surfaceView;
    Camera camera;
    Camera.Parameters cameraParameters = null;

    private boolean flashOn = false;
    String fileName = "tempPhoto.jpg";

    /**
     * Maps the display rotation to the degrees used both for the preview orientation and for the
     * JPEG "rotation" parameter. For example, ROTATION_0 gives 90 and ROTATION_270 gives 180.
     * ROTATION_90 has no case, so it leaves the initial 0.
     */
    public static int getCameraRotation(Activity activity) {
        int rotation = 0;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
                rotation = 90;
                break;
            case Surface.ROTATION_180:
                rotation = 270;
                break;
            case Surface.ROTATION_270:
                rotation = 180;
                break;
        }
        return rotation;
    }

    /**
     * Returns without showing loading if the cropped file is missing or has length 0. Otherwise it
     * decodes the file scaled, rotates it upright, re-encodes it as JPEG and overwrites `fileName`
     * through `savePhoto`. It then sends that re-saved file, not the file at `photoPath`.
     */
    public void uploadPhoto(Uri photoPath) {
        File photoTmpFile = new File(photoPath.getPath());
        if (!photoTmpFile.exists() || photoTmpFile.length() <= 0) {
            return;
        }

        showLoading();

        RequestParams params = new RequestParams();

        try {
            // 压缩、矫正，然后保存
            savePhoto(ImageHelper.toJpegBytes(ImageHelper.rotateToUpright(ImageHelper.loadScaledBitmap(this, photoPath.getPath(), 600))));

            // The form field name is "imagefile" followed by a `FileNameHelper` timestamp and a
            // `TimerHelper` serial.
            String serial = String.valueOf(TimerHelper.nextSerial());
            params.put("imagefile" + FileNameHelper.timestamp() + serial, new File(getPhotoDir(), fileName));
        } catch (IOException e) {
            e.printStackTrace();
            hideProgress();
            showToast("图片保存失败");
            return;
        }

        // 上传
        ApiClient.post(ApiPaths.postUploadImage, params, new ModelCallback() {
            @Override
            public void onResult(boolean isCheckSuccess, BaseModel model) {
                if (isCheckSuccess) {
                    if (model.isSuccess()) {
                        // Save paper
                        submitPhoto( model.getCode() );
                    } else {
                        hideProgress();
                        showDialogMessage(model.getMessage());
                    }
                } else {
                    hideProgress();
                    showNetworkError();
                }
            }
        });
    }

    /**
     * Creates only the last directory level (`mkdir`, result ignored) and overwrites `fileName`
     * each time. Try-with-resources closes the stream even when `write` throws, and the
     * IOException propagates to the caller.
     */
    public void savePhoto(byte[] bytes) throws IOException {
        File photoDir = new File(getPhotoDir());
        if (photoDir.exists() == false) {
            photoDir.mkdir();
        }
        File photoFile = new File(photoDir, fileName);

        try (FileOutputStream fileOutputStream = new FileOutputStream(photoFile)) {
            fileOutputStream.write(bytes);
        }
    }

    /**
     * Fixed crop output target "1.jpg". The album path and the shutter path both crop into it, and
     * the `REQUEST_CROP` result reads it back.
     */
    public Uri getTempPhotoUri() {
        return Uri.fromFile(new File(getPhotoDir(), "1.jpg"));
    }

    /**
     * Photo directory directly under the external storage root; `savePhoto`, `uploadPhoto` and the
     * crop paths all resolve their files against it.
     */
    public String getPhotoDir() {
        return Environment.getExternalStorageDirectory() + "/finger/";
    }

    /**
     * Shared callback for the focus calls in `surfaceChanged` and in the preview tap handler.
     */
    Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {

        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            // Focus result is not used
        }
    };

    /**
     * Posts the code returned by the upload as "imgPath". Progress is hidden first, whichever
     * branch follows. On success a dialog offers two choices: the positive button has an empty
     * handler, so it only dismisses the dialog and the camera screen stays open. The neutral
     * button leaves this screen.
     */
    public void submitPhoto(String imgPath) {
        ApiClient.post(ApiPaths.checkSavePaper, ApiClient.createParams("imgPath", imgPath), new ModelCallback() {
            @Override
            public void onResult(boolean isCheckSuccess, BaseModel model) {

                hideProgress();

                if (isCheckSuccess) {
                    if (model.isSuccess()) {
                        new AlertDialog.Builder(PBTakePhotoActivity.this).setTitle("系统提示").setMessage("保存成功")
                                .setPositiveButton("继续拍照", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).setNeutralButton("论文列表", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The activity finishes first. 300 ms later, tab 4 of the main
                                // activity is selected through its static `getInstance()`.
                                finish();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        PBTabMainActivity.getInstance().selectTab(4);
                                    }
                                }, 300);

                            }
                        }).show();
                    } else {
                        showDialogMessage(model.getMessage());
                    }
                } else {
                    showNetworkError();
                }
            }
        });
    }

    /**
     * Opens the camera when the surface is created, applies parameters when it changes, and
     * releases the camera when it is destroyed; the `camera` field is non-null only in between.
     */
    private final class SurfaceCallback implements SurfaceHolder.Callback {

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            if (camera == null) {
                return;
            }
            // Sets JPEG quality to 30 and writes the display-derived rotation into the "rotation"
            // parameter, so captured JPEGs carry the same orientation as the preview. Focus is
            // started after the parameters are applied.
            cameraParameters = camera.getParameters();
            cameraParameters.setJpegQuality(30);
            cameraParameters.set("rotation", PBTakePhotoActivity.getCameraRotation(PBTakePhotoActivity.this));
            camera.setParameters(cameraParameters);
            camera.autoFocus(autoFocusCallback);
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Failures only produce a toast. If `Camera.open` itself throws, `camera` stays null,
            // and the null checks in `surfaceChanged` and the click handlers turn them into
            // no-ops.
            try {
                camera = Camera.open(0);
                camera.setPreviewDisplay(holder);
                camera.setDisplayOrientation(getCameraRotation(PBTakePhotoActivity.this));
                camera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
                showToast("相机无法打开");
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Clearing the field after `release` keeps later handlers from touching a released
            // camera; a newly created surface opens it again.
            if (camera != null) {
                camera.setPreviewCallback(null);
                camera.release();
                camera = null;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful crop uploads the temp file. A successful album pick crops the chosen image
        // into the same temp file, which returns here as `REQUEST_CROP`. Non-OK results and other
        // request codes are ignored.
        if (requestCode == PhotoHelper.REQUEST_CROP) {
            if (resultCode == Activity.RESULT_OK) {
                Uri imageUri = getTempPhotoUri();
                uploadPhoto(imageUri);
            }
        } else if (requestCode == PhotoHelper.REQUEST_PICK) {
            if (resultCode == Activity.RESULT_OK) {
                Uri originalUri = data.getData();

                PhotoHelper.crop(originalUri, getTempPhotoUri()).start(this);
            }
        }
    }

    public void onClickBack(View sender) {
        finish();
    }

    /**
     * Toggles `flashOn`, swaps the button icon and switches the flash between TORCH and OFF
     * through fresh parameters. Does nothing while no camera is open.
     */
    public void onClickLight(View sender) {
        if (camera == null) {
            return;
        }
        flashOn = !flashOn;

        if (flashOn) {
            lightButton.setImageResource(R.drawable.takephoto_sanguang);

            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(parameters);

        } else {
            lightButton.setImageResource(R.drawable.takephoto_guanbisanguang);

            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        }
    }

    public void onClickPhotoAlbum(View sender) {
        PhotoHelper.openAlbum(this);
    }

    /**
     * Disables the shutter until the capture completes, so repeated taps cannot start overlapping
     * focus and capture calls. The picture is taken whether or not focus succeeded, and the button
     * is re-enabled on both save outcomes.
     */
    public void onClickTakePhoto(View sender) {
        if (camera == null) {
            return;
        }
        takePhotoButton.setClickable(false);

        camera.autoFocus(new Camera.AutoFocusCallback() {

            @Override
            public void onAutoFocus(boolean success, Camera camera) {

                camera.takePicture(null, null, new Camera.PictureCallback() {
                    @Override
                    public void onPictureTaken(byte[] data, Camera camera) {
                        try {
                            savePhoto(data);
                        } catch (Exception e) {
                            takePhotoButton.setClickable(true);
                            showToast("图片保存失败");
                            return;
                        }

                        takePhotoButton.setClickable(true);

                        // The saved full-size picture is the crop source and `getTempPhotoUri()`
                        // the crop target; the crop result comes back through `onActivityResult`.
                        PhotoHelper.crop(Uri.fromFile(new File(getPhotoDir(), fileName)), getTempPhotoUri()).start(PBTakePhotoActivity.this);
                    }
                });
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uploadpaper_takephoto);
        // ButterKnife fills `lightButton` and `takePhotoButton`; the surface view is looked up by
        // hand below.
        ButterKnife.bind(this);

        getActionBar().hide();

        surfaceView = (SurfaceView) findViewById(R.id.id_surface_takephoto);
        // The screen stays awake while the preview is shown, and the callback registered next
        // drives the whole camera lifetime.
        surfaceView.getHolder().setKeepScreenOn(true);
        surfaceView.getHolder().addCallback(new SurfaceCallback());

        // Tapping the preview refocuses, but only while a camera is open.
        surfaceView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (camera != null) {
                    camera.autoFocus(autoFocusCallback);
                }
            }
        });

    }

}
