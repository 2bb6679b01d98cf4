// Stand-in for AndroidUtilCode's Utils: holds the application context the other utils use.
package com.blankj.utilcode.util;

import android.content.Context;

public class Utils {
    private static Context context;

    public static void init(Context context) {
        Utils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
