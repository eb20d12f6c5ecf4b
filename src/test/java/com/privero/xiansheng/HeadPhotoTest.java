/*
 * Robolectric tests, run in native graphics mode so bitmaps are really encoded and decoded, for
 * choosing the head image from the album and cropping it. Album is a content provider that returns
 * a single path column, and writePhoto puts a 300×200 red JPEG in the cache dir and records it in
 * photo for Album to serve. pick signs in a new account, opens PersonEditActivity, chooses the
 * album in the popup and returns the given uri as the album result. Tests then check a successful
 * crop, a crop that cannot be saved, and a document with no picture.
 */
package com.privero.xiansheng;

import static com.privero.xiansheng.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.privero.xiansheng.ui.CropImgActivity;
import com.privero.xiansheng.ui.PersonEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HeadPhotoTest {

    /**
     * Static so the provider instance Robolectric creates can read it. Album dereferences it only
     * when adding a row, so writePhoto must run first in any test where that happens.
     */
    static File photo;

    /** The album: one picture, by its file path; asked by media id, it has none. */
    public static class Album extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            // Queries with selection args get an empty cursor; queries without them get one row.
            // The DATA column exists either way.
            if (args == null) cursor.addRow(new Object[]{photo.getAbsolutePath()});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static void writePhoto() throws Exception {
        photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.jpg");
        // A non-square red picture, so the later checks can see a square crop and a red centre.
        Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void cropThatCannotBeSavedClosesWithoutAResult() throws Exception {
        writePhoto();
        Intent crop = new Intent(RuntimeEnvironment.getApplication(), CropImgActivity.class)
                .putExtra("sourceBitmap", photo.getAbsolutePath());
        CropImgActivity cropper = Robolectric.buildActivity(CropImgActivity.class, crop).setup().get();
        // Once the cropper has loaded the picture, the file is replaced by a directory at the same
        // path. The cropper, unable to save, must close with RESULT_CANCELED.
        photo.delete();
        new File(photo, "taken").mkdirs();
        cropper.findViewById(R.id.action_bar_rightButton).performClick();
        waitFor(cropper::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cropper).getResultCode());
    }

    /** Signs in, opens the profile and picks this album entry for the head image. */
    private static PersonEditActivity pick(String uri) throws Exception {
        AppTestSupport.reset();
        AppTestSupport.signIn(RuntimeEnvironment.getApplication(), AppTestSupport.newAccount());
        PersonEditActivity activity = Robolectric.buildActivity(PersonEditActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.content).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.tjl_head).performClick();
        // The head row opens a popup, reached through the application shadow, whose album entry
        // starts the picker.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.select_album).performClick();
        Intent album = shadowOf(activity).getNextStartedActivity();
        // The picked uri comes back as the data of a RESULT_OK result.
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.parse(uri)));
        return activity;
    }

    @Test
    public void albumDocumentWithNoPictureIsReported() throws Exception {
        // Album is registered under the media authority and answers queries with selection args
        // with no rows. The expected toast is what the screen shows when no path comes back for
        // the image:2 document.
        Robolectric.setupContentProvider(Album.class, "media");
        pick("content://com.android.providers.media.documents/document/image:2");
        assertEquals("图片获取失败，请重新选择", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void albumPictureIsCroppedIntoTheHeadImage() throws Exception {
        writePhoto();
        // Under its own authority, Album is queried without args here and returns the picture's
        // path.
        Robolectric.setupContentProvider(Album.class, "test.album");
        PersonEditActivity activity = pick("content://test.album/1");

        Intent crop = shadowOf(activity).getNextStartedActivity();
        CropImgActivity cropper = Robolectric.buildActivity(CropImgActivity.class, crop).setup().get();
        cropper.findViewById(R.id.action_bar_rightButton).performClick();
        waitFor(cropper::isFinishing);
        // The cropper's result intent is handed back to the profile screen as the crop result.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());

        Bitmap head = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.head)).getDrawable()).getBitmap();
        // The head must be square though the source was 300×200. The loose colour bounds allow for
        // JPEG error around pure red.
        assertEquals(head.getWidth(), head.getHeight());
        int middle = head.getPixel(head.getWidth() / 2, head.getHeight() / 2);
        assertTrue(Color.red(middle) > 200 && Color.green(middle) < 60);
    }
}
