// Stand-in for the ArcGIS Runtime SDK interface ListenableList, written for this app (only a field type there).
package com.esri.arcgisruntime.util;

import java.util.List;

public interface ListenableList<E> extends List<E> {
}
