// Stand-in for AndroidUtilCode's EncodeUtils: Base64 without line breaks.
package com.blankj.utilcode.util;

import android.util.Base64;

public class EncodeUtils {
    public static String base64Encode2String(byte[] input) {
        return Base64.encodeToString(input, Base64.NO_WRAP);
    }
}
