/*
 * Drives MainActivity's editing mode with simulated GPS fixes and touch events, and checks what
 * each tap opens. startEditing signs in, places the device, waits for the town extent and picks an
 * edit option. tap centres the map on a Web Mercator point and taps the centre, and nextForm waits
 * for the activity it started. The tests cover opening the tapped property and choosing among
 * overlapping ones. They also cover the 100-metre rule, a failed query, and the add-property form
 * with its town-to-ward lookups.
 */
package nic.gis.punjab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.esri.arcgisruntime.data.ServiceFeatureTable;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.mapping.view.MapView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;

/** Editing taps on the map and the add-mode form. */
public class EditTapTest extends AppTestBase {
    /**
     * DEG_PER_M is one metre of latitude in degrees on a sphere of radius 6371000 m:
     * 2π·6371000/360 ≈ 111195 m per degree. P101 lies in parcel 101 in Web Mercator (wkid 102100),
     * as the first test's assertions show.
     */
    static final double LON = 75.85, LAT = 30.90, DEG_PER_M = 1 / 111195.0;
    static final Point P101 = new Point(8443583.38, 3619769.04, SpatialReference.create(102100));
    /**
     * This is the toast MainActivity shows when a tap is more than 100 m from the device.
     */
    static final String FAR = "Your location should be within 100 metres from the point you clicked";

    MainActivity main;

    /** Map opened with the device in the town (lat), editing on and the option chosen. */
    void startEditing(int option, double lat) {
        setDeviceLocation(LON, lat);
        main = Robolectric.buildActivity(MainActivity.class, MainActivityTest.signedIn()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the location button press
        waitFor("the user's town", () -> main.municipalExtentforuser != null);
        main.findViewById(R.id.editingbtn).performClick();
        ListView list = main.findViewById(R.id.editoptionslist);
        // Position 0 is edit and geotag and position 1 is Add Property Location; the id argument
        // repeats the position.
        list.performItemClick(null, option, option);
    }

    /** Taps the map at a Web Mercator point (centred there first); returns the opened intent. */
    Intent tap(Point at, boolean expectForm) {
        shadowOf(Looper.getMainLooper()).idle(); // a new device fix recentres the map first
        MapView map = main.findViewById(R.id.mapView);
        // Centring first puts the target at the screen centre for any map size, so the tap below
        // always lands on it.
        map.setViewpointCenterAsync(at, 1600);
        long t = SystemClock.uptimeMillis();
        float x = map.getWidth() / 2f, y = map.getHeight() / 2f;
        // A down and an up 50 ms apart at one spot make a single tap. The 400 ms idle that follows
        // lets it be recognised and its query start.
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return expectForm ? nextForm() : null;
    }

    Intent nextForm() {
        // An array slot lets the lambda hand back the intent. getNextStartedActivity consumes each
        // intent, so it is read once.
        Intent[] started = new Intent[1];
        waitFor("the form", () -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        return started[0];
    }

    static Point moved(Point p, double dx, double dy) {
        return new Point(p.getX() + dx, p.getY() + dy, p.getSpatialReference());
    }

    @Test
    public void editAndGeotagOpensTheTappedPropertyOrTheOneChosenOfSeveral() throws Exception {
        startEditing(0, LAT);
        Intent form = tap(P101, true);
        assertEquals(propertyediting.class.getName(), form.getComponent().getClassName());
        assertEquals("editproperty", form.getStringExtra("event"));
        assertEquals("polygon", form.getStringExtra("featuretype"));
        assertEquals("SAMPLEPUR12-B101", MainActivity.feature.getAttributes().get("plotmap_id"));
        assertEquals("SAMPLEPUR12-B101", MainActivity.oldfeature.getAttributes().get("plotmap_id"));

        // A point property on parcel 102: a tap there hits the polygon and the point.
        Point p102 = moved(P101, -46.65, 0);
        // Adding the point straight to the Editing_Point layer through the applyEdits REST call
        // means the next tap hits both a polygon and a point.
        String add = "[{\"attributes\":{\"plotmap_id\":\"SAMPLEPUR12-B301\",\"sub_sector\":\"12-B\"},"
                + "\"geometry\":{\"x\":" + p102.getX() + ",\"y\":" + p102.getY() + "}}]";
        HttpURLConnection c = (HttpURLConnection) new URL(
                "http://localhost:8090/server/rest/services/app/Editing_Point/FeatureServer/0/applyEdits").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("f=json&adds=" + URLEncoder.encode(add, "UTF-8")).getBytes("UTF-8"));
        }
        assertEquals(200, c.getResponseCode());
        tap(p102, false);
        // Two hits open a chooser titled Select PlotMapID instead of a form, and item 1 holds the
        // point's id.
        waitFor("the chooser", () -> "Select PlotMapID".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("SAMPLEPUR12-B301", chooser.getListView().getItemAtPosition(1).toString());
        shadowOf(chooser).clickOnItem(1);
        Intent point = nextForm();
        assertEquals("editproperty", point.getStringExtra("event"));
        assertEquals("point", point.getStringExtra("featuretype"));
        assertEquals("SAMPLEPUR12-B301", MainActivity.feature.getAttributes().get("plotmap_id"));
    }

    @Test
    public void aTapCountsOnlyWithin100MetresOfTheDevice() {
        // Moving the device from 90 m to 110 m north of LAT takes P101 out of range, and both edit
        // and add modes then show FAR.
        startEditing(0, LAT + 90 * DEG_PER_M);
        assertEquals("editproperty", tap(P101, true).getStringExtra("event"));

        setDeviceLocation(LON, LAT + 110 * DEG_PER_M);
        tap(P101, false);
        waitFor("the toast", () -> FAR.equals(ShadowToast.getTextOfLatestToast()));
        // The reset ensures the second wait sees the toast from the add-mode tap, not the earlier
        // one.
        ShadowToast.reset();
        ((ListView) main.findViewById(R.id.editoptionslist)).performItemClick(null, 1, 1); // Add Property Location
        tap(P101, false);
        waitFor("the toast", () -> FAR.equals(ShadowToast.getTextOfLatestToast()));
        // A further second of idling gives any late form time to start before the check that none
        // did.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aFailedQueryInEditModeSaysSoAndClosesTheProgress() {
        startEditing(0, LAT);
        // The network goes down after the map has loaded its layers, so only the tap's query
        // fails.
        networkDown();
        tap(P101, false);
        waitFor("the toast", () -> "Error Occured : Query Error".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Login.dialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void addPropertyLocationOpensTheFormInAddModeAtThePoint() {
        startEditing(1, LAT);
        Point at = moved(P101, 0, 40);
        Intent form = tap(at, true);
        assertEquals("addproperty", form.getStringExtra("event"));
        // Coordinates travel as strings, and the 1-unit tolerance allows for the screen-to-map
        // conversion.
        assertEquals(at.getX(), Double.parseDouble(form.getStringExtra("x_coordinate")), 1);
        assertEquals(at.getY(), Double.parseDouble(form.getStringExtra("y_coordinate")), 1);
        // Add mode must have loaded the five lookup tables the form uses to fill its town-to-ward
        // fields.
        for (ServiceFeatureTable t : new ServiceFeatureTable[] {MainActivity.townServiceFeatureTable, MainActivity.districtServiceFeatureTable,
                MainActivity.sectorServiceFeatureTable, MainActivity.subSectorServiceFeatureTable, MainActivity.wardNumberServiceFeatureTable}) {
            assertEquals(LoadStatus.LOADED, t.getLoadStatus());
        }
    }

    @Test
    public void addModeFillsTownToWardFromTheTappedPoint() {
        startEditing(1, LAT);
        // The form starts from the tap's own intent, so its lookups run from the tapped point.
        propertyediting form = Robolectric.buildActivity(propertyediting.class, tap(moved(P101, 0, 40), true)).setup().get();
        EditText ward = form.findViewById(R.id.ward);
        waitFor("the ward", () -> ward.getText().length() > 0);
        assertEquals("5", ward.getText().toString());
        assertEquals("SAMPLEPUR", ((EditText) form.findViewById(R.id.townName)).getText().toString());
        assertEquals("SAMPLE DISTRICT", ((EditText) form.findViewById(R.id.districtName)).getText().toString());
        assertEquals("12", ((EditText) form.findViewById(R.id.sector)).getText().toString());
        assertEquals("B", ((EditText) form.findViewById(R.id.subsector)).getText().toString());
        // getShownDialogs keeps dialogs after they are dismissed, so each one's isShowing is
        // checked.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d.isShowing()); // the form's progress dialog closed after the ward
        }
    }

    @Test
    public void aFailedLookupInAddModeClosesTheProgress() {
        startEditing(1, LAT);
        Intent add = tap(moved(P101, 0, 40), true);
        // The network fails after the tap but before the form starts, so only the form's lookups
        // fail.
        networkDown();
        Robolectric.buildActivity(propertyediting.class, add).setup();
        waitFor("the progress dialog to close", () -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }
}
