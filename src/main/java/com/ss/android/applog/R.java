package com.ss.android.applog;

/**
 * applog 模块资源类
 */
public final class R {

    private R() {
    }

    public static final class string {
        private string() {
        }

        // 时间显示相关
        public static final int just_now = 0x7f0d0075;
        public static final int minutes_ago = 0x7f0d0079;
        public static final int hours_ago = 0x7f0d006f;

        // 应用名称
        public static final int app_name = 0x7f0d001d;
    }
}
