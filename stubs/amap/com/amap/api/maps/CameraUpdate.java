// Stand-in for AMap's CameraUpdate: a change of the camera's target or zoom.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {

    private final LatLng mTarget;
    private final float mZoomBy;

    CameraUpdate(LatLng target, float zoomBy) {
        mTarget = target;
        mZoomBy = zoomBy;
    }

    CameraPosition apply(CameraPosition camera) {
        return new CameraPosition(mTarget != null ? mTarget : camera.target, camera.zoom + mZoomBy);
    }
}
