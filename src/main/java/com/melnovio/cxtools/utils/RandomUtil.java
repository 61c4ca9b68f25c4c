/*
 * Picks a uniform integer in [min, max]; max below min makes nextInt throw.
 */
package com.melnovio.cxtools.utils;

import java.util.Random;

public class RandomUtil {

    /**
     * min 到 max 之间(含两端)的随机整数
     */
    public static int getRandInt(int min, int max) {
        return min + new Random().nextInt(max - min + 1);
    }
}
