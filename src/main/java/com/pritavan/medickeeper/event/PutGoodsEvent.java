package com.pritavan.medickeeper.event;

import java.util.List;

/**
 * Names the screens that close once the channel plate has been stocked.
 */
public class PutGoodsEvent {
    public List<String> activitys;
}
