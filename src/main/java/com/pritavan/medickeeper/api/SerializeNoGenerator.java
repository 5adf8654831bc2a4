package com.pritavan.medickeeper.api;

public class SerializeNoGenerator {

    /**
     * 获取序号
     *
     * @return string
     */
    public static synchronized String get() {
        // num lies in [1, 10), so offset lies in [1000, 9999]. For example, millis 1700000000000 plus
        // 4321 gives "1700000004321".
        double num = Math.random() * 9 + 1;
        int offset = (int) (num * 1000);
        return String.valueOf(System.currentTimeMillis() + offset);
    }
}
