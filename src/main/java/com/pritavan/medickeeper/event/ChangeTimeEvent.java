package com.pritavan.medickeeper.event;

/**
 * The date range a sales screen ended with.
 */
public class ChangeTimeEvent {
    public int dateType;
    public String startDate;
    public String endDate;
}
