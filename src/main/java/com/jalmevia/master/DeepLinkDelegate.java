/*
 * Puts the one SampleModuleLoader into a list for BaseDeepLinkDelegate, which matches deep links
 * against it.
 */
package com.jalmevia.master;

import com.airbnb.deeplinkdispatch.BaseDeepLinkDelegate;

import java.util.Arrays;

public final class DeepLinkDelegate extends BaseDeepLinkDelegate {
    public DeepLinkDelegate(SampleModuleLoader loader) {
        super(Arrays.asList(loader));
    }
}
