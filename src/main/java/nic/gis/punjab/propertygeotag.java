/*
 * Lets the user pick photos for the property held in MainActivity.feature and uploads them over
 * HTTP. It then saves the feature and an audit copy to the ArcGIS tables and returns to the map.
 * The town and the old and current parcel numbers come from the intent, and picked photo URIs wait
 * in attachedImages until submit. Submit disables itself and runs storeImages on a new thread,
 * which may rename stored photos through the SOAP service, uploads the new ones, then sets jpeg
 * and calls saveFeature on the main thread. Every failure path re-enables submit so the user can
 * retry.
 */
package nic.gis.punjab;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.data.Feature;
import com.esri.arcgisruntime.data.FeatureEditResult;
import com.esri.arcgisruntime.data.ServiceFeatureTable;
import com.esri.arcgisruntime.geometry.GeometryType;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import nic.gis.punjab.databinding.ActivityPropertygeotagBinding;

// Attaches photos to the property being saved, stores them and saves the record with their names
// in jpeg. MainActivity.feature already holds every edited attribute when this screen opens.
public class propertygeotag extends AppCompatActivity {

    /**
     * This request code links the gallery result back to the attach button in onActivityResult.
     */
    private static final int PICK_IMAGE = 1;

    ActivityPropertygeotagBinding binding;
    String municipal, oldparcelno, currparcelno;
    /**
     * Holds the photos awaiting upload, in the order they were picked; that order sets the number
     * each one gets in its stored name.
     */
    List<Uri> attachedImages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPropertygeotagBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        municipal = intent.getStringExtra("municipal");
        oldparcelno = intent.getStringExtra("oldparcelno");
        currparcelno = intent.getStringExtra("currparcelno");

        binding.attach.setOnClickListener(v -> {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(pick, PICK_IMAGE);
        });
        binding.submit.setOnClickListener(v -> {
            // Submit stays disabled until storeImages or saveFeature fails or the screen finishes,
            // so a second tap cannot start a parallel upload and save.
            binding.submit.setEnabled(false);
            new Thread(this::storeImages).start();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a content URI, adds nothing.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            addImage(data.getData());
        }
    }

    /**
     * Shows the picked photo and lists its name with a button that takes it off the list.
     */
    private void addImage(Uri uri) {
        attachedImages.add(uri);
        binding.imageview.setImageURI(uri);
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.HORIZONTAL);
        TextView name = new TextView(this);
        name.setText(uri.getLastPathSegment());
        Button clear = new Button(this);
        clear.setText("X");
        // remove(Object) drops the first equal URI. If the same photo was picked twice, clearing
        // one row leaves one copy queued.
        clear.setOnClickListener(v -> {
            attachedImages.remove(uri);
            binding.imagenameTxtandclrbtn.removeView(row);
            // The preview is cleared only once no photo is left on the list.
            if (attachedImages.isEmpty()) {
                binding.imageview.setImageDrawable(null);
            }
        });
        row.addView(name);
        row.addView(clear);
        binding.imagenameTxtandclrbtn.addView(row);
    }

    /**
     * Off the main thread: renames the stored photos when the parcel number changed, uploads the
     * attached ones named after the current parcel number, then saves the record.
     */
    private void storeImages() {
        // This is the live attribute map of MainActivity.feature, so the later put of jpeg changes
        // the feature that saveFeature sends.
        Map<String, Object> attributes = MainActivity.feature.getAttributes();
        String sector = Objects.toString(attributes.get("sector_no_or_block_no"), "");
        String subsector = Objects.toString(attributes.get("sub_sector"), "");
        // oldfeature keeps the names as they were loaded, while feature's jpeg already carries the
        // names for the current parcel number.
        String oldnames = Objects.toString(MainActivity.oldfeature.getAttributes().get("jpeg"), "");
        String jpeg = Objects.toString(attributes.get("jpeg"), "");
        // A failed rename leaves the stored photos, and so the record, with the old names.
        if (!Objects.equals(currparcelno, oldparcelno) && !oldnames.equals("") && !changeImageName(sector, subsector, oldnames, jpeg)) {
            jpeg = oldnames;
        }
        List<String> names = new ArrayList<>();
        // Tracks the highest number after the last underscore of any listed name, so new photos
        // continue the sequence. For "105_1, 105_3" it ends at 3, and the next upload becomes
        // currparcelno_4.
        int lastNumber = 0;
        for (String name : jpeg.split(",")) {
            if (!name.trim().isEmpty()) {
                names.add(name.trim());
                try {
                    lastNumber = Math.max(lastNumber, Integer.parseInt(name.substring(name.lastIndexOf('_') + 1).trim()));
                } catch (NumberFormatException e) {
                    // A name without a number after its last underscore takes no number.
                }
            }
        }
        // Example: municipal SAMPLEPUR and subsector 12-B give "SAMPLEPUR/Block 12/12-B/Property
        // Image/". An empty subsector gives "Block /", because splitting an empty string yields
        // one empty element.
        String folder = municipal + "/Block " + subsector.split("-")[0] + "/" + subsector + "/Property Image/";
        try {
            for (Uri uri : attachedImages) {
                // A name joins names only after its upload returns. Any exception leaves the loop
                // before the record is touched.
                String name = currparcelno + "_" + (++lastNumber);
                uploadImage(uri, folder + name + ".jpg");
                names.add(name);
            }
        } catch (Exception e) {
            Log.e("Error", "storeImages: ", e);
            runOnUiThread(() -> {
                binding.submit.setEnabled(true);
                Toast.makeText(getApplicationContext(), "Photo upload failed: " + e.getMessage(), Toast.LENGTH_LONG).show();
            });
            return;
        }
        // jpeg is written and saveFeature started on the main thread. Names are joined with ", ",
        // which the loop above splits and trims on the next save.
        runOnUiThread(() -> {
            attributes.put("jpeg", String.join(", ", names));
            saveFeature();
        });
    }

    /**
     * Asks the web service to rename the stored photos from oldnames to newnames within the town,
     * sector and subsector. It returns true whenever the call returned a response and false when
     * it threw; the response text is only logged.
     */
    private boolean changeImageName(String sector, String subsector, String oldnames, String newnames) {
        String NAMESPACE = "http://tempuri.org/";
        String METHOD_NAME = "android_changeIMGname";
        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
        request.addProperty("townname", municipal);
        request.addProperty("sectorid", sector);
        request.addProperty("subsectorid", subsector);
        request.addProperty("oldnames", oldnames);
        request.addProperty("newnames", newnames);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(getResources().getString(R.string.punjab_webserviceURL));
        try {
            androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope);
            Log.d("Response", "changeImageName: " + envelope.getResponse().toString());
            return true;
        } catch (Exception e) {
            Log.d("ErrorOnWM", "changeImageName: " + e);
            return false;
        }
    }

    private void uploadImage(Uri uri, String path) throws Exception {
        // The target path travels URL-encoded in the query string, so its spaces and slashes
        // arrive intact. The photo bytes form the POST body.
        URL url = new URL(getResources().getString(R.string.imagesavetoURL) + "?path=" + URLEncoder.encode(path, "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "image/jpeg");
        // try-with-resources closes both streams before getResponseCode() waits for the reply.
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = connection.getOutputStream()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        int responseCode = connection.getResponseCode();
        connection.disconnect();
        // Any status other than 200, including other 2xx codes, counts as failure and reaches the
        // catch in storeImages.
        if (responseCode != HttpURLConnection.HTTP_OK) {
            throw new Exception("HTTP " + responseCode);
        }
    }

    /**
     * Updates the property in its edit layer, then writes its audit row, and returns to the map.
     */
    private void saveFeature() {
        // As updateattributes: the geometry picks the layers.
        boolean point = MainActivity.feature.getGeometry().getGeometryType() == GeometryType.POINT;
        ServiceFeatureTable editTable = point ? MainActivity.editing_point : MainActivity.editing_poly;
        ServiceFeatureTable auditTable = point ? MainActivity.audit_trail_point : MainActivity.audit_trail_poly;
        ListenableFuture<Void> update = editTable.updateFeatureAsync(MainActivity.feature);
        // Each later step blocks on get(), so edits are applied and checked before the audit row
        // is written, and that row is written before the screen leaves.
        update.addDoneListener(() -> {
            try {
                update.get();
                List<FeatureEditResult> results = editTable.applyEditsAsync().get();
                // Only the first edit result is checked. Its error is thrown so the catch below
                // shows it and re-enables submit.
                if (!results.isEmpty() && results.get(0).hasCompletedWithErrors()) {
                    throw results.get(0).getError();
                }
                // The audit row is built from a copy without objectid, so it gets its own id from
                // the audit table and the edited feature's map stays unchanged.
                Map<String, Object> auditattributes = new HashMap<>(MainActivity.feature.getAttributes());
                auditattributes.remove("objectid");
                Feature audit = auditTable.createFeature(auditattributes, MainActivity.feature.getGeometry());
                auditTable.addFeatureAsync(audit).get();
                auditTable.applyEditsAsync().get();
                Toast.makeText(getApplicationContext(), "Feature Updated", Toast.LENGTH_SHORT).show();
                MainActivity.graphicsLayer.getGraphics().clear();
                Intent intent = new Intent(propertygeotag.this, MainActivity.class);
                // CLEAR_TOP with SINGLE_TOP brings back the MainActivity already in the stack
                // instead of stacking a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
            } catch (Exception e) {
                Log.e("Error", "saveFeature: ", e);
                binding.submit.setEnabled(true);
                Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
