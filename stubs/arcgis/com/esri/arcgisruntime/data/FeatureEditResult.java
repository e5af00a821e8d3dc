// Stand-in for the ArcGIS Runtime SDK class FeatureEditResult, written for this app.
package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.ArcGISRuntimeException;

/** The outcome of one add or update sent by applyEditsAsync. */
public class FeatureEditResult {
    /**
     * Only the error is kept; the SDK's edit result also reports the object id.
     */
    private final ArcGISRuntimeException error;

    FeatureEditResult(ArcGISRuntimeException error) {
        this.error = error;
    }

    public boolean hasCompletedWithErrors() {
        return error != null;
    }

    public ArcGISRuntimeException getError() {
        return error;
    }
}
