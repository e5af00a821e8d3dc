/*
 * Tests the map's buttons against a simulated device position. start places the device, opens the
 * map and idles until the location button's automatic press has found the user's town.
 * locationCheck records whether the device lies in the authorized area; editing and reset consult
 * it. Each press idles the main looper so that posted work finishes before the asserts, and zoom
 * steps are checked as exact scales.
 */
package nic.gis.punjab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.MapView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

// My location and the authorized area, zoom, reset, the editing toggle.
public class MapControlsTest extends AppTestBase {
    static final double TOWN_X = 8443583.38, TOWN_Y = 3619769.04; // SAMPLEPUR's centre, Web Mercator

    MainActivity activity;
    MapView map;

    /** Starts the map at the device position and lets the location button's automatic press run. */
    void start(double lon, double lat) {
        setDeviceLocation(lon, lat);
        activity = Robolectric.buildActivity(MainActivity.class, MainActivityTest.signedIn()).setup().get();
        map = activity.findViewById(R.id.mapView);
        // Three seconds of idle time lets delayed startup work run, including the automatic
        // location press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Reset and the in-town check need both extents and the loaded property layer.
        waitFor("the town polygon and extent and the property layer", () -> activity.municipalExtentforuser != null
                && activity.municipalExtent != null && MainActivity.mmap.getOperationalLayers().get(0).getLoadStatus() == LoadStatus.LOADED);
    }

    Point centre() {
        return map.screenToLocation(new android.graphics.Point(map.getWidth() / 2, map.getHeight() / 2));
    }

    void press(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void locationButtonPressedAtStartFindsTheDeviceInsideItsTown() {
        start(75.85, 30.90);
        assertTrue(activity.locationCheck);
        setDeviceLocation(75.855, 30.90); // the display keeps the map centred on the device
        shadowOf(Looper.getMainLooper()).idle();
        // Moving only in longitude shifts x to lon × 20037508.34 / 180, the Web Mercator x, while
        // y stays at TOWN_Y because latitude is still 30.90.
        assertEquals(75.855 * 20037508.34 / 180, centre().getX(), 1);
        assertEquals(TOWN_Y, centre().getY(), 1);
    }

    @Test
    public void inTownCheckFollowsTheDevicePosition() {
        start(75.80, 30.90); // about 5.5 km west of the town
        assertFalse(activity.locationCheck);
        // Outside the town, editing is refused with a toast and the option list stays hidden.
        press(R.id.editingbtn);
        assertEquals("You are outside the authorized area", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.editlist.getVisibility());

        setDeviceLocation(75.85, 30.90);
        // Idling lets the new position arrive; the next press re-runs the check and finds the
        // device inside.
        shadowOf(Looper.getMainLooper()).idle();
        press(R.id.editingbtn);
        assertTrue(activity.locationCheck);
        assertEquals(View.VISIBLE, activity.editlist.getVisibility());
    }

    @Test
    public void zoomButtonsStepTheScale() {
        start(75.85, 30.90);
        // Each pair is the scale before and after one zoom-in: above 15000 the scale halves (20000
        // to 10000, 15001 to 7500.5), and at 15000 or below it drops by 500 (15000 to 14500, 2000
        // to 1500).
        double[][] zoomIn = {{20000, 10000}, {15001, 7500.5}, {15000, 14500}, {2000, 1500}};
        for (double[] step : zoomIn) {
            map.setViewpointScaleAsync(step[0]);
            press(R.id.id_zoomin);
            assertEquals(step[1], map.getMapScale(), 0.001);
        }
        // Zoom-out multiplies by 4/3 below 50000000 (30000 to 40000) and leaves 50000000 and above
        // unchanged.
        double[][] zoomOut = {{30000, 40000}, {49999999, 49999999 * 4 / 3.0}, {50000000, 50000000}, {60000000, 60000000}};
        for (double[] step : zoomOut) {
            map.setViewpointScaleAsync(step[0]);
            press(R.id.id_zoomout);
            assertEquals(step[1], map.getMapScale(), 0.001);
        }
    }

    @Test
    public void resetZoomsToTheTownInsideAndWarnsOutside() {
        start(75.85, 30.90);
        map.setViewpointScaleAsync(500000);
        press(R.id.id_ResetClear);
        assertEquals(TOWN_X, centre().getX(), 1);
        assertEquals(TOWN_Y, centre().getY(), 1);
        // The expected scale divides 2330.83 by the shorter view side in pixels and by the metres
        // per pixel at 96 DPI, so it depends on the view's size.
        assertEquals(2330.83 / Math.min(map.getWidth(), map.getHeight()) / (0.0254 / 96), map.getMapScale(), 1);

        // With the device moved outside, reset re-checks the position, clears locationCheck and
        // warns instead of zooming.
        setDeviceLocation(75.80, 30.90);
        shadowOf(Looper.getMainLooper()).idle();
        press(R.id.id_ResetClear);
        assertFalse(activity.locationCheck);
        assertEquals("You are outside the authorized area", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editingButtonTogglesTheEditOptions() {
        start(75.85, 30.90);
        press(R.id.editingbtn);
        assertEquals(View.VISIBLE, activity.editlist.getVisibility());
        // The first press shows the two edit options and relabels the button Stop Editing.
        assertEquals(2, activity.editlist.getAdapter().getCount());
        assertEquals("Edit & Geotag", activity.editlist.getAdapter().getItem(0));
        assertEquals("Add Property Location", activity.editlist.getAdapter().getItem(1));
        assertEquals("Stop Editing", activity.editingtextview.getText().toString());

        // Choosing the first option switches map taps to attribute updating.
        activity.editlist.performItemClick(null, 0, 0);
        assertEquals("updateattribute", activity.clickoperation);
        // A graphic is added so that the next asserts show stopping editing clears graphicsLayer.
        MainActivity.graphicsLayer.getGraphics().add(new Graphic(centre(), null));
        press(R.id.editingbtn);
        // Stopping makes the list INVISIBLE, not GONE, and returns taps to identify.
        assertEquals(View.INVISIBLE, activity.editlist.getVisibility());
        assertEquals("Editing", activity.editingtextview.getText().toString());
        assertEquals("identify", activity.clickoperation);
        assertTrue(MainActivity.graphicsLayer.getGraphics().isEmpty());
    }
}
