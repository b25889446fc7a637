/*
 * Gathers static helpers for clipboard access, price and sales formatting, HTML text, MD5 hashing,
 * query-string lookup, timestamp dates and format checks. All number formatters share one
 * DecimalFormat, which prints at most two decimals and drops trailing zeros. getClipBoardText and
 * clearClipboard swallow exceptions. textWithImage writes img tags whose src is a drawable
 * resource id, and the getter from getHtmlImage turns that id back into a drawable when the HTML
 * is parsed.
 */
package com.mellelix.tool.app.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.util.Patterns;
import android.widget.TextView;
import android.widget.Toast;

import com.mellelix.tool.app.base.DhApplication;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    /**
     * The pattern gives up to two fraction digits with no trailing zeros: 5.0 gives "5" and 123.4
     * gives "123.4".
     */
    static DecimalFormat decimalFormat = new DecimalFormat("##.##");

    public static void copyText(Context context, String value, boolean showToast){
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb != null) {
            cmb.setText(value);
            // The text is set both through the older setText and as a plain-text ClipData with no
            // label; the toast is optional.
            cmb.setPrimaryClip(ClipData.newPlainText(null, value));
            if (showToast)Toast.makeText(context, "复制成功！", Toast.LENGTH_SHORT).show();
        }
    }

    public static void copyText(Context context, String value) {
        copyText(context, value, true);
    }

    public static String getUrlHost(String url) {
        try {
            URL parsedUrl = new URL(url);
            return parsedUrl.getProtocol() + "://" + parsedUrl.getHost();
        } catch (MalformedURLException me) {
            return "";
        }
    }

    public static String getClipBoardText(Context context) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb != null) {
            try {
                ClipData clipData = cmb.getPrimaryClip();
                if (clipData != null) {
                    // Only the first item is read, and coerceToText turns a URI or intent item
                    // into text. Null comes back when there is no clipboard service, no clip, or
                    // any exception.
                    return clipData.getItemAt(0).coerceToText(context).toString();
                }
            }catch (Exception e) {

            }
        }
        return null;
    }

    public static void clearClipboard() {
        ClipboardManager cmb = (ClipboardManager) DhApplication.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb != null) {
            try {
                ClipData clipData = cmb.getPrimaryClip();
                cmb.setPrimaryClip(clipData);
                cmb.setText(null);
            }catch (Exception e) {

            }
        }
    }

    // 返回 2位两小数
    public static String decimalM2(double price) {

        return decimalFormat.format(price);

    }

    // [12345] -> 123.45
    public static String intM2(int price) {
        double pValue = price/100.0;
        // Zero is handled separately because the shared format would print "0". Other values
        // follow the format rules, so 12340 gives "123.4", not "123.40".
        if (pValue == 0) {
            return "0.00";
        } else {
            return StringUtils.decimalM2(pValue);
        }

    }

    // [12345] -> ¥123.45
    public static String moneyM2(int price) {
        return "¥" + intM2(price);
    }

    public static String saleFormat(String sale) {
        int saleInt = Integer.parseInt(sale);
        // Counts above 10000 are shown in units of 10000 with the 万 suffix: 25000 gives "2.5万".
        // Exactly 10000 is returned as given, and non-numeric input throws NumberFormatException.
        if (saleInt > 10000) {
            return decimalM2(saleInt/10000.0)+ "万";
        } else {
            return sale;
        }
    }

    public static String replaceBr(String text) {
        return text.replaceAll("&lt;br&gt;", "\n");
    }

    public static void setTextHtml(TextView textView, String editVHtml) {

        textView.setText(textFromHtml(editVHtml));
    }

    public static String textFromHtml(String html){
        // Android 7.0 (API 24) added the overload that takes flags, and older versions use the
        // one-argument form. Only plain text is kept, so spans and images are dropped.
        if ( Build.VERSION.SDK_INT >= 24){ //Build.VERSION_CODES.N Android 7,0以上
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString();
        }else {
            return Html.fromHtml(html).toString();
        }

    }

    public static String priceConvert(String priceValue) {
        Double pv = Double.parseDouble(priceValue);
        return decimalFormat.format(pv);
    }

    public static String pddPriceConvert(String priceValue) {
        // Null or blank input counts as zero. The value is divided by 100, so "1999" gives
        // "19.99".
        if (priceValue == null || StringUtils.isEmpty(priceValue)) {
            priceValue = "0";
        }
        Double pv = Double.parseDouble(priceValue);
        return decimalFormat.format(pv/100);
    }

    public static String priceConvert( Double priceValue) {
        return decimalFormat.format(priceValue);
    }

    public static Boolean isEmpty(String str) {
        // Whitespace-only strings count as empty.
        return str == null || str.trim().length() == 0;
    }


    public static String md5(String plainText) {
        if (isEmpty(plainText)) {
            return "";
        }
        byte[] secretBytes = null;
        try {
            // getBytes uses the platform default charset, so the hash of non-ASCII input depends
            // on that charset.
            secretBytes = MessageDigest.getInstance("md5").digest(plainText.getBytes());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
        StringBuilder md5code = new StringBuilder();
        for (byte secretByte : secretBytes) {
            // Masking with 0xff maps a negative byte into 0 to 255. Single-digit hex is
            // zero-padded, so each byte adds exactly two characters, 32 in all.
            String tmp = Integer.toHexString(0xff & secretByte);
            if (tmp.length() == 1) {
                md5code.append("0" + tmp);
            } else {
                md5code.append(tmp);
            }
        }
        return md5code.toString();
    }

    public static String getHttpGetValueByName(String url, String name) {
        // Without a ?, indexOf returns -1, so the whole url is split as the query. A fragment
        // after # stays attached to the last value.
        String tail = url.substring(url.indexOf("?") + 1);// 取得 ? 之后的字符串，即请求参数

        String attrs[] = tail.split("&");// 请求参数通过分隔
        for (String attr : attrs) {// 遍历各个请求参数
            // The first parameter named name is taken, so "id" does not match "uid=5".
            if (!attr.startsWith(name + "=")) {
                continue;
            } else {
                // The value is returned as written, not URL-decoded. A name with nothing after =
                // gives an empty string, the same as a missing name.
                return attr.substring(name.length() + 1);// 当参数名是我们查找的字符串时，去掉参数名，取得参数值
            }
        }
        return "";
    }

    public static String getYYYYMMDDHHmmss(int timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Seconds are widened to long before multiplying, because 1700000000 * 1000 would overflow
        // an int. Formatting uses the default time zone and locale.
        return sdf.format(new Date((long)timestamp*1000));
    }
    public static String getYYYYMMDD(int timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date((long)timestamp*1000));
    }

    public static boolean isMobileNO(String mobiles) {
        // Accepts an optional +86 or 0086 prefix, followed by 11 digits that start with 1 and have
        // a second digit from 3 to 9.
        String telRegex = "^(?:(?:\\+|00)86)?1[3-9]\\d{9}$";
        return Pattern.compile(telRegex).matcher(mobiles).matches();
    }

    public static boolean isEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static String getURLStringFrom(String str) {
        Matcher matcher=Patterns.WEB_URL.matcher(str);
        // Returns the first URL-like substring, or an empty string when none is found.
        if (matcher.find()) {
            str = matcher.group();
        } else {
            str = "";
        }
        return str;
    }

    public static boolean isURLString(String str) {
        // Unlike getURLStringFrom, the whole string must match.
        return Patterns.WEB_URL.matcher(str).matches();
    }

    public static String textWithImage(int resId, String text) {
        // The src holds a drawable resource id, which the getter from getHtmlImage parses back.
        return "<img src='" + resId + "'/>" + text;
    }

    // 当用Html.fromHtml解析图片格式的html时需要使用
    public static Html.ImageGetter getHtmlImage() {
        return new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                // source must be the numeric id written by textWithImage; any other src throws
                // NumberFormatException.
                int id = Integer.parseInt(source);
                // 通过id获取图片资源
                Drawable drawable = DhApplication.getApp().getResources().getDrawable(id);
                // The bounds are inset by two pixels on each side, so the drawn image is four
                // pixels smaller than its intrinsic size in each dimension.
                drawable.setBounds(2, 2, drawable.getIntrinsicWidth() - 2, drawable.getIntrinsicHeight() - 2);
                return drawable;
            }

        };
    }

}
