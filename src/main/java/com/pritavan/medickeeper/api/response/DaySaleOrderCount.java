/*
 * Per-day order tallies, Serializable with a fixed serialVersionUID so their serialized form stays
 * compatible.
 */
package com.pritavan.medickeeper.api.response;

import java.io.Serializable;

public class DaySaleOrderCount implements Serializable {
    public static final long serialVersionUID = -7331656812580041434L;

    public String strDate;//日期

    /**
     * Boxed Integer fields stay null when the JSON omits them, unlike int, so callers must check
     * before unboxing.
     */
    public Integer outSuccess;//出货成功订单量

    public Integer outFail;//出货失败订单量

    public Integer totalPay;//支付总金额

    @Override
    public String toString() {
        return "DaySaleOrderCount{" +
                "strDate='" + strDate + '\'' +
                ", outSuccess=" + outSuccess +
                ", outFail=" + outFail +
                ", totalPay=" + totalPay +
                '}';
    }
}
