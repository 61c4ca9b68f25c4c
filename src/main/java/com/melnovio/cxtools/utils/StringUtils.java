/*
 * Builds random two-byte GB2312 codes and decodes them into a string.
 */
package com.melnovio.cxtools.utils;

import java.nio.charset.Charset;
import java.util.Random;

public class StringUtils {

    /**
     * n 个随机常用汉字：在 GB2312 一级汉字区(区码 0xB0..0xD6，位码 0xA1..0xFE)随机取码再解码
     */
    public static String getRandomJianHan(int n) {
        Random random = new Random();
        // Two bytes per character, high byte first; n of 0 gives an empty string.
        byte[] bytes = new byte[n * 2];
        for (int i = 0; i < n; i++) {
            bytes[i * 2] = (byte) (0xB0 + random.nextInt(0xD6 - 0xB0 + 1));
            bytes[i * 2 + 1] = (byte) (0xA1 + random.nextInt(0xFE - 0xA1 + 1));
        }
        return new String(bytes, Charset.forName("GB2312"));
    }
}
