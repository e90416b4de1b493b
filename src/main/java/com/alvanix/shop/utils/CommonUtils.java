/*
 * Static helpers for screens: whether an activity is gone, a login prompt, format checks for
 * phone, ID and bank card numbers, masking of card numbers and names, and finding or making
 * clickable the images in rich text. No helper keeps state between calls.
 */
package com.alvanix.shop.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.webkit.WebView;

import com.alvanix.shop.application.MyApplication;
import com.alvanix.shop.ui.login.LoginActivity;
import com.alvanix.shop.weight.dialog.LoginDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {

    /**
     * 页面已关闭或正在关闭（此时不能再加载图片或弹框）
     */
    public static boolean isDestroy(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * 未登录提示框，点登录打开登录页
     */
    public static void showLoginDialog(Activity activity) {
        // onLoginClick starts LoginActivity from the same activity that was passed in;
        // onCancelClick does nothing.
        new LoginDialog(activity, new LoginDialog.onLoginClickListener() {
            @Override
            public void onLoginClick() {
                activity.startActivity(new Intent(activity, LoginActivity.class));
            }

            @Override
            public void onCancelClick() {
            }
        }).show();
    }

    /**
     * 是否安装了某应用
     */
    public static boolean isAppExist(String packageName) {
        try {
            // Uses the application context, so any caller can ask without an activity; a missing
            // package returns false.
            MyApplication.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 手机号：1开头的11位数字，第二位3-9
     */
    public static boolean isTelPhoneNumber(String phone) {
        // matches needs the whole string to fit, so spaces or a prefix make it fail.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * 18位身份证号，最后一位为校验码（0-9或X）
     */
    public static boolean isIdCardNum(String card) {
        if (card == null || !card.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        // Each of the first 17 digits is multiplied by the weight at its position and the products
        // summed.
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (card.charAt(i) - '0') * weights[i];
        }
        // sum % 11 picks the expected last character: a sum of 100 gives 1, so the number must end
        // in 0; toUpperCase lets x match X.
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(card.charAt(17));
    }

    /**
     * 银行卡号校验（Luhn算法）
     */
    public static boolean checkBankCard(String cardNo) {
        if (cardNo == null || !cardNo.matches("\\d+")) {
            return false;
        }
        int sum = 0;
        for (int i = cardNo.length() - 1, n = 0; i >= 0; i--, n++) {
            int digit = cardNo.charAt(i) - '0';
            // n counts from the right, so every second digit from the right is doubled and, if
            // above 9, reduced by 9; for "18", 8 adds 8 and 1 adds 2, and the sum 10 passes.
            if (n % 2 == 1) {
                digit *= 2;
                if (digit > 9) digit -= 9;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    /**
     * 银行卡号只显示后四位，如 **** **** **** 1234
     */
    public static String hideCardNo(String cardNo) {
        if (TextUtils.isEmpty(cardNo) || cardNo.length() <= 4) {
            return cardNo;
        }
        // Always four groups, whatever the length: "12345678" gives "**** **** **** 5678"; null,
        // empty or up to four chars come back unchanged.
        return "**** **** **** " + cardNo.substring(cardNo.length() - 4);
    }

    /**
     * 姓名只显示第一个字，如 张**
     */
    public static String hideNameNo(String name) {
        if (TextUtils.isEmpty(name) || name.length() == 1) {
            return name;
        }
        // One * per remaining char, so "abc" becomes "a**".
        StringBuilder hidden = new StringBuilder(name.substring(0, 1));
        for (int i = 1; i < name.length(); i++) {
            hidden.append("*");
        }
        return hidden.toString();
    }

    /**
     * 富文本中的图片地址，按出现的顺序
     */
    public static String[] returnImageUrlsFromHtml(String html) {
        List<String> urls = new ArrayList<>();
        if (!TextUtils.isEmpty(html)) {
            // Takes the quoted value of a src attribute preceded by whitespace inside an img tag,
            // in either quote style and any case; an unquoted src is not matched.
            Matcher matcher = Pattern.compile("<img[^>]*?\\ssrc\\s*=\\s*[\"']([^\"']*)[\"']", Pattern.CASE_INSENSITIVE).matcher(html);
            while (matcher.find()) {
                urls.add(matcher.group(1));
            }
        }
        return urls.toArray(new String[0]);
    }

    /**
     * 页面加载完后给每张图片加点击，调用 JS 接口 method 的 openImage(地址, 序号)
     */
    public static void setWebImageClick(WebView view, String method) {
        // pos is each image's index among all img elements in document order; a click calls
        // window.<method>.openImage, so method must name an object the page reaches there.
        String js = "javascript:(function(){"
                + "var objs = document.getElementsByTagName(\"img\");"
                + "for (var i = 0; i < objs.length; i++) {"
                + "objs[i].pos = i;"
                + "objs[i].onclick = function() { window." + method + ".openImage(this.src, this.pos); };"
                + "}})()";
        view.loadUrl(js);
    }
}
