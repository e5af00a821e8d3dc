package nic.gis.punjab;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.data.QueryParameters;
import com.esri.arcgisruntime.data.ServiceFeatureTable;
import com.esri.arcgisruntime.data.StatisticDefinition;
import com.esri.arcgisruntime.data.StatisticRecord;
import com.esri.arcgisruntime.data.StatisticType;
import com.esri.arcgisruntime.data.StatisticsQueryParameters;
import com.esri.arcgisruntime.data.StatisticsQueryResult;
import com.esri.arcgisruntime.loadable.LoadStatus;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

// Activity for editing a property: holds the edit-form fields and the lists of distinct
// property types and uses, fills the fields from the selected feature and loads those
// lists from a feature service.
public class propertyediting extends AppCompatActivity  {

    List<String> propertyType = new ArrayList<>();
    List<String> propertyuse = new ArrayList<>();
    List<String> firstfloorPropertyUse = new ArrayList<>();
    List<String> secondfloorPropertyuse = new ArrayList<>();
    List<String> thirdfloorPropertyuse = new ArrayList<>();
    List<String> fourthfloorPropertyuse = new ArrayList<>();
    List<String> fifthfloorPropertyuse = new ArrayList<>();

    EditText srno_et, frontlength_et, plotarea_et, owner_et, parcel_et,
            relation_et, locality_et, mobile_et, sewageEdt,
            em_et, tfm_et, floors_et, sewage_no;

    EditText surveydate, buildingname, roadname, pincode, remarks, property_id, flatNo, plotArea,
            address, gst_account_no, water_meter_no, electric_meter_no;

    EditText ward, sector_edt, subSector_edt;

    String oldplotid="", oldparcelno="";
    EditText constructionyear, buildingage, licensenumber;
    EditText fatherHusbandEdt, firstFloorArea, secondFloorArea, thirdFloorArea, fourthFloorArea, fifthFloorArea,
            disposalId, apartmentBuildingName, fireCess, planSanction, certificateNo, firmShopOwner, businessIndustryType, firmShop;
    EditText townName, districtName;
    EditText emailId, uIdEdt;

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.trim().isEmpty();
    }

    public void getUniquePropertyTypeUse() {
        // Whitespace-only strings count as empty too, so "  " is rejected just like null or "".
        propertyType = new ArrayList<>();
        propertyuse = new ArrayList<>();
        firstfloorPropertyUse = new ArrayList<>();
        secondfloorPropertyuse = new ArrayList<>();
        thirdfloorPropertyuse = new ArrayList<>();
        fourthfloorPropertyuse = new ArrayList<>();
        fifthfloorPropertyuse = new ArrayList<>();
        List<StatisticDefinition> statisticDefinitions = new ArrayList<>();
        // A statistics query needs at least one statistic definition. The count it returns is
        // never read; only each record's group values are used.
        statisticDefinitions.add(new StatisticDefinition("property_type", StatisticType.COUNT, "returnCount"));

        // Group by type and use so every distinct combination is returned once
        final StatisticsQueryParameters statisticsQueryParameters = new StatisticsQueryParameters(statisticDefinitions);
        // "1=1" matches every row, so all type/use combinations in the layer are counted.
        statisticsQueryParameters.setWhereClause("1=1");
        statisticsQueryParameters.getGroupByFieldNames().add("property_type");
        statisticsQueryParameters.getGroupByFieldNames().add("property_use");
        // Records arrive sorted by property_use, so the use lists end up in ascending order.
        // propertyType ends up in first-seen order under that sort, not alphabetical order.
        statisticsQueryParameters.getOrderByFields().add(new QueryParameters.OrderBy("property_use", QueryParameters.SortOrder.ASCENDING));

        final ServiceFeatureTable serviceFeatureTable = new ServiceFeatureTable("https://gis.example/server/rest/services/editing/Property_Editing/FeatureServer/0");
        serviceFeatureTable.loadAsync();
        // The query runs only after the table has loaded. A load failure is only logged, which
        // leaves every list empty.
        serviceFeatureTable.addDoneLoadingListener(() -> {
            if (serviceFeatureTable.getLoadStatus() == LoadStatus.LOADED) {
                ListenableFuture<StatisticsQueryResult> statisticQueryResult = serviceFeatureTable.queryStatisticsAsync(statisticsQueryParameters);
                statisticQueryResult.addDoneListener(() -> {
                    try {
                        StatisticsQueryResult statisticsQueryResult1 = statisticQueryResult.get();
                        for (StatisticRecord statisticRecord : statisticsQueryResult1) {

                            // The group map has one entry per group-by field, so each record gives
                            // at most one type value and one use value.
                            Map<String, Object> key = statisticRecord.getGroup();
                            Iterator it = key.entrySet().iterator();
                            while (it.hasNext()) {
                                Map.Entry itemMap = (Map.Entry) it.next();
                                if (((String) itemMap.getKey()).equalsIgnoreCase("property_type")) {
                                    // The null check must come before toString(). Values that are
                                    // duplicates, blank or whitespace-only are skipped, so each
                                    // list holds distinct non-blank strings.
                                    if (itemMap.getValue() != null && !propertyType.contains(itemMap.getValue().toString()) && !isNullOrEmpty(itemMap.getValue().toString())) {
                                        propertyType.add(itemMap.getValue().toString());
                                    }
                                } else if (((String) itemMap.getKey()).equalsIgnoreCase("property_use")) {
                                    if (itemMap.getValue() != null && !propertyuse.contains(itemMap.getValue().toString()) && !isNullOrEmpty(itemMap.getValue().toString())) {
                                        propertyuse.add(itemMap.getValue().toString());
                                    }
                                    // Every floor list receives exactly the same values as
                                    // propertyuse. They are kept as separate list instances, so
                                    // changing one does not affect the others.
                                    if (itemMap.getValue() != null && !firstfloorPropertyUse.contains(itemMap.getValue().toString()) && !isNullOrEmpty(itemMap.getValue().toString())) {
                                        firstfloorPropertyUse.add(itemMap.getValue().toString());
                                    }
                                    if (itemMap.getValue() != null && !secondfloorPropertyuse.contains(itemMap.getValue().toString()) && !isNullOrEmpty(itemMap.getValue().toString())) {
                                        secondfloorPropertyuse.add(itemMap.getValue().toString());
                                    }
                                    if (itemMap.getValue() != null && !thirdfloorPropertyuse.contains(itemMap.getValue().toString()) && !isNullOrEmpty(itemMap.getValue().toString())) {
                                        thirdfloorPropertyuse.add(itemMap.getValue().toString());
                                    }
                                    if (itemMap.getValue() != null && !fourthfloorPropertyuse.contains(itemMap.getValue().toString()) && !isNullOrEmpty(itemMap.getValue().toString())) {
                                        fourthfloorPropertyuse.add(itemMap.getValue().toString());
                                    }
                                    if (itemMap.getValue() != null && !fifthfloorPropertyuse.contains(itemMap.getValue().toString()) && !isNullOrEmpty(itemMap.getValue().toString())) {
                                        fifthfloorPropertyuse.add(itemMap.getValue().toString());
                                    }
                                }
                            }

                        }

                    } catch (InterruptedException | ExecutionException e) {
                        // A query failure is only logged. Any values added before the failure stay
                        // in the lists.
                        AppLog.e("ApiError statisticQueryResult: msg: " + e.getMessage() + "/n cause: " + e.getCause());
                    }

                });
            } else if (serviceFeatureTable.getLoadStatus() == LoadStatus.FAILED_TO_LOAD) {
                AppLog.e("statisticQueryResult " + serviceFeatureTable.getLoadStatus() + "/ " + serviceFeatureTable.getLoadError().getCause() + "/ " + serviceFeatureTable.getLoadError().getMessage());
            } else {
                AppLog.e("statisticQueryResult " + serviceFeatureTable.getLoadStatus());
            }

        });

    }

    /**
     * Copies the attributes of MainActivity.oldfeature into the form. Objects.toString with ""
     * turns a missing or null attribute into an empty field instead of the text "null".
     */
    private void fillvalues() {
        try {
            parcel_et.setText(Objects.toString(MainActivity.oldfeature.getAttributes().get("parcel_no"), ""));
            ward.setText(Objects.toString(MainActivity.oldfeature.getAttributes().get("ward_no"), ""));
            // Ward, sector, sub-sector, town and district are shown but disabled, so the user
            // cannot edit them here.
            ward.setEnabled(false);
            // sewage_connection_no is a different attribute from sewage_connection_number, which
            // goes into sewage_no below.
            sewageEdt.setText(Objects.toString(MainActivity.oldfeature.getAttributes().get("sewage_connection_no"), ""));
            sector_edt.setText(Objects.toString(MainActivity.oldfeature.getAttributes().get("sector_no_or_block_no"), ""));
            sector_edt.setEnabled(false);
            subSector_edt.setText(Objects.toString(MainActivity.oldfeature.getAttributes().get("sub_id"), ""));
            subSector_edt.setEnabled(false);
            uIdEdt.setText(Objects.toString(MainActivity.oldfeature.getAttributes().get("uid"), ""));
            srno_et.setText(Objects.toString(MainActivity.oldfeature.getAttributes().get("sr_no"), ""));
            owner_et.setText(Objects.toString(MainActivity.oldfeature.getAttributes().get("owner_name"), ""));
            relation_et.setText(Objects.toString(MainActivity.oldfeature.getAttributes().get("relation"), ""));
            locality_et.setText(Objects.toString(MainActivity.oldfeature.getAttributes().get("locality"), ""));
            mobile_et.setText(Objects.toString(MainActivity.oldfeature.getAttributes().get("mobile_no"), ""));
            // plot_area and plot_area_sqft are separate attributes shown in separate fields.
            plotarea_et.setText(Objects.toString(MainActivity.oldfeature.getAttributes().get("plot_area"), ""));
            frontlength_et.setText(Objects.toString(MainActivity.oldfeature.getAttributes().get("front_length"), ""));
            // electric_meter_no and electric_meter are separate attributes. The first fills em_et
            // and the second fills electric_meter_no.
            em_et.setText(Objects.toString(MainActivity.oldfeature.getAttributes().get("electric_meter_no"), ""));
            tfm_et.setText(Objects.toString(MainActivity.oldfeature.getAttributes().get("total_family_members"), ""));
            floors_et.setText(Objects.toString(MainActivity.oldfeature.getAttributes().get("floors"), ""));
            surveydate.setText(Objects.toString(MainActivity.oldfeature.getAttributes().get("survey_date"), ""));
            buildingname.setText(Objects.toString(MainActivity.oldfeature.getAttributes().get("building_name"), ""));
            roadname.setText(Objects.toString(MainActivity.oldfeature.getAttributes().get("road_name"), ""));
            pincode.setText(Objects.toString(MainActivity.oldfeature.getAttributes().get("pincode"), ""));
            remarks.setText(Objects.toString(MainActivity.oldfeature.getAttributes().get("remarks_edit"), ""));
            property_id.setText(Objects.toString(MainActivity.oldfeature.getAttributes().get("property_id"), ""));
            address.setText(Objects.toString(MainActivity.oldfeature.getAttributes().get("address"), ""));
            constructionyear.setText(Objects.toString(MainActivity.oldfeature.getAttributes().get("construction_year"), ""));
            buildingage.setText(Objects.toString(MainActivity.oldfeature.getAttributes().get("building_age"), ""));
            // The original plotmap_id and parcel_no are kept outside the form. They still hold the
            // loaded values even after the user edits parcel_et.
            oldplotid = Objects.toString(MainActivity.oldfeature.getAttributes().get("plotmap_id"), "");
            oldparcelno = Objects.toString(MainActivity.oldfeature.getAttributes().get("parcel_no"), "");
            fatherHusbandEdt.setText(Objects.toString(MainActivity.oldfeature.getAttributes().get("father_husband_name"), ""));
            firstFloorArea.setText(Objects.toString(MainActivity.oldfeature.getAttributes().get("floor_1st_area_sqft"), ""));
            secondFloorArea.setText(Objects.toString(MainActivity.oldfeature.getAttributes().get("floor_2nd_area_sqft"), ""));
            thirdFloorArea.setText(Objects.toString(MainActivity.oldfeature.getAttributes().get("floor_3rd_area_sqft"), ""));
            fourthFloorArea.setText(Objects.toString(MainActivity.oldfeature.getAttributes().get("floor_4th_area_sqft"), ""));
            fifthFloorArea.setText(Objects.toString(MainActivity.oldfeature.getAttributes().get("floor_5th_area_sqft"), ""));
            disposalId.setText(Objects.toString(MainActivity.oldfeature.getAttributes().get("disposal_id"), ""));
            apartmentBuildingName.setText(Objects.toString(MainActivity.oldfeature.getAttributes().get("appartment_building_name"), ""));
            licensenumber.setText(Objects.toString(MainActivity.oldfeature.getAttributes().get("license_no"), ""));
            fireCess.setText(Objects.toString(MainActivity.oldfeature.getAttributes().get("fire_cess"), ""));
            gst_account_no.setText(Objects.toString(MainActivity.oldfeature.getAttributes().get("gst_no"), ""));
            planSanction.setText(Objects.toString(MainActivity.oldfeature.getAttributes().get("plan_sanction_no"), ""));
            certificateNo.setText(Objects.toString(MainActivity.oldfeature.getAttributes().get("certificate_no"), ""));
            firmShopOwner.setText(Objects.toString(MainActivity.oldfeature.getAttributes().get("firm_shop_industry_owner_name_a"), ""));
            businessIndustryType.setText(Objects.toString(MainActivity.oldfeature.getAttributes().get("business_industry_type"), ""));
            firmShop.setText(Objects.toString(MainActivity.oldfeature.getAttributes().get("firm_shop_industry_institution_"), ""));
            townName.setText(Objects.toString(MainActivity.oldfeature.getAttributes().get("town_name"), ""));
            townName.setEnabled(false);
            districtName.setText(Objects.toString(MainActivity.oldfeature.getAttributes().get("district"), ""));
            districtName.setEnabled(false);
            emailId.setText(Objects.toString(MainActivity.oldfeature.getAttributes().get("email_id"), ""));
            flatNo.setText(Objects.toString(MainActivity.oldfeature.getAttributes().get("house_flat_no"), ""));
            plotArea.setText(Objects.toString(MainActivity.oldfeature.getAttributes().get("plot_area_sqft"), ""));
            water_meter_no.setText(Objects.toString(MainActivity.oldfeature.getAttributes().get("water_supply_connection_number"), ""));
            sewage_no.setText(Objects.toString(MainActivity.oldfeature.getAttributes().get("sewage_connection_number"), ""));
            electric_meter_no.setText(Objects.toString(MainActivity.oldfeature.getAttributes().get("electric_meter"), ""));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
