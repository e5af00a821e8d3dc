/*
 * Runs propertygeotag end to end against the GisServer. Parcel 101's record is loaded as
 * MainActivity.feature and oldfeature, and the screen is opened with the extras the map would
 * pass. Submit must then save, return to the map, and leave the server's photos, edit layer and
 * audit layer as expected. One test attaches a photo after the parcel number changes; the other
 * submits with nothing attached.
 */
package nic.gis.punjab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.data.ArcGISFeature;
import com.esri.arcgisruntime.data.FeatureQueryResult;
import com.esri.arcgisruntime.data.QueryParameters;
import com.esri.arcgisruntime.data.ServiceFeatureTable;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.util.List;

import gisserver.GisServer;

public class GeotagTest extends AppTestBase {

    /**
     * This is the folder storeImages builds from town SAMPLEPUR and sub_sector 12-B, whose part
     * before the dash gives Block 12.
     */
    private static final String FOLDER = "SAMPLEPUR/Block 12/12-B/Property Image/";

    /** The map, then parcel 101's record as MainActivity.feature and oldfeature (handleMultipleFeatures). */
    private static void editParcel101() throws Exception {
        // MainActivity is started because saveFeature uses its static tables and graphics layer.
        Robolectric.buildActivity(MainActivity.class, MainActivityTest.signedIn()).setup();
        ServiceFeatureTable table = new ServiceFeatureTable(
                RuntimeEnvironment.getApplication().getString(R.string.propertyeditlayer));
        QueryParameters query = new QueryParameters();
        query.setWhereClause("plotmap_id = 'SAMPLEPUR12-B101'");
        query.setReturnGeometry(true);
        ListenableFuture<FeatureQueryResult> future = table.queryFeaturesAsync(query, ServiceFeatureTable.QueryFeatureFields.LOAD_ALL);
        waitFor("the property query", future::isDone);
        MainActivity.feature = (ArcGISFeature) future.get().iterator().next();
        MainActivity.oldfeature = (ArcGISFeature) future.get().iterator().next();
    }

    /** propertygeotag with the extras showgeotagdialog's "Yes" builds for parcel 101's polygon. */
    private static propertygeotag openGeotag(String currparcelno) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), propertygeotag.class);
        intent.putExtra("featuretype", "polygon");
        intent.putExtra("municipal", "SAMPLEPUR");
        intent.putExtra("oldparcelno", "101");
        intent.putExtra("currparcelno", currparcelno);
        return Robolectric.buildActivity(propertygeotag.class, intent).setup().get();
    }

    private static JSONObject record(String layer, int objectid) {
        for (JSONObject f : GisServer.features(layer)) {
            // Returns the attributes of the record with that objectid, or fails the test with an
            // AssertionError if there is none.
            if (f.optJSONObject("attributes").optInt("objectid") == objectid) return f.optJSONObject("attributes");
        }
        throw new AssertionError("no objectid " + objectid + " in " + layer);
    }

    private static void submitAndReturnToMap(propertygeotag geotag) {
        geotag.binding.submit.performClick();
        // isFinishing turns true only after saveFeature has applied the edit and the audit row and
        // called finish().
        waitFor("the save and the return to the map", geotag::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(geotag).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void attachedPhotoIsStoredWhereThePhotoLinkLooksAndNamedInJpeg() throws Exception {
        editParcel101();
        // The parcel number changed to 105: showgeotagdialog has put the new number and names.
        MainActivity.feature.getAttributes().put("parcel_no", "105");
        MainActivity.feature.getAttributes().put("plotmap_id", "SAMPLEPUR12-B105");
        MainActivity.feature.getAttributes().put("jpeg", "105_1");
        propertygeotag geotag = openGeotag("105");
        Uri photo = Uri.parse("content://com.example.gallery/photos/7");
        // The sample photo's bytes are read from the test resources and served as the picked
        // gallery image.
        byte[] jpeg = GeotagTest.class.getResourceAsStream("/gisserver/photos/" + FOLDER + "101_1.jpg").readAllBytes();
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(jpeg));

        geotag.binding.attach.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(geotag).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        // Delivers the pick result as the gallery would, which runs addImage and adds one row.
        shadowOf(geotag).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(1, geotag.binding.imagenameTxtandclrbtn.getChildCount());

        submitAndReturnToMap(geotag);
        // The current jpeg 105_1 gives lastNumber 1, so the one attached photo is uploaded as
        // 105_2. Because oldfeature still holds 101_1, the rename turns 101_1 into 105_1.
        assertTrue(GisServer.hasPhoto(FOLDER + "105_2.jpg"));
        assertTrue(GisServer.hasPhoto(FOLDER + "105_1.jpg"));
        assertFalse(GisServer.hasPhoto(FOLDER + "101_1.jpg"));
        assertEquals("105_1, 105_2", record("app/Editing/FeatureServer/0", 1).optString("jpeg"));
        List<JSONObject> audit = GisServer.features("app/Editing/FeatureServer/1");
        // Each save adds one audit row, and this row carries the new plotmap_id.
        assertEquals(1, audit.size());
        assertEquals("SAMPLEPUR12-B105", audit.get(0).optJSONObject("attributes").optString("plotmap_id"));
        // A polygon feature is saved only to the polygon tables, so the point layer's record is
        // unchanged.
        assertEquals("201", record("app/Editing_Point/FeatureServer/0", 1).optString("parcel_no"));
    }

    @Test
    public void submitWithNothingAttachedStillSavesTheRecord() throws Exception {
        editParcel101();
        MainActivity.feature.getAttributes().put("owner_name", "Shyam Lal");
        // The parcel number is unchanged and nothing is attached, so there is no rename or upload
        // and jpeg stays 101_1.
        propertygeotag geotag = openGeotag("101");

        submitAndReturnToMap(geotag);
        JSONObject saved = record("app/Editing/FeatureServer/0", 1);
        assertEquals("Shyam Lal", saved.optString("owner_name"));
        assertEquals("101_1", saved.optString("jpeg"));
        assertEquals(1, GisServer.features("app/Editing/FeatureServer/1").size());
    }
}
