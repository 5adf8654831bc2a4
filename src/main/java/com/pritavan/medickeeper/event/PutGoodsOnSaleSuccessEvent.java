package com.pritavan.medickeeper.event;

/**
 * Posted when goods were put on a channel; the scan and input screens close.
 */
public class PutGoodsOnSaleSuccessEvent {
}
