package com.pritavan.medickeeper.event;

/**
 * Posted when the orders have been seen; MainActivity hides the order badge.
 */
public class NewsScanedEvent {
    public News news;

    public class News {
        public String count;
        public boolean scaned_news;
    }
}
