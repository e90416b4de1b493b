/*
 * Stand-in for TakePhoto (com.jph.takephoto), which no registry serves: picks a picture with the
 * system's gallery (ACTION_PICK) or takes one with its camera (ACTION_IMAGE_CAPTURE into the given
 * Uri), compresses it to the CompressConfig's size and hands it to takeSuccess; a cancel goes to
 * takeCancel, a failure to takeFail.
 */
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhotoImpl implements TakePhoto {

    private static final int RC_PICK_FROM_GALLERY = 1005;
    private static final int RC_PICK_FROM_CAPTURE = 1003;
    /** Pictures are scaled down by halves until their long side is at most this many pixels. */
    private static final int MAX_PIXEL = 1200;
    private static final String KEY_OUTPUT = "takePhotoOutPutUri";

    private final Activity activity;
    private final TakeResultListener listener;
    private CompressConfig compressConfig;
    private Uri outPutUri;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        try {
            activity.startActivityForResult(intent, RC_PICK_FROM_GALLERY);
        } catch (RuntimeException e) {
            listener.takeFail(null, "没有找到相册");
        }
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        this.outPutUri = outPutUri;
        try {
            Uri target = outPutUri;
            if ("file".equals(outPutUri.getScheme())) {
                target = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider",
                        new File(outPutUri.getPath()));
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, target);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivityForResult(intent, RC_PICK_FROM_CAPTURE);
        } catch (RuntimeException e) {
            listener.takeFail(null, "无法打开相机");
        }
    }

    /**
     * The showCompressDialog argument is ignored in this stub, so no dialog appears while a
     * picture is compressed; in the library, true shows a progress dialog for that time.
     */
    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        compressConfig = config;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.getString(KEY_OUTPUT) != null) {
            outPutUri = Uri.parse(savedInstanceState.getString(KEY_OUTPUT));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outPutUri != null) {
            outState.putString(KEY_OUTPUT, outPutUri.toString());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_PICK_FROM_GALLERY && requestCode != RC_PICK_FROM_CAPTURE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        String path;
        try {
            Uri source = requestCode == RC_PICK_FROM_CAPTURE ? outPutUri : data.getData();
            path = "file".equals(source.getScheme()) ? source.getPath() : copyToCache(source);
            path = compress(path);
        } catch (IOException | RuntimeException e) {
            listener.takeFail(null, "图片获取失败");
            return;
        }
        listener.takeSuccess(TResult.of(new TImage(path)));
    }

    /** A picture behind a content: Uri, copied to a file of its own. */
    private String copyToCache(Uri uri) throws IOException {
        File file = newCacheFile();
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("cannot read " + uri);
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return file.getAbsolutePath();
    }

    /** The path of the picture made at most maxSize bytes large (itself when it already is). */
    private String compress(String path) throws IOException {
        File file = new File(path);
        if (!file.isFile()) {
            throw new IOException("no picture at " + path);
        }
        if (compressConfig == null || file.length() <= compressConfig.getMaxSize()) {
            return path;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_PIXEL) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("not a picture: " + path);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (bytes.size() > compressConfig.getMaxSize() && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        bitmap.recycle();
        File target = newCacheFile();
        try (OutputStream out = new FileOutputStream(target)) {
            bytes.writeTo(out);
        }
        return target.getAbsolutePath();
    }

    private File newCacheFile() {
        File dir = new File(activity.getCacheDir(), "takephoto_cache");
        dir.mkdirs();
        return new File(dir, System.currentTimeMillis() + "" + (int) (Math.random() * 1000) + ".jpg");
    }
}
