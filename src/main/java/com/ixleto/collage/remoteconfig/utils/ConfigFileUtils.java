/*
 * Helpers for loading remote-config JSON from app assets, private files and HTTPS, each optionally
 * AES-decrypted with the package-name key. Bytes always go through readBytes, then
 * AesCrypto.decrypt, then UTF-8 decoding, or are read straight as UTF-8 text. Read failures are
 * printed or logged and return null, so callers must check for null. Helpers for expiry checks,
 * country and language codes and Content-Length support the config logic.
 */
package com.ixleto.collage.remoteconfig.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.ixleto.collage.PhotoCollageApp;
import com.ixleto.collage.analytics.AnalyticsLogger;
import com.ixleto.collage.remoteconfig.ResConfigManager;
import com.ixleto.collage.utils.FileUtils;
import com.ixleto.collage.utils.ImageUtils2;
import com.ixleto.collage.utils.PrefUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class ConfigFileUtils {
    public static boolean isEmpty(String str) {
        // Whitespace-only counts as empty: "  " trims to length 0, so this returns true.
        return null == str || str.trim().length() <= 0;
    }
    /**
     * Returns false for an empty or unparsable string. A valid "yyyy-MM-dd" value parses to
     * midnight UTC at the start of that day, so it counts as expired from the first moment of that
     * day.
     */
    public static boolean isTimeInvalidate(String dateStr) {
        boolean invalidate = false;
        try {
            if (!isEmpty(dateStr)) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date date = sdf.parse(dateStr);
                invalidate = System.currentTimeMillis() > date.getTime();
                ResConfigManager.log("isTimeInvalidate cur " + System.currentTimeMillis());
                ResConfigManager.log("isTimeInvalidate new " + date.getTime());
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return invalidate;
    }

    public static String readAssetFile(String filePath, boolean isEncrypt) {
        // try-with-resources closes the asset stream on every path, including when decryption
        // throws.
        try (InputStream stream = PhotoCollageApp.getInstance().getAssets().open(filePath))  {
            if (isEncrypt) {
                byte[] src = readBytes(stream);
                byte[] dest = AesCrypto.decrypt(PhotoCollageApp.getInstance().getPackageName(), src);
                String jsonStr = new String(dest, StandardCharsets.UTF_8);
                return jsonStr;
            } else {
                String json2 = readStream(stream);
                return json2;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ResConfigManager.log("readAssetFile" + e.getMessage());
        }
        return null;
    }

    /**
     * Reads 1024-char chunks until read returns -1, so any length is accepted. The reader is not
     * closed here, and the caller still owns the stream.
     */
    public static String readStream(InputStream iStr) throws IOException {
        InputStreamReader isr = new InputStreamReader(iStr, StandardCharsets.UTF_8);
        final int bufferSize = 1024;
        final char[] buffer = new char[bufferSize];
        final StringBuilder out = new StringBuilder();
        for (;;) {
            int rsz = isr.read(buffer, 0, buffer.length);
            if (rsz < 0)
                break;
            out.append(buffer, 0, rsz);
        }
        return out.toString();
    }

    public static String getCountryCode() {
        TelephonyManager tm = (TelephonyManager) PhotoCollageApp.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        // A null or blank SIM country falls back to the country of the current locale.
        String countryCode = tm.getSimCountryIso();
        ResConfigManager.log("getCountryCode simCountryIso = " + countryCode);
        if (isEmpty(countryCode)) {
            countryCode = ImageUtils2.currentLocale().getCountry();
        }
        return countryCode;
    }

    /**
     * 返回语言在前，国家地区在后。（比如：en, zh_cn, zh_tw）
     * 简体中文返回 zh_cn，繁体中文（台湾、香港）返回 zh_tw
     *
     * @return String
     */
    public static String getCurLanguage() {
        Locale curLocal = ImageUtils2.parseLocale(PrefUtils.getLanguageSelect(PhotoCollageApp.getInstance()));
        // 语言
        String selectedLanguage = curLocal.getLanguage();
        ResConfigManager.log("getCurLanguage selectedLanguage = " + selectedLanguage);

        if ("zh".equalsIgnoreCase(selectedLanguage)) {
            // 中文需要区分台湾和香港
            String country = curLocal.getCountry();
            ResConfigManager.log("getCurLanguage country = " + country);
            // A sample trace: a stored zh-HK locale gives language "zh" and country "hk", which is
            // mapped to "tw", so the result is "zh_tw". Any other Chinese region, or none, gives
            // "zh_cn".
            if ("tw".equalsIgnoreCase(country) || "hk".equalsIgnoreCase(country)) {
                country = "tw";
            } else {
                country = "cn";
            }
            selectedLanguage += "_" + country.toLowerCase();
        }
        return selectedLanguage;
    }

    public static boolean saveJsonToFile(String json, String fileName) {
        FileWriter fileWriter = null;
        try {
            ResConfigManager.log("saveJsonToFile fileName = " + fileName);
            // Written into the app's private files directory. FileWriter without append truncates,
            // so an existing file of the same name is replaced.
            File file = new File(getFilesDirectory(), fileName);
            fileWriter = new FileWriter(file);
            fileWriter.write(json);
            fileWriter.flush();
            // true is returned only after write and flush succeed. The finally block closes the
            // writer on both paths.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FileUtils.closeQuietly(fileWriter);
        }
        return false;
    }

    public static String httpsGetJson(String url, boolean isEncrypt, String eventParam) {
        try {
            SSLContext sc = SSLContext.getInstance("TLS");//设置TLS 协议来进行通信
            // Passing nulls makes the TLS context use the platform's default key managers, trust
            // managers and random source.
            sc.init(null, null, null);//参数1是客户端证书
            SSLSocketFactory socketFactory = sc.getSocketFactory();

            URL httpsURL = new URL(url);//将字符串型转化成url类型
            HttpsURLConnection con = (HttpsURLConnection) httpsURL.openConnection();//建立url连接，并转化成https类型
            con.setSSLSocketFactory(socketFactory);// set factory
            con.setUseCaches(false);//缓存 url中的内容是否进行缓存
            con.setRequestMethod("GET");
            con.setRequestProperty("Charset", "UTF-8");//设置编码
            con.setRequestProperty("content-type", "application/json");//设置数据类型
            con.connect();//连接
            // Returns null on any failure, whether network, HTTP error status or decryption. The
            // failure is reported to analytics as eventParam + "-" + message.
            InputStream stream = con.getInputStream();//接收服务器端的返回值

            String jsonStr = null;
            if (isEncrypt) {
                byte[] src = readBytes(stream);
                byte[] dest = AesCrypto.decrypt(PhotoCollageApp.getInstance().getPackageName(), src);
                jsonStr = new String(dest, StandardCharsets.UTF_8);
            } else {
                jsonStr = readStream(stream);
            }
            con.disconnect();//断开连接
            return jsonStr;
        } catch (Exception ce) {
            ce.printStackTrace();
            ResConfigManager.log("httpsGetJson ce = " + ce);
            AnalyticsLogger.getInstance().logEventWithParam("collage_server_error", "error", eventParam + "-" +  ce.getMessage());
        }
        return null;
    }

    /**
     * Same TLS setup as httpsGetJson, but the connected connection is handed back and every
     * exception is thrown to the caller. The caller must read the stream and disconnect it.
     */
    public static HttpsURLConnection openTlsConnection(String url) throws IOException, KeyManagementException, NoSuchAlgorithmException {
        SSLContext sc = SSLContext.getInstance("TLS");//设置TLS 协议来进行通信
        sc.init(null, null, null);//参数1是客户端证书
        SSLSocketFactory socketFactory = sc.getSocketFactory();

        URL httpsURL = new URL(url);//将字符串型转化成url类型
        HttpsURLConnection con = (HttpsURLConnection) httpsURL.openConnection();//建立url连接，并转化成https类型
        con.setSSLSocketFactory(socketFactory);// set factory
        con.setUseCaches(false);//缓存 url中的内容是否进行缓存
        con.setRequestMethod("GET");
        con.setRequestProperty("content-type", "application/octet-stream");//设置数据类型
        con.connect();
        return con;
    }

    public static File getFilesDirectory() {
        return PhotoCollageApp.getInstance().getFilesDir();
    }

    /**
     * Returns -1 for a null connection or for a missing, blank or non-numeric header. A header of
     * "2048" gives 2048.
     */
    public static long getContentLength(HttpsURLConnection conn) {
        if (null == conn) {
            return -1;
        }
        long totalSize = -1;
        String contentLengthStr = conn.getHeaderField("Content-Length");
        if (!ConfigFileUtils.isEmpty(contentLengthStr)) {
            try {
                totalSize = Long.parseLong(contentLengthStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return totalSize;
    }

    /**
     * Copies the whole stream in 1024-byte chunks. Only its own buffer is closed, and on
     * IOException it returns null.
     */
    public static byte[] readBytes(InputStream in) {
        ByteArrayOutputStream output = null;
        try {
            output = new ByteArrayOutputStream();
            int r;
            byte[] buffer = new byte[1024];
            while ((r = in.read(buffer, 0, buffer.length)) != -1) {
                output.write(buffer, 0, r);
            }
            output.flush();
            return output.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            FileUtils.closeQuietly(output);
        }
        return null;
    }

    /**
     * Returns the first X509TrustManager from the platform default factory with the default
     * keystore. It throws IllegalStateException if none exists or setup fails, and never returns
     * null.
     */
    public static TrustManager createTrustAllManager() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return tm;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    /**
     * Returns null when the file is missing or any read or decrypt step throws. The
     * try-with-resources closes the file stream either way.
     */
    public static String readFileContent(File file, boolean isEncrypt) {
        if (file.exists()) {
            try (FileInputStream fis = new FileInputStream(file)) {
                if (isEncrypt) {
                    byte[] src = readBytes(fis);
                    byte[] dest = AesCrypto.decrypt(PhotoCollageApp.getInstance().getPackageName(), src);
                    String jsonStr = new String(dest, StandardCharsets.UTF_8);
                    return jsonStr;
                } else {
                    String json2 = readStream(fis);
                    return json2;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Same steps and null results as readFileContent.
     */
    public static String readFile(File file, boolean isEncrypt) {
        if (file.exists()) {
            try (FileInputStream fis = new FileInputStream(file)) {
                if (isEncrypt) {
                    byte[] src = readBytes(fis);
                    byte[] dest = AesCrypto.decrypt(PhotoCollageApp.getInstance().getPackageName(), src);
                    return new String(dest, StandardCharsets.UTF_8);
                } else {
                    return readStream(fis);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
