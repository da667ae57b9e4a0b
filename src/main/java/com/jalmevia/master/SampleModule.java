package com.jalmevia.master;

import com.airbnb.deeplinkdispatch.DeepLinkModule;

/**
 * DeepLinkDispatch's processor generates SampleModuleLoader from this module.
 */
@DeepLinkModule
public class SampleModule {
}
