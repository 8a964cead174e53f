package com.google.android.gms.maps;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int ambientEnabled = 2130903091;
        public static final int cameraBearing = 2130903177;
        public static final int cameraMaxZoomPreference = 2130903178;
        public static final int cameraMinZoomPreference = 2130903179;
        public static final int cameraTargetLat = 2130903180;
        public static final int cameraTargetLng = 2130903181;
        public static final int cameraTilt = 2130903182;
        public static final int cameraZoom = 2130903183;
        public static final int latLngBoundsNorthEastLatitude = 2130903583;
        public static final int latLngBoundsNorthEastLongitude = 2130903584;
        public static final int latLngBoundsSouthWestLatitude = 2130903585;
        public static final int latLngBoundsSouthWestLongitude = 2130903586;
        public static final int liteMode = 2130903690;
        public static final int mapType = 2130903693;
        public static final int uiCompass = 2130904108;
        public static final int uiMapToolbar = 2130904109;
        public static final int uiRotateGestures = 2130904110;
        public static final int uiScrollGestures = 2130904111;
        public static final int uiScrollGesturesDuringRotateOrZoom = 2130904112;
        public static final int uiTiltGestures = 2130904113;
        public static final int uiZoomControls = 2130904114;
        public static final int uiZoomGestures = 2130904115;
        public static final int useViewLifecycle = 2130904119;
        public static final int zOrderOnTop = 2130904151;

        private attr() {
        }
    }

    public static final class id {
        public static final int hybrid = 2131296775;
        public static final int none = 2131297030;
        public static final int normal = 2131297031;
        public static final int satellite = 2131297120;
        public static final int terrain = 2131297235;

        private id() {
        }
    }

    public static final class styleable {
        public static final int MapAttrs_ambientEnabled = 0;
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_cameraMaxZoomPreference = 2;
        public static final int MapAttrs_cameraMinZoomPreference = 3;
        public static final int MapAttrs_cameraTargetLat = 4;
        public static final int MapAttrs_cameraTargetLng = 5;
        public static final int MapAttrs_cameraTilt = 6;
        public static final int MapAttrs_cameraZoom = 7;
        public static final int MapAttrs_latLngBoundsNorthEastLatitude = 8;
        public static final int MapAttrs_latLngBoundsNorthEastLongitude = 9;
        public static final int MapAttrs_latLngBoundsSouthWestLatitude = 10;
        public static final int MapAttrs_latLngBoundsSouthWestLongitude = 11;
        public static final int MapAttrs_liteMode = 12;
        public static final int MapAttrs_mapType = 13;
        public static final int MapAttrs_uiCompass = 14;
        public static final int MapAttrs_uiMapToolbar = 15;
        public static final int MapAttrs_uiRotateGestures = 16;
        public static final int MapAttrs_uiScrollGestures = 17;
        public static final int MapAttrs_uiScrollGesturesDuringRotateOrZoom = 18;
        public static final int MapAttrs_uiTiltGestures = 19;
        public static final int MapAttrs_uiZoomControls = 20;
        public static final int MapAttrs_uiZoomGestures = 21;
        public static final int MapAttrs_useViewLifecycle = 22;
        public static final int MapAttrs_zOrderOnTop = 23;
        public static final int[] MapAttrs = {2130903091, 2130903177, 2130903178, 2130903179, 2130903180, 2130903181, 2130903182, 2130903183, 2130903583, 2130903584, 2130903585, 2130903586, 2130903690, 2130903693, 2130904108, 2130904109, 2130904110, 2130904111, 2130904112, 2130904113, 2130904114, 2130904115, 2130904119, 2130904151};

        private styleable() {
        }
    }
}
