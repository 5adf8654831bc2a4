/*
 * Callback through which an adapter reports the position of a tapped row.
 */
package com.pritavan.medickeeper.adapter.listener;

public interface ItemClickListener {
    void onItemClick(int position);
}
