/*
 * Shows a web chat page in a WebView and answers the page's file-upload requests with a gallery
 * image, a camera photo or any file. The ReWebChromeClient set in initData calls back into
 * openFileChooserCallBack or openFileChooserCallBackAndroid5, which store the pending
 * ValueCallback and show a choice dialog. The chosen action checks permissions, possibly detouring
 * through onRequestPermissionsResult, and then starts an activity whose result comes back in
 * onActivityResult. On the failure paths, restoreUploadMsg answers the stored callback with null
 * and clears it. captureImageUri and pickImageIntent carry state from a request to its result.
 */
package com.alvanix.shop.ui.mine.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvanix.shop.R;
import com.alvanix.shop.application.BaseActivity;
import com.alvanix.shop.utils.chatutils.FileUtil;
import com.alvanix.shop.utils.chatutils.ImageUtil;
import com.alvanix.shop.utils.chatutils.PermissionUtil;
import com.alvanix.shop.weight.AndroidBug5497Workaround;
import com.alvanix.shop.weight.ReWebChromeClient;

import java.io.File;

public class WebChatActivity extends BaseActivity
    implements ReWebChromeClient.WebChromeClientCallBack {

  /**
   * Request codes passed to startActivityForResult and matched in onActivityResult to decide how
   * the returned intent is read.
   */
  private static final int REQUEST_CODE_PICK_IMAGE = 1;
  private static final int REQUEST_CODE_TAKE_PHOTO = 2;
  private static final int REQUEST_CODE_PICK_FILE = 3;
  /**
   * Permission request codes matched in onRequestPermissionsResult; each one names the picker to
   * open once the permission is granted.
   */
  private static final int REQUEST_PERMISSIONS_ALBUM = 0x101;
  private static final int REQUEST_PERMISSIONS_CAMERA = 0x102;
  private static final int REQUEST_PERMISSIONS_FILE = 0x103;

  /**
   * Single-Uri callback from the older file-chooser path.
   */
  private ValueCallback<Uri> mUploadMsg;
  /**
   * Uri-array callback from the chooser path that passes FileChooserParams; onActivityResult
   * answers this one first when both are set.
   */
  private ValueCallback<Uri[]> mUploadMsgForAndroid5;
  /**
   * Output location handed to the camera, read back in onActivityResult because the camera result
   * may carry no data.
   */
  private Uri captureImageUri;

  /**
   * Kept because ImageUtil.getPickImageUri reads it together with the result data to resolve the
   * picked image.
   */
  private Intent pickImageIntent;

  private String chatUrl = "https://tb.53kf.com/code/client/YOUR_53KF_CLIENT_ID/1";
  @BindView(R.id.webView)
  WebView webView;
  @BindView(R.id.title_left_one_btn)
  ImageView titleLeftOneBtn;
  @BindView(R.id.title_left_two_tv)
  TextView titleLeftTwoTv;
  private boolean firstOverrideUrl = true;

  @Override
  public int intiLayout() {
    return R.layout.activity_web_chat;
  }

  @Override
  public void onJsAlert(String content) {

  }

  @Override
  public void initView() {
    AndroidBug5497Workaround.assistActivity(this);
    titleLeftOneBtn.setVisibility(View.VISIBLE);
    titleLeftTwoTv.setText("联系客服");
  }

  @Override
  public void initListener() {

  }

  @Override
  public void initData() {
    // JavaScript and DOM storage are on for the chat page; file and content access let the WebView
    // load file and content URIs.
    webView.getSettings().setJavaScriptEnabled(true);
    webView.setBackgroundColor(0);
    webView.getSettings().setAllowFileAccess(true);
    webView.getSettings().setBuiltInZoomControls(true);//support zoom
    // A plain WebViewClient keeps link navigation inside this WebView instead of passing URLs to
    // an external browser.
    webView.setWebViewClient(new WebViewClient());
    webView.getSettings().setAppCacheEnabled(true);
    webView.getSettings().setDomStorageEnabled(true);
    webView.getSettings().supportMultipleWindows();
    webView.getSettings().setAllowContentAccess(true);
    webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
    // A wide viewport together with overview mode makes the page start zoomed out to fit the
    // screen width.
    webView.getSettings().setUseWideViewPort(true);
    webView.getSettings().setLoadWithOverviewMode(true);
    webView.getSettings().setSavePassword(true);
    webView.getSettings().setSaveFormData(true);
    // Passing this activity as the callback target is what routes the page's file-chooser requests
    // into the methods below.
    webView.setWebChromeClient(new ReWebChromeClient(this));
    webView.requestFocus(View.FOCUS_DOWN);
    webView.setEnabled(true);
    webView.loadUrl(chatUrl);
    webView.reload();
  }

  @Override
  public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
    // acceptType is not consulted; the dialog always offers gallery and camera.
    mUploadMsg = uploadMsg;
    showImageDialog();
  }

  @Override
  public boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback,
      WebChromeClient.FileChooserParams fileChooserParams) {
    // MODE_OPEN shows the two-item dialog, MODE_OPEN_MULTIPLE the three-item one with a generic
    // file entry; any other mode opens no dialog. Only one Uri is ever returned, even in multiple
    // mode. Returning true tells the WebView that this activity will deliver the result through
    // filePathCallback.
    mUploadMsgForAndroid5 = filePathCallback;
    if (fileChooserParams.getMode() == WebChromeClient.FileChooserParams.MODE_OPEN) {
      showImageDialog();
    } else if (fileChooserParams.getMode() == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE) {
      showFileDialog();
    }
    return true;
  }

  @OnClick(R.id.title_left_one_btn)
  public void onClick() {
    finish();
  }

  /**
   * Back or an outside tap cancels the dialog; answering null then keeps the page from waiting on
   * a request nobody will fulfil. Picking an item dismisses the dialog rather than cancelling it,
   * so this listener does not run in that case.
   */
  private class DialogOnCancelListener implements DialogInterface.OnCancelListener {

    @Override
    public void onCancel(DialogInterface dialog) {
      restoreUploadMsg();
    }
  }

  public void showImageDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setOnCancelListener(new DialogOnCancelListener());
    builder.setTitle("请选择操作");
    String[] items = new String[] { "相册", "拍照" };
    builder.setItems(items, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        // Index 0 is the album entry; any other index takes a photo.
        if (which == 0) {
          //相册
          requestPickImage();
        } else {
          //拍照
          requestTakePhoto();
        }
      }
    }).show();
  }

  public void showFileDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setOnCancelListener(new DialogOnCancelListener());
    builder.setTitle("请选择操作");
    String[] items = new String[] { "相册", "拍照", "文件" };
    builder.setItems(items, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        // Index 0 opens the album, 1 the camera, anything else the generic file picker.
        if (which == 0) {
          //相册
          requestPickImage();
        } else if (which == 1) {
          //拍照
          requestTakePhoto();
        } else {
          //文件
          requestPickFile();
        }
      }
    }).show();
  }

  private void requestPickImage() {
    // READ_EXTERNAL_STORAGE is checked only from API 16, where it exists; earlier versions open
    // the picker directly. Without the permission the request is made and the flow resumes in the
    // album case of onRequestPermissionsResult.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      if (PermissionUtil.isPermissionValid(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
        try {
          pickImageIntent = ImageUtil.choosePicture();//选择图片
          startActivityForResult(pickImageIntent, REQUEST_CODE_PICK_IMAGE);
        } catch (Exception e) {
          e.printStackTrace();
          restoreUploadMsg();
        }
      } else {
        PermissionUtil.requestPermissions(this, REQUEST_PERMISSIONS_ALBUM,
            Manifest.permission.READ_EXTERNAL_STORAGE);
      }
    } else {
      try {
        pickImageIntent = ImageUtil.choosePicture();
        startActivityForResult(pickImageIntent, REQUEST_CODE_PICK_IMAGE);
      } catch (Exception e) {
        e.printStackTrace();
        restoreUploadMsg();
      }
    }
  }

  private void requestTakePhoto() {
    // Both storage write and camera must be granted, otherwise both are requested and the flow
    // resumes in the camera case of onRequestPermissionsResult.
    if (PermissionUtil.isPermissionValid(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA })) {
      try {
        String imageCachePath = FileUtil.getImageCachePath(this);
        File cameraFolder = new File(imageCachePath);
        if (!cameraFolder.exists()) {
          // If the cache folder cannot be created, the page is answered with null and no camera is
          // launched.
          if (!cameraFolder.mkdirs()) {
            Toast.makeText(this, "拍照失败，无法创建根目录", Toast.LENGTH_SHORT).show();
            restoreUploadMsg();
            return;
          }
        }
        // Named by the current time in milliseconds, so each capture gets a fresh file.
        File imageFile = new File(cameraFolder, System.currentTimeMillis() + ".jpg");
        // From Android N, handing a file URI to another app throws FileUriExposedException, so a
        // FileProvider content URI is used; the authority string must match the provider the app
        // declares.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          captureImageUri =
              FileProvider.getUriForFile(this, "com.alvanix.shop.fileprovider", imageFile);
        } else {
          captureImageUri = Uri.fromFile(imageFile);
        }
        ImageUtil.takePicture(this, captureImageUri, REQUEST_CODE_TAKE_PHOTO);//拍照
      } catch (Exception e) {
        e.printStackTrace();
        restoreUploadMsg();
      }
    } else {
      PermissionUtil.requestPermissions(this, REQUEST_PERMISSIONS_CAMERA,
          Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }
  }

  private void requestPickFile() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      if (PermissionUtil.isPermissionValid(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
        try {
          Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
          intent.setType("*/*");//设置类型
          intent.addCategory(Intent.CATEGORY_OPENABLE);
          startActivityForResult(intent, REQUEST_CODE_PICK_FILE);
        } catch (Exception e) {
          e.printStackTrace();
          restoreUploadMsg();
        }
      } else {
        PermissionUtil.requestPermissions(this, REQUEST_PERMISSIONS_FILE,
            Manifest.permission.READ_EXTERNAL_STORAGE);
      }
    } else {
      try {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");//设置类型
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, REQUEST_CODE_PICK_FILE);
      } catch (Exception e) {
        e.printStackTrace();
        restoreUploadMsg();
      }
    }
  }

  /**
   * Answers whichever callbacks are still pending with null and clears them, so repeated calls do
   * nothing and the WebView can open a new chooser later.
   */
  private void restoreUploadMsg() {
    if (mUploadMsg != null) {
      mUploadMsg.onReceiveValue(null);
      mUploadMsg = null;
    }
    if (mUploadMsgForAndroid5 != null) {
      mUploadMsgForAndroid5.onReceiveValue(null);
      mUploadMsgForAndroid5 = null;
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    switch (requestCode) {
      case REQUEST_PERMISSIONS_ALBUM: {
        boolean granted = true;
        // granted stays true only if every entry is PERMISSION_GRANTED; an empty grantResults
        // array also leaves it true.
        for (int grantResult : grantResults) {
          if (grantResult != PackageManager.PERMISSION_GRANTED) {
            granted = false;
            break;
          }
        }
        if (granted) {
          // The picker opens only if a callback is still waiting; if both were already cleared,
          // nothing is launched.
          if (mUploadMsgForAndroid5 != null || mUploadMsg != null) {
            try {
              pickImageIntent = ImageUtil.choosePicture();
              startActivityForResult(pickImageIntent, REQUEST_CODE_PICK_IMAGE);
            } catch (Exception e) {
              e.printStackTrace();
              restoreUploadMsg();
            }
          }
        } else {
          Toast.makeText(this, "请去\"设置\"中开启本应用的媒体文件读取权限", Toast.LENGTH_SHORT).show();
          restoreUploadMsg();
        }
        break;
      }
      case REQUEST_PERMISSIONS_CAMERA: {
        boolean granted = true;
        for (int grantResult : grantResults) {
          if (grantResult != PackageManager.PERMISSION_GRANTED) {
            granted = false;
            break;
          }
        }
        if (granted) {
          if (mUploadMsgForAndroid5 != null || mUploadMsg != null) {
            try {
              // Repeats the camera setup of requestTakePhoto now that the permissions are granted.
              String imageCachePath = FileUtil.getImageCachePath(this);
              File cameraFolder = new File(imageCachePath);
              if (!cameraFolder.exists()) {
                if (!cameraFolder.mkdirs()) {
                  Toast.makeText(this, "拍照失败，无法创建根目录", Toast.LENGTH_SHORT).show();
                  restoreUploadMsg();
                  // Leaves onRequestPermissionsResult entirely once the page has been answered
                  // with null.
                  return;
                }
              }
              File imageFile =
                  new File(imageCachePath, System.currentTimeMillis() + ".jpg");
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                captureImageUri = FileProvider.getUriForFile(this,
                    "com.alvanix.shop.fileprovider", imageFile);
              } else {
                captureImageUri = Uri.fromFile(imageFile);
              }
              ImageUtil.takePicture(this, captureImageUri, REQUEST_CODE_TAKE_PHOTO);//拍照
            } catch (Exception e) {
              e.printStackTrace();
              restoreUploadMsg();
            }
          }
        } else {
          Toast.makeText(this, "请去\"设置\"中开启本应用的媒体文件读写权限和相机权限",
              Toast.LENGTH_SHORT).show();
          restoreUploadMsg();
        }
        break;
      }
      case REQUEST_PERMISSIONS_FILE: {
        boolean granted = true;
        for (int grantResult : grantResults) {
          if (grantResult != PackageManager.PERMISSION_GRANTED) {
            granted = false;
            break;
          }
        }
        if (granted) {
          if (mUploadMsgForAndroid5 != null || mUploadMsg != null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");//设置类型
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, REQUEST_CODE_PICK_FILE);
          }
        } else {
          Toast.makeText(this, "请去\"设置\"中开启本应用的媒体文件读取权限", Toast.LENGTH_SHORT).show();
          restoreUploadMsg();
        }
        break;
      }
      default: {
      }
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Any non-OK result, such as the user backing out, answers null first, so the switch below
    // handles only successful results.
    if (resultCode != Activity.RESULT_OK) {
      restoreUploadMsg();
      return;
    }
    switch (requestCode) {
      case REQUEST_CODE_PICK_IMAGE: {
        // A null Uri means no image could be resolved from the result; the page is then answered
        // with null after a toast.
        Uri uri = ImageUtil.getPickImageUri(data, pickImageIntent);
        if (uri != null) {
          if (mUploadMsgForAndroid5 != null) {
            mUploadMsgForAndroid5.onReceiveValue(new Uri[] { uri });
            mUploadMsgForAndroid5 = null;
          } else if (mUploadMsg != null) {
            mUploadMsg.onReceiveValue(uri);
            mUploadMsg = null;
          }
        } else {
          Toast.makeText(this, "获取图片失败", Toast.LENGTH_SHORT).show();
          restoreUploadMsg();
        }
        break;
      }
      case REQUEST_CODE_TAKE_PHOTO: {
        // The array callback always gets captureImageUri, since the camera writes to that
        // location; the single-Uri path passes data's Uri when an intent came back, which may
        // itself be null, and captureImageUri otherwise.
        if (mUploadMsgForAndroid5 != null) {
          mUploadMsgForAndroid5.onReceiveValue(new Uri[] { captureImageUri });
          mUploadMsgForAndroid5 = null;
        } else if (mUploadMsg != null) {
          Uri result = data == null ? captureImageUri : data.getData();
          mUploadMsg.onReceiveValue(result);
          mUploadMsg = null;
        }
        break;
      }
      case REQUEST_CODE_PICK_FILE: {
        // A missing intent and a missing Uri both show the same toast and answer null.
        if (data != null) {
          Uri uri = data.getData();
          if (uri != null) {
            if (mUploadMsgForAndroid5 != null) {
              mUploadMsgForAndroid5.onReceiveValue(new Uri[] { uri });
              mUploadMsgForAndroid5 = null;
            } else if (mUploadMsg != null) {
              mUploadMsg.onReceiveValue(uri);
              mUploadMsg = null;
            }
          } else {
            Toast.makeText(this, "获取文件失败", Toast.LENGTH_SHORT).show();
            restoreUploadMsg();
          }
        } else {
          Toast.makeText(this, "获取文件失败", Toast.LENGTH_SHORT).show();
          restoreUploadMsg();
        }
        break;
      }
      default: {
      }
    }
  }

  @Override
  public void onBackPressed() {
    // Back first walks the WebView's history; only on the first page does it reach the activity's
    // default handling.
    if (webView.canGoBack()) {
      webView.goBack();//返回上一页面
    } else {
      super.onBackPressed();
    }
  }
}
