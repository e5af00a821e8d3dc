package nic.gis.punjab;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.data.ArcGISFeature;
import com.esri.arcgisruntime.data.Feature;
import com.esri.arcgisruntime.data.FeatureEditResult;
import com.esri.arcgisruntime.data.FeatureQueryResult;
import com.esri.arcgisruntime.data.QueryParameters;
import com.esri.arcgisruntime.data.ServiceFeatureTable;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.security.UserCredential;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

// Progress dialog handling, the feature queries that fill in the property
// location fields, and the routines that apply and audit feature edits.
public class propertyediting extends AppCompatActivity {

    EditText sector_edt, subSector_edt, ward, townName, districtName;
    Point clickPoint;

    private AlertDialog progressdialog;
    private static ProgressDialog progressDialog;

    String parcelnosel = "";
    /**
     * Returns local time in 24-hour form, e.g. "2024-03-05 14:07:09", or null if formatting fails.
     * A new SimpleDateFormat per call keeps it usable from any thread.
     */
    public static String getCurrentTimeStamp() {

        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            return dateFormat.format(new Date());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Closes only the static ProgressDialog used around edits. The lookup chain uses the separate
     * AlertDialog closed by dismissProgress. Exceptions from dismissing a detached window are
     * swallowed.
     */
    public void hideDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing() && progressDialog.getWindow() != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Skipped once the activity is finishing or destroyed, since a dialog cannot be shown on a
     * window that is going away. The static instance is created once and reused.
     */
    public void showDialog() {
        if (!isFinishing() && !isDestroyed()) {
            try {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(this);
                    progressDialog.setMessage(getString(R.string.wait));
                    progressDialog.setCancelable(false);
                }
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Renames each comma-separated entry to parcelnosel plus the text after its last underscore.
     * With parcelnosel "P12", "a_1.jpg,b.jpg" becomes "P12_1.jpg, P12". Entries without an
     * underscore become just parcelnosel, so an empty input gives "P12".
     */
    private String changeImageName(String arr) {
        StringBuilder stringBuilder = new StringBuilder();
        String[] splitstr = arr.split(",");
        for(String s : splitstr) {
            if(s.contains("_")){
                // String.split drops trailing empty pieces, so "a_" splits to ["a"] and yields
                // "P12_a".
                String[] splitStrLst = s.split("_");
                String lastPart = splitStrLst[splitStrLst.length - 1];
                stringBuilder.append(parcelnosel).append("_").append(lastPart).append(", ");
            }
            else{
                stringBuilder.append(parcelnosel).append(", ");
            }
        }
        // Trims the separator left after the last entry. Output is joined with ", " although the
        // input is split on "," only.
        if(stringBuilder.length() >= 2 && stringBuilder.substring(stringBuilder.length() - 2).equals(", ")){
            stringBuilder.setLength(stringBuilder.length() - 2);
        }
        return stringBuilder.toString();
    }


    @Override
    public void onBackPressed() {
        hideDialog();
        Intent i = new Intent(this, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings back the existing MainActivity and removes activities
        // above it, instead of stacking a new one.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
        finish();
    }
    /**
     * Step two of the lookup chain: town, district, sector, sub-sector, ward. Each step starts the
     * next only from its own done listener, so the fields fill in order. An exception in any step
     * ends the chain there.
     */
    public void getDistrict() {
        updateProgressMsg("Loading District Name", this);

        runOnUiThread(()->
        {
            QueryParameters query = new QueryParameters();
            query.setGeometry(clickPoint);
            query.setSpatialRelationship(QueryParameters.SpatialRelationship.INTERSECTS);
            query.setReturnGeometry(false);

// Perform the query asynchronously
            ListenableFuture<FeatureQueryResult> result = MainActivity.districtServiceFeatureTable.queryFeaturesAsync(query, ServiceFeatureTable.QueryFeatureFields.LOAD_ALL);

            result.addDoneListener(() -> {
                try {
                    FeatureQueryResult featureQueryResult = result.get();
                    // Only the first feature intersecting clickPoint is used. A missing attribute
                    // shows a placeholder text, and no feature at all shows the literal "NULL".
                    // The chain continues in both cases.
                    if (featureQueryResult.iterator().hasNext()) {
                        Feature feature = featureQueryResult.iterator().next();
                        Object value = feature.getAttributes().get("district");
                        String attributeValue = (value != null) ? String.valueOf(value) : "District Name not available";
                        districtName.setText(attributeValue);
                        AppLog.e("Arjun" + value);
                    } else {
                        // Service returned a successful result but no features found
                        districtName.setText("NULL");
                    }
                    getSector();
                } catch (InterruptedException | ExecutionException e) {
                    e.printStackTrace();
                    Log.e("FeatureQuery", "Exception: " + e.getMessage());
                }
            });

            // Done listeners run in the order they were added, so this one runs after the result
            // has been handled. It only logs a cancellation.
            result.addDoneListener(() -> {
                if (result.isCancelled()) {
                    Log.e("FeatureQuery", "Query was cancelled.");
                }
            });
        });



    }

    /**
     * Step three of the chain. It is started only from getDistrict once the district query
     * completes.
     */
    public void getSector() {
        updateProgressMsg("Loading Sector Name", this);

        runOnUiThread(()->
        {
            QueryParameters query = new QueryParameters();
            query.setGeometry(clickPoint);
            query.setSpatialRelationship(QueryParameters.SpatialRelationship.INTERSECTS);
            query.setReturnGeometry(false);

// Perform the query asynchronously
            ListenableFuture<FeatureQueryResult> result = MainActivity.sectorServiceFeatureTable.queryFeaturesAsync(query, ServiceFeatureTable.QueryFeatureFields.LOAD_ALL);

            result.addDoneListener(() -> {
                try {
                    FeatureQueryResult featureQueryResult = result.get();
                    if (featureQueryResult.iterator().hasNext()) {
                        Feature feature = featureQueryResult.iterator().next();
                        Object value = feature.getAttributes().get("sector_no");
                        String attributeValue = (value != null) ? String.valueOf(value) : "Sector Name not available";
                        sector_edt.setText(attributeValue);
                        AppLog.e("Arjun" + value);
                    } else {
                        // Service returned a successful result but no features found
                        sector_edt.setText("NULL");
                    }
                    getSubSector();
                } catch (InterruptedException | ExecutionException e) {
                    e.printStackTrace();
                    Log.e("FeatureQuery", "Exception: " + e.getMessage());
                }
            });

            result.addDoneListener(() -> {
                if (result.isCancelled()) {
                    Log.e("FeatureQuery", "Query was cancelled.");
                }
            });
        });
    }
    /**
     * Loads its own table before querying, unlike getTown, which uses the shared table from
     * MainActivity. The query runs only if loading reaches LOADED. Any other load status ends here
     * with the progress dialog still open.
     */
    public void getTempTown() {
        showProgress("Loading Town Name", this);
        ServiceFeatureTable mfaTable = new ServiceFeatureTable("https://maps.example/server/rest/services/region/region/MapServer/36");
        mfaTable.setCredential(new UserCredential("YOUR_USERNAME", "YOUR_PASSWORD"));
        mfaTable.loadAsync();
        mfaTable.addDoneLoadingListener(() -> {

            if (mfaTable.getLoadStatus() == LoadStatus.LOADED) {
                QueryParameters query = new QueryParameters();
                query.setGeometry(clickPoint);
                query.setSpatialRelationship(QueryParameters.SpatialRelationship.INTERSECTS);
                query.setReturnGeometry(false);

                // Perform the query asynchronously
                ListenableFuture<FeatureQueryResult> result = mfaTable.queryFeaturesAsync(query, ServiceFeatureTable.QueryFeatureFields.LOAD_ALL);

                result.addDoneListener(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            FeatureQueryResult featureQueryResult = result.get();
                            if (featureQueryResult.iterator().hasNext()) {
                                Feature feature = featureQueryResult.iterator().next();
                                Map<String, Object> value = feature.getAttributes();

                                // Matches the key after trimming, so a field named with
                                // surrounding spaces still fills townName.
                                for (String key : value.keySet()) {
                                    Object values = value.get(key);

                                    if(key.trim().equals("town_name")){
                                        townName.setText(String.valueOf(values));
                                        break;
                                    }
                                }
                                // The chain continues only when a town was found. With no feature,
                                // the dialog stays open and later fields stay empty.
                                getDistrict();
                            } else {
                                // Service returned a successful result but no features found
                                townName.setText("No town found at this location");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            // On any failure the progress dialog is closed and the chain stops.
                            dismissProgress();
                            AppLog.e("Arjun" + e.getMessage());

                        }

                    }
                });

            }

        });
    }
    /**
     * Entry point of the lookup chain. It opens the AlertDialog progress, which getWard dismisses
     * after the last query.
     */
    public void getTown() {
        showProgress("Loading Town Name", this);

        runOnUiThread(()->
        {
            QueryParameters query = new QueryParameters();
            query.setGeometry(clickPoint);
            query.setSpatialRelationship(QueryParameters.SpatialRelationship.INTERSECTS);
            query.setReturnGeometry(false);

// Perform the query asynchronously
            ListenableFuture<FeatureQueryResult> result = MainActivity.townServiceFeatureTable.queryFeaturesAsync(query, ServiceFeatureTable.QueryFeatureFields.LOAD_ALL);

            result.addDoneListener(() -> {
                try {
                    FeatureQueryResult featureQueryResult = result.get();
                    if (featureQueryResult.iterator().hasNext()) {
                        Feature feature = featureQueryResult.iterator().next();
                        Object value = feature.getAttributes().get("town_name");
                        String attributeValue = (value != null) ? String.valueOf(value) : "Town Name not available";
                        townName.setText(attributeValue);
                        AppLog.e("Arjun" + value);
                    } else {
                        // Service returned a successful result but no features found
                        townName.setText("NULL");
                        AppLog.e("ArjunNo Result");
                    }
                    getDistrict();
                } catch (InterruptedException | ExecutionException e) {
                    e.printStackTrace();
                    Log.e("FeatureQuery", "Exception: " + e.getMessage());
                }
            });

            result.addDoneListener(() -> {
                if (result.isCancelled()) {
                    Log.e("FeatureQuery", "Query was cancelled.");
                }
            });
        });
    }
    /**
     * Step four of the chain. It is started only from getSector.
     */
    public void getSubSector() {
        updateProgressMsg("Loading Sub-Sector Name", this);


        runOnUiThread(()->
        {
            QueryParameters query = new QueryParameters();
            query.setGeometry(clickPoint);
            query.setSpatialRelationship(QueryParameters.SpatialRelationship.INTERSECTS);
            query.setReturnGeometry(false);

// Perform the query asynchronously
            ListenableFuture<FeatureQueryResult> result = MainActivity.subSectorServiceFeatureTable.queryFeaturesAsync(query, ServiceFeatureTable.QueryFeatureFields.LOAD_ALL);

            result.addDoneListener(() -> {
                try {
                    FeatureQueryResult featureQueryResult = result.get();
                    if (featureQueryResult.iterator().hasNext()) {
                        Feature feature = featureQueryResult.iterator().next();
                        Object value = feature.getAttributes().get("subsector");
                        String attributeValue = (value != null) ? String.valueOf(value) : "Sub-Sector Name not available";
                        subSector_edt.setText(attributeValue);
                        AppLog.e("Arjun" + value);
                    } else {
                        // Service returned a successful result but no features found
                        subSector_edt.setText("NULL");
                    }
                    getWard();
                } catch (InterruptedException | ExecutionException e) {
                    e.printStackTrace();
                    Log.e("FeatureQuery", "Exception: " + e.getMessage());
                }
            });

            result.addDoneListener(() -> {
                if (result.isCancelled()) {
                    Log.e("FeatureQuery", "Query was cancelled.");
                }
            });
        });
    }
    /**
     * Last step of the chain. Only a successful ward query dismisses the progress dialog.
     */
    public void getWard() {
        updateProgressMsg("Loading Ward Number", this);

        runOnUiThread(()->
        {
            QueryParameters query = new QueryParameters();
            query.setGeometry(clickPoint);
            query.setSpatialRelationship(QueryParameters.SpatialRelationship.INTERSECTS);
            query.setReturnGeometry(false);

// Perform the query asynchronously
            ListenableFuture<FeatureQueryResult> result = MainActivity.wardNumberServiceFeatureTable.queryFeaturesAsync(query, ServiceFeatureTable.QueryFeatureFields.LOAD_ALL);

            result.addDoneListener(() -> {
                try {
                    FeatureQueryResult featureQueryResult = result.get();
                    if (featureQueryResult.iterator().hasNext()) {
                        Feature feature = featureQueryResult.iterator().next();
                        Object value = feature.getAttributes().get("ward_no");
                        String attributeValue = (value != null) ? String.valueOf(value) : "Ward Number not available";
                        ward.setText(attributeValue);
                        AppLog.e("Arjun" + value);
                    } else {
                        // Service returned a successful result but no features found
                        ward.setText("NULL");
                    }
                    dismissProgress();
                } catch (InterruptedException | ExecutionException e) {
                    e.printStackTrace();
                    Log.e("FeatureQuery", "Exception: " + e.getMessage());
                }
            });

            result.addDoneListener(() -> {
                if (result.isCancelled()) {
                    Log.e("FeatureQuery", "Query was cancelled.");
                }
            });
        });
    }

    // Progress Bar
    public void showProgress(String message, Context mContext){

        // The dialog is built once and reused until dismissProgress clears it. If it already
        // exists, the message passed here is not applied.
        if(progressdialog ==null){
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle(mContext.getString(R.string.app_name))
                    .setMessage(message)
                    .setCancelable(false)
                    .setView(new ProgressBar(mContext));
            progressdialog = builder.create();
        }
        if(!progressdialog.isShowing()) {
            try{
                progressdialog.show();
            } catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    /**
     * Clearing the field makes the next showProgress build a fresh dialog with its new message.
     */
    public void dismissProgress(){
        if(progressdialog !=null && progressdialog.isShowing()) {
            try {
                progressdialog.dismiss();
                progressdialog = null;
            } catch (Exception e) {

            }
        }
    }

    /**
     * Safe to call from done listeners: an open dialog gets its message set on the UI thread.
     */
    public void updateProgressMsg(String msg, Activity mActivity){
        if(progressdialog ==null){
            showProgress(msg,mActivity);
        }else if(progressdialog.isShowing()){
            mActivity.runOnUiThread(() -> {
                progressdialog.setMessage(msg);
            });
        }else{
            showProgress(msg,mActivity);
        }
    }

    /**
     * Takes a snapshot of the attributes before the update. After the edit is applied, the
     * snapshot is copied to the audit feature.
     */
    private void updateAttributes(final ArcGISFeature feature, ServiceFeatureTable featureTable) {
        Map<String, Object> attr = new HashMap<String, Object>();
        attr.putAll(feature.getAttributes());

        // When the table refuses the update, only the dialog is closed. No edits are applied and
        // no audit entry is written.
        if (featureTable.canUpdate(feature)) {

            // The update is issued only once the feature has loaded. If it has already loaded, the
            // listener fires straight away.
            feature.addDoneLoadingListener(() -> {
                ListenableFuture<Void> future = featureTable.updateFeatureAsync(feature);
                future.addDoneListener(() -> applyEdits(featureTable, attr));
            });
        } else {
            hideDialog();
        }

    }

    /**
     * Sends pending edits to the service. On success it copies the snapshot onto
     * MainActivity.feature and writes it to audit_trail_poly. The order matters because the audit
     * update sends the copied values.
     */
    private void applyEdits(ServiceFeatureTable featureTable, Map<String, Object> attr) {

        try {
            ListenableFuture<List<FeatureEditResult>> editResult = featureTable.applyEditsAsync();

            editResult.addDoneListener(() -> {
                // Closed first so the dialog goes away whatever the result.
                hideDialog();
                try {
                    List<FeatureEditResult> res = editResult.get();
                    if (res != null && !res.isEmpty()) {
                        // Only the first edit result is checked for errors.
                        if (res.get(0).hasCompletedWithErrors()) {
                            Toast.makeText(getApplicationContext(), res.get(0).getError().toString(), Toast.LENGTH_LONG).show();
                            throw res.get(0).getError();
                        }

                            Toast.makeText(getApplicationContext(), "Feature Updated Successfully", Toast.LENGTH_LONG).show();
                        funcUpdate(MainActivity.feature,attr);
                            updateAttributesAuditTrail(MainActivity.feature,MainActivity.audit_trail_poly);

                    }else{
                        Toast.makeText(this,"Coming in Else Part",Toast.LENGTH_LONG).show();
                    }
                } catch (InterruptedException | ExecutionException e1) {
                    Toast.makeText(this,e1.getMessage(),Toast.LENGTH_LONG).show();
                }

            });
        } catch (Exception e) {
            hideDialog();
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Second phase: applies the copied attributes to the audit table. Like updateAttributes, it
     * closes only the dialog when the table refuses the update.
     */
    private void updateAttributesAuditTrail(final ArcGISFeature feature, ServiceFeatureTable featureTable) {

        if (featureTable.canUpdate(feature)) {

            feature.addDoneLoadingListener(() -> {
                ListenableFuture<Void> future = featureTable.updateFeatureAsync(feature);
                future.addDoneListener(() -> applyEditsAudit(featureTable));
            });
        } else {
            hideDialog();
        }

    }

    private void applyEditsAudit(ServiceFeatureTable featureTable) {

        try {
            ListenableFuture<List<FeatureEditResult>> editResult = featureTable.applyEditsAsync();

            editResult.addDoneListener(() -> {
                try {
                    List<FeatureEditResult> res = editResult.get();
                    if (res != null && !res.isEmpty()) {
                        if (res.get(0).hasCompletedWithErrors()) {
                            Toast.makeText(getApplicationContext(), res.get(0).getError().toString(), Toast.LENGTH_LONG).show();
                            throw res.get(0).getError();
                        }

                        Toast.makeText(getApplicationContext(), "Feature Updated Successfully Audit Trail", Toast.LENGTH_LONG).show();

                        // The activity closes only after the audit edit succeeds.
                        finish();
                    }
                } catch (InterruptedException | ExecutionException e1) {
                    Toast.makeText(this,e1.getMessage(),Toast.LENGTH_LONG).show();
                }

            });
        } catch (Exception e) {
            hideDialog();
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Copies every attribute except the object id, matched case-insensitively after trimming, so
     * the target keeps its own id.
     */
    public void funcUpdate(ArcGISFeature feature, Map<String, Object> attr){
        for (Map.Entry<String, Object> entry : attr.entrySet()) {
            if(!(entry.getKey().trim().toLowerCase().equals("objectid"))) {
                feature.getAttributes().put(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Gathers the non-null type_of_construction values from every editing point that intersects
     * clickPoint, not just the first.
     */
    private void fetchData() {
        List<String> type_of_construction = new ArrayList<String>();

        runOnUiThread(()->
        {
            QueryParameters query = new QueryParameters();
            query.setGeometry(clickPoint);
            query.setSpatialRelationship(QueryParameters.SpatialRelationship.INTERSECTS);
            query.setReturnGeometry(false);

// Perform the query asynchronously
            ListenableFuture<FeatureQueryResult> result = MainActivity.editing_point.queryFeaturesAsync(query, ServiceFeatureTable.QueryFeatureFields.LOAD_ALL);

            result.addDoneListener(() -> {
                try {
                    FeatureQueryResult featureQueryResult = result.get();
                    for (Feature feature : featureQueryResult) {
                        Object value = feature.getAttributes().get("type_of_construction");
                        if (value != null) {
                            type_of_construction.add(value.toString());
                        }
                    }
                    if(!type_of_construction.isEmpty()){

                    }
                } catch (InterruptedException | ExecutionException e) {
                    e.printStackTrace();
                    Log.e("FeatureQuery", "Exception: " + e.getMessage());
                }
            });

            result.addDoneListener(() -> {
                if (result.isCancelled()) {
                    Log.e("FeatureQuery", "Query was cancelled.");
                }
            });
        });

    }

}
