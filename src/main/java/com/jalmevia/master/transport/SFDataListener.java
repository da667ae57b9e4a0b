package com.jalmevia.master.transport;

/**
 * Registered with SFDataManager; nothing calls it yet.
 */
public interface SFDataListener {
}
