// Stand-in for AMap's MapView (3D SDK): the map view; it keeps the map state, no tiles are drawn.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final AMap mMap = new AMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void onCreate(Bundle savedInstanceState) {
    }

    /** Nothing native to release: no map engine runs here. */
    public final void onDestroy() {
    }

    public AMap getMap() {
        return mMap;
    }
}
