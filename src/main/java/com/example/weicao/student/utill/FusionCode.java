/*
 * Holds shared integer constants: server result codes that responses are checked against, and the
 * two list-loading modes.
 */
package com.example.weicao.student.utill;

/**
 * App常量池
 */

public class FusionCode {

    public interface HttpResultCode {

        /** http请求返回错误码 */
        int HTTP_RESULT_OK = 200, HTTP_RESULT_ERROR = 0, VALIDATION_ERROR = 100;

        /** 下拉刷新与上拉加载 */
        class RefreshState{
            /**
             * These are compared with == against the fragment's refreshState field to pick between
             * replacing and appending rows.
             */
            public static int STATE_REFRESH = 0, STATE_LOAD_MORE = 1;
        }

    }
}
