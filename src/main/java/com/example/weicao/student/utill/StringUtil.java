/*
 * Holds one static check of the format of a mobile phone number.
 */
package com.example.weicao.student.utill;

public class StringUtil {

    /**
     * 大陆手机号：11位，1开头，第二位3-9
     */
    public static boolean isPhone(String phone) {
        // matches tests the whole string, so "13812345678" passes while the same digits with a
        // space in front fail.
        return phone.matches("1[3-9]\\d{9}");
    }
}
