// Stand-in for AndroidUtilCode's ScreenUtils: the screen width in pixels.
package com.blankj.utilcode.util;

public class ScreenUtils {
    public static int getScreenWidth() {
        return Utils.getContext().getResources().getDisplayMetrics().widthPixels;
    }
}
