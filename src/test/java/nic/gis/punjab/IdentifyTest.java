/*
 * Drives the map's identify flow end to end: each test opens MainActivity as a signed-in user,
 * waits for its feature layers, taps a map point and then reads the callout that the MapView
 * hosts. The callout's title, its prev/next buttons and the rows of identifyResultTable are
 * checked against the features GisServer holds. Before the map opens, applyEdits may change those
 * features over HTTP. tap must follow openMap, since it uses the map field that openMap sets.
 */
package nic.gis.punjab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.layers.FeatureLayer;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.mapping.view.MapView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import gisserver.GisServer;

public class IdentifyTest extends AppTestBase {
    /** The town centre, on property polygon 1 (parcel 101). */
    static final Point CENTRE = new Point(8443583.38, 3619769.04, SpatialReference.create(102100));

    private MainActivity activity;
    private MapView map;

    /**
     * Every operational layer is cast to FeatureLayer, and the wait ends only once all of them
     * report LOADED, so a tap never runs against a layer still loading.
     */
    private void openMap() {
        activity = Robolectric.buildActivity(MainActivity.class, MainActivityTest.signedIn()).setup().get();
        map = activity.findViewById(R.id.mapView);
        waitFor("both layers to load", () -> MainActivity.mmap.getOperationalLayers().stream()
                .allMatch(l -> ((FeatureLayer) l).getLoadStatus() == LoadStatus.LOADED));
    }

    /** Centres the view on the point and taps the view centre, past the double-tap timeout. */
    private void tap(Point at) {
        // Cleared first so the assertion at the end proves that this tap, not an earlier one, set
        // Login.dialog.
        Login.dialog = null;
        map.setViewpointCenterAsync(at, 2000);
        // After recentring, the view centre is the requested point, so a tap there lands on it.
        float x = map.getWidth() / 2f, y = map.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Android confirms a single tap only after the double-tap timeout passes with no second
        // tap; idling 100 ms beyond it lets the identify handler run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 100));
        assertNotNull("the tap reached identify", Login.dialog);
    }

    /**
     * The callout's content sits inside the MapView, so its views are found through map rather
     * than the activity.
     */
    private String title() {
        return ((TextView) map.findViewById(R.id.identify_title)).getText().toString();
    }

    private TableLayout table() {
        return map.findViewById(R.id.identifyResultTable);
    }

    private static String cell(TableRow row, int i) {
        return ((TextView) row.getChildAt(i)).getText().toString();
    }

    /** Posts one edit (adds or updates) to a layer of the server stand-in, as the SDK would. */
    private static void applyEdits(String layer, String kind, String edit) throws Exception {
        // kind is the applyEdits parameter, such as adds or updates; the single edit is wrapped in
        // a JSON array and URL-encoded, giving a body like updates=[...]&f=json.
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:8090/server/rest/services/app/"
                + layer + "/applyEdits").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write((kind + "=" + URLEncoder.encode("[" + edit + "]", "UTF-8") + "&f=json").getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response code sends the request; any status but 200 fails the test here
        // rather than later.
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void tapShowsThePropertysFieldsAndCloseHidesThem() {
        openMap();
        tap(CENTRE);
        waitFor("the callout", () -> map.getCallout().isShowing());
        // (1/1) means the tap found exactly one feature, so both paging buttons are hidden.
        assertEquals("Property Details (1/1)", title());
        assertEquals(View.GONE, map.findViewById(R.id.prevBtn).getVisibility());
        assertEquals(View.GONE, map.findViewById(R.id.nextBtn).getVisibility());
        assertFalse(Login.dialog.isShowing());

        // Expected values come from the first feature of the polygon layer, the one under CENTRE.
        JSONObject attributes = GisServer.features("app/Editing/FeatureServer/0").get(0).optJSONObject("attributes");
        String[] labels = activity.getResources().getStringArray(R.array.property_Label);
        String[] names = activity.getResources().getStringArray(R.array.property_FieldName);
        TableLayout table = table();
        int row = 0;
        // A row is expected for each configured field whose value is not null, in
        // property_FieldName order, with jpeg left out; column 0 holds the label and column 2 the
        // value.
        for (int j = 0; j < names.length; j++) {
            if (!attributes.isNull(names[j]) && !names[j].equals("jpeg")) {
                TableRow r = (TableRow) table.getChildAt(row++);
                assertEquals(labels[j], cell(r, 0));
                assertEquals(attributes.optString(names[j]), cell(r, 2));
            }
        }
        // The Photos row comes last, so the table holds exactly the walked rows plus this one.
        TableRow photos = (TableRow) table.getChildAt(row++);
        assertEquals("Photos", cell(photos, 0));
        assertEquals(row, table.getChildCount());

        map.findViewById(R.id.identifyCloseBtn).performClick();
        assertFalse(map.getCallout().isShowing());

        // 200 m north of the town centre there is no property: no callout, the dialog is hidden.
        tap(new Point(CENTRE.getX(), CENTRE.getY() + 233, CENTRE.getSpatialReference()));
        // Polled rather than asserted at once, as hiding the dialog can follow the tap by some
        // time.
        waitFor("the dialog to hide", () -> !Login.dialog.isShowing());
        assertFalse(map.getCallout().isShowing());
    }

    @Test
    public void photoLinkOpensAStoredPhotoAndReportsAMissingOne() throws Exception {
        // The photo list is comma-separated with a space; the links below show the trimmed names
        // 101_1 and 101_9. Only 101_1 is found on the server, which the second click relies on.
        applyEdits("Editing/FeatureServer/0", "updates", "{\"attributes\":{\"objectid\":1,\"jpeg\":\"101_1, 101_9\"}}");
        // Registering a viewer for ACTION_VIEW of image/jpeg over http lets the photo intent
        // resolve to an activity.
        ComponentName viewer = new ComponentName("org.example.viewer", "org.example.viewer.View");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataType("image/jpeg");
        openMap();
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(viewer, filter);

        tap(CENTRE);
        waitFor("the callout", () -> map.getCallout().isShowing());
        TableLayout table = table();
        // The last row is the Photos row; its value cell is a LinearLayout holding one TextView
        // link per photo name.
        LinearLayout links = (LinearLayout) ((TableRow) table.getChildAt(table.getChildCount() - 1)).getChildAt(2);
        assertEquals(2, links.getChildCount());
        assertEquals("101_1", ((TextView) links.getChildAt(0)).getText().toString());
        assertEquals("101_9", ((TextView) links.getChildAt(1)).getText().toString());

        // Drops intents started while opening the map, so the wait below sees only the photo
        // intent.
        shadowOf(activity).clearNextStartedActivities();
        links.getChildAt(0).performClick();
        // A one-element array lets the lambda hand the intent out.
        Intent[] started = new Intent[1];
        waitFor("the image viewer", () -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, started[0].getAction());
        assertEquals("image/jpeg", started[0].getType());
        // The URL joins town, block, subsector, the Property Image folder and the name plus .jpg
        // with backslashes; only the space is percent-encoded.
        assertEquals("http://localhost:8090/photos/SAMPLEPUR\\Block 12\\12-B\\Property%20Image\\101_1.jpg",
                started[0].getDataString());

        links.getChildAt(1).performClick();
        // A missing photo gives a toast and starts no activity.
        waitFor("the toast", () -> "Image not found or directory is not accessible".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void previousAndNextStopAtTheEnds() throws Exception {
        // Adds a point at exactly CENTRE, so a tap there finds two features: the property polygon
        // (B101) and this point (B202).
        applyEdits("Editing_Point/FeatureServer/0", "adds", "{\"attributes\":{\"plotmap_id\":\"SAMPLEPUR12-B202\"},"
                + "\"geometry\":{\"x\":8443583.38,\"y\":3619769.04,\"spatialReference\":{\"wkid\":102100}}}");
        openMap();
        tap(CENTRE);
        waitFor("the callout", () -> map.getCallout().isShowing());
        View prev = map.findViewById(R.id.prevBtn);
        View next = map.findViewById(R.id.nextBtn);
        assertEquals(View.VISIBLE, prev.getVisibility());
        assertEquals("Property Details (1/2)", title());

        // Paging is clamped: prev on the first result, and a second next on the last, leave the
        // position as it was.
        prev.performClick();
        assertEquals("Property Details (1/2)", title());
        // The first row's value is plotmap_id, showing which feature is on screen; the polygon
        // comes first and the point second.
        assertEquals("SAMPLEPUR12-B101", cell((TableRow) table().getChildAt(0), 2));
        next.performClick();
        next.performClick();
        assertEquals("Property Details (2/2)", title());
        assertEquals("SAMPLEPUR12-B202", cell((TableRow) table().getChildAt(0), 2));
        prev.performClick();
        assertEquals("Property Details (1/2)", title());
    }
}
