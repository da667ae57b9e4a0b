// Stand-in for the CameraKit SDK (not served by any registry here): an error sent to listeners.
package com.wonderkiln.camerakit;

public class CameraKitError {
}
