// Stand-in for the CameraKit SDK (not served by any registry here): a one-shot result callback.
package com.wonderkiln.camerakit;

public interface CameraKitEventCallback<T> {
    void callback(T result);
}
