/*
 * Carries no result or error, so the outcome must be learnt elsewhere.
 */
package com.jalmevia.master.transport;

/**
 * Told when an API call has finished, whatever its outcome.
 */
public interface SFApiListener {
    void onCompletion();
}
