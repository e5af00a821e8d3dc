// Stand-in for the ArcGIS Runtime SDK class LocationDataSource, written for this app (only its Location is used).
package com.esri.arcgisruntime.location;

import com.esri.arcgisruntime.geometry.Point;

public abstract class LocationDataSource {
    /** One device fix; the position is a WGS84 point. */
    public static class Location {
        /**
         * Only the position is kept; the SDK location also carries accuracy, velocity, course and
         * time stamp.
         */
        private final Point position;

        public Location(Point position) {
            this.position = position;
        }

        public Point getPosition() {
            return position;
        }
    }
}
