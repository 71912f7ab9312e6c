package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Asks the device's gallery for an image (result 9162) and its crop activity for a crop of one
 * (result 6709, written to the output uri).
 */
public class PhotoHelper {

    public static final int REQUEST_PICK = 9162;
    public static final int REQUEST_CROP = 6709;

    private final Intent intent;

    private PhotoHelper(Intent intent) {
        this.intent = intent;
    }

    public static void openAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        activity.startActivityForResult(intent, REQUEST_PICK);
    }

    public static PhotoHelper crop(Uri source, Uri output) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        return new PhotoHelper(intent);
    }

    public void start(Activity activity) {
        activity.startActivityForResult(intent, REQUEST_CROP);
    }
}
