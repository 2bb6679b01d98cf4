// Stand-in for AndroidUtilCode's SizeUtils: dp to pixels.
package com.blankj.utilcode.util;

public class SizeUtils {
    public static int dp2px(float dpValue) {
        return (int) (dpValue * Utils.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
