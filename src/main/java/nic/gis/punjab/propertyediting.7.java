package nic.gis.punjab;
import android.content.Intent;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.data.Feature;
import com.esri.arcgisruntime.data.FeatureEditResult;
import com.esri.arcgisruntime.data.ServiceFeatureTable;
import com.esri.arcgisruntime.geometry.GeometryType;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.layers.FeatureLayer;
import com.esri.arcgisruntime.loadable.LoadStatus;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

// Adds new property features and updates existing ones, writing each change to the audit trail as well.
// Members used here but declared elsewhere in the class:
//   private double parseDoubleOrDefault(String s)
//   public static String getCurrentTimeStamp()
//   private String changeImageName(String s)
public class propertyediting extends AppCompatActivity {
    String Sector;
    String Subsector;
    String Uid;
    String Ward;
    String addressval;
    String apartmentbuildName;
    String buildingageval;
    String buildingnameval;
    String businessindustype;
    String certificatenoval;
    String constructionyearval;
    String disposalid;
    String disposalsourceval;
    String districtNameStr;
    String electric_meter_spin_str;
    String electric_meter_str;
    String emailIdStr;
    String fatherHusName;
    EditText fifthFloorArea;
    Double fifthFloorAreaStr;
    String fifthFloorPropertyUseStr;
    String firecessval;
    String firmshop;
    String firmshopowner;
    EditText firstFloorArea;
    String firstFloorPropertyUseStr;
    Double firstfloorArea;
    String flatNoStr;
    EditText fourthFloorArea;
    Double fourthFloorAreaStr;
    String fourthFloorPropertyUseStr;
    String gstaccnoval;
    String licencestatus;
    String licensenumber_str;
    String municipal;
    String occupancyval;
    String photoLink;
    String pincodeval;
    String plansanctionval;
    EditText plotArea;
    Double plotAreaStr;
    EditText plotarea_et;
    String property_idval;
    String remarksval;
    String roadnameval;
    EditText secondFloorArea;
    Double secondFloorAreaStr;
    String secondFloorPropertyUseStr;
    EditText sector_edt;
    String sewageConnectionNo;
    String sewage_connection_spin_str;
    String sewage_connection_str;
    String subSectorVal;
    EditText subSector_edt;
    String surveydateval;
    EditText thirdFloorArea;
    Double thirdFloorAreaStr;
    String thirdFloorPropertyUseStr;
    Double totalBuiltUpArea;
    String totalNoOfProperties;
    String totalNoOffloors;
    Double totalOpenSpace;
    String towerlocationval;
    String townNameStr;
    String uid_val;
    String water_meter_no_str;
    String watersource;
    String returnusername = "";
    String usertimestamp = "";
    String pointserviceurl = "";
    String pointauditurl = "";
    String srnosel = "";
    String ownernamesel = "";
    String relationsel = "";
    String localitysel = "";
    String mobilenosel = "";
    String tocsel = "";
    String plotareasel = "";
    String frontlengthsel = "";
    String tfmsel = "";
    String floorsel = "";
    String parcelnosel = "";
    String oldparcelno = "";
    String ws_sel = "";
    String propertysel = "";
    String plotmapid = "";
    String wardno = "";
    String propertyUse = "";

    /**
     * Builds the attribute map for a new property at mapPoint and adds it to the point service
     * table. It then writes the same map and point to the audit table. The return to MainActivity
     * happens only after both edits have been applied.
     */
    private void addattributes(Point mapPoint) {
        // The two fields are joined with a dash; for example, "12" and "3" give "12-3". This value
        // also feeds plotmap_id on the next line.
        subSectorVal = sector_edt.getText().toString().trim() + "-" + subSector_edt.getText().toString().trim();
        // Plain concatenation with no separators; for example, municipal "M", sub-sector "12-3"
        // and parcel "45" give "M12-345".
        plotmapid = municipal+subSectorVal+parcelnosel;
        // These locals shadow the Double fields of the same names. Below, plot_area_sqft and the
        // 2nd to 5th floor areas take the values parsed here, while floor_1st_area_sqft takes the
        // firstfloorArea field.
        double prop_plotAreaStr = parseDoubleOrDefault(plotarea_et.getText().toString().trim());
        double plotAreaStr = parseDoubleOrDefault(plotArea.getText().toString().trim());
        double firstFloorAreaVal = parseDoubleOrDefault(firstFloorArea.getText().toString().trim());
        double secondFloorAreaStr = parseDoubleOrDefault(secondFloorArea.getText().toString().trim());
        double thirdFloorAreaStr = parseDoubleOrDefault(thirdFloorArea.getText().toString().trim());
        double fourthFloorAreaStr = parseDoubleOrDefault(fourthFloorArea.getText().toString().trim());
        double fifthFloorAreaStr = parseDoubleOrDefault(fifthFloorArea.getText().toString().trim());
        // Open space is the first plot figure less the second; for example, 200 - 150 = 50. It
        // goes negative when the second is larger.
        totalOpenSpace = prop_plotAreaStr-plotAreaStr;
        // Built-up area adds the plotArea figure to all five floor areas; for example, 150 + 100 +
        // 100 + 0 + 0 + 0 = 350.
        totalBuiltUpArea = firstFloorAreaVal+plotAreaStr+secondFloorAreaStr+thirdFloorAreaStr+fourthFloorAreaStr+fifthFloorAreaStr;

        // A HashMap keeps one value per key, so a key put twice ends up with the later value.
        Map<String, Object> newattributes = new HashMap<String,Object>();

        newattributes.put("type","Property");
        newattributes.put("countary","India");
        newattributes.put("sub_sector",subSectorVal);
        newattributes.put("parcel_no",parcelnosel);
        newattributes.put("photo_link","");
        newattributes.put("sr_no",srnosel);
        newattributes.put("parcel_no_1",parcelnosel);
        // Replaced by property_idval further down.
        newattributes.put("property_id","");
        newattributes.put("owner_name",ownernamesel);
        newattributes.put("relation",relationsel);
        newattributes.put("locality",localitysel);
        newattributes.put("mobile_no",mobilenosel);
        newattributes.put("type_of_construction",tocsel);
        newattributes.put("property_use",propertyUse);
        newattributes.put("plot_area",plotareasel);
        newattributes.put("front_length",frontlengthsel);
        newattributes.put("water_supply_connection_no",ws_sel);
        newattributes.put("electric_meter_no",electric_meter_spin_str);
        newattributes.put("total_family_members",tfmsel);
        newattributes.put("property_type",propertysel);
        newattributes.put("floors",floorsel);
        newattributes.put("jpeg","");
        newattributes.put("property_picture","");


        // Both the service table and the audit table receive this same map, so both records carry
        // "Added".
        newattributes.put("edit_status","Added");
        newattributes.put("edit_user",returnusername);
        newattributes.put("edit_timestamp",usertimestamp);
        newattributes.put("survey_date",surveydateval);
        newattributes.put("building_name",buildingnameval);
        newattributes.put("road_name",roadnameval);
        newattributes.put("pincode",pincodeval);
        newattributes.put("remarks_edit",remarksval);
        newattributes.put("property_id",property_idval);
        newattributes.put("address",addressval);
        newattributes.put("occupancy",occupancyval);
        newattributes.put("disposal_source",disposalsourceval);
        newattributes.put("tower_location",towerlocationval);
        newattributes.put("construction_year",constructionyearval);
        newattributes.put("building_age",buildingageval);
        newattributes.put("sub_id",Subsector);
        newattributes.put("business_industry_type",businessindustype);
        newattributes.put("sector_no_or_block_no",Sector);
        newattributes.put("ward_no",Ward);
        newattributes.put("uid",uid_val);
        newattributes.put("father_husband_name",fatherHusName);
        newattributes.put("floor_1st_area_sqft",firstfloorArea);
        newattributes.put("floor_1st_property_use",firstFloorPropertyUseStr);
        newattributes.put("floor_2nd_area_sqft",secondFloorAreaStr);
        newattributes.put("floor_2nd_property_use",secondFloorPropertyUseStr);
        newattributes.put("floor_3rd_area_sqft",thirdFloorAreaStr);
        newattributes.put("floor_3rd_property_use",thirdFloorPropertyUseStr);
        newattributes.put("floor_4th_area_sqft",fourthFloorAreaStr);
        newattributes.put("floor_4th_property_use",fourthFloorPropertyUseStr);
        newattributes.put("floor_5th_area_sqft",fifthFloorAreaStr);
        newattributes.put("floor_5th_property_use",fifthFloorPropertyUseStr);
        newattributes.put("disposal_id",disposalid);
        newattributes.put("appartment_building_name",apartmentbuildName);
        newattributes.put("fire_cess",firecessval);
        newattributes.put("gst_no",gstaccnoval);
        newattributes.put("plan_sanction_no",plansanctionval);
        newattributes.put("certificate_no",certificatenoval);
        newattributes.put("total_no_of_properties",totalNoOfProperties);
        newattributes.put("total_builtup_area_sqft",totalBuiltUpArea);
        newattributes.put("total_no_of_floors",totalNoOffloors);
        newattributes.put("total_open_space_area_sqft",totalOpenSpace);
        newattributes.put("firm_shop_industry_owner_name_a",firmshopowner);
        newattributes.put("source_of_water_for_the_buildin",watersource);
        newattributes.put("firm_shop_industry_institution_",firmshop);
        newattributes.put("sewage_connection_no",sewage_connection_spin_str);
        newattributes.put("licence_status",licencestatus);
        newattributes.put("license_no",licensenumber_str);
        newattributes.put("town_name",townNameStr);
        newattributes.put("district",districtNameStr);
        newattributes.put("email_id",emailIdStr);
        newattributes.put("plotmap_id",plotmapid);
        newattributes.put("house_flat_no",flatNoStr);
        newattributes.put("plot_area_sqft",plotAreaStr);
        newattributes.put("water_supply_connection_number",water_meter_no_str);
        newattributes.put("sewage_connection_number",sewage_connection_str);
        newattributes.put("electric_meter",electric_meter_str);

        //for feature
        ServiceFeatureTable servicefeatureTable = new ServiceFeatureTable(pointserviceurl);
        // The new layer is published through MainActivity's static field and added to its map. The
        // add below goes through this layer's table, which is servicefeatureTable itself.
        MainActivity.editpointFeatureLayer = new FeatureLayer(servicefeatureTable);
        MainActivity.mmap.getOperationalLayers().add(MainActivity.editpointFeatureLayer);
        //for audit point
        ServiceFeatureTable auditfeatureTable = new ServiceFeatureTable(pointauditurl);
        // The listener is registered before loadAsync at the end of the method. Features are
        // created only inside it, once loading has ended.
        servicefeatureTable.addDoneLoadingListener(new Runnable() {
            @Override
            public void run() {
                try {
                    Feature feature = servicefeatureTable.createFeature(newattributes, mapPoint);
                    ListenableFuture<Void> editResultFeature = MainActivity.editpointFeatureLayer.getFeatureTable().addFeatureAsync(feature);
                    try {
                        // Blocks until the local add finishes. applyEditsAsync then sends it to
                        // the service, and the next get() waits for that too.
                        editResultFeature.get();
                        ListenableFuture<List<FeatureEditResult>> applyEditsFeature = ((ServiceFeatureTable) MainActivity.editpointFeatureLayer.getFeatureTable()).applyEditsAsync();
                        List<FeatureEditResult> applyEditsFeatureResult = applyEditsFeature.get();
                    } catch (ExecutionException e) {
                        // Wrapping in RuntimeException ends this listener early. The audit table
                        // is then never loaded, and no audit record is written.
                        throw new RuntimeException(e);
                    }
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                // The audit table is loaded only here, after the service edit has been applied. An
                // audit row therefore always follows the service edit and never precedes it.
                auditfeatureTable.addDoneLoadingListener(new Runnable() {
                    @Override
                    public void run() {
                        // Uses the same map and point as the service feature, so the audit row
                        // repeats every attribute.
                        Feature feature1 = auditfeatureTable.createFeature(newattributes, mapPoint);
                        ListenableFuture<Void> addFeatureFuture = auditfeatureTable.addFeatureAsync(feature1);
                        addFeatureFuture.addDoneListener(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The done listener runs after the add has completed, so this
                                    // get() returns at once or rethrows the add failure.
                                    addFeatureFuture.get();
                                    ListenableFuture<List<FeatureEditResult>> editResult = auditfeatureTable.applyEditsAsync();
                                    editResult.addDoneListener(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                List<FeatureEditResult> edits = null;
                                                try {
                                                    edits = editResult.get();
                                                } catch (ExecutionException e) {
                                                    // This RuntimeException is caught by the outer catch
                                                    // below and only logged. The activity then stays
                                                    // open.
                                                    throw new RuntimeException(e);
                                                } catch (InterruptedException e) {
                                                    throw new RuntimeException(e);
                                                }
                                                Toast.makeText(propertyediting.this.getApplicationContext(), "Feature Added", Toast.LENGTH_SHORT).show();
                                                Intent intent = new Intent(propertyediting.this, MainActivity.class);
                                                // CLEAR_TOP with SINGLE_TOP returns to the existing
                                                // MainActivity, removing activities above it,
                                                // instead of starting another instance.
                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                                propertyediting.this.startActivity(intent);
                                                propertyediting.this.finish();
                                            } catch (Exception e) {
                                                Log.e("Error", "onSingleTapConfirmed: ", e);
                                            }
                                        }
                                    });
                                } catch (InterruptedException | ExecutionException e) {
                                    Log.e("Error", "onSingleTapConfirmed: ", e);
                                }
                            }
                        });
                    }
                });
                auditfeatureTable.loadAsync();
            }
        });
        servicefeatureTable.loadAsync();
    }

    /**
     * Saves edits to MainActivity.feature and adds an audit row holding the full attribute map. It
     * also renames stored images on the server when the parcel number changed. A failed blocking
     * update of the edit layer leaves through the throws clause.
     */
    private void updateattributes() throws ExecutionException, InterruptedException {
        // subSectorVal is used as already set; it is not rebuilt from the sector fields here.
        plotmapid = municipal+subSectorVal+parcelnosel;
        Map<String, Object> newattributes = new HashMap<String, Object>();
        newattributes.put("type", "Property");
        // The old feature must hold a non-null countary value, or toString throws
        // NullPointerException.
        newattributes.put("countary", MainActivity.oldfeature.getAttributes().get("countary").toString());
        newattributes.put("sub_sector", subSectorVal);
        newattributes.put("parcel_no", parcelnosel);
        newattributes.put("photo_link", photoLink);
        newattributes.put("sr_no", srnosel);
        // Replaced by Ward further down. sewage_connection_no is likewise replaced by
        // sewageConnectionNo.
        newattributes.put("ward_no", wardno);
        newattributes.put("parcel_no_1", parcelnosel);
        newattributes.put("owner_name", ownernamesel);
        newattributes.put("relation", relationsel);
        newattributes.put("locality", localitysel);
        newattributes.put("mobile_no", mobilenosel);
        newattributes.put("type_of_construction", tocsel);
        newattributes.put("property_use", propertyUse);
        newattributes.put("plot_area", plotareasel);
        newattributes.put("front_length", frontlengthsel);
        newattributes.put("water_supply_connection_no", ws_sel);
        newattributes.put("sewage_connection_no", sewage_connection_spin_str);
        newattributes.put("electric_meter", electric_meter_spin_str);
        newattributes.put("total_family_members", tfmsel);
        newattributes.put("property_type", propertysel);
        newattributes.put("floors", floorsel);
        // A missing jpeg value becomes "", so features without an image skip the rename.
        String imagePath = Objects.toString(MainActivity.oldfeature.getAttributes().get("jpeg"),"");
        String newImageName = imagePath;
        if(!imagePath.equals("")){
            newImageName = changeImageName(imagePath);
        }
        // The renamed value is stored whenever an image exists, whether or not the parcel number
        // changed.
        newattributes.put("jpeg", newImageName);
        newattributes.put("edit_status", "Attribute Edited");
        newattributes.put("edit_user", returnusername);
        newattributes.put("edit_timestamp", usertimestamp);
        newattributes.put("survey_date", surveydateval);
        newattributes.put("building_name", buildingnameval);
        newattributes.put("road_name", roadnameval);
        newattributes.put("pincode", pincodeval);
        newattributes.put("remarks_edit", remarksval);
        newattributes.put("property_id", property_idval);
        newattributes.put("address", addressval);
        newattributes.put("occupancy", occupancyval);
        newattributes.put("disposal_source", disposalsourceval);
        newattributes.put("tower_location", towerlocationval);
        newattributes.put("construction_year", constructionyearval);
        newattributes.put("building_age", buildingageval);
        newattributes.put("business_industry_type", businessindustype);
        newattributes.put("sector_no_or_block_no", Sector);
        newattributes.put("ward_no", Ward);
        newattributes.put("uid", Uid);
        newattributes.put("father_husband_name", fatherHusName);
        // In this method these names refer to the fields, not to values parsed from the edit boxes
        // as in addattributes.
        newattributes.put("floor_1st_area_sqft", firstfloorArea);
        newattributes.put("floor_1st_property_use", firstFloorPropertyUseStr);
        newattributes.put("floor_2nd_area_sqft", secondFloorAreaStr);
        newattributes.put("floor_2nd_property_use", secondFloorPropertyUseStr);
        newattributes.put("floor_3rd_area_sqft", thirdFloorAreaStr);
        newattributes.put("floor_3rd_property_use", thirdFloorPropertyUseStr);
        newattributes.put("floor_4th_area_sqft", fourthFloorAreaStr);
        newattributes.put("floor_4th_property_use", fourthFloorPropertyUseStr);
        newattributes.put("floor_5th_area_sqft", fifthFloorAreaStr);
        newattributes.put("floor_5th_property_use", fifthFloorPropertyUseStr);
        newattributes.put("disposal_id", disposalid);
        newattributes.put("appartment_building_name", apartmentbuildName);
        newattributes.put("fire_cess", firecessval);
        newattributes.put("gst_no", gstaccnoval);
        newattributes.put("plan_sanction_no", plansanctionval);
        newattributes.put("certificate_no", certificatenoval);
        newattributes.put("total_no_of_properties", totalNoOfProperties);
        newattributes.put("total_builtup_area_sqft", totalBuiltUpArea);
        newattributes.put("total_no_of_floors", totalNoOffloors);
        newattributes.put("total_open_space_area_sqft", totalOpenSpace);
        newattributes.put("firm_shop_industry_owner_name_a", firmshopowner);
        newattributes.put("source_of_water_for_the_buildin", watersource);
        newattributes.put("firm_shop_industry_institution_", firmshop);
        newattributes.put("sewage_connection_no", sewageConnectionNo);
        newattributes.put("licence_status", licencestatus);
        newattributes.put("license_no", licensenumber_str);
        newattributes.put("town_name", townNameStr);
        newattributes.put("district", districtNameStr);
        newattributes.put("email_id", emailIdStr);
        newattributes.put("plotmap_id", plotmapid);
        newattributes.put("house_flat_no", flatNoStr);
        newattributes.put("plot_area_sqft", plotAreaStr);
        newattributes.put("sub_id",Subsector);
        newattributes.put("water_supply_connection_number", water_meter_no_str);
        newattributes.put("sewage_connection_number", sewage_connection_str);
        newattributes.put("electric_meter_no", electric_meter_str);

        // A changed parcel number renames the stored images on the server
        if(!parcelnosel.equals(oldparcelno)){
            // Without a stored image name, no server call is made.
            if(!imagePath.equals("")){
                // The namespace plus the method name form the SOAPAction passed to call() below.
                String NAMESPACE = "http://tempuri.org/";
                String METHOD_NAME = "android_changeIMGname";
                String URL = getResources().getString(R.string.punjab_webserviceURL);
                SoapObject request = new SoapObject(NAMESPACE,METHOD_NAME);
                request.addProperty("townname",municipal);
                request.addProperty("sectorid",Sector);
                request.addProperty("subsectorid",subSectorVal);
                request.addProperty("oldnames",imagePath);
                request.addProperty("newnames",newImageName);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // dotNet makes ksoap2 qualify parameters with the namespace, as an ASP.NET service
                // expects.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE AndroidHttpTransport = new HttpTransportSE(URL);
                // debug keeps the raw request and response text on the transport.
                AndroidHttpTransport.debug = true;

                // A failed rename is only logged. The attribute update continues with the new
                // image name anyway.
                try {
                    //Invoke webservice
                    AndroidHttpTransport.call(NAMESPACE+METHOD_NAME, envelope);
                    Log.d("Response", "updateattributes: "+envelope.getResponse().toString());
                } catch (Exception e) {
                    Log.d("ErrorOnWM", "updatefeature: " + e);
                }
            }
        }
        // This local shadows the usertimestamp field. The edited feature gets this fresh time,
        // while the audit map above already holds the field's value.
        String usertimestamp = getCurrentTimeStamp();
        // Only these five attributes are written to the edited feature here. The rest of
        // newattributes goes only to the audit record.
        MainActivity.feature.getAttributes().put("plotmap_id", plotmapid);
        MainActivity.feature.getAttributes().put("edit_timestamp",usertimestamp);
        MainActivity.feature.getAttributes().put("edit_user", returnusername);
        MainActivity.feature.getAttributes().put("edit_status", "Attribute Edited");
        MainActivity.feature.getAttributes().put("jpeg",newImageName);
        // Point geometry goes to the point layers; any other geometry type goes to the polygon
        // layers.
        if (MainActivity.feature.getGeometry().getGeometryType() == GeometryType.POINT) {
            // If the edit layer is not loaded, the update is skipped without a message.
            if (MainActivity.editing_point.getLoadStatus() == LoadStatus.LOADED) {
                ListenableFuture<Void> editResult = MainActivity.editing_point.updateFeatureAsync(MainActivity.feature);
                // Blocks until the local update is done; a failure propagates to the caller.
                editResult.get();
                try {
                    ListenableFuture<List<FeatureEditResult>> edits = MainActivity.editing_point.applyEditsAsync();
                    List<FeatureEditResult> featureEditResults = edits.get();
                } catch (ExecutionException e) {
                    Toast.makeText(this.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    throw new RuntimeException(e);
                } catch (InterruptedException e) {
                    Toast.makeText(this.getApplicationContext(), "2660", Toast.LENGTH_LONG).show();
                    throw new RuntimeException(e);
                }
            }
            // This check is independent of the one above, so the audit row is written whenever
            // this layer is loaded, even if the update was skipped.
            if (MainActivity.audit_trail_point.getLoadStatus() == LoadStatus.LOADED) {
                // Uses the edited feature's geometry, so the audit row sits where the feature is.
                Feature feature = MainActivity.audit_trail_point.createFeature(newattributes, MainActivity.feature.getGeometry());
                ListenableFuture<Void> editResult = MainActivity.audit_trail_point.addFeatureAsync(feature);
                editResult.addDoneListener(() -> {
                    try {
                        editResult.get();
                        // on below line we are calling applyEditsAsync method of our audit trail feature layer.
                        ListenableFuture<List<FeatureEditResult>> edits = MainActivity.audit_trail_point.applyEditsAsync();
                        edits.addDoneListener(() -> {
                            try {
                                // on below line we are getting list of edits.
                                List<FeatureEditResult> featureEditResults = edits.get();
                                // on below line we are displaying a toast message.
                                Toast.makeText(this.getApplicationContext(), "Feature Updated", Toast.LENGTH_SHORT).show();
                                // Clears the graphics overlay before returning to MainActivity.
                                MainActivity.graphicsLayer.getGraphics().clear();
                                Intent intent = new Intent(propertyediting.this, MainActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                                finish();
                            } catch (Exception e) {
                                Log.e("Error", "onSingleTapConfirmed: ", e);
                                Toast.makeText(this.getApplicationContext(), e.getCause().toString(), Toast.LENGTH_LONG).show();
                            }
                        });
                    } catch (InterruptedException | ExecutionException e) {
                        Log.e("Error", "onSingleTapConfirmed: ", e);
                        Toast.makeText(this.getApplicationContext(), e.getCause().toString(), Toast.LENGTH_LONG).show();
                    }
                });
            }
        } else {
            // Same steps as the point branch, against the polygon layers.
            if (MainActivity.editing_poly.getLoadStatus() == LoadStatus.LOADED) {
                ListenableFuture<Void> editResult = MainActivity.editing_poly.updateFeatureAsync(MainActivity.feature);
                editResult.get();
                try {
                    ListenableFuture<List<FeatureEditResult>> edits = MainActivity.editing_poly.applyEditsAsync();
                    List<FeatureEditResult> featureEditResults = edits.get();
                } catch (ExecutionException e) {
                    Toast.makeText(this.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    throw new RuntimeException(e);
                } catch (InterruptedException e) {
                    Toast.makeText(this.getApplicationContext(), "2660", Toast.LENGTH_LONG).show();
                    throw new RuntimeException(e);
                }
            }
            if (MainActivity.audit_trail_poly.getLoadStatus() == LoadStatus.LOADED) {
                Feature feature = MainActivity.audit_trail_poly.createFeature(newattributes, MainActivity.feature.getGeometry());
                ListenableFuture<Void> editResult = MainActivity.audit_trail_poly.addFeatureAsync(feature);
                editResult.addDoneListener(() -> {
                    try {
                        editResult.get();
                        // on below line we are calling applyEditsAsync method of our audit trail feature layer.
                        ListenableFuture<List<FeatureEditResult>> edits = MainActivity.audit_trail_poly.applyEditsAsync();
                        edits.addDoneListener(() -> {
                            try {
                                // on below line we are getting list of edits.
                                List<FeatureEditResult> featureEditResults = edits.get();
                                // on below line we are displaying a toast message.
                                Toast.makeText(this.getApplicationContext(), "Feature Updated", Toast.LENGTH_SHORT).show();
                                MainActivity.graphicsLayer.getGraphics().clear();
                                Intent intent = new Intent(propertyediting.this, MainActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                                finish();
                            } catch (Exception e) {
                                Log.e("Error", "onSingleTapConfirmed: ", e);
                                Toast.makeText(this.getApplicationContext(), e.getCause().toString(), Toast.LENGTH_LONG).show();
                            }
                        });
                    } catch (InterruptedException | ExecutionException e) {
                        Log.e("Error", "onSingleTapConfirmed: ", e);
                        Toast.makeText(this.getApplicationContext(), e.getCause().toString(), Toast.LENGTH_LONG).show();
                    }
                });
            }
        }
    }
}
