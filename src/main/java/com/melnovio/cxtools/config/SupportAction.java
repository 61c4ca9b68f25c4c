package com.melnovio.cxtools.config;

import java.util.Arrays;
import java.util.List;

/**
 * 游戏里固定的数值
 */
public class SupportAction {
    /**
     * 悬浮饲料可能的克数
     */
    public static final List<Integer> FLOAT_FEED_VALUE = Arrays.asList(10, 20, 30, 50);

    /**
     * 金币兑换现金的面额(元)，依次对应兑换页的 200000、500000、1000000、2000000 金币(10000 金币 = 1 元)
     */
    public static final List<Integer> EXCHANGE_ICON_MONEY = Arrays.asList(20, 50, 100, 200);
}
