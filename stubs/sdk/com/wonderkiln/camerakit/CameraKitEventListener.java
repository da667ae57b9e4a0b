// Stand-in for the CameraKit SDK (not served by any registry here): the camera view's listener.
package com.wonderkiln.camerakit;

public interface CameraKitEventListener {
    void onEvent(CameraKitEvent event);

    void onError(CameraKitError error);

    void onImage(CameraKitImage image);

    void onVideo(CameraKitVideo video);
}
