/*
 * Two static helpers: one starts an activity by its class from a given context, the other reads a
 * whole file into memory and returns it as one Base64 string.
 */
package com.example.weicao.student.utill;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class Utils {

    public static void startActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    /**
     * 文件转base64字符串
     */
    public static String encodeBase64File(String path) throws IOException {
        File file = new File(path);
        // The buffer is sized from the file length up front; readFully either fills it completely
        // or throws EOFException if the file turns out shorter.
        byte[] buffer = new byte[(int) file.length()];
        DataInputStream in = new DataInputStream(new FileInputStream(file));
        try {
            in.readFully(buffer);
        } finally {
            in.close();
        }
        // NO_WRAP leaves out line breaks, so the result is a single line; for example, 3 bytes
        // become 4 characters.
        return Base64.encodeToString(buffer, Base64.NO_WRAP);
    }
}
