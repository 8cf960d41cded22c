// Stand-in for VasDolly's channel reader (the library is not on Maven Central). VasDolly writes the
// install channel into the APK after signing; this reads the simplest such place: the installed
// APK's ZIP comment, taken whole as the channel name (e.g. written by `zip -z`). The APK signing
// block that VasDolly's v2 scheme uses is not read. Returns null when the APK has no comment or
// cannot be read.
package com.leon.channel.helper;

import android.content.Context;

import java.io.IOException;
import java.util.zip.ZipFile;

public final class ChannelReaderUtil {

    private ChannelReaderUtil() {
    }

    public static String getChannel(Context context) {
        String apkPath = context.getApplicationInfo().sourceDir;
        if (apkPath == null) {
            return null;
        }
        try (ZipFile apk = new ZipFile(apkPath)) {
            String comment = apk.getComment();
            if (comment == null || comment.trim().isEmpty()) {
                return null;
            }
            return comment.trim();
        } catch (IOException e) {
            return null;
        }
    }
}
