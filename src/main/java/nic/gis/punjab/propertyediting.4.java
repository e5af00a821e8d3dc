package nic.gis.punjab;

import android.util.Log;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.data.Feature;
import com.esri.arcgisruntime.data.FeatureQueryResult;
import com.esri.arcgisruntime.data.QueryParameters;
import com.esri.arcgisruntime.data.ServiceFeatureTable;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.layers.FeatureLayer;
import com.esri.arcgisruntime.loadable.LoadStatus;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

// Activity for editing property records: reads the entered property values, validates them,
// checks for duplicate parcels in the map layers, and looks up the district and subsector for a point.
public class propertyediting extends AppCompatActivity {

    String Sector;
    String Subsector;
    String Uid;
    String Ward;
    EditText address;
    String addressval;
    EditText apartmentBuildingName;
    String apartmentbuildName;
    EditText buildingage;
    String buildingageval;
    EditText buildingname;
    String buildingnameval;
    EditText businessIndustryType;
    String businessindustype;
    EditText certificateNo;
    String certificatenoval;
    EditText constructionyear;
    String constructionyearval;
    EditText disposalId;
    String disposalid;
    EditText districtName;
    String districtNameStr;
    EditText electric_meter_no;
    String electric_meter_str;
    EditText em_et;
    EditText emailId;
    String emailIdStr;
    String fatherHusName;
    EditText fatherHusbandEdt;
    EditText fifthFloorArea;
    Double fifthFloorAreaStr;
    EditText fireCess;
    String firecessval;
    EditText firmShop;
    EditText firmShopOwner;
    String firmshop;
    String firmshopowner;
    EditText firstFloorArea;
    Double firstfloorArea;
    EditText flatNo;
    String flatNoStr;
    EditText floors_et;
    EditText fourthFloorArea;
    Double fourthFloorAreaStr;
    EditText frontlength_et;
    EditText gst_account_no;
    String gstaccnoval;
    EditText licensenumber;
    String licensenumber_str;
    EditText locality_et;
    EditText mobile_et;
    String municipal;
    EditText owner_et;
    EditText parcel_et;
    String photoLink;
    EditText pincode;
    String pincodeval;
    EditText planSanction;
    String plansanctionval;
    EditText plotArea;
    Double plotAreaStr;
    EditText plotarea_et;
    EditText property_id;
    String property_idval;
    EditText relation_et;
    EditText remarks;
    String remarksval;
    EditText roadname;
    String roadnameval;
    EditText secondFloorArea;
    Double secondFloorAreaStr;
    EditText sector_edt;
    String sewageConnectionNo;
    EditText sewageEdt;
    String sewage_connection_str;
    EditText sewage_no;
    EditText srno_et;
    String subSectorVal;
    EditText subSector_edt;
    EditText surveydate;
    String surveydateval;
    EditText tfm_et;
    EditText thirdFloorArea;
    Double thirdFloorAreaStr;
    EditText townName;
    String townNameStr;
    EditText uIdEdt;
    String uid_val;
    EditText ward;
    EditText water_meter_no;
    String water_meter_no_str;
    Spinner ws_spinner;
    String x_coordinate;
    String y_coordinate;
    /**
     * These fields start as empty strings, so equals calls on them, such as pageevent.equals,
     * never meet null.
     */
    String districtsel = "";
    String usertimestamp = "";
    String serviceurl = "";
    String pointserviceurl = "";
    String srnosel = "";
    String ownernamesel = "";
    String relationsel = "";
    String localitysel = "";
    String mobilenosel = "";
    String plotareasel = "";
    String frontlengthsel = "";
    String electricsel = "";
    String tfmsel = "";
    String floorsel = "";
    String parcelnosel = "";
    String oldplotid = "";
    String ws_sel = "";
    String plotmapid = "";
    String pageevent = "";

    /**
     * Reads every form field, validates it and starts the duplicate checks. Everything after
     * validation is asynchronous, so this method returns before any query finishes, and the
     * district and subsector lookups start only from the query callbacks.
     */
    private void updatefeature() {
        try {
            // A missing or non-numeric coordinate throws here and lands in the outermost handler,
            // which only prints the trace, so no query is made.
            Point point = new Point(Double.parseDouble(x_coordinate), Double.parseDouble(y_coordinate), SpatialReference.create(3857));;
            // pageevent defaults to "", so any value other than "editproperty" takes this
            // new-record path.
            if(!pageevent.equals("editproperty")) {
                try {

                    // Each floor area is parsed only when its box is non-empty. An empty box
                    // leaves the field at its previous value, null if never set. Non-numeric text
                    // throws, is caught below, and nothing after it runs.
                    if (!firstFloorArea.getText().toString().equals("")) {
                        firstfloorArea  = Double.parseDouble(firstFloorArea.getText().toString().trim());
                    } if (!secondFloorArea.getText().toString().equals("")) {
                        secondFloorAreaStr =Double.parseDouble(secondFloorArea.getText().toString().trim());
                    }
                    if (!thirdFloorArea.getText().toString().equals("")) {
                        thirdFloorAreaStr = Double.parseDouble(thirdFloorArea.getText().toString().trim());
                    }
                    if (!fourthFloorArea.getText().toString().equals("")) {
                        fourthFloorAreaStr = Double.parseDouble(fourthFloorArea.getText().toString().trim());
                    }
                    if (!fifthFloorArea.getText().toString().equals("")) {
                        fifthFloorAreaStr = Double.parseDouble(fifthFloorArea.getText().toString().trim());
                    }
                    if (!plotArea.getText().toString().equals("")) {
                        plotAreaStr = Double.parseDouble(plotArea.getText().toString());
                    }

                        parcelnosel = parcel_et.getText().toString().trim();

                        srnosel = srno_et.getText().toString().trim();

                        ownernamesel = owner_et.getText().toString().trim();

                        relationsel = relation_et.getText().toString().trim();

                        localitysel = locality_et.getText().toString().trim();

                        mobilenosel = mobile_et.getText().toString().trim();

                        plotareasel = plotarea_et.getText().toString().trim();

                        frontlengthsel = frontlength_et.getText().toString().trim();

                        electricsel = em_et.getText().toString().trim();

                        tfmsel = tfm_et.getText().toString().trim();
                        floorsel = floors_et.getText().toString().trim();

                        surveydateval = surveydate.getText().toString().trim();

                        buildingnameval = buildingname.getText().toString().trim();

                        roadnameval = roadname.getText().toString().trim();

                        pincodeval = pincode.getText().toString().trim();

                        remarksval = remarks.getText().toString().trim();

                        property_idval = property_id.getText().toString().trim();

                        addressval = address.getText().toString().trim();

                        constructionyearval = constructionyear.getText().toString().trim();

                        buildingageval = buildingage.getText().toString().trim();

                        businessindustype = businessIndustryType.getText().toString().trim();

                        Sector = sector_edt.getText().toString().trim();
                        Subsector = subSector_edt.getText().toString().trim();

                        // Example: sector "12", subsector "A" and parcel "45" give "12A 45 000".
                        uid_val = sector_edt.getText().toString().trim() + subSector_edt.getText().toString().trim() + " " + parcelnosel + " " + "000";

                        // Uid is taken untrimmed on this path, while the edit path trims it.
                        Uid = uIdEdt.getText().toString();

                        Ward = ward.getText().toString().trim();

                        fatherHusName = fatherHusbandEdt.getText().toString().trim();

                        disposalid = disposalId.getText().toString().trim();

                        apartmentbuildName = apartmentBuildingName.getText().toString().trim();

                        firecessval = fireCess.getText().toString().trim();

                        gstaccnoval = gst_account_no.getText().toString().trim();

                        plansanctionval = planSanction.getText().toString().trim();

                        certificatenoval = certificateNo.getText().toString().trim();

                        firmshop = firmShop.getText().toString();

                        firmshopowner = firmShopOwner.getText().toString();

                        sewageConnectionNo = sewageEdt.getText().toString();
                        townNameStr = townName.getText().toString();
                        districtNameStr = districtName.getText().toString();
                        emailIdStr = emailId.getText().toString();
                        flatNoStr = flatNo.getText().toString();
                        // The timestamp is taken before validation, so a rejected entry still
                        // replaces usertimestamp.
                        usertimestamp = getCurrentTimeStamp();
                        water_meter_no_str = water_meter_no.getText().toString();
                        licensenumber_str = licensenumber.getText().toString();
                        sewage_connection_str = sewage_no.getText().toString();
                        electric_meter_str = electric_meter_no.getText().toString();

                        // The plot map id joins municipal, subSectorVal and the parcel number with
                        // no separator. subSectorVal is not assigned on this path, so it keeps
                        // whatever value it already held.
                        plotmapid = municipal + subSectorVal + parcelnosel;

                        // The checks run in this order and stop at the first failure, each hiding
                        // the dialog before returning. Each compares only the trimmed length.
                        if (mobilenosel.length() != 10) {
                            Toast.makeText(this, "Please Enter 10 digit mobile number", Toast.LENGTH_LONG).show();hideDialog();
                            return;
                        }
                        if (pincodeval.length() != 6) {
                            Toast.makeText(this, "Please Enter 6 digit Pincode", Toast.LENGTH_LONG).show();hideDialog();
                            return;
                        }
                        if (constructionyearval.length() != 4) {
                            Toast.makeText(this, "Please Enter 4 digit Construction Year", Toast.LENGTH_LONG).show();hideDialog();
                            return;
                        }

                        final ServiceFeatureTable serviceFeatureTable = new ServiceFeatureTable(serviceurl);

                        QueryParameters plotquery = new QueryParameters();
                        // single quotes are doubled so the value cannot break out of the SQL literal
                        plotquery.setWhereClause("plotmap_id" + "=" + "'" + String.valueOf(plotmapid).replace("'", "''") + "'");
                        plotquery.setReturnGeometry(false);

                        FeatureLayer plotfeaturelayer = new FeatureLayer(serviceFeatureTable);

                        // The query is issued from the load listener so it runs only after loading
                        // completes.
                        plotfeaturelayer.loadAsync();

                        plotfeaturelayer.addDoneLoadingListener(() -> {

                            final ListenableFuture<FeatureQueryResult> query = serviceFeatureTable.queryFeaturesAsync(plotquery, ServiceFeatureTable.QueryFeatureFields.LOAD_ALL);

                            query.addDoneListener(() -> {
                                FeatureQueryResult result = null;

                                try {
                                    result = query.get();

                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                if (result.iterator().hasNext()) {
                                    // A matching plotmap_id in the property layer stops the save;
                                    // otherwise the point layer is checked next.
                                    Toast.makeText(this, "Parcel No already exists in this subsector!", Toast.LENGTH_LONG).show();hideDialog();
                                } else {
                                    checkpointlayer(plotmapid,point);
                                }

                            });
                        });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else {
                try {
                    if (!firstFloorArea.getText().toString().equals("")) {
                        firstfloorArea  = Double.parseDouble(firstFloorArea.getText().toString().trim());
                    } if (!secondFloorArea.getText().toString().equals("")) {
                        secondFloorAreaStr =Double.parseDouble(secondFloorArea.getText().toString().trim());
                    }
                    if (!thirdFloorArea.getText().toString().equals("")) {
                        thirdFloorAreaStr = Double.parseDouble(thirdFloorArea.getText().toString().trim());
                    }
                    if (!fourthFloorArea.getText().toString().equals("")) {
                        fourthFloorAreaStr = Double.parseDouble(fourthFloorArea.getText().toString().trim());
                    }
                    if (!fifthFloorArea.getText().toString().equals("")) {
                        fifthFloorAreaStr = Double.parseDouble(fifthFloorArea.getText().toString().trim());
                    }
                    if (!plotArea.getText().toString().equals("")) {
                        plotAreaStr = Double.parseDouble(plotArea.getText().toString());
                    }

                    parcelnosel = parcel_et.getText().toString().trim();

                    srnosel = srno_et.getText().toString().trim();

                    ownernamesel = owner_et.getText().toString().trim();

                    relationsel = relation_et.getText().toString().trim();

                    localitysel = locality_et.getText().toString().trim();

                    mobilenosel = mobile_et.getText().toString().trim();

                    plotareasel = plotarea_et.getText().toString().trim();

                    frontlengthsel = frontlength_et.getText().toString().trim();

                    electricsel = em_et.getText().toString().trim();

                    tfmsel = tfm_et.getText().toString().trim();
                    floorsel = floors_et.getText().toString().trim();

                    surveydateval = surveydate.getText().toString().trim();

                    buildingnameval = buildingname.getText().toString().trim();

                    roadnameval = roadname.getText().toString().trim();

                    pincodeval = pincode.getText().toString().trim();

                    remarksval = remarks.getText().toString().trim();

                    property_idval = property_id.getText().toString().trim();

                    addressval = address.getText().toString().trim();

                    constructionyearval = constructionyear.getText().toString().trim();

                    buildingageval = buildingage.getText().toString().trim();

                    businessindustype = businessIndustryType.getText().toString().trim();

                    Sector = sector_edt.getText().toString().trim();
                    Subsector = subSector_edt.getText().toString().trim();

                    Uid = uIdEdt.getText().toString().trim();

                    Ward = ward.getText().toString().trim();

                    fatherHusName = fatherHusbandEdt.getText().toString().trim();

                    disposalid = disposalId.getText().toString().trim();

                    apartmentbuildName = apartmentBuildingName.getText().toString().trim();

                    firecessval = fireCess.getText().toString().trim();

                    gstaccnoval = gst_account_no.getText().toString().trim();

                    plansanctionval = planSanction.getText().toString().trim();

                    certificatenoval = certificateNo.getText().toString().trim();

                    firmshop = firmShop.getText().toString();

                    firmshopowner = firmShopOwner.getText().toString();

                    sewageConnectionNo = sewageEdt.getText().toString();
                    townNameStr = townName.getText().toString();
                    districtNameStr = districtName.getText().toString();
                    emailIdStr = emailId.getText().toString();
                    flatNoStr = flatNo.getText().toString();
                    usertimestamp = getCurrentTimeStamp();
                    // photo_link is carried over from the old feature. A missing or null attribute
                    // becomes "".
                    photoLink = Objects.toString(MainActivity.oldfeature.getAttributes().get("photo_link"), "");
                    // In edit mode subSectorVal is rebuilt as sector, hyphen, subsector, so
                    // changing either box changes plotmapid and triggers the duplicate checks.
                    subSectorVal = sector_edt.getText().toString().trim()+"-"+subSector_edt.getText().toString().trim();
                    // The water supply choice is read from the spinner only on the edit path; the
                    // new-record path leaves ws_sel unchanged.
                    ws_sel = ws_spinner.getSelectedItem().toString();

                    // Example: municipal "M", sector "12", subsector "A" and parcel "45" give
                    // subSectorVal "12-A" and plotmapid "M12-A45".
                    plotmapid = municipal + subSectorVal + parcelnosel;
                    water_meter_no_str = water_meter_no.getText().toString();
                    licensenumber_str = licensenumber.getText().toString();
                    sewage_connection_str = sewage_no.getText().toString();
                    electric_meter_str = electric_meter_no.getText().toString();

                    if(pageevent.equals("editproperty")) {
                        // Edit mode repeats the pincode and year checks but has no mobile number
                        // check.
                        if (pincodeval.length() != 6) {
                            Toast.makeText(this, "Please Enter 6 digit Pincode", Toast.LENGTH_LONG).show();hideDialog();
                            return;
                        }
                        if (constructionyearval.length() != 4) {
                            Toast.makeText(this, "Please Enter 4 digit Construction Year", Toast.LENGTH_LONG).show();hideDialog();
                            return;
                        }

                        final ServiceFeatureTable serviceFeatureTable = new ServiceFeatureTable(serviceurl);
                        serviceFeatureTable.loadAsync();
                        serviceFeatureTable.addDoneLoadingListener(() -> {
                            // Only a LOADED table is queried. Any other status hides the dialog
                            // and reports the failure.
                            if (serviceFeatureTable.getLoadStatus() == LoadStatus.LOADED) {
                                QueryParameters plotquery = new QueryParameters();
                                // single quotes are doubled so the value cannot break out of the SQL literal
                                plotquery.setWhereClause("plotmap_id" + "=" + "'" + String.valueOf(plotmapid).replace("'", "''") + "'");
                                plotquery.setReturnGeometry(false);

                                ListenableFuture<FeatureQueryResult> future = serviceFeatureTable.queryFeaturesAsync(plotquery, ServiceFeatureTable.QueryFeatureFields.LOAD_ALL);

                                future.addDoneListener(() -> {
                                    try {
                                        FeatureQueryResult result = future.get();
                                        boolean parcelExists = result.iterator().hasNext();

                                        // When the parcel id is unchanged, the query would only
                                        // find the record being edited. So the duplicate checks
                                        // against both layers are skipped, and the district and
                                        // subsector lookups run directly.
                                        if (oldplotid.equals(plotmapid)) {
                                            getdistrictname(point);
                                            getsubsectorname(point);
                                        } else {
                                            if (parcelExists) {
                                                hideDialog();Toast.makeText(this, "Parcel No already exists in this subsector!", Toast.LENGTH_LONG).show();
                                            } else {
                                                checkpointlayer(plotmapid, point);
                                            }
                                        }
                                    } catch (Exception e) {
                                        // An exception from get() or from starting the lookups
                                        // hides the dialog and shows its message. Failures inside
                                        // the lookups' own callbacks are not caught here.
                                        hideDialog();Toast.makeText(this, "Query failed: " + e.getMessage(), Toast.LENGTH_LONG).show();
                                    }
                                });

                            }else {hideDialog();Toast.makeText(this, "Failed to load property layer", Toast.LENGTH_LONG).show();}

                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }}
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Checks the stored coordinates, queries the subsector layer at that point, then continues
     * into updatefeature.
     */
    private void getsubsector() {
        try {
            // Null or empty coordinates stop here before any layer request is made. Parse failures
            // below stop the same way.
            if (x_coordinate == null || y_coordinate == null ||
                    x_coordinate.isEmpty() || y_coordinate.isEmpty()) {
                Toast.makeText(getApplicationContext(), "Invalid coordinates", Toast.LENGTH_SHORT).show();
                return;
            }

            double xval, yval;
            try {
                xval = Double.parseDouble(x_coordinate);
                yval = Double.parseDouble(y_coordinate);
            } catch (NumberFormatException e) {
                Log.e("getsubsector", "Invalid coordinates: " + e.getMessage());
                Toast.makeText(getApplicationContext(), "Invalid coordinate format", Toast.LENGTH_SHORT).show();
                return;
            }

            // Coordinates are read as Web Mercator (EPSG 3857) x and y, the same reference used
            // for the point in updatefeature.
            Point point = new Point(xval, yval, SpatialReference.create(3857));

            String subsectoserviceurl = getResources().getString(R.string.subsectorlayer);
            ServiceFeatureTable s1 = new ServiceFeatureTable(subsectoserviceurl);

            final ServiceFeatureTable serviceFeatureTable1 = new ServiceFeatureTable(subsectoserviceurl);
            serviceFeatureTable1.loadAsync();
            serviceFeatureTable1.addDoneLoadingListener(() -> {
                // On any load status other than LOADED, hideDialog runs and updatefeature is never
                // reached.
                if (serviceFeatureTable1.getLoadStatus() != LoadStatus.LOADED) {hideDialog();
                    Toast.makeText(this, "Failed to load subsector layer", Toast.LENGTH_SHORT).show();
                    return;
                }

                QueryParameters query = new QueryParameters();
                query.setGeometry(point);
                query.setSpatialRelationship(QueryParameters.SpatialRelationship.INTERSECTS);
                query.setReturnGeometry(false);

                ListenableFuture<FeatureQueryResult> future = serviceFeatureTable1.queryFeaturesAsync(query, ServiceFeatureTable.QueryFeatureFields.LOAD_ALL);
                future.addDoneListener(() -> {
                    try {
                        FeatureQueryResult result = future.get();
                        // An empty result only raises a warning; updatefeature runs whether or not
                        // a subsector was found.
                        if (result == null || !result.iterator().hasNext()) {
                            Toast.makeText(this, "No subsector found", Toast.LENGTH_SHORT).show();
                        }updatefeature();
                    } catch (Exception e) {hideDialog();
                        Toast.makeText(this, "Subsector query failed", Toast.LENGTH_SHORT).show();

                    }
                });
            });

        } catch (Exception e) {
            Log.e("getsubsector", "Unexpected error: " + e.getMessage(), e);
            Toast.makeText(getApplicationContext(), "Unexpected error occurred", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * This is the second duplicate check, against the point layer at pointserviceurl. Only when
     * neither layer holds this plotmap_id do the district and subsector lookups start.
     */
    private void checkpointlayer(String plotmapid, Point point) {
        try {
            final ServiceFeatureTable serviceFeatureTable = new ServiceFeatureTable(pointserviceurl);

            QueryParameters plotquery = new QueryParameters();
            // single quotes are doubled so the value cannot break out of the SQL literal
            plotquery.setWhereClause("plotmap_id" + "=" + "'" + String.valueOf(plotmapid).replace("'", "''") + "'");
            plotquery.setReturnGeometry(false);

            FeatureLayer plotfeaturelayer = new FeatureLayer(serviceFeatureTable);

            plotfeaturelayer.loadAsync();

            plotfeaturelayer.addDoneLoadingListener(() -> {

                final ListenableFuture<FeatureQueryResult> query = serviceFeatureTable.queryFeaturesAsync(plotquery, ServiceFeatureTable.QueryFeatureFields.LOAD_ALL);

                query.addDoneListener(() -> {
                    FeatureQueryResult result = null;

                    try {
                        result = query.get();

                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (result.iterator().hasNext()) {
                        Toast.makeText(this, "Parcel No already exists in this subsector!", Toast.LENGTH_LONG).show();hideDialog();
                    } else {
                        // The two lookups run independently and neither waits for the other, so
                        // their results may arrive in either order.
                        getdistrictname(point);
                        getsubsectorname(point);
                    }

                });
            });
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), Objects.requireNonNull(e.getCause()).getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Finds the district polygon containing the point. The query is issued only after the layer
     * finishes loading, and errors are only logged.
     */
    private void getdistrictname(Point geometry) {
// use the point geometry to search the district boundary layer
        String districtserviceurl = getResources().getString(R.string.distboundlayer);
        ServiceFeatureTable serviceFeatureTable = new ServiceFeatureTable(districtserviceurl);
        FeatureLayer featureLayer = new FeatureLayer(serviceFeatureTable);
        featureLayer.loadAsync();
        featureLayer.addDoneLoadingListener(() -> {
// create a Query with the geometry and search for features that intersect it
            QueryParameters queryParameters = new QueryParameters();
            queryParameters.setGeometry(geometry);
            queryParameters.setReturnGeometry(true);
            queryParameters.setSpatialRelationship(com.esri.arcgisruntime.data.QueryParameters.SpatialRelationship.INTERSECTS);
            final ListenableFuture<FeatureQueryResult> featureQueryResultFeature = serviceFeatureTable.queryFeaturesAsync(queryParameters, ServiceFeatureTable.QueryFeatureFields.LOAD_ALL);
            featureQueryResultFeature.addDoneListener(() -> {
                try {
                    FeatureQueryResult featureQueryResult = featureQueryResultFeature.get();
                    Iterator<Feature> iterator = featureQueryResult.iterator();
                    // If several district polygons intersect the point, the last one read wins. If
                    // none does, districtsel keeps its earlier value, which starts as the empty
                    // string.
                    while (iterator.hasNext()) {
                        Feature feature = iterator.next();
                        districtsel = MainActivity.titleCase(feature.getAttributes().get("district").toString());
                    }
                    // Only edit mode writes the district onto MainActivity.feature; otherwise the
                    // result stays in districtsel.
                    if(pageevent.equals("editproperty")) {
                        MainActivity.feature.getAttributes().put("district", districtsel);
                    }
                } catch (Exception e) {
                    Log.e("MainActivity", e.toString());
                }
            });
        });
    }
    /**
     * Runs the subsector intersect query for the point, then updates the plot map id in edit mode
     * and opens the geotag dialog.
     */
    private void getsubsectorname(Point geometry) {
        try {
            String subsectoserviceurl = getResources().getString(R.string.subsectorlayer);
            ServiceFeatureTable serviceFeatureTable = new ServiceFeatureTable(subsectoserviceurl);
            FeatureLayer featureLayer = new FeatureLayer(serviceFeatureTable);
            serviceFeatureTable.loadAsync();
            featureLayer.loadAsync();
            // The query waits for the feature layer's load listener, not for the table's own load
            // started above.
            featureLayer.addDoneLoadingListener(() -> {
                QueryParameters queryParameters = new QueryParameters();
                queryParameters.setGeometry(geometry);
                queryParameters.setReturnGeometry(true);
                queryParameters.setSpatialRelationship(com.esri.arcgisruntime.data.QueryParameters.SpatialRelationship.INTERSECTS);
                final ListenableFuture<FeatureQueryResult> featureQueryResultFeature = serviceFeatureTable.queryFeaturesAsync(queryParameters, ServiceFeatureTable.QueryFeatureFields.LOAD_ALL);
                featureQueryResultFeature.addDoneListener(() -> {
                    try {
                        FeatureQueryResult featureQueryResult = featureQueryResultFeature.get();
                        for (Feature feature : featureQueryResult) {
                        }
                        // In edit mode plotmapid is rebuilt from the same parts as in
                        // updatefeature and stored on MainActivity.feature.
                        if(pageevent.equals("editproperty")) {
                            plotmapid = municipal + subSectorVal + parcelnosel;
                            MainActivity.feature.getAttributes().put("plotmap_id", plotmapid);
                        }showgeotagdialog(geometry);
                    } catch (Exception e) {
                        Log.e("MainActivity", e.toString());
                    }
                });
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
