/*
 * Opens MainActivity with the extras Login passes and checks the map it builds: two operational
 * feature layers, the second being editpointFeatureLayer, with the view centred on the first
 * layer's full extent. signedIn is shared with the other map tests.
 */
package nic.gis.punjab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.layers.FeatureLayer;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.mapping.view.MapView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MainActivityTest extends AppTestBase {

    /** The intent Login builds for the sample surveyor. */
    static Intent signedIn() {
        // Static so other tests can open the map as the same signed-in Editor without going
        // through Login.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("mobilenumber", "9876543210");
        intent.putExtra("designation", "Surveyor");
        intent.putExtra("townname", "samplepur");
        intent.putExtra("category", "Editor");
        return intent;
    }

    @Test
    public void mapOpensWithThePropertyLayerAndThePointEditLayer() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, signedIn()).setup().get();
        // Size and both load states are tested together, since get(0) and get(1) need two layers
        // and the extent needs the first one loaded.
        waitFor("both layers to load", () -> MainActivity.mmap.getOperationalLayers().size() == 2
                && ((FeatureLayer) MainActivity.mmap.getOperationalLayers().get(0)).getLoadStatus() == LoadStatus.LOADED
                && ((FeatureLayer) MainActivity.mmap.getOperationalLayers().get(1)).getLoadStatus() == LoadStatus.LOADED);
        assertEquals(MainActivity.editpointFeatureLayer, MainActivity.mmap.getOperationalLayers().get(1));
        assertTrue(MainActivity.mmap.getOperationalLayers().get(0) != MainActivity.editpointFeatureLayer);
        // The view has left initialExtent to fit the property layer's extent.
        Envelope extent = MainActivity.mmap.getOperationalLayers().get(0).getFullExtent();
        MapView map = activity.findViewById(R.id.mapView);
        Point centre = map.screenToLocation(new android.graphics.Point(map.getWidth() / 2, map.getHeight() / 2));
        assertEquals((extent.getXMin() + extent.getXMax()) / 2, centre.getX(), 1);
        assertEquals((extent.getYMin() + extent.getYMax()) / 2, centre.getY(), 1);
    }
}
