/*
 * Exercises propertyediting, the property form, in edit and add modes against GisServer. openEdit
 * opens the map, waits for the edit and audit tables and loads one property from the edit layer
 * into MainActivity.feature and oldfeature. It then starts the form with the extras the map would
 * pass, and tests type into fields, pick spinner items and submit. Submitting checks mandatory
 * fields and parcel uniqueness, offers a geotag dialog, saves with an audit row and returns to
 * MainActivity. The asserts read the saved rows back from GisServer.
 */
package nic.gis.punjab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.esri.arcgisruntime.data.ArcGISFeature;
import com.esri.arcgisruntime.data.FeatureQueryResult;
import com.esri.arcgisruntime.data.QueryParameters;
import com.esri.arcgisruntime.data.ServiceFeatureTable;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.loadable.LoadStatus;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import gisserver.GisServer;

public class PropertyFormTest extends AppTestBase {
    /**
     * The polygon edit layer in GisServer; its layer 1 receives the audit rows.
     */
    static final String POLY = "app/Editing/FeatureServer/0";
    /**
     * The toast shown when the parcel number is already used in the subsector.
     */
    static final String DUPLICATE = "Parcel No already exists in this subsector!";
    static final Point CENTRE = new Point(8443583.38, 3619769.04, SpatialReference.create(3857));

    MainActivity map;

    /** The map, then the form for plotmap_id opened as handleMultipleFeatures opens it. */
    propertyediting openEdit(String plotmapId) throws Exception {
        // editing_poly and audit_trail_poly are MainActivity statics, so the map is opened and its
        // tables loaded before the form.
        map = Robolectric.buildActivity(MainActivity.class, MainActivityTest.signedIn()).setup().get();
        waitFor("edit tables", () -> MainActivity.editing_poly.getLoadStatus() == LoadStatus.LOADED
                && MainActivity.audit_trail_poly.getLoadStatus() == LoadStatus.LOADED);
        QueryParameters q = new QueryParameters();
        // The where clause is built by concatenation, so plotmapId must not contain a quote.
        q.setWhereClause("plotmap_id = '" + plotmapId + "'");
        q.setReturnGeometry(true);
        FeatureQueryResult r = new ServiceFeatureTable(map.getString(R.string.propertyeditlayer))
                .queryFeaturesAsync(q, ServiceFeatureTable.QueryFeatureFields.LOAD_ALL).get();
        // Throws NoSuchElementException when no feature matches plotmapId.
        MainActivity.feature = (ArcGISFeature) r.iterator().next();
        MainActivity.oldfeature = (ArcGISFeature) r.iterator().next();
        Intent i = new Intent(map, propertyediting.class);
        // Keys and values alternate, and the loop reads them in pairs, so the array needs an even
        // length.
        String[] extras = {"UserName", "9876543210", "usercategory", "Editor", "district", "SAMPLE DISTRICT",
                "municipal", "SAMPLEPUR", "wardno", "", "sector", "12", "subsector", "12-B", "propertyid", "PID-101",
                "x_coordinate", "" + CENTRE.getX(), "y_coordinate", "" + CENTRE.getY(), "event", "editproperty", "featuretype", "polygon"};
        for (int k = 0; k < extras.length; k += 2) {
            i.putExtra(extras[k], extras[k + 1]);
        }
        propertyediting form = Robolectric.buildActivity(propertyediting.class, i).setup().get();
        // The property types arrive after the form opens; a count of 2 means both Residential and
        // Commercial are listed.
        waitFor("property types from statistics", () -> spinner(form, R.id.propertytypespinner).getAdapter().getCount() == 2);
        return form;
    }

    static EditText text(propertyediting f, int id) { return f.findViewById(id); }

    static String str(propertyediting f, int id) { return text(f, id).getText().toString(); }

    static Spinner spinner(propertyediting f, int id) { return f.findViewById(id); }

    /**
     * Every matching item is selected in turn, so the last match wins; an item missing from the
     * adapter leaves the selection unchanged.
     */
    static void select(Spinner s, String item) {
        for (int i = 0; i < s.getAdapter().getCount(); i++) {
            if (s.getAdapter().getItem(i).equals(item)) s.setSelection(i);
        }
        waitFor("selection " + item, () -> true);
    }

    /** The latest shown AlertDialog other than the progress dialog. */
    static AlertDialog geotagDialog() {
        // ProgressDialog is itself an AlertDialog, so it is filtered out; the result is null while
        // the progress dialog is latest or when no dialog has been shown.
        android.app.Dialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d instanceof ProgressDialog ? null : (AlertDialog) d;
    }

    /**
     * Returns the attributes of the feature with the given objectid, or null if none matches;
     * optInt gives 0 for a missing objectid.
     */
    static JSONObject attrs(String layer, int objectid) {
        for (JSONObject f : GisServer.features(layer)) {
            if (f.optJSONObject("attributes").optInt("objectid") == objectid) return f.optJSONObject("attributes");
        }
        return null;
    }

    /** Fills the two fields the sample record leaves empty, then submits. */
    static void fillAndSubmit(propertyediting f) {
        // Without these two values, submit stops at the first mandatory gap.
        text(f, R.id.buildingplansanction).setText("PS-1");
        text(f, R.id.plotcertificateno).setText("PC-1");
        f.findViewById(R.id.submitbtn).performClick();
    }

    @Test
    public void editModeShowsThePropertyAndMarksMissingValues() throws Exception {
        propertyediting f = openEdit("SAMPLEPUR12-B101");
        // The form opens filled from the loaded record: parcel, subsector, UID and the chosen
        // spinner items.
        assertEquals("101", str(f, R.id.parcelno));
        assertEquals("B", str(f, R.id.subsector));
        assertEquals("UID101", str(f, R.id.uId));
        assertEquals("Residential", spinner(f, R.id.propertytypespinner).getSelectedItem());
        assertEquals("Commercial", spinner(f, R.id.propertytypespinner).getAdapter().getItem(1));
        assertEquals("Commercial", spinner(f, R.id.propertyUse).getAdapter().getItem(1));
        assertEquals("Pakka", spinner(f, R.id.construction).getSelectedItem());
        assertEquals(View.VISIBLE, f.findViewById(R.id.input_water_supplyconnection).getVisibility());
        // A value the record lacks is flagged as mandatory as soon as the form opens.
        assertEquals("Mandatory field", text(f, R.id.plotcertificateno).getError());
    }

    @Test
    public void formRulesFlagAndDeriveValues() throws Exception {
        propertyediting f = openEdit("SAMPLEPUR12-B101");
        // Five digits are refused; a pincode needs six.
        text(f, R.id.pincode).setText("14100");
        assertEquals("Please Enter 6 digit Pincode", text(f, R.id.pincode).getError());

        // Ground-floor area (plotArea) may not exceed plot area (plotarea): 2500 over 2000 is
        // flagged, and 1500 clears the error.
        text(f, R.id.plotarea).setText("2000");
        text(f, R.id.plotArea).setText("2500");
        assertEquals("Ground Floor covered area should be less than or equal to Plot Area", text(f, R.id.plotArea).getError());
        text(f, R.id.plotArea).setText("1500");
        assertNull(text(f, R.id.plotArea).getError());

        // Building age is the current year minus the construction year; a year after the current
        // one is refused.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        text(f, R.id.constructionyear).setText("2010");
        assertEquals(String.valueOf(year - 2010), str(f, R.id.buildingage));
        text(f, R.id.constructionyear).setText(String.valueOf(year + 1));
        assertEquals("Construction Year Should be Less than the Current Year", text(f, R.id.constructionyear).getError());

        // The UID joins sector and subsector letter, the parcel and 000: sector 12, subsector B
        // and parcel 105 give 12B 105 000.
        text(f, R.id.parcelno).setText("105");
        assertEquals("12B 105 000", str(f, R.id.uId));

        // Commercial shows the licence section and makes firmShop mandatory; switching back to
        // Residential hides it and drops the error.
        select(spinner(f, R.id.propertytypespinner), "Commercial");
        assertEquals(View.VISIBLE, f.findViewById(R.id.input_license_status).getVisibility());
        assertEquals("Mandatory field", text(f, R.id.firmShop).getError());
        select(spinner(f, R.id.propertytypespinner), "Residential");
        assertEquals(View.GONE, f.findViewById(R.id.input_license_status).getVisibility());
        assertNull(text(f, R.id.firmShop).getError());

        // Emptied first so that choosing Yes again shows the mandatory error on water_supply_no.
        text(f, R.id.water_supply_no).setText("");
        select(spinner(f, R.id.wsspinner), "No");
        assertEquals(View.GONE, f.findViewById(R.id.input_water_supplyconnection).getVisibility());
        select(spinner(f, R.id.wsspinner), "Yes");
        assertEquals(View.VISIBLE, f.findViewById(R.id.input_water_supplyconnection).getVisibility());
        assertEquals("Mandatory field", text(f, R.id.water_supply_no).getError());
    }

    @Test
    public void submitStopsAtTheFirstGapAndRefusesADuplicateParcel() throws Exception {
        propertyediting f = openEdit("SAMPLEPUR12-B101");
        // Submitting the untouched record stops at buildingplansanction, the first empty mandatory
        // field, and focuses it; no geotag dialog opens.
        f.findViewById(R.id.submitbtn).performClick();
        waitFor("the scroll", () -> true);
        assertEquals("Please enter Building Plan Sanction No", text(f, R.id.buildingplansanction).getError());
        assertTrue(text(f, R.id.buildingplansanction).hasFocus());
        assertNull(geotagDialog());

        // 102 is taken in the polygon layer and 201 in the point layer; both are refused with the
        // duplicate toast.
        for (String taken : new String[] {"102", "201"}) { // in the polygon layer, in the point layer
            // Clearing toasts makes the wait see this attempt's toast, not the previous one.
            ShadowToast.reset();
            text(f, R.id.parcelno).setText(taken);
            fillAndSubmit(f);
            waitFor("duplicate " + taken + " refused", () -> DUPLICATE.equals(ShadowToast.getTextOfLatestToast()));
            assertNull(geotagDialog());
        }
    }

    @Test
    public void editSavedWithNoUpdatesAuditsAndRenamesPhotos() throws Exception {
        propertyediting f = openEdit("SAMPLEPUR12-B101");
        // Changing parcel 101 to 105 must carry through to plotmap_id, the photo list and the
        // stored photo file.
        text(f, R.id.parcelno).setText("105");
        fillAndSubmit(f);
        waitFor("geotag dialog", () -> geotagDialog() != null);
        AlertDialog d = geotagDialog();
        assertEquals("Property Geotagging", shadowOf(d).getTitle());
        // The negative button saves without a new location, after which the form finishes.
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor("back to the map", f::isFinishing);
        JSONObject saved = attrs(POLY, 1);
        assertEquals("105", saved.optString("parcel_no"));
        assertEquals("SAMPLEPUR12-B105", saved.optString("plotmap_id"));
        // Photo 101_1 becomes 105_1, both in the record and among the server's files.
        assertEquals("105_1", saved.optString("jpeg"));
        // One audit row is written with edit_status Attribute Edited, and its meter and sewage
        // fields match the saved record.
        JSONObject audit = attrs("app/Editing/FeatureServer/1", 1);
        assertEquals("Attribute Edited", audit.optString("edit_status"));
        for (String key : new String[] {"electric_meter", "electric_meter_no", "sewage_connection_no"}) {
            assertEquals(key, saved.optString(key), audit.optString(key));
        }
        assertTrue(GisServer.hasPhoto("SAMPLEPUR/Block 12/12-B/Property Image/105_1.jpg"));
        assertFalse(GisServer.hasPhoto("SAMPLEPUR/Block 12/12-B/Property Image/101_1.jpg"));
        assertEquals(MainActivity.class.getName(), shadowOf(f).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUpdateTheServerRefusesIsShownAndNotAudited() throws Exception {
        propertyediting f = openEdit("SAMPLEPUR12-B101");
        // Objectid 99 is not on the server, so the server refuses the update.
        MainActivity.feature.getAttributes().put("objectid", 99); // no longer on the server
        fillAndSubmit(f);
        waitFor("geotag dialog", () -> geotagDialog() != null);
        geotagDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The refusal shows an Alert ! dialog with the server's message; the form stays open and
        // the audit layer stays empty.
        waitFor("the alert", () -> geotagDialog() != null && "Alert !".equals(shadowOf(geotagDialog()).getTitle()));
        assertEquals("Object is missing", shadowOf(geotagDialog()).getMessage());
        assertFalse(f.isFinishing());
        assertTrue(GisServer.features("app/Editing/FeatureServer/1").isEmpty());
    }

    @Test
    public void addSavesThePointAndItsAuditRow() {
        map = Robolectric.buildActivity(MainActivity.class, MainActivityTest.signedIn()).setup().get();
        // loadTownName for CENTRE leads the map to start the form in add mode; intents with no
        // component are skipped until the form's explicit intent is next.
        map.loadTownName(CENTRE);
        waitFor("form intent", () -> {
            Intent next;
            while ((next = shadowOf(map).peekNextStartedActivity()) != null && next.getComponent() == null) {
                shadowOf(map).getNextStartedActivity();
            }
            return next != null;
        });
        propertyediting f = Robolectric.buildActivity(propertyediting.class, shadowOf(map).getNextStartedActivity()).setup().get();
        // The ward is filled in after the form opens, so its text is waited for.
        waitFor("ward", () -> text(f, R.id.ward).getText().length() > 0);
        Object[] values = {R.id.propertyid, "PID-301", R.id.ownername, "Asha Rani", R.id.mobileno, "9812345673",
                R.id.address, "301, Mall Road", R.id.pincode, "141001", R.id.plotarea, "200", R.id.plotArea, "150",
                R.id.constructionyear, "2015", R.id.firstFloorArea, "100"};
        // values pairs field ids with texts; choices below pairs spinner ids with item labels in
        // the same way.
        for (int k = 0; k < values.length; k += 2) {
            text(f, (Integer) values[k]).setText((String) values[k + 1]);
        }
        waitFor("property types", () -> spinner(f, R.id.propertytypespinner).getAdapter().getCount() > 1);
        Object[] choices = {R.id.propertytypespinner, "Residential", R.id.propertyUse, "Residential", R.id.occupancy, "Rental",
                R.id.towerlocation, "No", R.id.waterSource, "Piped Water", R.id.wsspinner, "No",
                R.id.sewage_connection_spinner, "No", R.id.electric_meter_spinner, "No", R.id.total_noOf_Floors, "1",
                R.id.construction, "Pakka", R.id.total_no_of_properties, "1", R.id.disposal_source, "MC"};
        for (int k = 0; k < choices.length; k += 2) {
            select(spinner(f, (Integer) choices[k]), (String) choices[k + 1]);
        }
        // Switching to Commercial after Residential must enable the firm and business fields.
        select(spinner(f, R.id.propertytypespinner), "Commercial"); // after Residential
        assertTrue(text(f, R.id.firm_shop_owner).isEnabled());
        assertTrue(text(f, R.id.business_industry_type).isEnabled());
        select(spinner(f, R.id.propertytypespinner), "Residential");
        // Parcel 101 is already used by the polygon, so this first add is refused.
        text(f, R.id.parcelno).setText("101");
        fillAndSubmit(f);
        waitFor("duplicate refused", () -> DUPLICATE.equals(ShadowToast.getTextOfLatestToast()));
        // An emptied first-floor area is saved as 0 and does not block submit.
        text(f, R.id.firstFloorArea).setText("");
        text(f, R.id.parcelno).setText("301");
        f.findViewById(R.id.submitbtn).performClick();
        waitFor("back to the map", f::isFinishing);
        // The new point's plotmap_id joins town, subsector and parcel: SAMPLEPUR, 12-B and 301
        // give SAMPLEPUR12-B301.
        JSONObject added = attrs("app/Editing_Point/FeatureServer/0", 2);
        assertEquals("SAMPLEPUR12-B301", added.optString("plotmap_id"));
        assertEquals("Added", added.optString("edit_status"));
        assertEquals(0, added.optDouble("floor_1st_area_sqft"), 0);
        // The add writes exactly one audit row, in the point layer's layer 1.
        assertEquals(1, GisServer.features("app/Editing_Point/FeatureServer/1").size());
    }

    @Test
    public void backReturnsToTheMap() throws Exception {
        propertyediting f = openEdit("SAMPLEPUR12-B102");
        // Back finishes the form and starts MainActivity again.
        f.onBackPressed();
        assertTrue(f.isFinishing());
        Intent next = shadowOf(f).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
