/*
 * Tests of payment and of the photo-to-paper flow. The WeChat and Alipay answers come from
 * WeChatApi.setErrCode and PayTask.setResultStatus. At -2 and "6001", the values in effect when
 * the test starts, payments end cancelled or failed; the test sets success codes and puts the old
 * ones back in a finally block so later tests see them. The photo tests send the camera and
 * gallery results in by hand and check that the crop is uploaded and saved as a paper.
 */
package com.pelbenor.paperbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.pelbenor.backend.PaperBoxBackend;
import com.pelbenor.paperbox.activity.PBTabMainActivity;
import com.pelbenor.paperbox.activity.function.pay.PBPayActivity;
import com.pelbenor.paperbox.activity.uploadpaper.PBTakePhotoActivity;
import com.pelbenor.paperbox.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.UserAccount;
import unnamed.WeChatApi;

public class PayPhotoTest extends AppTestBase {

    /**
     * The WeChat reply is started from the application rather than from the pay screen, so the
     * test waits on the application's queue of started activities and sets up the entry activity
     * to deliver the answer.
     */
    void payWeixin(PBPayActivity pay) throws Exception {
        click(pay, R.id.id_weixinPay);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        start(WXPayEntryActivity.class, answer);
    }

    @Test
    public void weixinAndAlipayAnswerUnpaidAndANonNumberIsRefused() throws Exception {
        String phone = loginNewUser();
        start(PBTabMainActivity.class);
        PBPayActivity pay = start(PBPayActivity.class);
        // Text that is not a number is refused with a dialog before any payment starts.
        type(pay, R.id.id_editText, "十元");
        click(pay, R.id.id_weixinPay);
        assertEquals("请输入正确数字", dialogMessage());

        // The preset amount button fills the field in the formatAmount form, "10.00".
        click(pay, R.id.id_money2);
        assertEquals("10.00", ((EditText) pay.findViewById(R.id.id_editText)).getText().toString());
        payWeixin(pay);
        waitFor(() -> "用户取消支付！".equals(dialogMessage()));
        click(pay, R.id.id_zhifubaoPay);
        waitFor(() -> "支付失败！".equals(dialogMessage()));

        // Raises the backend score, so the balance that the app reloads after a successful payment
        // reads 110.
        user(phone).score = 110;
        WeChatApi.setErrCode(0);
        PayTask.setResultStatus("9000");
        try {
            payWeixin(pay);
            waitFor(() -> "支付成功，请查询余额".equals(dialogMessage()) && UserAccount.getInstance().getBalance() == 110);
            pressDialog(AlertDialog.BUTTON_POSITIVE);
            click(pay, R.id.id_zhifubaoPay);
            waitFor(() -> "支付成功，请查询余额".equals(dialogMessage()));
        } finally {
            WeChatApi.setErrCode(-2);
            PayTask.setResultStatus("6001");
        }
    }

    /**
     * Writes an 800 by 600 JPEG into the screen's photo folder, to stand as the picture the
     * gallery returned.
     */
    static File picture(PBTakePhotoActivity photo) throws Exception {
        File picked = new File(photo.getPhotoDir(), "picked.jpg");
        picked.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return picked;
    }

    @Test
    public void aTakenPictureWithTheFlashOnGoesToTheCrop() throws Exception {
        loginNewUser();
        PBTakePhotoActivity photo = start(PBTakePhotoActivity.class);
        android.view.SurfaceView surface = photo.findViewById(R.id.id_surface_takephoto);
        // Robolectric's fake holder never calls the surface callbacks itself, so they are called
        // here, which lets the screen open and set up its camera.
        org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        for (android.view.SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, 0, 480, 640);
        }
        // The camera is read from the screen's private field by reflection, so its flash mode and
        // autofocus can be driven.
        java.lang.reflect.Field field = PBTakePhotoActivity.class.getDeclaredField("camera");
        field.setAccessible(true);
        android.hardware.Camera camera = (android.hardware.Camera) field.get(photo);
        click(photo, R.id.lightButton);
        assertEquals(android.hardware.Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        click(photo, R.id.id_button_takephoto);
        // Taking the photo waits for autofocus. Reporting success takes the picture and asks the
        // crop activity to crop tempPhoto.jpg.
        shadowOf(camera).invokeAutoFocusCallback(true, camera);
        Intent crop = nextStarted(photo);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertTrue(crop.getData().getPath().endsWith("/finger/tempPhoto.jpg"));
    }

    @Test
    public void aPickedPictureIsCroppedUploadedAndSavedAsAPaper() throws Exception {
        String phone = loginNewUser();
        PBTabMainActivity main = start(PBTabMainActivity.class);
        PBTakePhotoActivity photo = start(PBTakePhotoActivity.class);
        click(photo, R.id.id_album);
        Intent pick = nextStarted(photo);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        File picked = picture(photo);
        // Returns the picked file as the gallery's answer, which makes the screen ask for a crop
        // of it.
        shadowOf(photo).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = nextStarted(photo);
        assertEquals("com.android.camera.action.CROP", crop.getAction());

        // the device's crop activity writes the crop to the output it was given
        Uri output = crop.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        java.nio.file.Files.copy(picked.toPath(), new File(output.getPath()).toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        shadowOf(photo).receiveResult(crop, Activity.RESULT_OK, null);
        waitFor(() -> "保存成功".equals(dialogMessage()));
        PaperBoxBackend.Paper saved = backend.papers.get(backend.papers.size() - 1);
        assertEquals(phone, saved.owner);
        // The saved paper's image path must name a non-empty upload the backend received.
        assertNotNull(backend.uploads.get(saved.imgPath));
        assertTrue(backend.uploads.get(saved.imgPath).length > 0);

        // The neutral button finishes the photo screen. After 400 ms the main screen must show its
        // fifth home fragment.
        pressDialog(AlertDialog.BUTTON_NEUTRAL);
        assertTrue(photo.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        assertTrue(!main.getFragmentManager().findFragmentByTag("fragment_home_4").isHidden());
    }
}
