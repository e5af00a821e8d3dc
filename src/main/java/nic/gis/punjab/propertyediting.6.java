package nic.gis.punjab;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.esri.arcgisruntime.geometry.GeometryType;
import com.esri.arcgisruntime.geometry.Point;
import java.util.Objects;

/**
 * Screen for editing a property feature held in MainActivity.feature. It copies form values into
 * its attributes and then either geotags or saves it.
 */
public class propertyediting extends AppCompatActivity {


    //    ************************   Edit Property Data Variable Start ************************
    String ws_sel = "", propertysel = "", propertyUse="", plotmapid = "", oldparcelno = "", pageevent = "", featuretype = "";
    /**
     * These fields default to null, and any that are never assigned are written to the feature as
     * null.
     */
    String buildingnameval,roadnameval, pincodeval, remarksval,
            addressval,occupancyval, disposalsourceval, towerlocationval, surveydateval, property_idval, buildingageval, businessindustype,subSectorVal, Subsector, Sector, Ward, Uid, fatherHusName, disposalid, apartmentbuildName, firecessval, gstaccnoval, plansanctionval, certificatenoval, totalNoOfProperties, totalNoOffloors, firmshopowner, watersource, firmshop, licencestatus, licensenumber_str, townNameStr, districtNameStr, emailIdStr, flatNoStr, water_meter_no_str, sewage_connection_str, electric_meter_str, sewage_connection_spin_str, electric_meter_spin_str;
    String usertimestamp = "", returnusername = "";

    /**
     * These are boxed Doubles that stay null until set, and are stored as null attributes in that
     * case.
     */
    Double plotAreaStr, totalOpenSpace, totalBuiltUpArea;
    String constructionyearval, firstFloorPropertyUseStr, secondFloorPropertyUseStr, thirdFloorPropertyUseStr, fourthFloorPropertyUseStr, fifthFloorPropertyUseStr;
    Double firstfloorArea, secondFloorAreaStr, thirdFloorAreaStr, fourthFloorAreaStr, fifthFloorAreaStr;
    String municipal;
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

    /**
     * These fields must be bound to their views before showgeotagdialog runs, because their text
     * is read there.
     */
    EditText plotarea_et, plotArea, firstFloorArea, secondFloorArea, thirdFloorArea, fourthFloorArea, fifthFloorArea;
    //    ************************   Edit Property Data Variable End ************************


    private void showgeotagdialog(Point mapPoint) {
        try {
            // pageevent starts as "", so this equals call cannot throw before a page event is set.
            if (pageevent.equals("editproperty")) {
                try {
                    if (MainActivity.feature.getGeometry().getGeometryType() == GeometryType.POINT) {
                        // Each area field is trimmed and parsed, and an empty or unparseable field
                        // counts as 0.0.
                        double plotStr = parseDoubleOrDefault(plotarea_et.getText().toString().trim());
                        double plot_area_sqft = parseDoubleOrDefault(plotArea.getText().toString().trim());
                        double floor1_area_sqft = parseDoubleOrDefault(firstFloorArea.getText().toString().trim());
                        double floor2_area_sqft = parseDoubleOrDefault(secondFloorArea.getText().toString().trim());
                        double floor3_area_sqft = parseDoubleOrDefault(thirdFloorArea.getText().toString().trim());
                        double floor4_area_sqft = parseDoubleOrDefault(fourthFloorArea.getText().toString().trim());
                        double floor5_area_sqft = parseDoubleOrDefault(fifthFloorArea.getText().toString().trim());
                        // Without this check an empty plot field would parse to 0.0 and give a
                        // negative open space equal to minus the ground area. An empty field
                        // yields 0.0 instead.
                        if (plotarea_et.getText().toString().trim().isEmpty()) {
                            totalOpenSpace = 0.0;
                        } else {
                            // Open space is the plot field minus the ground area and is not
                            // clamped. Plot 1000 with ground 600 gives 400, and ground 1200 gives
                            // -200.
                            totalOpenSpace = plotStr - plot_area_sqft;
                        }

                        // Built-up area is the ground area plus all five floors. Ground 600 with
                        // floors of 400 and 400 and three empty floors gives 1400.
                        totalBuiltUpArea = plot_area_sqft + floor1_area_sqft + floor2_area_sqft + floor3_area_sqft + floor4_area_sqft + floor5_area_sqft;
                    }
                    // This block repeats the point calculation. For any other geometry type the
                    // two totals keep their earlier values, which stay null if nothing set them.
                    if (MainActivity.feature.getGeometry().getGeometryType() == GeometryType.POLYGON) {
                        double plotStr = parseDoubleOrDefault(plotarea_et.getText().toString().trim());
                        double plot_area_sqft = parseDoubleOrDefault(plotArea.getText().toString().trim());
                        double floor1_area_sqft = parseDoubleOrDefault(firstFloorArea.getText().toString().trim());
                        double floor2_area_sqft = parseDoubleOrDefault(secondFloorArea.getText().toString().trim());
                        double floor3_area_sqft = parseDoubleOrDefault(thirdFloorArea.getText().toString().trim());
                        double floor4_area_sqft = parseDoubleOrDefault(fourthFloorArea.getText().toString().trim());
                        double floor5_area_sqft = parseDoubleOrDefault(fifthFloorArea.getText().toString().trim());
                        if (plotarea_et.getText().toString().trim().isEmpty()) {
                            totalOpenSpace = 0.0;
                        } else {
                            totalOpenSpace = plotStr - plot_area_sqft;
                        }

                        totalBuiltUpArea = plot_area_sqft + floor1_area_sqft + floor2_area_sqft + floor3_area_sqft + floor4_area_sqft + floor5_area_sqft;
                    }

                    // Every attribute is written before the dialog is shown, so both the Yes and
                    // No paths work with the updated feature. Fields never filled in are stored as
                    // null.
                    MainActivity.feature.getAttributes().put("parcel_no", parcelnosel);
                    MainActivity.feature.getAttributes().put("sub_sector", subSectorVal);
                    MainActivity.feature.getAttributes().put("sr_no", srnosel);
                    MainActivity.feature.getAttributes().put("parcel_no_1", parcelnosel);
                    MainActivity.feature.getAttributes().put("owner_name", ownernamesel);
                    MainActivity.feature.getAttributes().put("relation", relationsel);
                    MainActivity.feature.getAttributes().put("locality", localitysel);
                    MainActivity.feature.getAttributes().put("mobile_no", mobilenosel);
                    MainActivity.feature.getAttributes().put("type_of_construction", tocsel);
                    MainActivity.feature.getAttributes().put("property_use", propertyUse);
                    MainActivity.feature.getAttributes().put("plot_area", plotareasel);
                    MainActivity.feature.getAttributes().put("front_length", frontlengthsel);
                    MainActivity.feature.getAttributes().put("water_supply_connection_no", ws_sel);
                    MainActivity.feature.getAttributes().put("electric_meter_no", electric_meter_spin_str);
                    MainActivity.feature.getAttributes().put("total_family_members", tfmsel);
                    MainActivity.feature.getAttributes().put("property_type", propertysel);
                    MainActivity.feature.getAttributes().put("floors", floorsel);
                    // Marks the feature as edited, whichever button the user picks.
                    MainActivity.feature.getAttributes().put("edit_status", "Attribute Edited");
                    // These two fields start as "", so an unset user or timestamp is stored as an
                    // empty string rather than null.
                    MainActivity.feature.getAttributes().put("edit_user", returnusername);
                    MainActivity.feature.getAttributes().put("edit_timestamp", usertimestamp);
                    MainActivity.feature.getAttributes().put("survey_date", surveydateval);
                    MainActivity.feature.getAttributes().put("building_name", buildingnameval);
                    MainActivity.feature.getAttributes().put("road_name", roadnameval);
                    MainActivity.feature.getAttributes().put("pincode", pincodeval);
                    MainActivity.feature.getAttributes().put("remarks_edit", remarksval);
                    MainActivity.feature.getAttributes().put("property_id", property_idval);
                    MainActivity.feature.getAttributes().put("address", addressval);
                    MainActivity.feature.getAttributes().put("occupancy", occupancyval);
                    MainActivity.feature.getAttributes().put("disposal_source", disposalsourceval);
                    MainActivity.feature.getAttributes().put("tower_location", towerlocationval);
                    MainActivity.feature.getAttributes().put("construction_year", constructionyearval);
                    MainActivity.feature.getAttributes().put("building_age", buildingageval);
                    MainActivity.feature.getAttributes().put("business_industry_type", businessindustype);
                    MainActivity.feature.getAttributes().put("sector_no_or_block_no", Sector);
                    MainActivity.feature.getAttributes().put("ward_no", Ward);
                    MainActivity.feature.getAttributes().put("uid", Uid);
                    MainActivity.feature.getAttributes().put("father_husband_name", fatherHusName);
                    MainActivity.feature.getAttributes().put("floor_1st_area_sqft", firstfloorArea);
                    MainActivity.feature.getAttributes().put("floor_1st_property_use", firstFloorPropertyUseStr);
                    MainActivity.feature.getAttributes().put("floor_2nd_area_sqft", secondFloorAreaStr);
                    MainActivity.feature.getAttributes().put("floor_2nd_property_use", secondFloorPropertyUseStr);
                    MainActivity.feature.getAttributes().put("floor_3rd_area_sqft", thirdFloorAreaStr);
                    MainActivity.feature.getAttributes().put("floor_3rd_property_use", thirdFloorPropertyUseStr);
                    MainActivity.feature.getAttributes().put("floor_4th_area_sqft", fourthFloorAreaStr);
                    MainActivity.feature.getAttributes().put("floor_4th_property_use", fourthFloorPropertyUseStr);
                    MainActivity.feature.getAttributes().put("floor_5th_area_sqft", fifthFloorAreaStr);
                    MainActivity.feature.getAttributes().put("floor_5th_property_use", fifthFloorPropertyUseStr);
                    MainActivity.feature.getAttributes().put("disposal_id", disposalid);
                    MainActivity.feature.getAttributes().put("appartment_building_name", apartmentbuildName);
                    MainActivity.feature.getAttributes().put("fire_cess", firecessval);
                    MainActivity.feature.getAttributes().put("gst_no", gstaccnoval);
                    MainActivity.feature.getAttributes().put("plan_sanction_no", plansanctionval);
                    MainActivity.feature.getAttributes().put("certificate_no", certificatenoval);
                    MainActivity.feature.getAttributes().put("total_no_of_properties", totalNoOfProperties);
                    // These totals come from the calculation above, not from a stored field value.
                    MainActivity.feature.getAttributes().put("total_builtup_area_sqft", totalBuiltUpArea);
                    MainActivity.feature.getAttributes().put("total_no_of_floors", totalNoOffloors);
                    MainActivity.feature.getAttributes().put("total_open_space_area_sqft", totalOpenSpace);
                    MainActivity.feature.getAttributes().put("firm_shop_industry_owner_name_a", firmshopowner);
                    MainActivity.feature.getAttributes().put("source_of_water_for_the_buildin", watersource);
                    MainActivity.feature.getAttributes().put("firm_shop_industry_institution_", firmshop);
                    MainActivity.feature.getAttributes().put("sewage_connection_no", sewage_connection_spin_str);
                    MainActivity.feature.getAttributes().put("licence_status", licencestatus);
                    MainActivity.feature.getAttributes().put("license_no", licensenumber_str);
                    MainActivity.feature.getAttributes().put("town_name", townNameStr);
                    MainActivity.feature.getAttributes().put("district", districtNameStr);
                    MainActivity.feature.getAttributes().put("email_id", emailIdStr);
                    MainActivity.feature.getAttributes().put("plotmap_id", plotmapid);
                    MainActivity.feature.getAttributes().put("house_flat_no", flatNoStr);
                    MainActivity.feature.getAttributes().put("plot_area_sqft", plotAreaStr);
                    MainActivity.feature.getAttributes().put("sub_id", Subsector);
                    MainActivity.feature.getAttributes().put("water_supply_connection_number", water_meter_no_str);
                    MainActivity.feature.getAttributes().put("sewage_connection_number", sewage_connection_str);
                    MainActivity.feature.getAttributes().put("electric_meter", electric_meter_str);
                    // A missing "jpeg" attribute on the old feature becomes "", so only a real
                    // name is passed to changeImageName.
                    String oldjpegname = Objects.toString(MainActivity.oldfeature.getAttributes().get("jpeg"), "");
                    if(!oldjpegname.equals("")){
                        oldjpegname = changeImageName(oldjpegname);
                    }
                    // "jpeg" is always written, as an empty string when the old feature had no
                    // image.
                    MainActivity.feature.getAttributes().put("jpeg", oldjpegname);

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Property Geotagging");
                    builder.setMessage("Do you want to geotag Property?");

                    // Yes hands over to the geotag screen without calling updateattributes here.
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Toast.makeText(propertyediting.this, "Redirecting..", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                            // The progress dialog is hidden before leaving this screen.
                            hideDialog();
                            Intent intent = new Intent(propertyediting.this, propertygeotag.class);
                            intent.putExtra("featuretype", featuretype);
                            intent.putExtra("municipal", municipal);
                            intent.putExtra("oldparcelno", oldparcelno);
                            // Both the old and the current parcel number are passed on to
                            // propertygeotag.
                            intent.putExtra("currparcelno", parcelnosel);
                            startActivity(intent);
                        }
                    });

                    // No saves straight away: updateattributes runs for an edit and addattributes
                    // for an add.
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                if (pageevent.equals("editproperty")) {
                                    updateattributes();
                                }else if (pageevent.equals("addproperty")) {
                                    addattributes(mapPoint);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                hideDialog();
                                AlertDialog.Builder dialog1 = new AlertDialog.Builder(propertyediting.this);
                                dialog1.setMessage(e.getMessage());
                                dialog1.setTitle("Alert !");
                                dialog1.setCancelable(false);

                                dialog1.setPositiveButton("Yes",
                                        (dialog2, which1) -> finish());

                                dialog1.setNegativeButton("No", (dialog12, which12) -> dialog.cancel());

                                AlertDialog alert11 = dialog1.create();
                                alert11.show();
                            }
                            // The geotag dialog is dismissed whether the save succeeded or failed.
                            dialog.dismiss();
                        }
                    });

                    builder.show();
                } catch (Exception e) {
                    Objects.requireNonNull(e.getCause()).getMessage();
                    Toast.makeText(getApplicationContext(), Objects.requireNonNull(e.getCause()).getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                // Any page event other than "editproperty" skips the area calculation, the
                // attribute copy and the dialog, and adds the feature at mapPoint.
                addattributes(mapPoint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0.0 for null, empty or non-numeric input, so "12a" gives 0.0. Strings such as "NaN"
     * or "Infinity" still parse to those double values.
     */
    private double parseDoubleOrDefault(String value) {
        if (value == null || value.isEmpty()) {
            return 0.0;
        }
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }
}
