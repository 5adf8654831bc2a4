/*
 * Pairs one day's order tallies with one order record.
 */
package com.pritavan.medickeeper.api.response;

public class OrderDayInfo{
    public DaySaleOrderCount daySaleOrderCount;
    public OrderInfo orderInfo;
}
