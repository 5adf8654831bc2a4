package com.pritavan.medickeeper.event;

/**
 * Starts the reboot countdown of the device control screen.
 */
public class RebootEvent {
}
