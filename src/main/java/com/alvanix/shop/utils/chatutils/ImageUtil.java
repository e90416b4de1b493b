/*
 * Builds intents to pick an image from the gallery or take a photo with the camera.
 */
package com.alvanix.shop.utils.chatutils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

public class ImageUtil {

    /**
     * 从相册选图片
     */
    public static Intent choosePicture() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        return intent;
    }

    /**
     * 相册返回的图片地址，没有时为 null
     */
    public static Uri getPickImageUri(Intent data, Intent pickIntent) {
        return data == null ? null : data.getData();
    }

    /**
     * 拍照，照片写到 uri
     */
    public static void takePicture(Activity activity, Uri uri, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The grant flags let the camera app write the photo to uri; the photo lands there, and
        // the result comes back to onActivityResult with requestCode.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }
}
