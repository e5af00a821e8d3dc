package nic.gis.punjab;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.data.ArcGISFeature;
import com.esri.arcgisruntime.data.Feature;
import com.esri.arcgisruntime.data.FeatureEditResult;
import com.esri.arcgisruntime.data.FeatureQueryResult;
import com.esri.arcgisruntime.data.QueryParameters;
import com.esri.arcgisruntime.data.ServiceFeatureTable;
import com.esri.arcgisruntime.data.StatisticDefinition;
import com.esri.arcgisruntime.data.StatisticRecord;
import com.esri.arcgisruntime.data.StatisticType;
import com.esri.arcgisruntime.data.StatisticsQueryParameters;
import com.esri.arcgisruntime.data.StatisticsQueryResult;
import com.esri.arcgisruntime.geometry.GeometryType;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.layers.FeatureLayer;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.security.UserCredential;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

// Form fields, their layouts and the default state values used by the
// property editing screen.
public class propertyediting extends AppCompatActivity {

    /*
     * plotarea_et, plotArea, firstFloorArea, secondFloorArea, thirdFloorArea, fourthFloorArea and
     * fifthFloorArea:
     * These fields must be bound to their views before showgeotagdialog runs, because their text
     * is read there.
     */
    EditText srno_et, property_id, owner_et, parcel_et, relation_et, locality_et, mobile_et, plotarea_et, uIdEdt;
    EditText tfm_et, frontlength_et, ward, sector_et, subsector_et, dt_et, em_et, plotid_et;
    EditText totalbuildupArea, totalopenSpace, flatNo, apartmentBuildingName, disposalId, plotId, firmShopOwner, firmShop, plotArea, businessIndustryType;
    EditText electric_meter_no, sewage_no, districtName, townName, sector_edt, subSector_edt, sewageEdt, fatherHusbandEdt, firstFloorArea, secondFloorArea,
            thirdFloorArea, fourthFloorArea, fifthFloorArea, builtuparea, emailId, floors_et, buildingname, roadname, address, pincode, buildingage, constructionyear,
            surveydate, certificateNo, licensenumber, property_use, planSanction, gst_account_no, fireCess, remarks, water_meter_no;
    /**
     * totalNoOfFloors:
     * Spinner for the floor count. The selected text is kept in the string field totalNoOfFloorsStr.
     */
    Spinner ws_spinner, toc_spinner, totalNoOfFloors,
            propertyuse_spinner, firstFloorPropertyUse, secondFloorPropertyUse,
            thirdFloorPropertyUse, fourthFloorPropertyUse, fifthFloorPropertyUse, disposalsource, waterSource,
            electric_meter_spinner, sewage_connection_spinner, license_status,
            occupancy, construction_et, totalnoOfProperties, pt_spinner, towerlocation, water_supply_spinner;

    /**
     * This stays null until a point is assigned, so reads must handle the unset case.
     */
    Point clickPoint;

    LinearLayoutCompat totalbuildupAreaLayout,totalNoOfFloorsLayout,totalOpenSpaceLayout;

    LinearLayoutCompat gstaccnoLayout;

    LinearLayoutCompat waterSourceLayout;
    TextView spinnerError;
    /**
     * In a multi-variable declaration each initializer covers only its own name. Fields written
     * with = "" start empty, while the others, such as x_coordinate or plotIdStr, start as null.
     * <p>
     * The fields written with = "" (districtsel, usertimestamp, serviceurl, pointserviceurl,
     * srnosel, ownernamesel, relationsel, localitysel, mobilenosel, plotareasel, frontlengthsel,
     * electricsel, tfmsel, floorsel, parcelnosel, oldplotid, ws_sel, plotmapid, and pageevent
     * declared further below):
     * These fields start as empty strings, so equals calls on them, such as pageevent.equals,
     * never meet null.
     * <p>
     * returnusername (and likewise returnrole, wardno, and pageevent and featuretype declared
     * further below):
     * Defaults of "" hold only until onCreate. getStringExtra returns null for an absent key,
     * which then replaces them for user name, role, event, feature type and ward number.
     * <p>
     * tocsel:
     * Last construction type text reported by its spinner, the placeholder included.
     * <p>
     * propertysel:
     * Last property type text from pt_spinner. It drives no branch after the callback itself.
     * <p>
     * totalNoOfPropertiesStr:
     * Text of the selection in the totalnoOfProperties spinner.
     * <p>
     * subSectorVal, Subsector, Sector, fatherHusName, totalNoOfPropertiesStr, licencestatus,
     * licensenumber_str, townNameStr, districtNameStr, emailIdStr, flatNoStr:
     * These fields default to null, and any that are never assigned are written to the feature as
     * null.
     */
    String x_coordinate,y_coordinate,
            licencestatus, districtsel = "", sectorsel = "", subsectorsel = "", returnusername = "", parcelno = "", returnrole = "", plotIdStr, districtNameStr, townNameStr, subSectorVal,
            flatNoStr,emailIdStr,fatherHusName,usertimestamp = "", serviceurl = "", pointserviceurl = "", audittrailurl = "", pointauditurl = "",parclenosel = "", srnosel = "", ownernamesel = "", relationsel = "", localitysel = "",
            mobilenosel = "", tocsel = "", plotareasel = "", frontlengthsel = "", electricsel = "", tfmsel = "", floorsel = "", parcelnosel = "",
            oldplotid = "", oldparcelno = "", ws_sel = "", sc_sel = "", propertysel = "", plotmapid = "", wardno = "", licensenumber_str, Propertyuse, Sector, Subsector, constructionYear,PropertyTypes,showPropertyType,totalNoOfPropertiesStr;
    LinearLayoutCompat licenseno,apartmentBuildingNameLayout,firstFloorAreaLayout,secondFloorAreaLayout,thirdFloorAreaLayout,
            fourthFloorAreaLayout,fifthFloorAreaLayout,plotIdLayout,districtNameLayout,townNameLayout,
            totalnoOfPropertiesLayout,uIdLayout,disposalIdLayout,plotAreaLayout,
            firmShopLayout,firmShopOwnerLayout,fatherHusbandLayout,sewage_supply,electric_meterSupply,water_supply, firecessLayout,
            emailIdLayout,flatNoLayout,businessIndustryTypeLayout,firstFloorPropertyUseLayout, secondFloorPropertyUseLayout,
            thirdFloorPropertyUseLayout, fourthFloorPropertyUseLayout, fifthFloorPropertyUseLayout, license_statusLayout;

    String pageevent = "", featuretype = "", propertyUse = "", propertyUseAdd = "", propertyselAdd = "";
    /**
     * Because this field is static, every instance of this screen shares one dialog reference.
     */
    private static ProgressDialog progressDialog;
    /**
     * Only uid starts as an empty string. uid_val, Uid and the other names in this list start as
     * null.
     * <p>
     * buildingnameval, roadnameval, pincodeval, remarksval, addressval, occupancyval,
     * disposalsourceval, towerlocationval, surveydateval, property_idval, buildingageval,
     * businessindustype, Ward, Uid, disposalid, apartmentbuildName, firecessval, gstaccnoval,
     * plansanctionval, certificatenoval, totalNoOfFloorsStr, firmshopowner, watersource, firmshop,
     * water_meter_no_str, sewage_connection_str, electric_meter_str, sewage_connection_spin_str,
     * electric_meter_spin_str:
     * These fields default to null, and any that are never assigned are written to the feature as
     * null.
     */
    String uid_val, uid = "", property_idval, addressval, roadnameval,
            builtupareaval, pincodeval, remarksval, sewage_connection_spin_str, water_meter_no_str, surveydateval, plansanctionval, occupancyval,
            certificatenoval, property_useStr, disposalsourceval,
            buildingnameval, buildingageval, electric_meter_spin_str,
            sewage_connection_str, electric_meter_str, Ward, Uid,firstFloorPropertyUseStr,secondFloorPropertyUseStr,thirdFloorPropertyUseStr,fourthFloorPropertyUseStr,fifthFloorPropertyUseStr,
            apartmentbuildName, businessindustype, constructionyearval,disposalid,sewageConnectionNo,totalNoOfFloorsStr,
            firmshop,firmshopowner, firecessval, gstaccnoval, municipal, photoLink, towerlocationval, watersource;
    /**
     * These are boxed Doubles that start as null. Using them in arithmetic before they are set
     * throws NullPointerException.
     * <p>
     * plotAreaVal, totalOpenSpace, totalBuiltUpArea:
     * These are boxed Doubles that stay null until set, and are stored as null attributes in that
     * case.
     */
    Double firstFloorAreaVal, secondFloorAreaVal, thirdFloorAreaVal, fourthFloorAreaVal, fifthFloorAreaVal, plotAreaVal, totalBuiltUpArea, totalOpenSpace;
    private boolean mFeatureUpdated;
    /**
     * Starts false until the form's fields are checked.
     * Set on each submit from mandetoryfields. It is true only after a check that passed.
     */
    boolean isAllFieldsChecked=false;
    private AlertDialog progressAlertDialog;
    HashMap<String, String> subsector = new HashMap<String, String>();
    HashMap<String, String> property_type = new HashMap<>();
    HashMap<String, String> property_use_map = new HashMap<>();
    List<String> yesNo = new ArrayList<>();
    List<String> propertyType = new ArrayList<>();
    List<String> propertyuse = new ArrayList<>();
    List<String> firstfloorPropertyUse = new ArrayList<>();
    List<String> secondfloorPropertyuse = new ArrayList<>();
    List<String> thirdfloorPropertyuse = new ArrayList<>();
    List<String> fourthfloorPropertyuse = new ArrayList<>(); List<String> fifthfloorPropertyuse = new ArrayList<>();
    List<String> occupancy_list = new ArrayList<>();
    List<String> disposalsource_list = new ArrayList<>();
    List<String> towerlocation_list = new ArrayList<>();
    List<String> yesNoList = new ArrayList<>();
    /**
     * This list has no initializer, so it stays null until it is assigned.
     * Holds the values 1 to 25 built in onCreate.
     */
    List<Integer>  list1to25;

    /**
     * SimpleDateFormat is not thread-safe, so this shared instance should only be used from one
     * thread at a time. The pattern gives a four-digit year, two-digit month and two-digit day,
     * separated by hyphens.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    List<String> constructionTypes = new ArrayList<>();

    Integer[] array1to5 = {1, 2, 3, 4, 5};
    /**
     * The 25 slots all start as null. Unboxing any of them before they are filled throws
     * NullPointerException.
     */
    Integer[] array1to25 = new Integer[25];


    // ----------------------------------------------------------------------------------------------------
    /*
     * Screen for adding or editing one property feature. The "event" extra picks the mode.
     * "editproperty" prefills spinners from MainActivity.oldfeature and fields through fillvalues;
     * "addproperty" starts blank. A mandatory field counts as missing when it shows "Mandatory field"
     * with the spinner_border background.
     */

    /**
     * onCreate reads the intent extras, binds every view, then wires the validators and spinners
     * for the chosen mode. Spinner callbacks run after it returns, so any listener set later for
     * the same spinner is the one in force.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        returnusername = intent.getStringExtra("UserName");
        returnrole = intent.getStringExtra("usercategory");
        municipal = intent.getStringExtra("municipal");
        x_coordinate = intent.getStringExtra("x_coordinate");
        y_coordinate = intent.getStringExtra("y_coordinate");
        pageevent = intent.getStringExtra("event");
        featuretype = intent.getStringExtra("featuretype");
        wardno= intent.getStringExtra("wardno");
        // A new spatial reference is created for each screen. The click point is kept as given,
        // not projected.
        SpatialReference sp = SpatialReference.create(3857);
        // Double.parseDouble throws on a missing extra (null) or on non-numeric text, and nothing
        // here catches it. The x_coordinate and y_coordinate extras are therefore required. They
        // are read as Web Mercator (EPSG 3857) metres, not latitude and longitude.
        clickPoint = new Point(Double.parseDouble(x_coordinate), Double.parseDouble(y_coordinate), sp);
        serviceurl = getString(R.string.propertyeditlayer);
        pointserviceurl = getString(R.string.pointeditlayer);
        audittrailurl = getString(R.string.propertyauditlayer);
        pointauditurl = getString(R.string.pointauditlayer);
        // Every findViewById below depends on this layout. Moving a lookup above this call makes
        // it return null.
        setContentView(R.layout.activity_propertyediting);
        parcel_et = findViewById(R.id.parcelno);
        propertyuse_spinner = findViewById(R.id.propertyUse);
        ward = findViewById(R.id.ward);
        sector_edt = findViewById(R.id.sector);
        subSector_edt = findViewById(R.id.subsector);
        uIdEdt = findViewById(R.id.uId);
        fatherHusbandEdt = findViewById(R.id.father_husband_name);
        firstFloorArea = findViewById(R.id.firstFloorArea);
        firstFloorPropertyUse = findViewById(R.id.firstFloorPropertyUse);
        secondFloorArea = findViewById(R.id.secondFloorArea);
        secondFloorPropertyUse = findViewById(R.id.secondFloorPropertyUse);
        thirdFloorArea = findViewById(R.id.thirdFloorArea);
        thirdFloorPropertyUse = findViewById(R.id.thirdFloorPropertyUse);
        fourthFloorArea = findViewById(R.id.fourthFloorArea);
        fourthFloorPropertyUse = findViewById(R.id.fourthFloorPropertyUse);
        fifthFloorArea = findViewById(R.id.fifthFloorArea);
        fifthFloorPropertyUse = findViewById(R.id.fifthFloorPropertyUse);
        disposalId = findViewById(R.id.disposal_id);
        apartmentBuildingName = findViewById(R.id.apartment_building_id);
        totalnoOfProperties = findViewById(R.id.total_no_of_properties);
        totalNoOfFloors = findViewById(R.id.total_noOf_Floors);
        waterSource = findViewById(R.id.waterSource);
        firmShop = findViewById(R.id.firmShop);
        fireCess = findViewById(R.id.firecess);
        gst_account_no = findViewById(R.id.gst_no);
        planSanction = findViewById(R.id.buildingplansanction);
        certificateNo = findViewById(R.id.plotcertificateno);
        license_status = findViewById(R.id.license_status);
        firmShopOwner = findViewById(R.id.firm_shop_owner);
        businessIndustryType = findViewById(R.id.business_industry_type);
        water_meter_no = findViewById(R.id.water_supply_no);
        licensenumber = findViewById(R.id.licenseno);
        // sewage_no and sewageEdt below are bound to the same view id, so they are one field.
        // Text, errors and watchers set through either name act on the same EditText.
        sewage_no = findViewById(R.id.scspinner);
        electric_meter_no = findViewById(R.id.electric);
        srno_et = findViewById(R.id.srno);
        owner_et = findViewById(R.id.ownername);
        relation_et = findViewById(R.id.relation);
        locality_et = findViewById(R.id.locality);
        mobile_et = findViewById(R.id.mobileno);
        plotarea_et = findViewById(R.id.plotarea);
        frontlength_et = findViewById(R.id.frontlength);
        // em_et and electric_meter_no are bound to the same view id, so both names refer to one
        // field.
        em_et = findViewById(R.id.electric);
        tfm_et = findViewById(R.id.tfm);
        floors_et = findViewById(R.id.floors);
        construction_et = findViewById(R.id.construction);
        buildingname = findViewById(R.id.buildingname);
        roadname = findViewById(R.id.roadname);
        pincode = findViewById(R.id.pincode);
        remarks = findViewById(R.id.remarks);
        property_id = findViewById(R.id.propertyid);
        address = findViewById(R.id.address);
        occupancy = findViewById(R.id.occupancy);
        disposalsource = findViewById(R.id.disposal_source);
        towerlocation = findViewById(R.id.towerlocation);
        constructionyear = findViewById(R.id.constructionyear);
        buildingage = findViewById(R.id.buildingage);
        surveydate = findViewById(R.id.surveydate);
        pt_spinner = findViewById(R.id.propertytypespinner);

        ws_spinner = findViewById(R.id.wsspinner);
        sewageEdt = findViewById(R.id.scspinner);
        townName = findViewById(R.id.townName);
        districtName = findViewById(R.id.districtName);
        emailId = findViewById(R.id.emailId);
        flatNo = findViewById(R.id.flatNo);
        plotArea = findViewById(R.id.plotArea);

        fatherHusbandLayout = findViewById(R.id.input_father_husband_name);
        firstFloorAreaLayout = findViewById(R.id.input_first_floor_area);
        firstFloorPropertyUseLayout = findViewById(R.id.input_first_floor_property_use);
        secondFloorAreaLayout = findViewById(R.id.input_second_floor_area);
        secondFloorPropertyUseLayout = findViewById(R.id.input_second_floor_property_use);
        thirdFloorAreaLayout = findViewById(R.id.input_third_floor_area);
        thirdFloorPropertyUseLayout = findViewById(R.id.input_third_floor_property_use);
        fourthFloorAreaLayout = findViewById(R.id.input_fourth_floor_area);
        fourthFloorPropertyUseLayout = findViewById(R.id.input_fourth_floor_property_use);
        fifthFloorAreaLayout = findViewById(R.id.input_fifth_floor_area);
        fifthFloorPropertyUseLayout = findViewById(R.id.input_fifth_floor_property_use);
        disposalIdLayout = findViewById(R.id.input_disposal_Id);
        apartmentBuildingNameLayout = findViewById(R.id.input_apartment_building_Id);
        totalnoOfPropertiesLayout = findViewById(R.id.input_totalNoOfProperties);
        totalNoOfFloorsLayout = findViewById(R.id.input_totalNoOfFloors);
        firmShopOwnerLayout = findViewById(R.id.input_firmShop_owner);
        businessIndustryTypeLayout = findViewById(R.id.input_business_industry_type);
        waterSourceLayout = findViewById(R.id.input_waterSource);
        firmShopLayout = findViewById(R.id.input_firmShop);
        firecessLayout = findViewById(R.id.firecess_Row);
        gstaccnoLayout = findViewById(R.id.gst_no_Row);
        license_statusLayout = findViewById(R.id.input_license_status);
        townNameLayout = findViewById(R.id.input_townName);
        districtNameLayout = findViewById(R.id.input_districtName);
        emailIdLayout = findViewById(R.id.input_emailId);
        flatNoLayout = findViewById(R.id.input_flatNo);
        plotAreaLayout = findViewById(R.id.input_plotArea);

        uIdLayout = findViewById(R.id.input_uId);
        sewage_connection_spinner = findViewById(R.id.sewage_connection_spinner);
        electric_meter_spinner = findViewById(R.id.electric_meter_spinner);
        water_supply = findViewById(R.id.input_water_supplyconnection);
        sewage_supply = findViewById(R.id.input_sewageconnection);
        licenseno = findViewById(R.id.licenseno_Row);
        electric_meterSupply = findViewById(R.id.input_electric);

        // fill array1to25 with the values 1..25
        for (int index = 0; index < array1to25.length; index++) {
            array1to25[index] = index + 1;
        }
        // Arrays.asList gives a fixed-size view over the array. Copying into an ArrayList lets
        // callers add or remove entries. The array must hold Integer for the result to be a
        // List<Integer>.
        list1to25 = new ArrayList<>(Arrays.asList(array1to25));
        // getStringExtra returns null when "event" is absent, and equals on null throws here.
        // Callers must always pass it. Only "editproperty" and "addproperty" set up the form; any
        // other value leaves the fields unwired and attaches only the submit button.
        if (pageevent.equals("editproperty")) {
            // Disabling stops typing only. The parcel watcher still rewrites uIdEdt with setText
            // while it is disabled.
            uIdEdt.setEnabled(false);
        }
        pincode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence text, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // For one edit, Android calls onTextChanged on every watcher of a field before it
                // calls any afterTextChanged. So in either mode the "Mandatory field" watcher
                // added later runs first and clears the error, and this check then puts the
                // 6-digit message back on short input. Only a shorter entry is flagged: five
                // characters get the message, seven do not. This watcher never clears the error
                // itself; clearing is left to those onTextChanged watchers.
                if (pincode.getText().toString().length() < 6) {
                    pincode.setError("Please Enter 6 digit Pincode");
                }

            }
        });
        plotArea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence text, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The empty test reads plotarea_et, not plotArea, whose change triggered this
                // watcher. So an empty plot-area field gets the message and plotArea keeps
                // whatever error it already showed. Otherwise plotArea, the ground-floor covered
                // area by the wording of the message, is checked against plotarea_et. Plot area
                // 200 with covered area 250 flags plotArea. 250 against 250 passes, because only a
                // strictly smaller plot area fails.
                if (plotarea_et.getText().toString().trim().isEmpty()) {
                    plotarea_et.setError("Kindly enter a value greater than 0");
                } else if (parseDoubleOrDefault(plotarea_et.getText().toString().trim()) < parseDoubleOrDefault(plotArea.getText().toString().trim())) {
                    plotArea.setError("Ground Floor covered area should be less than or equal to Plot Area");
                } else {
                    plotArea.setError(null);
                }
            }
        });

        plotarea_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence text, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Check the Plot Area field after any change in the plotarea_et field
                if (parseDoubleOrDefault(plotarea_et.getText().toString().trim()) < parseDoubleOrDefault(plotArea.getText().toString().trim())) {
                    plotarea_et.setError("Plot Area should be greater than or equal to Ground Floor covered area");
                } else {
                    plotarea_et.setError(null);  // Clear the error if the condition is satisfied
                }
            }
        });

        constructionyear.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            // Runs after the "Mandatory field" onTextChanged watchers added in either mode. For
            // non-empty text, the year errors set here are therefore the ones left showing. For
            // empty text, the mandatory marker stays and only the age is cleared.
            public void afterTextChanged(Editable s) {
                String constructionYearInput = constructionyear.getText().toString().trim(); // Get input value and trim spaces
                if (!constructionYearInput.isEmpty()) {
                    try {
                        // Integer.parseInt accepts a leading minus sign, so "-5" parses and gives
                        // an age of the current year plus 5. A number past the int range, like
                        // eleven nines, throws NumberFormatException and lands in the catch with
                        // the "valid year" message.
                        int yearOfConstruction = Integer.parseInt(constructionYearInput); // Convert the input string to integer
                        // The year is read from the device clock in the default time zone on every
                        // change, so the age follows the device date, not the survey date field.
                        int currentYear = Calendar.getInstance().get(Calendar.YEAR); // Get current year

                        // A year equal to the current year is accepted and gives age 0. Only a
                        // later year is rejected. This watcher does not clear the future-year
                        // error once a valid year is typed; the onTextChanged mandatory watcher
                        // clears it on any non-empty text before this runs.
                        if (yearOfConstruction > currentYear) {
                            // Set an error message if the entered year is greater than the current year
                            constructionyear.setError("Construction Year Should be Less than the Current Year");
                            buildingage.setText(""); // Clear building age if invalid year
                        } else {
                            // Calculate building age
                            int buildingAgeInYears = currentYear - yearOfConstruction;
                            // Age is the whole-year difference only. A year five below the current
                            // one shows "5", whatever the month of construction.
                            buildingage.setText(String.valueOf(buildingAgeInYears)); // Update building age field
                        }
                    } catch (NumberFormatException e) {
                        // Handle case if the input is not a valid number
                        constructionyear.setError("Please Enter a Valid Construction Year");
                        buildingage.setText(""); // Clear building age field
                    }
                } else {
                    buildingage.setText(""); // Clear building age if input is empty
                }
            }
        });
        // This watcher is attached in both modes and before fillvalues runs. Parcel text that
        // fillvalues sets therefore also rewrites uIdEdt from the sector and subsector text
        // present at that moment.
        parcel_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Rebuilt on every keystroke in the parcel number from the current sector and
                // subsector text. Sector "12", subsector "B" and parcel "7" give "12B 7 000".
                // Sector and subsector are trimmed but the parcel text is not, so a trailing space
                // in it ends up before " 000". Editing only the sector or subsector leaves uIdEdt
                // unchanged until the parcel number changes again. The setText here fires uIdEdt's
                // own watchers, which re-mark it in edit mode.
                uIdEdt.setText(sector_edt.getText().toString().trim() + subSector_edt.getText().toString().trim() + " " + parcel_et.getText().toString() + " 000");
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        getUniquePropertyTypeUse();
        // The survey date opens on today's date. In edit mode it is set to today again after
        // fillvalues, so a date loaded by fillvalues does not survive.
        surveydate.setText(sdf.format(new Date()));
        if (pageevent.equals("editproperty")) {
            // fillvalues runs before the mandatory checks below, so those checks judge the loaded
            // values. It also runs before most watchers are attached. Its text changes therefore
            // fire only the watchers registered above: pincode length, the two plot-area
            // comparisons, construction year, and parcel-to-uId.
            fillvalues();
            // On open, "" or exactly one space counts as missing here, while two spaces pass. The
            // watchers added below trim instead, so once the user edits, any whitespace-only text
            // counts as missing. Town, district, ward, sector, subsector and uId below use isEmpty
            // only, so a single space passes for them on open.
            if (!parcel_et.getText().toString().isEmpty() && !parcel_et.getText().toString().equals(" ")) {
                parcel_et.setError(null);
                // The two drawables carry the marker throughout this screen. spinner_border means
                // a mandatory value is missing, and border_input means the field is filled or not
                // required. Any new mandatory field should switch both the error text and the
                // background.
                parcel_et.setBackgroundResource(R.drawable.border_input);
            } else {
                parcel_et.setError("Mandatory field");
                parcel_et.setBackgroundResource(R.drawable.spinner_border);
            }
            //Town name
            if (!townName.getText().toString().isEmpty()) {
                townName.setError(null);
                townName.setBackgroundResource(R.drawable.border_input);
            } else {
                townName.setError("Mandatory field");
                townName.setBackgroundResource(R.drawable.spinner_border);
            }
            //District name
            if (!districtName.getText().toString().isEmpty()) {
                districtName.setError(null);
                districtName.setBackgroundResource(R.drawable.border_input);
            } else {
                districtName.setError("Mandatory field");
                districtName.setBackgroundResource(R.drawable.spinner_border);
            }
            //Ward No
            if (!ward.getText().toString().isEmpty()) {
                ward.setError(null);
                ward.setBackgroundResource(R.drawable.border_input);
            } else {
                ward.setError("Mandatory field");
                ward.setBackgroundResource(R.drawable.spinner_border);
            }
            //Sector No
            if (!sector_edt.getText().toString().isEmpty()) {
                sector_edt.setError(null);
                sector_edt.setBackgroundResource(R.drawable.border_input);
            } else {
                sector_edt.setError("Mandatory field");
                sector_edt.setBackgroundResource(R.drawable.spinner_border);
            }

            //Sub Sector No
            if (!subSector_edt.getText().toString().isEmpty()) {
                subSector_edt.setError(null);
                subSector_edt.setBackgroundResource(R.drawable.border_input);
            } else {
                subSector_edt.setError("Mandatory field");
                subSector_edt.setBackgroundResource(R.drawable.spinner_border);
            }
            //UId
            if (!uIdEdt.getText().toString().isEmpty()) {
                uIdEdt.setError(null);
                uIdEdt.setBackgroundResource(R.drawable.border_input);
            } else {
                uIdEdt.setError("Mandatory field");
                uIdEdt.setBackgroundResource(R.drawable.spinner_border);
            }
            // Owner name: "" or a single space is missing on open. Later edits trim, so any blank
            // text is missing.
            if (!owner_et.getText().toString().isEmpty() && !owner_et.getText().toString().equals(" ")) {
                owner_et.setError(null);
                owner_et.setBackgroundResource(R.drawable.border_input);
            } else {
                owner_et.setError("Mandatory field");
                owner_et.setBackgroundResource(R.drawable.spinner_border);
            }

            if (!plotarea_et.getText().toString().isEmpty() && !plotarea_et.getText().toString().equals(" ")) {
                plotarea_et.setError(null);
                plotarea_et.setBackgroundResource(R.drawable.border_input);
            } else {
                plotarea_et.setError("Mandatory field");
                plotarea_et.setBackgroundResource(R.drawable.spinner_border);
            }
            if (!mobile_et.getText().toString().isEmpty() && !mobile_et.getText().toString().equals(" ")) {
                mobile_et.setError(null);
                mobile_et.setBackgroundResource(R.drawable.border_input);
            } else {
                mobile_et.setBackgroundResource(R.drawable.spinner_border);
                mobile_et.setError("Mandatory field");
            }

            if (!pincode.getText().toString().isEmpty() && !pincode.getText().toString().equals(" ")) {
                pincode.setError(null);
                pincode.setBackgroundResource(R.drawable.border_input);
            } else {
                pincode.setBackgroundResource(R.drawable.spinner_border);
                pincode.setError("Mandatory field");
            }
            if (!address.getText().toString().isEmpty() && !address.getText().toString().equals(" ")) {
                address.setError(null);
                address.setBackgroundResource(R.drawable.border_input);
            } else {
                address.setBackgroundResource(R.drawable.spinner_border);
                address.setError("Mandatory field");
            }
            if (!constructionyear.getText().toString().isEmpty() && !constructionyear.getText().toString().equals(" ")) {
                constructionyear.setError(null);
                constructionyear.setBackgroundResource(R.drawable.border_input);
            } else {
                constructionyear.setBackgroundResource(R.drawable.spinner_border);
                constructionyear.setError("Mandatory field");
            }
            if (!plotArea.getText().toString().isEmpty() && !plotArea.getText().toString().equals(" ")) {
                plotArea.setError(null);
                plotArea.setBackgroundResource(R.drawable.border_input);
            } else {
                plotArea.setBackgroundResource(R.drawable.spinner_border);
                plotArea.setError("Mandatory field");
            }
            if (!property_id.getText().toString().isEmpty() && !property_id.getText().toString().equals(" ")) {
                property_id.setError(null);
                property_id.setBackgroundResource(R.drawable.border_input);
            } else {
                property_id.setBackgroundResource(R.drawable.spinner_border);
                property_id.setError("Mandatory field");
            }
            if (!certificateNo.getText().toString().isEmpty() && !certificateNo.getText().toString().equals(" ")) {
                certificateNo.setError(null);
                certificateNo.setBackgroundResource(R.drawable.border_input);
            } else {
                certificateNo.setBackgroundResource(R.drawable.spinner_border);
                certificateNo.setError("Mandatory field");
            }
            if (!planSanction.getText().toString().isEmpty() && !planSanction.getText().toString().equals(" ")) {
                planSanction.setError(null);
                planSanction.setBackgroundResource(R.drawable.border_input);
            } else {
                planSanction.setBackgroundResource(R.drawable.spinner_border);
                planSanction.setError("Mandatory field");
            }
            // parcel_et now has two onTextChanged watchers, run in the order they were added. The
            // first rebuilds uIdEdt and this one updates the parcel field's own marker.
            parcel_et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!s.toString().trim().isEmpty()) {
                        parcel_et.setError(null);
                        parcel_et.setBackgroundResource(R.drawable.border_input);
                    } else {
                        parcel_et.setError("Mandatory field");
                        parcel_et.setBackgroundResource(R.drawable.spinner_border);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            //townName

            townName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!s.toString().trim().isEmpty()) {
                        townName.setError(null);
                        townName.setBackgroundResource(R.drawable.border_input);
                    } else {
                        townName.setError("Mandatory field");
                        townName.setBackgroundResource(R.drawable.spinner_border);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            districtName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!s.toString().trim().isEmpty()) {
                        districtName.setError(null);
                        districtName.setBackgroundResource(R.drawable.border_input);
                    } else {
                        districtName.setError("Mandatory field");
                        districtName.setBackgroundResource(R.drawable.spinner_border);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            ward.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!s.toString().trim().isEmpty()) {
                        ward.setError(null);
                        ward.setBackgroundResource(R.drawable.border_input);
                    } else {
                        ward.setError("Mandatory field");
                        ward.setBackgroundResource(R.drawable.spinner_border);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            sector_edt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!s.toString().trim().isEmpty()) {
                        sector_edt.setError(null);
                        sector_edt.setBackgroundResource(R.drawable.border_input);
                    } else {
                        sector_edt.setError("Mandatory field");
                        sector_edt.setBackgroundResource(R.drawable.spinner_border);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            subSector_edt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!s.toString().trim().isEmpty()) {
                        subSector_edt.setError(null);
                        subSector_edt.setBackgroundResource(R.drawable.border_input);
                    } else {
                        subSector_edt.setError("Mandatory field");
                        subSector_edt.setBackgroundResource(R.drawable.spinner_border);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            uIdEdt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!s.toString().trim().isEmpty()) {
                        uIdEdt.setError(null);
                        uIdEdt.setBackgroundResource(R.drawable.border_input);
                    } else {
                        uIdEdt.setError("Mandatory field");
                        uIdEdt.setBackgroundResource(R.drawable.spinner_border);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            owner_et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!s.toString().trim().isEmpty()) {
                        owner_et.setError(null);
                        owner_et.setBackgroundResource(R.drawable.border_input);
                    } else {
                        owner_et.setError("Mandatory field");
                        owner_et.setBackgroundResource(R.drawable.spinner_border);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });


            // This runs in onTextChanged, so the plot-area comparison watcher's afterTextChanged
            // runs after it. For non-empty text the comparison decides the final error.
            plotarea_et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    if (!s.toString().trim().isEmpty()) {
                        plotarea_et.setError(null);
                        plotarea_et.setBackgroundResource(R.drawable.border_input);
                    } else {
                        plotarea_et.setError("Mandatory field");
                        plotarea_et.setBackgroundResource(R.drawable.spinner_border);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

           // Clears plotArea's error on any non-empty text. The covered-area comparison then runs
           // in afterTextChanged and can put its own message back.
           plotArea.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    if (!s.toString().trim().isEmpty()) {
                        plotArea.setError(null);
                        plotArea.setBackgroundResource(R.drawable.border_input);
                    } else {
                        plotArea.setError("Mandatory field");
                        plotArea.setBackgroundResource(R.drawable.spinner_border);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            mobile_et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    if (!s.toString().trim().isEmpty()) {
                        mobile_et.setError(null);
                        mobile_et.setBackgroundResource(R.drawable.border_input);
                    } else {
                        mobile_et.setError("Mandatory field");
                        mobile_et.setBackgroundResource(R.drawable.spinner_border);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // Clears the error on any non-empty pincode. The 6-digit length watcher runs
            // afterwards and re-flags anything shorter, so "123" ends with the length message.
            pincode.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    if (!s.toString().trim().isEmpty()) {
                        pincode.setError(null);
                        pincode.setBackgroundResource(R.drawable.border_input);
                    } else {
                        pincode.setError("Mandatory field");
                        pincode.setBackgroundResource(R.drawable.spinner_border);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            address.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    if (!s.toString().trim().isEmpty()) {
                        address.setError(null);
                        address.setBackgroundResource(R.drawable.border_input);
                    } else {
                        address.setError("Mandatory field");
                        address.setBackgroundResource(R.drawable.spinner_border);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // Clears on non-empty text before the construction year watcher parses it. A future or
            // unparsable year is then flagged by that watcher.
            constructionyear.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    if (!s.toString().trim().isEmpty()) {
                        constructionyear.setError(null);
                        constructionyear.setBackgroundResource(R.drawable.border_input);
                    } else {
                        constructionyear.setError("Mandatory field");
                        constructionyear.setBackgroundResource(R.drawable.spinner_border);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            property_id.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    if (!s.toString().trim().isEmpty()) {
                        property_id.setError(null);
                        property_id.setBackgroundResource(R.drawable.border_input);
                    } else {
                        property_id.setError("Mandatory field");
                        property_id.setBackgroundResource(R.drawable.spinner_border);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            certificateNo.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    if (!s.toString().trim().isEmpty()) {
                        certificateNo.setError(null);
                        certificateNo.setBackgroundResource(R.drawable.border_input);
                    } else {
                        certificateNo.setError("Mandatory field");
                        certificateNo.setBackgroundResource(R.drawable.spinner_border);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            planSanction.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    if (!s.toString().trim().isEmpty()) {
                        planSanction.setError(null);
                        planSanction.setBackgroundResource(R.drawable.border_input);
                    } else {
                        planSanction.setError("Mandatory field");
                        planSanction.setBackgroundResource(R.drawable.spinner_border);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            // sewage_no is the same view as sewageEdt, so this marker applies to the field both
            // names share.
            sewage_no.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    if (!s.toString().trim().isEmpty()) {
                        sewage_no.setError(null);
                        sewage_no.setBackgroundResource(R.drawable.border_input);
                    } else {
                        sewage_no.setError("Mandatory field");
                        sewage_no.setBackgroundResource(R.drawable.spinner_border);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // em_et is the same view as electric_meter_no, so this marker applies to that shared
            // field.
            em_et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    if (!s.toString().trim().isEmpty()) {
                        em_et.setError(null);
                        em_et.setBackgroundResource(R.drawable.border_input);
                    } else {
                        em_et.setError("Mandatory field");
                        em_et.setBackgroundResource(R.drawable.spinner_border);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            water_meter_no.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    if (!s.toString().trim().isEmpty()) {
                        water_meter_no.setError(null);
                        water_meter_no.setBackgroundResource(R.drawable.border_input);
                    } else {
                        water_meter_no.setError("Mandatory field");
                        water_meter_no.setBackgroundResource(R.drawable.spinner_border);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            licensenumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    if (!s.toString().trim().isEmpty()) {
                        licensenumber.setError(null);
                        licensenumber.setBackgroundResource(R.drawable.border_input);
                    } else {
                        licensenumber.setError("Mandatory field");
                        licensenumber.setBackgroundResource(R.drawable.spinner_border);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            surveydate.setText(sdf.format(new Date()));
            // In edit mode the property type spinner offers the stored property_type, or "" when
            // the attribute is null. It is appended after whatever propertyType already holds.
            // MainActivity.oldfeature must be set before this screen opens in edit mode, or this
            // line throws.
            propertyType.add(MainActivity.oldfeature.getAttributes().get("property_type") == null ? "" : MainActivity.oldfeature.getAttributes().get("property_type").toString());
            ArrayAdapter<String> pt_adapter = new ArrayAdapter<String>(propertyediting.this, android.R.layout.simple_spinner_item, propertyType);
            pt_spinner.setAdapter(pt_adapter);
            // Spinner selection callbacks run after onCreate returns, on the first layout pass. By
            // then license_status already has the adapter and listener built further down in this
            // branch. An AdapterView holds one listener, so the Commercial and
            // Industrial/Institutional/Firm branches below replace that listener with their own.
            pt_spinner.
                    setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            // An exception here, such as a null selected item on an empty adapter,
                            // is swallowed. The form is then left as it was.
                            try {
                                // Commercial shows the license status, fire cess and GST rows.
                                // Firm/shop, owner, business type, fire cess and GST are each
                                // marked by their current text.
                                if (pt_spinner.getSelectedItem().
                                        toString().equals("Commercial")) {
                                    propertysel = pt_spinner.getSelectedItem().toString();
                                    license_statusLayout.setVisibility(View.VISIBLE);
                                    firecessLayout.setVisibility(View.VISIBLE);
                                    gstaccnoLayout.setVisibility(View.VISIBLE);
                                    if (!firmShop.getText().toString().isEmpty() && !firmShop.getText().toString().equals(" ")) {
                                        firmShop.setBackgroundResource(R.drawable.border_input);
                                        firmShop.setError(null);
                                    } else {
                                        firmShop.setBackgroundResource(R.drawable.spinner_border);
                                        firmShop.setError("Mandatory field");
                                    }
                                    if (!fireCess.getText().toString().isEmpty() && !fireCess.getText().toString().equals(" ")) {
                                        fireCess.setBackgroundResource(R.drawable.border_input);
                                        fireCess.setError(null);
                                    } else {
                                        fireCess.setBackgroundResource(R.drawable.spinner_border);
                                        fireCess.setError("Mandatory field");
                                    }
                                    if (!gst_account_no.getText().toString().isEmpty() && !gst_account_no.getText().toString().equals(" ")) {
                                        gst_account_no.setBackgroundResource(R.drawable.border_input);
                                        gst_account_no.setError(null);
                                    } else {
                                        gst_account_no.setBackgroundResource(R.drawable.spinner_border);
                                        gst_account_no.setError("Mandatory field");
                                    }
                                    if (!firmShopOwner.getText().toString().isEmpty() && !firmShopOwner.getText().toString().equals(" ")) {
                                        firmShopOwner.setBackgroundResource(R.drawable.border_input);
                                        firmShopOwner.setError(null);
                                    } else {
                                        firmShopOwner.setBackgroundResource(R.drawable.spinner_border);
                                        firmShopOwner.setError("Mandatory field");
                                    }
                                    if (!businessIndustryType.getText().toString().isEmpty() && !businessIndustryType.getText().toString().equals(" ")) {
                                        businessIndustryType.setBackgroundResource(R.drawable.border_input);
                                        businessIndustryType.setError(null);
                                    } else {
                                        businessIndustryType.setBackgroundResource(R.drawable.spinner_border);
                                        businessIndustryType.setError("Mandatory field");
                                    }
                                    // The initial background reflects the selection already made
                                    // before the license listener is replaced below. The normal
                                    // look here is spinner_border_normal, not border_input.
                                    if ((license_status.getSelectedItem() != null) && license_status.getSelectedItem().toString().equalsIgnoreCase("Select Yes/No")) {
                                        license_status.setBackgroundResource(R.drawable.spinner_border);
                                    } else {
                                        license_status.setBackgroundResource(R.drawable.spinner_border_normal);
                                    }
                                    // Replaces whatever listener license_status had. For
                                    // Commercial, "Yes" shows the license number row and marks it
                                    // by its current text. The placeholder and "No" hide the row
                                    // and clear its marker. Any other item changes no view but is
                                    // still stored in licencestatus.
                                    license_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                        @Override
                                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                            try {
                                                if ((license_status.getSelectedItem() != null) && license_status.getSelectedItem().toString().equalsIgnoreCase("Select Yes/No")) {
                                                    license_status.setBackgroundResource(R.drawable.spinner_border);
                                                    // The placeholder hides the license number row and
                                                    // clears its marker, so an unanswered status never
                                                    // makes the number mandatory.
                                                    licenseno.setVisibility(View.GONE);
                                                    licensenumber.setError(null);
                                                    licensenumber.setBackgroundResource(R.drawable.border_input);
                                                } else if (license_status.getSelectedItem().toString().equals("Yes")) {
                                                    license_status.setBackgroundResource(R.drawable.spinner_border_normal);
                                                    licenseno.setVisibility(View.VISIBLE);
                                                    // The license number is marked by its current text,
                                                    // so a number loaded in edit mode is not flagged.
                                                    if (!licensenumber.getText().toString().isEmpty() && !licensenumber.getText().toString().equals(" ")) {
                                                        licensenumber.setError(null);
                                                        licensenumber.setBackgroundResource(R.drawable.border_input);
                                                    } else {
                                                        licensenumber.setError("Mandatory field");
                                                        licensenumber.setBackgroundResource(R.drawable.spinner_border);
                                                    }
                                                } else if (license_status.getSelectedItem().toString().equals("No")) {
                                                    license_status.setBackgroundResource(R.drawable.spinner_border_normal);
                                                    licenseno.setVisibility(View.GONE);
                                                    licensenumber.setError(null);
                                                    licensenumber.setBackgroundResource(R.drawable.border_input);
                                                }
                                                // licencestatus stores every selection, placeholder
                                                // included.
                                                licencestatus = license_status.getSelectedItem().toString();
                                            } catch (Exception e) {

                                            }
                                        }

                                        @Override
                                        public void onNothingSelected(AdapterView<?> adapterView) {

                                        }
                                    });
                                    // Each time Commercial is picked again, another set of these
                                    // watchers is added. All apply the same non-blank rule, and
                                    // nothing here removes them.
                                    firmShop.addTextChangedListener(new TextWatcher() {
                                        @Override
                                        public void beforeTextChanged(CharSequence s, int start, int count,
                                                                      int after) {
                                        }

                                        @Override
                                        public void onTextChanged(CharSequence s, int start,
                                                                  int before, int count) {
                                            if (!s.toString().trim().isEmpty()) {
                                                firmShop.setError(null);
                                                firmShop.setBackgroundResource(R.drawable.border_input);
                                            } else {
                                                firmShop.setError("Mandatory field");
                                                firmShop.setBackgroundResource(R.drawable.spinner_border);
                                            }
                                        }

                                        @Override
                                        public void afterTextChanged(Editable s) {
                                        }
                                    });
                                    firmShopOwner.addTextChangedListener(new TextWatcher() {
                                        @Override
                                        public void beforeTextChanged(CharSequence s, int start, int count,
                                                                      int after) {
                                        }

                                        @Override
                                        public void onTextChanged(CharSequence s, int start,
                                                                  int before, int count) {
                                            if (!s.toString().trim().isEmpty()) {
                                                firmShopOwner.setError(null);
                                                firmShopOwner.setBackgroundResource(R.drawable.border_input);
                                            } else {
                                                firmShopOwner.setError("Mandatory field");
                                                firmShopOwner.setBackgroundResource(R.drawable.spinner_border);
                                            }
                                        }

                                        @Override
                                        public void afterTextChanged(Editable s) {
                                        }
                                    });
                                    businessIndustryType.addTextChangedListener(new TextWatcher() {
                                        @Override
                                        public void beforeTextChanged(CharSequence s, int start, int count,
                                                                      int after) {
                                        }

                                        @Override
                                        public void onTextChanged(CharSequence s, int start,
                                                                  int before, int count) {
                                            if (!s.toString().trim().isEmpty()) {
                                                businessIndustryType.setError(null);
                                                businessIndustryType.setBackgroundResource(R.drawable.border_input);
                                            } else {
                                                businessIndustryType.setError("Mandatory field");
                                                businessIndustryType.setBackgroundResource(R.drawable.spinner_border);
                                            }
                                        }

                                        @Override
                                        public void afterTextChanged(Editable s) {
                                        }
                                    });
                                    fireCess.addTextChangedListener(new TextWatcher() {
                                        @Override
                                        public void beforeTextChanged(CharSequence s, int start, int count,
                                                                      int after) {
                                        }

                                        @Override
                                        public void onTextChanged(CharSequence s, int start,
                                                                  int before, int count) {
                                            if (!s.toString().trim().isEmpty()) {
                                                fireCess.setError(null);
                                                fireCess.setBackgroundResource(R.drawable.border_input);
                                            } else {
                                                fireCess.setError("Mandatory field");
                                                fireCess.setBackgroundResource(R.drawable.spinner_border);
                                            }
                                        }

                                        @Override
                                        public void afterTextChanged(Editable s) {
                                        }
                                    });
                                    gst_account_no.addTextChangedListener(new TextWatcher() {
                                        @Override
                                        public void beforeTextChanged(CharSequence s, int start, int count,
                                                                      int after) {
                                        }

                                        @Override
                                        public void onTextChanged(CharSequence s, int start,
                                                                  int before, int count) {
                                            if (!s.toString().trim().isEmpty()) {
                                                gst_account_no.setError(null);
                                                gst_account_no.setBackgroundResource(R.drawable.border_input);
                                            } else {
                                                gst_account_no.setError("Mandatory field");
                                                gst_account_no.setBackgroundResource(R.drawable.spinner_border);
                                            }
                                        }

                                        @Override
                                        public void afterTextChanged(Editable s) {
                                        }
                                    });
                                    // Re-enables the three firm fields, which the Institutional/Firm
                                    // path disables.
                                    firmShop.setEnabled(true);
                                    firmShopOwner.setEnabled(true);
                                    businessIndustryType.setEnabled(true);
                                } else if (pt_spinner.getSelectedItem().
                                        toString().equals("Industrial") || pt_spinner.getSelectedItem().
                                        toString().equals("Institutional") || pt_spinner.getSelectedItem().
                                        toString().equals("Firm")) {
                                    // Industrial, Institutional and Firm need GST but no fire
                                    // cess. The fire cess row is hidden and its marker cleared, so
                                    // it cannot block the form.
                                    propertysel = pt_spinner.getSelectedItem().toString();
                                    if (!gst_account_no.getText().toString().isEmpty() && !gst_account_no.getText().toString().equals(" ")) {
                                        gst_account_no.setBackgroundResource(R.drawable.border_input);
                                        gst_account_no.setError(null);
                                    } else {
                                        gst_account_no.setBackgroundResource(R.drawable.spinner_border);
                                        gst_account_no.setError("Mandatory field");
                                    }
                                    fireCess.setError(null);
                                    // Fire cess is reset to the unmarked look because its row is
                                    // hidden for these types.
                                    fireCess.setBackgroundResource(R.drawable.border_input);
                                    license_statusLayout.setVisibility(View.VISIBLE);
                                    firecessLayout.setVisibility(View.GONE);
                                    gstaccnoLayout.setVisibility(View.VISIBLE);
                                    if ((license_status.getSelectedItem() != null) && license_status.getSelectedItem().toString().equalsIgnoreCase("Select Yes/No")) {
                                        license_status.setBackgroundResource(R.drawable.spinner_border);
                                    } else {
                                        license_status.setBackgroundResource(R.drawable.spinner_border_normal);
                                    }
                                    license_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                        @Override
                                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                            try {
                                                if ((license_status.getSelectedItem() != null) && license_status.getSelectedItem().toString().equalsIgnoreCase("Select Yes/No")) {
                                                    license_status.setBackgroundResource(R.drawable.spinner_border);
                                                    licenseno.setVisibility(View.GONE);
                                                    licensenumber.setError(null);
                                                    licensenumber.setBackgroundResource(R.drawable.border_input);
                                                } else if (license_status.getSelectedItem().toString().equals("Yes")) {
                                                    license_status.setBackgroundResource(R.drawable.spinner_border_normal);
                                                    licenseno.setVisibility(View.VISIBLE);
                                                    // Unlike the Commercial path, "Yes" here marks the
                                                    // license number as missing without reading its
                                                    // text. The license number watcher clears the mark
                                                    // on the next edit.
                                                    licensenumber.setError("Mandatory field");
                                                    licensenumber.setBackgroundResource(R.drawable.spinner_border);

                                                } else if (license_status.getSelectedItem().toString().equals("No")) {
                                                    license_status.setBackgroundResource(R.drawable.spinner_border_normal);
                                                    licenseno.setVisibility(View.GONE);
                                                    licensenumber.setError(null);
                                                    licensenumber.setBackgroundResource(R.drawable.border_input);
                                                }
                                                licencestatus = license_status.getSelectedItem().toString();
                                            } catch (Exception e) {

                                            }
                                        }

                                        @Override
                                        public void onNothingSelected(AdapterView<?> adapterView) {

                                        }
                                    });
                                    // Each selection of Industrial, Institutional or Firm adds
                                    // another GST watcher. All apply the same non-blank rule.
                                    gst_account_no.addTextChangedListener(new TextWatcher() {
                                        @Override
                                        public void beforeTextChanged(CharSequence s, int start, int count,
                                                                      int after) {
                                        }

                                        @Override
                                        public void onTextChanged(CharSequence s, int start,
                                                                  int before, int count) {
                                            if (!s.toString().trim().isEmpty()) {
                                                gst_account_no.setError(null);
                                                gst_account_no.setBackgroundResource(R.drawable.border_input);
                                            } else {
                                                gst_account_no.setError("Mandatory field");
                                                gst_account_no.setBackgroundResource(R.drawable.spinner_border);
                                            }
                                        }

                                        @Override
                                        public void afterTextChanged(Editable s) {
                                        }
                                    });
                                    // getSelectedItem returns Object. equals still works because
                                    // every item in this adapter is a String. Industrial also
                                    // requires firm/shop, owner and business type.
                                    if (pt_spinner.getSelectedItem().equals("Industrial")) {
                                        if (!firmShop.getText().toString().isEmpty() && !firmShop.getText().toString().equals(" ")) {
                                            firmShop.setBackgroundResource(R.drawable.border_input);
                                            firmShop.setError(null);
                                        } else {
                                            firmShop.setBackgroundResource(R.drawable.spinner_border);
                                            firmShop.setError("Mandatory field");
                                        }
                                        if (!firmShopOwner.getText().toString().isEmpty() && !firmShopOwner.getText().toString().equals(" ")) {
                                            firmShopOwner.setBackgroundResource(R.drawable.border_input);
                                            firmShopOwner.setError(null);
                                        } else {
                                            firmShopOwner.setBackgroundResource(R.drawable.spinner_border);
                                            firmShopOwner.setError("Mandatory field");
                                        }
                                        if (!businessIndustryType.getText().toString().isEmpty() && !businessIndustryType.getText().toString().equals(" ")) {
                                            businessIndustryType.setBackgroundResource(R.drawable.border_input);
                                            businessIndustryType.setError(null);
                                        } else {
                                            businessIndustryType.setBackgroundResource(R.drawable.spinner_border);
                                            businessIndustryType.setError("Mandatory field");
                                        }
                                        // These watchers are added each time Industrial is picked.
                                        // They repeat the non-blank rule and are never removed.
                                        firmShop.addTextChangedListener(new TextWatcher() {
                                            @Override
                                            public void beforeTextChanged(CharSequence s, int start, int count,
                                                                          int after) {
                                            }

                                            @Override
                                            public void onTextChanged(CharSequence s, int start,
                                                                      int before, int count) {
                                                if (!s.toString().trim().isEmpty()) {
                                                    firmShop.setError(null);
                                                    firmShop.setBackgroundResource(R.drawable.border_input);
                                                } else {
                                                    firmShop.setError("Mandatory field");
                                                    firmShop.setBackgroundResource(R.drawable.spinner_border);
                                                }
                                            }

                                            @Override
                                            public void afterTextChanged(Editable s) {
                                            }
                                        });
                                        firmShopOwner.addTextChangedListener(new TextWatcher() {
                                            @Override
                                            public void beforeTextChanged(CharSequence s, int start, int count,
                                                                          int after) {
                                            }

                                            @Override
                                            public void onTextChanged(CharSequence s, int start,
                                                                      int before, int count) {
                                                if (!s.toString().trim().isEmpty()) {
                                                    firmShopOwner.setError(null);
                                                    firmShopOwner.setBackgroundResource(R.drawable.border_input);
                                                } else {
                                                    firmShopOwner.setError("Mandatory field");
                                                    firmShopOwner.setBackgroundResource(R.drawable.spinner_border);
                                                }
                                            }

                                            @Override
                                            public void afterTextChanged(Editable s) {
                                            }
                                        });
                                        businessIndustryType.addTextChangedListener(new TextWatcher() {
                                            @Override
                                            public void beforeTextChanged(CharSequence s, int start, int count,
                                                                          int after) {
                                            }

                                            @Override
                                            public void onTextChanged(CharSequence s, int start,
                                                                      int before, int count) {
                                                if (!s.toString().trim().isEmpty()) {
                                                    businessIndustryType.setError(null);
                                                    businessIndustryType.setBackgroundResource(R.drawable.border_input);
                                                } else {
                                                    businessIndustryType.setError("Mandatory field");
                                                    businessIndustryType.setBackgroundResource(R.drawable.spinner_border);
                                                }
                                            }

                                            @Override
                                            public void afterTextChanged(Editable s) {
                                            }
                                        });
                                        firmShop.setEnabled(true);

                                    } else if (pt_spinner.getSelectedItem().
                                            equals("Institutional") || pt_spinner.getSelectedItem().
                                            equals("Firm")) {
                                        // Institutional and Firm disable these three fields and
                                        // clear their markers, so they count as neither missing
                                        // nor editable.
                                        businessIndustryType.setEnabled(false);
                                        firmShop.setEnabled(false);
                                        firmShopOwner.setEnabled(false);
                                        firmShop.setError(null);
                                        firmShopOwner.setError(null);
                                        businessIndustryType.setError(null);
                                        firmShop.setBackgroundResource(R.drawable.border_input);
                                        firmShopOwner.setBackgroundResource(R.drawable.border_input);
                                        businessIndustryType.setBackgroundResource(R.drawable.border_input);
                                    }
                                } else {
                                    license_statusLayout.setVisibility(View.GONE);
                                    firecessLayout.setVisibility(View.GONE);
                                    gstaccnoLayout.setVisibility(View.GONE);
                                    firmShop.setError(null);
                                    firmShopOwner.setError(null);
                                    businessIndustryType.setError(null);
                                    gst_account_no.setError(null);
                                    fireCess.setError(null);
                                    firmShop.setBackgroundResource(R.drawable.border_input);
                                    firmShopOwner.setBackgroundResource(R.drawable.border_input);
                                    businessIndustryType.setBackgroundResource(R.drawable.border_input);
                                    gst_account_no.setBackgroundResource(R.drawable.border_input);
                                    fireCess.setBackgroundResource(R.drawable.border_input);
                                    // propertysel is set in every branch, so it always holds the
                                    // last selected type text.
                                    propertysel = pt_spinner.getSelectedItem().toString();
                                }

                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onNothingSelected
                                (AdapterView<?> parent) {
                        }
                    });

            // The test is true when the attribute is null or its text is empty. The list then
            // becomes ["Select Property Use", ""], so the spinner opens on the placeholder. A
            // stored value gives a one-item list holding just that value. The second through fifth
            // floors below follow the same rule.
            if (MainActivity.oldfeature.getAttributes().get("floor_1st_property_use") == null || MainActivity.oldfeature.getAttributes().get("floor_1st_property_use").toString().isEmpty()) {
                firstfloorPropertyUse.add("Select Property Use");
            }
            firstfloorPropertyUse.add(MainActivity.oldfeature.getAttributes().get("floor_1st_property_use") == null ? "" : MainActivity.oldfeature.getAttributes().get("floor_1st_property_use").toString());
            ArrayAdapter<String> first_floor_property_use_adapter = new ArrayAdapter<String>(propertyediting.this, android.R.layout.simple_spinner_item, firstfloorPropertyUse);
            firstFloorPropertyUse.setAdapter(first_floor_property_use_adapter);
            firstFloorPropertyUse.
                    setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            try {
                                // No placeholder test is made, so "Select Property Use" or "" can
                                // be stored as the floor's use. An exception, such as an empty
                                // adapter giving a null item, leaves the previous value in place.
                                firstFloorPropertyUseStr = firstFloorPropertyUse.getSelectedItem().toString();
                            } catch (Exception e) {
                            }

                        }

                        @Override
                        public void onNothingSelected
                                (AdapterView<?> parent) {
                        }
                    });
            if (MainActivity.oldfeature.getAttributes().get("floor_2nd_property_use") == null || MainActivity.oldfeature.getAttributes().get("floor_2nd_property_use").toString().isEmpty()) {
                secondfloorPropertyuse.add("Select Property Use");
            }
            secondfloorPropertyuse.add(MainActivity.oldfeature.getAttributes().get("floor_2nd_property_use") == null ? "" : MainActivity.oldfeature.getAttributes().get("floor_2nd_property_use").toString());
            ArrayAdapter<String> second_floor_uadapter = new ArrayAdapter<String>(propertyediting.this, android.R.layout.simple_spinner_item, secondfloorPropertyuse);
            secondFloorPropertyUse.setAdapter(second_floor_uadapter);
            secondFloorPropertyUse.
                    setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            try {
                                secondFloorPropertyUseStr = secondFloorPropertyUse.getSelectedItem().toString();
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onNothingSelected
                                (AdapterView<?> parent) {
                        }
                    });


            if (MainActivity.oldfeature.getAttributes().get("floor_3rd_property_use") == null || MainActivity.oldfeature.getAttributes().get("floor_3rd_property_use").toString().isEmpty()) {
                thirdfloorPropertyuse.add("Select Property Use");
            }
            thirdfloorPropertyuse.add(MainActivity.oldfeature.getAttributes().get("floor_3rd_property_use") == null ? "" : MainActivity.oldfeature.getAttributes().get("floor_3rd_property_use").toString());
            ArrayAdapter<String> third_floor_uadapter = new ArrayAdapter<String>(propertyediting.this, android.R.layout.simple_spinner_item, thirdfloorPropertyuse);
            thirdFloorPropertyUse.setAdapter(third_floor_uadapter);
            thirdFloorPropertyUse.
                    setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        //<!--Third Floor-->
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            try {
                                thirdFloorPropertyUseStr = thirdFloorPropertyUse.getSelectedItem().toString();
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onNothingSelected
                                (AdapterView<?> parent) {
                        }
                    });
            if (MainActivity.oldfeature.getAttributes().get("floor_4th_property_use") == null || MainActivity.oldfeature.getAttributes().get("floor_4th_property_use").toString().isEmpty()) {
                fourthfloorPropertyuse.add("Select Property Use");
            }
            fourthfloorPropertyuse.add(MainActivity.oldfeature.getAttributes().get("floor_4th_property_use") == null ? "" : MainActivity.oldfeature.getAttributes().get("floor_4th_property_use").toString());
            ArrayAdapter<String> fourth_floor_uadapter = new ArrayAdapter<String>(propertyediting.this, android.R.layout.simple_spinner_item, fourthfloorPropertyuse);
            fourthFloorPropertyUse.setAdapter(fourth_floor_uadapter);
            fourthFloorPropertyUse.
                    setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            try {
                                fourthFloorPropertyUseStr = fourthFloorPropertyUse.getSelectedItem().toString();
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onNothingSelected
                                (AdapterView<?> parent) {
                        }
                    });
            if (MainActivity.oldfeature.getAttributes().get("floor_5th_property_use") == null || MainActivity.oldfeature.getAttributes().get("floor_5th_property_use").toString().isEmpty()) {
                fifthfloorPropertyuse.add("Select Property Use");
            }
            fifthfloorPropertyuse.add(MainActivity.oldfeature.getAttributes().get("floor_5th_property_use") == null ? "" : MainActivity.oldfeature.getAttributes().get("floor_5th_property_use").toString());
            ArrayAdapter<String> fifth_floor_uadapter = new ArrayAdapter<String>(propertyediting.this, android.R.layout.simple_spinner_item, fifthfloorPropertyuse);
            fifthFloorPropertyUse.setAdapter(fifth_floor_uadapter);
            fifthFloorPropertyUse.
                    setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            try {
                                fifthFloorPropertyUseStr = fifthFloorPropertyUse.getSelectedItem().toString();
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onNothingSelected
                                (AdapterView<?> parent) {
                        }
                    });
            // Property use gets only the stored value, or "" when absent, with no placeholder. The
            // user cannot pick another use in edit mode.
            propertyuse.add(MainActivity.oldfeature.getAttributes().get("property_use") == null ? "" : MainActivity.oldfeature.getAttributes().get("property_use").toString());
            ArrayAdapter<String> propetyuse_adapter = new ArrayAdapter<String>(propertyediting.this, android.R.layout.simple_spinner_item, propertyuse);
            propertyuse_spinner.setAdapter(propetyuse_adapter);
            propertyuse_spinner.
                    setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            try {
                                propertyUse = propertyuse_spinner.getSelectedItem().toString();
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onNothingSelected
                                (AdapterView<?> parent) {
                        }
                    });
            try {
//                <!--Construction Type-->
                constructionTypes.add(MainActivity.oldfeature.getAttributes().get("type_of_construction") == null ? "" : MainActivity.oldfeature.getAttributes().get("type_of_construction").toString());
                constructionTypes.add("Select Construction Type");
                constructionTypes.add("Kacha");
                constructionTypes.add("Pakka");
                constructionTypes.add("Semi Pakka");
                constructionTypes.add("Under Construction");
                // The spinner starts marked as missing. The first selection callback, after
                // layout, sets the real background from the selected item.
                construction_et.setBackgroundResource(R.drawable.spinner_border);
                // A stored value of "" or "-" makes the list unusable as a start point. The
                // spinner then uses the construction_Type resource array and opens on that array's
                // first entry instead of a blank.
                if ((!constructionTypes.contains("-")) && (!constructionTypes.contains(""))) {
                    ArrayAdapter<String> CTAdapter = new ArrayAdapter<String>(propertyediting.this, android.R.layout.simple_spinner_item, constructionTypes);
                    construction_et.setAdapter(CTAdapter);
                    construction_et.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            try {

                                // The placeholder, a single space and "" all count as no
                                // construction type. tocsel is still set to that text below.
                                if ((construction_et.getSelectedItem() != null) && (construction_et.getSelectedItem().toString().equalsIgnoreCase("Select Construction Type") || construction_et.getSelectedItem().toString().equals(" ") || construction_et.getSelectedItem().toString().isEmpty())) {
                                    construction_et.setBackgroundResource(R.drawable.spinner_border);
                                } else {
                                    construction_et.setBackgroundResource(R.drawable.border_input);
                                }
                                tocsel = construction_et.getSelectedItem().toString();
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onNothingSelected
                                (AdapterView<?> parent) {
                        }
                    });
                } else {
                    ArrayAdapter<String> CTAdapter = new ArrayAdapter<String>(propertyediting.this, android.R.layout.simple_spinner_item, getResources()
                            .getStringArray(R.array.construction_Type));
                    construction_et.setAdapter(CTAdapter);
                    construction_et.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            try {

                                if ((construction_et.getSelectedItem() != null) && (construction_et.getSelectedItem().toString().equalsIgnoreCase("Select Construction Type") || construction_et.getSelectedItem().toString().equals(" ") || construction_et.getSelectedItem().toString().isEmpty())) {
                                    construction_et.setBackgroundResource(R.drawable.spinner_border);

                                } else {

                                    construction_et.setBackgroundResource(R.drawable.border_input);
                                }
                                tocsel = construction_et.getSelectedItem().toString();

                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onNothingSelected
                                (AdapterView<?> parent) {
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                //<!--Sewage Supply Connection-->
                List<String> temp = new ArrayList<>();
                // A null stored value becomes "", so the spinner opens on a blank item that the
                // listener treats like the placeholder. In either branch the adapter is built from
                // temp.
                temp.add(MainActivity.oldfeature.getAttributes().get("sewage_connection_no") == null ? "" : MainActivity.oldfeature.getAttributes().get("sewage_connection_no").toString());
                temp.add("Select Yes/No");
                temp.add("Yes");
                temp.add("No");
                sewage_connection_spinner.setBackgroundResource(R.drawable.spinner_border);
                // temp is empty-string-tested only when the stored sewage value was null or "".
                // Either way the spinner lists temp in its given order.
                if ((temp.contains(""))) {
                    ArrayAdapter<String> sscAdapter = new ArrayAdapter<String>(propertyediting.this, android.R.layout.simple_spinner_item, temp);
                    sewage_connection_spinner.setAdapter(sscAdapter);
                    sewage_connection_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            try {

                                if ((sewage_connection_spinner.getSelectedItem() != null) && (sewage_connection_spinner.getSelectedItem().toString().equalsIgnoreCase("Select Yes/No") || sewage_connection_spinner.getSelectedItem().toString().equals(" ") || sewage_connection_spinner.getSelectedItem().toString().isEmpty())) {
                                    sewage_connection_spinner.setBackgroundResource(R.drawable.spinner_border);

                                } else {
                                    sewage_connection_spinner.setBackgroundResource(R.drawable.border_input);
                                    // "Yes" shows the sewage connection row and marks the number
                                    // by its current text. Any other value, including a stored
                                    // value that is neither "Yes" nor "No", hides the row and
                                    // clears its marker. While the placeholder or a blank is
                                    // selected, sewage_connection_spin_str keeps its previous
                                    // value, which is null before the first real choice.
                                    if (sewage_connection_spinner.getSelectedItem().toString().equals("Yes")) {
                                        sewage_connection_spin_str = sewage_connection_spinner.getSelectedItem().toString();
                                        sewage_supply.setVisibility(View.VISIBLE);
                                        if (!sewage_no.getText().toString().isEmpty() && !sewage_no.getText().toString().equals(" ")) {
                                            sewage_no.setError(null);
                                            sewage_no.setBackgroundResource(R.drawable.border_input);
                                        } else {
                                            sewage_no.setError("Mandatory field");
                                            sewage_no.setBackgroundResource(R.drawable.spinner_border);
                                        }

                                    } else {
                                        sewage_supply.setVisibility(View.GONE);
                                        sewage_no.setError(null);
                                        sewage_no.setBackgroundResource(R.drawable.border_input);
                                        // The stored text can be "No" or any stored value other
                                        // than "Yes"; it is kept as is.
                                        sewage_connection_spin_str = sewage_connection_spinner.getSelectedItem().toString();
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onNothingSelected
                                (AdapterView<?> parent) {
                        }
                    });
                } else {
                    ArrayAdapter<String> sscAdapter = new ArrayAdapter<String>(propertyediting.this, android.R.layout.simple_spinner_item, temp);
                    sewage_connection_spinner.setAdapter(sscAdapter);
                    sewage_connection_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            try {
                                if ((sewage_connection_spinner.getSelectedItem() != null) && (sewage_connection_spinner.getSelectedItem().toString().equalsIgnoreCase("Select Yes/No") || sewage_connection_spinner.getSelectedItem().toString().equals(" ") || sewage_connection_spinner.getSelectedItem().toString().isEmpty())) {
                                    sewage_connection_spinner.setBackgroundResource(R.drawable.spinner_border);

                                } else {
                                    sewage_connection_spinner.setBackgroundResource(R.drawable.border_input);
                                    if (sewage_connection_spinner.getSelectedItem().toString().equals("Yes")) {
                                        sewage_connection_spin_str = sewage_connection_spinner.getSelectedItem().toString();
                                        sewage_supply.setVisibility(View.VISIBLE);
                                        if (!sewage_no.getText().toString().isEmpty() && !sewage_no.getText().toString().equals(" ")) {
                                            sewage_no.setError(null);
                                            sewage_no.setBackgroundResource(R.drawable.border_input);
                                        } else {
                                            sewage_no.setError("Mandatory field");
                                            sewage_no.setBackgroundResource(R.drawable.spinner_border);
                                        }

                                    } else {
                                        sewage_supply.setVisibility(View.GONE);
                                        sewage_no.setError(null);
                                        sewage_no.setBackgroundResource(R.drawable.border_input);
                                        sewage_connection_spin_str = sewage_connection_spinner.getSelectedItem().toString();
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onNothingSelected
                                (AdapterView<?> parent) {
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                //<!--Water Supply Connection-->
                List<String> temp = new ArrayList<>();
                // The stored value is trimmed and added only when non-blank. With no stored value
                // the spinner opens on "Select Water Supply Connection".
                String water = MainActivity.oldfeature.getAttributes().get("water_supply_connection_no") == null ? "" : MainActivity.oldfeature.getAttributes().get("water_supply_connection_no").toString();
                water = water.trim();
                if (!water.isEmpty()) {
                    temp.add(water);
                }
                temp.add("Select Water Supply Connection");
                temp.add("Yes");
                temp.add("No");
                ws_spinner.setBackgroundResource(R.drawable.spinner_border);
                if ((temp.contains(""))) {
                    ArrayAdapter<String> supplyConnectionAdapter = new ArrayAdapter<String>(propertyediting.this, android.R.layout.simple_spinner_item, temp);
                    ws_spinner.setAdapter(supplyConnectionAdapter);
                    ws_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            try {

                                if ((ws_spinner.getSelectedItem() != null) && (ws_spinner.getSelectedItem().toString().equalsIgnoreCase("Select Water Supply Connection") || ws_spinner.getSelectedItem().toString().equals(" ") || ws_spinner.getSelectedItem().toString().isEmpty())) {
                                    ws_spinner.setBackgroundResource(R.drawable.spinner_border);
                                } else {
                                    ws_spinner.setBackgroundResource(R.drawable.border_input);
                                    // ws_sel is updated only for a real choice. The placeholder or
                                    // a blank leaves it holding the previous selection, or "" as
                                    // first declared.
                                    if (ws_spinner.getSelectedItem().toString().equals("Yes")) {
                                        ws_sel = ws_spinner.getSelectedItem().toString();
                                        water_supply.setVisibility(View.VISIBLE);
                                        if (!water_meter_no.getText().toString().isEmpty() && !water_meter_no.getText().toString().equals(" ")) {
                                            water_meter_no.setError(null);
                                            water_meter_no.setBackgroundResource(R.drawable.border_input);
                                        } else {
                                            water_meter_no.setError("Mandatory field");
                                            water_meter_no.setBackgroundResource(R.drawable.spinner_border);
                                        }
                                    } else {
                                        water_supply.setVisibility(View.GONE);
                                        water_meter_no.setError(null);
                                        water_meter_no.setBackgroundResource(R.drawable.border_input);
                                        // Any value other than "Yes" hides the meter row and
                                        // leaves its number unmarked.
                                        ws_sel = ws_spinner.getSelectedItem().toString();
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onNothingSelected
                                (AdapterView<?> parent) {
                        }
                    });
                } else {
                    ArrayAdapter<String> supplyConnectionAdapter = new ArrayAdapter<String>(propertyediting.this, android.R.layout.simple_spinner_item, temp);
                    ws_spinner.setAdapter(supplyConnectionAdapter);
                    ws_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            try {
                                if ((ws_spinner.getSelectedItem() != null) && (ws_spinner.getSelectedItem().toString().equalsIgnoreCase("Select Water Supply Connection") || ws_spinner.getSelectedItem().toString().equals(" ") || ws_spinner.getSelectedItem().toString().isEmpty())) {
                                    ws_spinner.setBackgroundResource(R.drawable.spinner_border);
                                } else {
                                    ws_spinner.setBackgroundResource(R.drawable.border_input);
                                    if (ws_spinner.getSelectedItem().toString().equals("Yes")) {
                                        ws_sel = ws_spinner.getSelectedItem().toString();
                                        water_supply.setVisibility(View.VISIBLE);
                                        if (!water_meter_no.getText().toString().isEmpty() && !water_meter_no.getText().toString().equals(" ")) {
                                            water_meter_no.setError(null);
                                            water_meter_no.setBackgroundResource(R.drawable.border_input);
                                        } else {
                                            water_meter_no.setError("Mandatory field");
                                            water_meter_no.setBackgroundResource(R.drawable.spinner_border);
                                        }
                                    } else {
                                        water_supply.setVisibility(View.GONE);
                                        water_meter_no.setError(null);
                                        water_meter_no.setBackgroundResource(R.drawable.border_input);
                                        ws_sel = ws_spinner.getSelectedItem().toString();
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onNothingSelected
                                (AdapterView<?> parent) {
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                //<!--Electric Meter Connection-->
                List<String> temp = new ArrayList<>();
                // A null stored value becomes "", so the spinner opens on a blank item. The
                // listener marks that item like the placeholder.
                temp.add(MainActivity.oldfeature.getAttributes().get("electric_meter_no") == null ? "" : MainActivity.oldfeature.getAttributes().get("electric_meter_no").toString());
                temp.add("Select Yes/No");
                temp.add("Yes");
                temp.add("No");
                electric_meter_spinner.setBackgroundResource(R.drawable.spinner_border);
                if ((temp.contains(""))) {
                    ArrayAdapter<String> electricMeterNoAdapter = new ArrayAdapter<String>(propertyediting.this, android.R.layout.simple_spinner_item, temp);
                    electric_meter_spinner.setAdapter(electricMeterNoAdapter);
                    electric_meter_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            try {
                                if ((electric_meter_spinner.getSelectedItem() != null) && (electric_meter_spinner.getSelectedItem().toString().equalsIgnoreCase("Select Yes/No") || electric_meter_spinner.getSelectedItem().toString().equals(" ") || electric_meter_spinner.getSelectedItem().toString().isEmpty())) {
                                    electric_meter_spinner.setBackgroundResource(R.drawable.spinner_border);
                                } else {
                                    electric_meter_spinner.setBackgroundResource(R.drawable.border_input);
                                    // "Yes" shows the meter row and marks the meter number by its
                                    // text. Any other non-placeholder value hides the row and
                                    // clears its marker. electric_meter_spin_str keeps its old
                                    // value while a placeholder or blank is selected.
                                    if (electric_meter_spinner.getSelectedItem().toString().equals("Yes")) {
                                        electric_meter_spin_str = electric_meter_spinner.getSelectedItem().toString();
                                        electric_meterSupply.setVisibility(View.VISIBLE);
                                        if (!em_et.getText().toString().isEmpty() && !em_et.getText().toString().equals(" ")) {
                                            em_et.setError(null);
                                            em_et.setBackgroundResource(R.drawable.border_input);
                                        } else {
                                            em_et.setError("Mandatory field");
                                            em_et.setBackgroundResource(R.drawable.spinner_border);
                                        }
                                    } else {
                                        // The value is stored before the row is hidden; the order
                                        // has no effect on the result.
                                        electric_meter_spin_str = electric_meter_spinner.getSelectedItem().toString();
                                        electric_meterSupply.setVisibility(View.GONE);
                                        em_et.setError(null);
                                        em_et.setBackgroundResource(R.drawable.border_input);
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onNothingSelected
                                (AdapterView<?> parent) {
                        }
                    });
                } else {
                    ArrayAdapter<String> electricMeterNoAdapter = new ArrayAdapter<String>(propertyediting.this, android.R.layout.simple_spinner_item, temp);
                    electric_meter_spinner.setAdapter(electricMeterNoAdapter);
                    electric_meter_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            try {
                                if ((electric_meter_spinner.getSelectedItem() != null) && (electric_meter_spinner.getSelectedItem().toString().equalsIgnoreCase("Select Yes/No") || electric_meter_spinner.getSelectedItem().toString().equals(" ") || electric_meter_spinner.getSelectedItem().toString().isEmpty())) {
                                    electric_meter_spinner.setBackgroundResource(R.drawable.spinner_border);
                                } else {
                                    electric_meter_spinner.setBackgroundResource(R.drawable.border_input);
                                    if (electric_meter_spinner.getSelectedItem().toString().equals("Yes")) {
                                        electric_meter_spin_str = electric_meter_spinner.getSelectedItem().toString();
                                        electric_meterSupply.setVisibility(View.VISIBLE);
                                        if (!em_et.getText().toString().isEmpty() && !em_et.getText().toString().equals(" ")) {
                                            em_et.setError(null);
                                            em_et.setBackgroundResource(R.drawable.border_input);
                                        } else {
                                            em_et.setError("Mandatory field");
                                            em_et.setBackgroundResource(R.drawable.spinner_border);
                                        }
                                    } else {
                                        electric_meter_spin_str = electric_meter_spinner.getSelectedItem().toString();
                                        electric_meterSupply.setVisibility(View.GONE);
                                        em_et.setError(null);
                                        em_et.setBackgroundResource(R.drawable.border_input);
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onNothingSelected
                                (AdapterView<?> parent) {
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                //<!--Disposal Source-->
                List<String> temp = new ArrayList<>();
                // Trimmed and added only when non-blank, so the list starts with the stored source
                // when there is one, otherwise with "Select Disposal Source".
                String disposal_source = MainActivity.oldfeature.getAttributes().get("disposal_source") == null ? "" : MainActivity.oldfeature.getAttributes().get("disposal_source").toString();
                disposal_source = disposal_source.trim();
                if (!disposal_source.isEmpty()) {
                    temp.add(disposal_source);
                }
                temp.add("Select Disposal Source");
                temp.add("MC");
                temp.add("Own");
                disposalsource.setBackgroundResource(R.drawable.spinner_border);
                // The stored value is trimmed and added only when non-blank, so the list holds ""
                // or " " only if those strings are among the fixed items.
                if ((temp.contains("")) || (temp.contains(" "))) {
                    ArrayAdapter<String> disposalsourceAdapter = new ArrayAdapter<String>(propertyediting.this, android.R.layout.simple_spinner_item, temp);
                    disposalsource.setAdapter(disposalsourceAdapter);
                    disposalsource.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            try {
                                if ((disposalsource.getSelectedItem() != null) && (disposalsource.getSelectedItem().toString().equalsIgnoreCase("Select Disposal Source") || disposalsource.getSelectedItem().toString().equals(" ") || disposalsource.getSelectedItem().toString().isEmpty())) {
                                    disposalsource.setBackgroundResource(R.drawable.spinner_border);
                                } else {
                                    disposalsource.setBackgroundResource(R.drawable.border_input);
                                }
                                // Stored for every selection, including the placeholder text.
                                disposalsourceval = disposalsource.getSelectedItem().toString();
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onNothingSelected
                                (AdapterView<?> parent) {
                        }
                    });
                } else {
                    ArrayAdapter<String> disposalsourceAdapter = new ArrayAdapter<String>(propertyediting.this, android.R.layout.simple_spinner_item, temp);
                    disposalsource.setAdapter(disposalsourceAdapter);
                    disposalsource.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            try {
                                if ((disposalsource.getSelectedItem() != null) && (disposalsource.getSelectedItem().toString().equalsIgnoreCase("Select Disposal Source") || disposalsource.getSelectedItem().toString().equals(" ") || disposalsource.getSelectedItem().toString().isEmpty())) {
                                    disposalsource.setBackgroundResource(R.drawable.spinner_border);
                                } else {
                                    disposalsource.setBackgroundResource(R.drawable.border_input);
                                }
                                disposalsourceval = disposalsource.getSelectedItem().toString();
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onNothingSelected
                                (AdapterView<?> parent) {
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                //<!--TowerLocation-->
                List<String> temp = new ArrayList<>();
                // Trimmed and added only when non-blank. Without a stored value the spinner opens
                // on "Select Yes/No".
                String towerlocation1 = MainActivity.oldfeature.getAttributes().get("tower_location") == null ? "" : MainActivity.oldfeature.getAttributes().get("tower_location").toString();
                towerlocation1 = towerlocation1.trim();
                if (!towerlocation1.isEmpty()) {
                    temp.add(towerlocation1);
                }
                temp.add("Select Yes/No");
                temp.add("Yes");
                temp.add("No");
                towerlocation.setBackgroundResource(R.drawable.spinner_border);
                if ((temp.contains("")) || (temp.contains(" "))) {
                    ArrayAdapter<String> towerLocationAdapter = new ArrayAdapter<String>(propertyediting.this, android.R.layout.simple_spinner_item, temp);
                    towerlocation.setAdapter(towerLocationAdapter);
                    towerlocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            try {
                                if ((towerlocation.getSelectedItem() != null) && (towerlocation.getSelectedItem().toString().equalsIgnoreCase("Select Yes/No") || towerlocation.getSelectedItem().toString().equals(" ") || towerlocation.getSelectedItem().toString().isEmpty())) {
                                    towerlocation.setBackgroundResource(R.drawable.spinner_border);
                                } else {
                                    towerlocation.setBackgroundResource(R.drawable.border_input);
                                }
                                // towerlocationval takes the placeholder text too, so it never
                                // stays null once a selection callback has run.
                                towerlocationval = towerlocation.getSelectedItem().toString();
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onNothingSelected
                                (AdapterView<?> parent) {
                        }
                    });
                } else {
                    ArrayAdapter<String> towerLocationAdapter = new ArrayAdapter<String>(propertyediting.this, android.R.layout.simple_spinner_item, temp);
                    towerlocation.setAdapter(towerLocationAdapter);
                    towerlocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            try {
                                if ((towerlocation.getSelectedItem() != null) && (towerlocation.getSelectedItem().toString().equalsIgnoreCase("Select Yes/No") || towerlocation.getSelectedItem().toString().equals(" ") || towerlocation.getSelectedItem().toString().isEmpty())) {
                                    towerlocation.setBackgroundResource(R.drawable.spinner_border);
                                } else {
                                    towerlocation.setBackgroundResource(R.drawable.border_input);
                                }
                                towerlocationval = towerlocation.getSelectedItem().toString();
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onNothingSelected
                                (AdapterView<?> parent) {
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                //<!--occupancy-->
                List<String> temp = new ArrayList<>();
                // A null stored value becomes "".
                temp.add(MainActivity.oldfeature.getAttributes().get("occupancy") == null ? "" : MainActivity.oldfeature.getAttributes().get("occupancy").toString());
                temp.add("Select Occupancy");
                temp.add("Self Occupied");
                temp.add("Rental");
                temp.add("N/A");
                occupancy.setBackgroundResource(R.drawable.spinner_border);
                // temp is used only when the stored occupancy is non-blank, so the spinner opens
                // on it. Otherwise the occupancy resource array supplies the items.
                if ((!temp.contains("")) && (!temp.contains(" "))) {
                    ArrayAdapter<String> oa = new ArrayAdapter<String>(propertyediting.this, android.R.layout.simple_spinner_item, temp);
                    occupancy.setAdapter(oa);
                    occupancy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            try {
                                if ((occupancy.getSelectedItem() != null) && (occupancy.getSelectedItem().toString().equalsIgnoreCase("Select Occupancy") || occupancy.getSelectedItem().toString().equals(" ") || occupancy.getSelectedItem().toString().isEmpty())) {
                                    occupancy.setBackgroundResource(R.drawable.spinner_border);
                                } else {
                                    occupancy.setBackgroundResource(R.drawable.border_input);
                                }
                                occupancyval = occupancy.getSelectedItem().toString();
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onNothingSelected
                                (AdapterView<?> parent) {
                        }
                    });
                } else {
                    ArrayAdapter<String> oa = new ArrayAdapter<String>(propertyediting.this, android.R.layout.simple_spinner_item, getResources()
                            .getStringArray(R.array.occupancy));
                    occupancy.setAdapter(oa);
                    occupancy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            try {
                                if ((occupancy.getSelectedItem() != null) && (occupancy.getSelectedItem().toString().equalsIgnoreCase("Select Occupancy") || occupancy.getSelectedItem().toString().equals(" ") || occupancy.getSelectedItem().toString().isEmpty())) {
                                    occupancy.setBackgroundResource(R.drawable.spinner_border);
                                } else {
                                    occupancy.setBackgroundResource(R.drawable.border_input);
                                }
                                occupancyval = occupancy.getSelectedItem().toString();
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onNothingSelected
                                (AdapterView<?> parent) {
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                //   <!--Total No Of Properties-->
                List<String> temp = new ArrayList<>();
                // The stored value comes first, then the placeholder, then "1" to "25", giving 27
                // items. Stored "3" opens on "3", and "3" appears again later in the list. A null
                // or empty stored value switches to the total_no_properties resource array.
                temp.add(MainActivity.oldfeature.getAttributes().get("total_no_of_properties") == null ? "" : MainActivity.oldfeature.getAttributes().get("total_no_of_properties").toString());
                temp.add("Select Total Properties");

                for (int i = 1; i <= 25; i++) {
                    temp.add(String.valueOf(i));
                }
                totalnoOfProperties.setBackgroundResource(R.drawable.spinner_border);
                ArrayAdapter<String> tnop;
                // A blank stored value uses the resource array, and the list built above is
                // dropped.
                if ((temp.contains(""))) {
                    tnop = new ArrayAdapter<String>(propertyediting.this, android.R.layout.simple_spinner_item, getResources()
                            .getStringArray(R.array.total_no_properties));
                } else {
                    tnop = new ArrayAdapter<String>(propertyediting.this, android.R.layout.simple_spinner_item, temp);
                }
                totalnoOfProperties.setAdapter(tnop);
                totalnoOfProperties.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        try {
                            // The placeholder, a single space and "" are all treated as no choice
                            // for the border. totalNoOfPropertiesStr still receives that text.
                            if ((totalnoOfProperties.getSelectedItem() != null) && (totalnoOfProperties.getSelectedItem().toString().equalsIgnoreCase("Select Total Properties") || totalnoOfProperties.getSelectedItem().toString().equals(" ") || totalnoOfProperties.getSelectedItem().toString().isEmpty())) {
                                totalnoOfProperties.setBackgroundResource(R.drawable.spinner_border);
                            } else {
                                totalnoOfProperties.setBackgroundResource(R.drawable.border_input);
                            }
                            totalNoOfPropertiesStr = totalnoOfProperties.getSelectedItem().toString();
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onNothingSelected
                            (AdapterView<?> parent) {
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                //<!--Total No Of Floors-->
                List<String> temp = new ArrayList<>();
                // Stored value, placeholder, then "0" to "6", giving 9 items. Stored "2" opens on
                // "2". A null or empty stored value uses the total_no_floors resource array.
                temp.add(MainActivity.oldfeature.getAttributes().get("total_no_of_floors") == null ? "" : MainActivity.oldfeature.getAttributes().get("total_no_of_floors").toString());
                temp.add("Select Total Floors");
                for (int i = 0; i <= 6; i++) {
                    temp.add(String.valueOf(i));
                }
                totalNoOfFloors.setBackgroundResource(R.drawable.spinner_border);
                ArrayAdapter<String> adapter1;
                // A blank stored floor count uses the resource array in place of the 0–6 list.
                if ((temp.contains(""))) {
                    adapter1 = new ArrayAdapter<String>(propertyediting.this, android.R.layout.simple_spinner_item, getResources()
                            .getStringArray(R.array.total_no_floors));
                } else {
                    adapter1 = new ArrayAdapter<String>(propertyediting.this, android.R.layout.simple_spinner_item, temp);
                }
                totalNoOfFloors.setAdapter(adapter1);
                totalNoOfFloors.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        try {
                            // The floor count is kept as text. "0" is a valid choice, distinct
                            // from the placeholder.
                            if ((totalNoOfFloors.getSelectedItem() != null) && (totalNoOfFloors.getSelectedItem().toString().equalsIgnoreCase("Select Total Floors") || totalNoOfFloors.getSelectedItem().toString().equals(" ") || totalNoOfFloors.getSelectedItem().toString().isEmpty())) {
                                totalNoOfFloors.setBackgroundResource(R.drawable.spinner_border);
                            } else {
                                totalNoOfFloors.setBackgroundResource(R.drawable.border_input);
                            }
                            totalNoOfFloorsStr = totalNoOfFloors.getSelectedItem().toString();
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onNothingSelected
                            (AdapterView<?> parent) {
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                //<!--Water Source-->
                List<String> temp = new ArrayList<>();
                // The attribute key is read exactly as written. A different spelling returns null
                // and falls back to the resource array.
                temp.add(MainActivity.oldfeature.getAttributes().get("source_of_water_for_the_buildin") == null ? "" : MainActivity.oldfeature.getAttributes().get("source_of_water_for_the_buildin").toString());
                temp.add("Select Water Source");
                temp.add("Piped Water");
                temp.add("Grounded Water");

                waterSource.setBackgroundResource(R.drawable.spinner_border);
                // A blank stored water source switches to the water_source resource array, so the
                // spinner opens on that array's first entry.
                if ((temp.contains(""))) {
                    ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(propertyediting.this, android.R.layout.simple_spinner_item, getResources()
                            .getStringArray(R.array.water_source));
                    waterSource.setAdapter(adapter1);
                    waterSource.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            try {
                                if ((waterSource.getSelectedItem() != null) && (waterSource.getSelectedItem().toString().equalsIgnoreCase("Select Water Source") || waterSource.getSelectedItem().toString().equals(" ") || waterSource.getSelectedItem().toString().isEmpty())) {
                                    waterSource.setBackgroundResource(R.drawable.spinner_border);
                                } else {
                                    waterSource.setBackgroundResource(R.drawable.border_input);
                                }
                                watersource = waterSource.getSelectedItem().toString();

                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onNothingSelected
                                (AdapterView<?> parent) {
                        }
                    });
                } else {
                    ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(propertyediting.this, android.R.layout.simple_spinner_item, temp);
                    waterSource.setAdapter(adapter1);
                    waterSource.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            try {
                                if ((waterSource.getSelectedItem() != null) && (waterSource.getSelectedItem().toString().equalsIgnoreCase("Select Water Source") || waterSource.getSelectedItem().toString().equals(" ") || waterSource.getSelectedItem().toString().isEmpty())) {
                                    waterSource.setBackgroundResource(R.drawable.spinner_border);
                                } else {
                                    waterSource.setBackgroundResource(R.drawable.border_input);
                                }
                                watersource = waterSource.getSelectedItem().toString();

                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onNothingSelected
                                (AdapterView<?> parent) {
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                //   <!--License Status-->
                List<String> temp = new ArrayList<>();
                // A null stored value becomes "", which switches the spinner to the license_status
                // resource array.
                temp.add(MainActivity.oldfeature.getAttributes().get("licence_status") == null ? "" : MainActivity.oldfeature.getAttributes().get("licence_status").toString());
                temp.add("Select Yes/No");
                temp.add("Yes");
                temp.add("No");
                // A blank stored status switches to the resource array, which keeps its own
                // placeholder first.
                if ((temp.contains(""))) {
                    ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(propertyediting.this, android.R.layout.simple_spinner_item, getResources()
                            .getStringArray(R.array.license_status));
                    license_status.setAdapter(adapter1);
                    license_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            try {

                                // Any item other than "Yes", the placeholder included, hides the
                                // license number row and clears its marker. Once pt_spinner's
                                // first callback picks Commercial, Industrial, Institutional or
                                // Firm, this listener is replaced.
                                if (license_status.getSelectedItem().toString().equals("Yes")) {
                                    licencestatus = license_status.getSelectedItem().toString();
                                    licenseno.setVisibility(View.VISIBLE);
                                    if (!licensenumber.getText().toString().isEmpty() && !licensenumber.getText().toString().equals(" ")) {
                                        licensenumber.setError(null);
                                        licensenumber.setBackgroundResource(R.drawable.border_input);
                                    } else {
                                        licensenumber.setError("Mandatory field");
                                        licensenumber.setBackgroundResource(R.drawable.spinner_border);
                                    }
                                } else {
                                    licencestatus = license_status.getSelectedItem().toString();
                                    licenseno.setVisibility(View.GONE);
                                    licensenumber.setError(null);
                                    licensenumber.setBackgroundResource(R.drawable.border_input);
                                }
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onNothingSelected
                                (AdapterView<?> parent) {
                        }
                    });
                } else {
                    ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(propertyediting.this, android.R.layout.simple_spinner_item, temp);
                    license_status.setAdapter(adapter1);
                    license_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            try {
                                // With a stored status the list opens on it. A stored "Yes" shows
                                // the license number row at once.
                                if (license_status.getSelectedItem().toString().equals("Yes")) {
                                    licencestatus = license_status.getSelectedItem().toString();
                                    licenseno.setVisibility(View.VISIBLE);
                                    if (!licensenumber.getText().toString().isEmpty() && !licensenumber.getText().toString().equals(" ")) {
                                        licensenumber.setError(null);
                                        licensenumber.setBackgroundResource(R.drawable.border_input);
                                    } else {
                                        licensenumber.setError("Mandatory field");
                                        licensenumber.setBackgroundResource(R.drawable.spinner_border);
                                    }
                                } else {
                                    licencestatus = license_status.getSelectedItem().toString();
                                    licenseno.setVisibility(View.GONE);
                                    licensenumber.setError(null);
                                    licensenumber.setBackgroundResource(R.drawable.border_input);
                                }


                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onNothingSelected
                                (AdapterView<?> parent) {
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (pageevent.equals("addproperty")) {
            // The new form starts empty, so every mandatory text field is marked at once. The
            // watchers below remove each mark as text arrives.
            getTown();
            parcel_et.setError("Mandatory field");
            owner_et.setError("Mandatory field");

            plotarea_et.setError("Mandatory field");
            mobile_et.setError("Mandatory field");
            pincode.setError("Mandatory field");
            address.setError("Mandatory field");
            constructionyear.setError("Mandatory field");
            plotArea.setError("Mandatory field");
            property_id.setError("Mandatory field");
            certificateNo.setError("Mandatory field");
            planSanction.setError("Mandatory field");

            // A background switch to spinner_border goes with each error so the marker shows even
            // where the error icon is off screen.
            parcel_et.setBackgroundResource(R.drawable.spinner_border);
            owner_et.setBackgroundResource(R.drawable.spinner_border);
            plotarea_et.setBackgroundResource(R.drawable.spinner_border);
            mobile_et.setBackgroundResource(R.drawable.spinner_border);
            pincode.setBackgroundResource(R.drawable.spinner_border);
            address.setBackgroundResource(R.drawable.spinner_border);
            constructionyear.setBackgroundResource(R.drawable.spinner_border);
            plotArea.setBackgroundResource(R.drawable.spinner_border);
            property_id.setBackgroundResource(R.drawable.spinner_border);
            certificateNo.setBackgroundResource(R.drawable.spinner_border);
            planSanction.setBackgroundResource(R.drawable.spinner_border);
            // In add mode parcel_et also keeps the earlier watcher that rebuilds uIdEdt. Both run
            // on each keystroke, in the order they were added.
            parcel_et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    if (!s.toString().trim().isEmpty()) {
                        parcel_et.setError(null);
                        parcel_et.setBackgroundResource(R.drawable.border_input);
                    } else {
                        parcel_et.setError("Mandatory field");
                        parcel_et.setBackgroundResource(R.drawable.spinner_border);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            owner_et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    if (!s.toString().trim().isEmpty()) {
                        owner_et.setError(null);
                        owner_et.setBackgroundResource(R.drawable.border_input);
                    } else {
                        owner_et.setError("Mandatory field");
                        owner_et.setBackgroundResource(R.drawable.spinner_border);
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            plotarea_et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    if (!s.toString().trim().isEmpty()) {
                        plotarea_et.setError(null);
                        plotarea_et.setBackgroundResource(R.drawable.border_input);
                    } else {
                        plotarea_et.setError("Mandatory field");
                        plotarea_et.setBackgroundResource(R.drawable.spinner_border);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            plotArea.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    if (!s.toString().trim().isEmpty()) {
                        plotArea.setError(null);
                        plotArea.setBackgroundResource(R.drawable.border_input);
                    } else {
                        plotArea.setError("Mandatory field");
                        plotArea.setBackgroundResource(R.drawable.spinner_border);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            mobile_et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    if (!s.toString().trim().isEmpty()) {
                        mobile_et.setError(null);
                        mobile_et.setBackgroundResource(R.drawable.border_input);
                    } else {
                        mobile_et.setError("Mandatory field");
                        mobile_et.setBackgroundResource(R.drawable.spinner_border);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // The 6-digit check added earlier runs in afterTextChanged. After this clears the
            // error, a short pincode is flagged again.
            pincode.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    if (!s.toString().trim().isEmpty()) {
                        pincode.setError(null);
                        pincode.setBackgroundResource(R.drawable.border_input);
                    } else {
                        pincode.setError("Mandatory field");
                        pincode.setBackgroundResource(R.drawable.spinner_border);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            address.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    if (!s.toString().trim().isEmpty()) {
                        address.setError(null);
                        address.setBackgroundResource(R.drawable.border_input);
                    } else {
                        address.setError("Mandatory field");
                        address.setBackgroundResource(R.drawable.spinner_border);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // The construction year watcher added earlier runs after this one. A future or
            // unparsable year replaces the cleared error.
            constructionyear.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    if (!s.toString().trim().isEmpty()) {
                        constructionyear.setError(null);
                        constructionyear.setBackgroundResource(R.drawable.border_input);
                    } else {
                        constructionyear.setError("Mandatory field");
                        constructionyear.setBackgroundResource(R.drawable.spinner_border);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            property_id.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    if (!s.toString().trim().isEmpty()) {
                        property_id.setError(null);
                        property_id.setBackgroundResource(R.drawable.border_input);
                    } else {
                        property_id.setError("Mandatory field");
                        property_id.setBackgroundResource(R.drawable.spinner_border);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            certificateNo.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    if (!s.toString().trim().isEmpty()) {
                        certificateNo.setError(null);
                        certificateNo.setBackgroundResource(R.drawable.border_input);
                    } else {
                        certificateNo.setError("Mandatory field");
                        certificateNo.setBackgroundResource(R.drawable.spinner_border);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            planSanction.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    if (!s.toString().trim().isEmpty()) {
                        planSanction.setError(null);
                        planSanction.setBackgroundResource(R.drawable.border_input);
                    } else {
                        planSanction.setError("Mandatory field");
                        planSanction.setBackgroundResource(R.drawable.spinner_border);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // sewage_no is the same view as sewageEdt, so this watcher covers the field under both
            // names.
            sewage_no.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    if (!s.toString().trim().isEmpty()) {
                        sewage_no.setError(null);
                        sewage_no.setBackgroundResource(R.drawable.border_input);
                    } else {
                        sewage_no.setError("Mandatory field");
                        sewage_no.setBackgroundResource(R.drawable.spinner_border);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // em_et is the same view as electric_meter_no.
            em_et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    if (!s.toString().trim().isEmpty()) {
                        em_et.setError(null);
                        em_et.setBackgroundResource(R.drawable.border_input);
                    } else {
                        em_et.setError("Mandatory field");
                        em_et.setBackgroundResource(R.drawable.spinner_border);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            water_meter_no.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    if (!s.toString().trim().isEmpty()) {
                        water_meter_no.setError(null);
                        water_meter_no.setBackgroundResource(R.drawable.border_input);
                    } else {
                        water_meter_no.setError("Mandatory field");
                        water_meter_no.setBackgroundResource(R.drawable.spinner_border);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            licensenumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    if (!s.toString().trim().isEmpty()) {
                        licensenumber.setError(null);
                        licensenumber.setBackgroundResource(R.drawable.border_input);
                    } else {
                        licensenumber.setError("Mandatory field");
                        licensenumber.setBackgroundResource(R.drawable.spinner_border);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // Water supply connection in add mode uses the shared Yes/No resource array. Errors
            // are caught so the remaining spinners are still set up.
            try {
                ArrayAdapter<String> waterSupplyConnectionAdapter;
                waterSupplyConnectionAdapter = new ArrayAdapter<String>(propertyediting.this, android.R.layout.simple_spinner_item, getResources()
                        .getStringArray(R.array.license_status));
                water_supply_spinner.setAdapter(waterSupplyConnectionAdapter);
                water_supply_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View v, int i, long l) {
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }

                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
//                <!--Sewage Supply Connection-->
                sewage_connection_spinner.setBackgroundResource(R.drawable.spinner_border);
                // The Yes/No items come from the license_status resource array, which is reused
                // for every Yes/No spinner in add mode.
                ArrayAdapter<String> sewageSupplyConnectionAdapter = new ArrayAdapter<String>(propertyediting.this, android.R.layout.simple_spinner_item, getResources()
                        .getStringArray(R.array.license_status));
                sewage_connection_spinner.setAdapter(sewageSupplyConnectionAdapter);
                sewage_connection_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        try {
                            if ((sewage_connection_spinner.getSelectedItem() != null) && (sewage_connection_spinner.getSelectedItem().toString().equalsIgnoreCase("Select Yes/No") || sewage_connection_spinner.getSelectedItem().toString().equals(" ") || sewage_connection_spinner.getSelectedItem().toString().isEmpty())) {
                                sewage_connection_spinner.setBackgroundResource(R.drawable.spinner_border);
                            } else {
                                sewage_connection_spinner.setBackgroundResource(R.drawable.border_input);
                            }
                            // In a new form the sewage number is empty, so "Yes" always marks it
                            // as missing. Every other item, the placeholder included, hides the
                            // row and is stored in sewage_connection_spin_str.
                            if (sewage_connection_spinner.getSelectedItem().toString().equals("Yes")) {
                                sewage_connection_spin_str = sewage_connection_spinner.getSelectedItem().toString();
                                sewage_supply.setVisibility(View.VISIBLE);
                                sewage_no.setError("Mandatory field");
                                sewage_no.setBackgroundResource(R.drawable.spinner_border);
                            } else {
                                sewage_supply.setVisibility(View.GONE);
                                sewage_connection_spin_str = sewage_connection_spinner.getSelectedItem().toString();
                                sewage_no.setError(null);
                                sewage_no.setBackgroundResource(R.drawable.border_input);
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onNothingSelected
                            (AdapterView<?> parent) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();

            }
            try {
//                <!--Electric Meter Connection-->
                ArrayAdapter<String> electric_meterNo_adapter = new ArrayAdapter<String>(propertyediting.this, android.R.layout.simple_spinner_item, getResources()
                        .getStringArray(R.array.license_status));
                // The spinner starts marked as missing. Its first callback, after layout, sets the
                // real border.
                electric_meter_spinner.setBackgroundResource(R.drawable.spinner_border);
                electric_meter_spinner.setAdapter(electric_meterNo_adapter);
                electric_meter_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        try {
                            if ((electric_meter_spinner.getSelectedItem() != null) && (electric_meter_spinner.getSelectedItem().toString().equalsIgnoreCase("Select Yes/No") || electric_meter_spinner.getSelectedItem().toString().equals(" ") || electric_meter_spinner.getSelectedItem().toString().isEmpty())) {
                                electric_meter_spinner.setBackgroundResource(R.drawable.spinner_border);
                            } else {
                                electric_meter_spinner.setBackgroundResource(R.drawable.border_input);
                            }
                            // "Yes" marks the meter number as missing because a new form starts
                            // with it empty. Any other item, the placeholder included, hides the
                            // row and is stored in electric_meter_spin_str.
                            if (electric_meter_spinner.getSelectedItem().toString().equals("Yes")) {
                                electric_meter_spin_str = electric_meter_spinner.getSelectedItem().toString();
                                electric_meterSupply.setVisibility(View.VISIBLE);
                                em_et.setError("Mandatory field");
                                em_et.setBackgroundResource(R.drawable.spinner_border);
                            } else {
                                electric_meter_spin_str = electric_meter_spinner.getSelectedItem().toString();
                                electric_meterSupply.setVisibility(View.GONE);
                                em_et.setError(null);
                                em_et.setBackgroundResource(R.drawable.border_input);
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onNothingSelected
                            (AdapterView<?> parent) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();

            }
            try {
//                <!--Construction Type-->
                construction_et.setBackgroundResource(R.drawable.spinner_border);
                ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(propertyediting.this, android.R.layout.simple_spinner_item, getResources()
                        .getStringArray(R.array.construction_Type));
                construction_et.setAdapter(adapter1);
                construction_et.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                        try {
                            // The placeholder, a single space and "" are treated alike for the
                            // border, and tocsel still takes that text.
                            if ((construction_et.getSelectedItem() != null) && (construction_et.getSelectedItem().toString().equalsIgnoreCase("Select Construction Type") || construction_et.getSelectedItem().toString().equals(" ") || construction_et.getSelectedItem().toString().isEmpty())) {
                                construction_et.setBackgroundResource(R.drawable.spinner_border);

                            } else {

                                construction_et.setBackgroundResource(R.drawable.border_input);
                            }
                            tocsel = construction_et.getSelectedItem().toString();
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onNothingSelected
                            (AdapterView<?> parent) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
//                <!--TOWER LOCATION-->
                towerlocation.setBackgroundResource(R.drawable.spinner_border);
                ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(propertyediting.this, android.R.layout.simple_spinner_item, getResources()
                        .getStringArray(R.array.towerlocation));
                towerlocation.setAdapter(adapter1);
                towerlocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                        try {
                            // The tower location items come from the towerlocation resource array.
                            // Its placeholder must read "Select Yes/No" for the missing marker to
                            // match.
                            if ((towerlocation.getSelectedItem() != null) && (towerlocation.getSelectedItem().toString().equalsIgnoreCase("Select Yes/No") || towerlocation.getSelectedItem().toString().equals(" ") || towerlocation.getSelectedItem().toString().isEmpty())) {
                                towerlocation.setBackgroundResource(R.drawable.spinner_border);
                            } else {
                                towerlocation.setBackgroundResource(R.drawable.border_input);
                            }
                            towerlocationval = towerlocation.getSelectedItem().toString();
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onNothingSelected
                            (AdapterView<?> parent) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
//                <!--Disposal Source-->
                disposalsource.setBackgroundResource(R.drawable.spinner_border);
                ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(propertyediting.this, android.R.layout.simple_spinner_item, getResources()
                        .getStringArray(R.array.disposalsource));
                disposalsource.setAdapter(adapter1);
                disposalsource.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                        try {
                            // The placeholder test relies on the disposalsource array holding the
                            // exact text "Select Disposal Source".
                            if ((disposalsource.getSelectedItem() != null) && (disposalsource.getSelectedItem().toString().equalsIgnoreCase("Select Disposal Source") || disposalsource.getSelectedItem().toString().equals(" ") || disposalsource.getSelectedItem().toString().isEmpty())) {
                                disposalsource.setBackgroundResource(R.drawable.spinner_border);
                            } else {
                                disposalsource.setBackgroundResource(R.drawable.border_input);
                            }
                            disposalsourceval = disposalsource.getSelectedItem().toString();
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onNothingSelected
                            (AdapterView<?> parent) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
//                <!--Occupancy-->
                occupancy.setBackgroundResource(R.drawable.spinner_border);
                ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(propertyediting.this, android.R.layout.simple_spinner_item, getResources()
                        .getStringArray(R.array.occupancy));
                occupancy.setAdapter(adapter1);
                occupancy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                        try {
                            // The placeholder test relies on the occupancy array holding "Select
                            // Occupancy".
                            if ((occupancy.getSelectedItem() != null) && (occupancy.getSelectedItem().toString().equalsIgnoreCase("Select Occupancy") || occupancy.getSelectedItem().toString().equals(" ") || occupancy.getSelectedItem().toString().isEmpty())) {
                                occupancy.setBackgroundResource(R.drawable.spinner_border);
                            } else {
                                occupancy.setBackgroundResource(R.drawable.border_input);
                            }
                            occupancyval = occupancy.getSelectedItem().toString();
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onNothingSelected
                            (AdapterView<?> parent) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                //<!--TotalNoOfProperties-->
                totalnoOfProperties.setBackgroundResource(R.drawable.spinner_border);
                ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(propertyediting.this, android.R.layout.simple_spinner_item, getResources()
                        .getStringArray(R.array.total_no_properties));
                totalnoOfProperties.setAdapter(adapter1);
                totalnoOfProperties.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        try {
                            // The placeholder test relies on the total_no_properties array holding
                            // "Select Total Properties".
                            if ((totalnoOfProperties.getSelectedItem() != null) && (totalnoOfProperties.getSelectedItem().toString().equalsIgnoreCase("Select Total Properties") || totalnoOfProperties.getSelectedItem().toString().equals(" ") || totalnoOfProperties.getSelectedItem().toString().isEmpty())) {
                                totalnoOfProperties.setBackgroundResource(R.drawable.spinner_border);
                            } else {
                                totalnoOfProperties.setBackgroundResource(R.drawable.border_input);
                            }
                            totalNoOfPropertiesStr = totalnoOfProperties.getSelectedItem().toString();
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onNothingSelected
                            (AdapterView<?> parent) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                //<!--total No Of Floors-->
                totalNoOfFloors.setBackgroundResource(R.drawable.spinner_border);
                ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(propertyediting.this, android.R.layout.simple_spinner_item, getResources()
                        .getStringArray(R.array.total_no_floors));
                totalNoOfFloors.setAdapter(adapter1);
                totalNoOfFloors.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        try {
                            // The placeholder test relies on the total_no_floors array holding
                            // "Select Total Floors".
                            if ((totalNoOfFloors.getSelectedItem() != null) && (totalNoOfFloors.getSelectedItem().toString().equalsIgnoreCase("Select Total Floors") || totalNoOfFloors.getSelectedItem().toString().equals(" ") || totalNoOfFloors.getSelectedItem().toString().isEmpty())) {
                                totalNoOfFloors.setBackgroundResource(R.drawable.spinner_border);
                            } else {
                                totalNoOfFloors.setBackgroundResource(R.drawable.border_input);
                            }
                            totalNoOfFloorsStr = totalNoOfFloors.getSelectedItem().toString();
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onNothingSelected
                            (AdapterView<?> parent) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
//                <!--Water Source-->
                waterSource.setBackgroundResource(R.drawable.spinner_border);
                ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(propertyediting.this, android.R.layout.simple_spinner_item, getResources()
                        .getStringArray(R.array.water_source));
                waterSource.setAdapter(adapter1);
                waterSource.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        try {
                            // The placeholder test relies on the water_source array holding
                            // "Select Water Source".
                            if ((waterSource.getSelectedItem() != null) && (waterSource.getSelectedItem().toString().equalsIgnoreCase("Select Water Source") || waterSource.getSelectedItem().toString().equals(" ") || waterSource.getSelectedItem().toString().isEmpty())) {
                                waterSource.setBackgroundResource(R.drawable.spinner_border);
                            } else {
                                waterSource.setBackgroundResource(R.drawable.border_input);
                            }
                            watersource = waterSource.getSelectedItem().toString();

                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onNothingSelected
                            (AdapterView<?> parent) {
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
//                <!--License Status-->
                ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(propertyediting.this, android.R.layout.simple_spinner_item, getResources()
                        .getStringArray(R.array.license_status));
                license_status.setAdapter(adapter1);
                license_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                        try {
                            // This listener stays only until pt_spinner picks Commercial,
                            // Industrial, Institutional or Firm; those branches replace it.
                            if ((license_status.getSelectedItem() != null) && license_status.getSelectedItem().toString().equalsIgnoreCase("Select Yes/No")) {
                                license_status.setBackgroundResource(R.drawable.spinner_border);
                            } else {
                                license_status.setBackgroundResource(R.drawable.border_input);
                            }
                            // "Yes" marks the license number with error text only; its background
                            // keeps its current look.
                            if (license_status.getSelectedItem().toString().equals("Yes")) {
                                licencestatus = license_status.getSelectedItem().toString();
                                licenseno.setVisibility(View.VISIBLE);
                                licensenumber.setError("Mandatory field");
                            } else {
                                licencestatus = license_status.getSelectedItem().toString();
                                licenseno.setVisibility(View.GONE);
                                licensenumber.setError(null);
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onNothingSelected
                            (AdapterView<?> parent) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                //<!--Property Type-->
                propertyType.add("Select Property Type");
                ArrayAdapter<String> pt_adapter = new ArrayAdapter<String>(propertyediting.this, android.R.layout.simple_spinner_item, propertyType);
                pt_spinner.setAdapter(pt_adapter);
                pt_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                        try {
                            if ((pt_spinner.getSelectedItem() != null) && (pt_spinner.getSelectedItem().toString().equalsIgnoreCase("Select Property Type") || pt_spinner.getSelectedItem().toString().equals(" ") || pt_spinner.getSelectedItem().toString().isEmpty())) {
                                pt_spinner.setBackgroundResource(R.drawable.spinner_border);
                            } else {
                                pt_spinner.setBackgroundResource(R.drawable.border_input);
                            }
                            // For a new form, Commercial marks all five business fields as missing
                            // without reading their text. Their watchers clear each mark on the
                            // next edit.
                            if (pt_spinner.getSelectedItem().equals("Commercial")) {
                                firmShop.setError("Mandatory field");
                                fireCess.setError("Mandatory field");
                                gst_account_no.setError("Mandatory field");
                                firmShopOwner.setError("Mandatory field");
                                businessIndustryType.setError("Mandatory field");
                                license_statusLayout.setVisibility(View.VISIBLE);
                                firecessLayout.setVisibility(View.VISIBLE);
                                gstaccnoLayout.setVisibility(View.VISIBLE);
                                firmShop.setBackgroundResource(R.drawable.spinner_border);
                                fireCess.setBackgroundResource(R.drawable.spinner_border);
                                gst_account_no.setBackgroundResource(R.drawable.spinner_border);
                                firmShopOwner.setBackgroundResource(R.drawable.spinner_border);
                                businessIndustryType.setBackgroundResource(R.drawable.spinner_border);
                                // The placeholder, a single space and "" count as no license
                                // choice for the initial border.
                                if ((license_status.getSelectedItem() != null) && (license_status.getSelectedItem().toString().equalsIgnoreCase("Select Yes/No") || license_status.getSelectedItem().toString().equals(" ") || license_status.getSelectedItem().toString().isEmpty())) {
                                    license_status.setBackgroundResource(R.drawable.spinner_border);
                                } else {
                                    license_status.setBackgroundResource(R.drawable.border_input);
                                }
                                // Replaces the add-mode license listener. Here "Yes" marks the
                                // license number as missing without reading its text.
                                license_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                                        try {
                                            if ((license_status.getSelectedItem() != null) && (license_status.getSelectedItem().toString().equalsIgnoreCase("Select Yes/No") || license_status.getSelectedItem().toString().equals(" ") || license_status.getSelectedItem().toString().isEmpty())) {
                                                license_status.setBackgroundResource(R.drawable.spinner_border);
                                                licenseno.setVisibility(View.GONE);
                                                licensenumber.setError(null);
                                                licensenumber.setBackgroundResource(R.drawable.border_input);
                                            } else if (license_status.getSelectedItem().toString().equals("Yes")) {
                                                license_status.setBackgroundResource(R.drawable.border_input);
                                                licenseno.setVisibility(View.VISIBLE);
                                                licensenumber.setError("Mandatory field");
                                                licensenumber.setBackgroundResource(R.drawable.spinner_border);

                                            } else if (license_status.getSelectedItem().toString().equals("No")) {
                                                license_status.setBackgroundResource(R.drawable.border_input);
                                                licenseno.setVisibility(View.GONE);
                                                licensenumber.setError(null);
                                                licensenumber.setBackgroundResource(R.drawable.border_input);
                                            }
                                            licencestatus = license_status.getSelectedItem().toString();
                                        } catch (Exception e) {

                                        }
                                    }

                                    @Override
                                    public void onNothingSelected
                                            (AdapterView<?> parent) {
                                    }
                                });
                                // Each new Commercial selection adds another set of these
                                // watchers. All apply the same non-blank rule, and nothing removes
                                // them.
                                firmShop.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count,
                                                                  int after) {
                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start,
                                                              int before, int count) {
                                        if (!s.toString().trim().isEmpty()) {
                                            firmShop.setError(null);
                                            firmShop.setBackgroundResource(R.drawable.border_input);
                                        } else {
                                            firmShop.setError("Mandatory field");
                                            firmShop.setBackgroundResource(R.drawable.spinner_border);
                                        }
                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {
                                    }
                                });
                                firmShopOwner.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count,
                                                                  int after) {
                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start,
                                                              int before, int count) {
                                        if (!s.toString().trim().isEmpty()) {
                                            firmShopOwner.setError(null);
                                            firmShopOwner.setBackgroundResource(R.drawable.border_input);
                                        } else {
                                            firmShopOwner.setError("Mandatory field");
                                            firmShopOwner.setBackgroundResource(R.drawable.spinner_border);
                                        }
                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {
                                    }
                                });
                                businessIndustryType.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count,
                                                                  int after) {
                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start,
                                                              int before, int count) {
                                        if (!s.toString().trim().isEmpty()) {
                                            businessIndustryType.setError(null);
                                            businessIndustryType.setBackgroundResource(R.drawable.border_input);
                                        } else {
                                            businessIndustryType.setError("Mandatory field");
                                            businessIndustryType.setBackgroundResource(R.drawable.spinner_border);
                                        }
                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {
                                    }
                                });
                                fireCess.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count,
                                                                  int after) {
                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start,
                                                              int before, int count) {
                                        if (!s.toString().trim().isEmpty()) {
                                            fireCess.setError(null);
                                            fireCess.setBackgroundResource(R.drawable.border_input);
                                        } else {
                                            fireCess.setError("Mandatory field");
                                            fireCess.setBackgroundResource(R.drawable.spinner_border);
                                        }
                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {
                                    }
                                });
                                gst_account_no.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count,
                                                                  int after) {
                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start,
                                                              int before, int count) {
                                        if (!s.toString().trim().isEmpty()) {
                                            gst_account_no.setError(null);
                                            gst_account_no.setBackgroundResource(R.drawable.border_input);
                                        } else {
                                            gst_account_no.setError("Mandatory field");
                                            gst_account_no.setBackgroundResource(R.drawable.spinner_border);
                                        }
                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {
                                    }
                                });
                                // Re-enables the three firm fields after Residential,
                                // Institutional or Firm disabled them.
                                firmShop.setEnabled(true);
                                firmShopOwner.setEnabled(true);
                                businessIndustryType.setEnabled(true);

                            } else if (pt_spinner.getSelectedItem().equals("Industrial")) {
                                firmShop.setError("Mandatory field");
                                gst_account_no.setError("Mandatory field");
                                firmShopOwner.setError("Mandatory field");
                                businessIndustryType.setError("Mandatory field");
                                fireCess.setError(null);
                                license_statusLayout.setVisibility(View.VISIBLE);
                                firecessLayout.setVisibility(View.GONE);
                                gstaccnoLayout.setVisibility(View.VISIBLE);
                                firmShop.setBackgroundResource(R.drawable.spinner_border);
                                gst_account_no.setBackgroundResource(R.drawable.spinner_border);
                                firmShopOwner.setBackgroundResource(R.drawable.spinner_border);
                                businessIndustryType.setBackgroundResource(R.drawable.spinner_border);
                                fireCess.setBackgroundResource(R.drawable.border_input);
                                if ((license_status.getSelectedItem() != null) && (license_status.getSelectedItem().toString().equalsIgnoreCase("Select Yes/No") || license_status.getSelectedItem().toString().equals(" ") || license_status.getSelectedItem().toString().isEmpty())) {
                                    license_status.setBackgroundResource(R.drawable.spinner_border);
                                } else {
                                    license_status.setBackgroundResource(R.drawable.border_input);
                                }
                                // Replaces whichever license listener was active. The behaviour
                                // matches the Commercial listener above.
                                license_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                                        try {
                                            if ((license_status.getSelectedItem() != null) && (license_status.getSelectedItem().toString().equalsIgnoreCase("Select Yes/No") || license_status.getSelectedItem().toString().equals(" ") || license_status.getSelectedItem().toString().isEmpty())) {
                                                license_status.setBackgroundResource(R.drawable.spinner_border);
                                                licenseno.setVisibility(View.GONE);
                                                licensenumber.setError(null);
                                                licensenumber.setBackgroundResource(R.drawable.border_input);
                                            } else if (license_status.getSelectedItem().toString().equals("Yes")) {
                                                license_status.setBackgroundResource(R.drawable.border_input);
                                                licenseno.setVisibility(View.VISIBLE);
                                                licensenumber.setError("Mandatory field");
                                                licensenumber.setBackgroundResource(R.drawable.spinner_border);
                                            } else if (license_status.getSelectedItem().toString().equals("No")) {
                                                license_status.setBackgroundResource(R.drawable.border_input);
                                                licenseno.setVisibility(View.GONE);
                                                licensenumber.setError(null);
                                                licensenumber.setBackgroundResource(R.drawable.border_input);
                                            }
                                            licencestatus = license_status.getSelectedItem().toString();
                                        } catch (Exception e) {

                                        }
                                    }

                                    @Override
                                    public void onNothingSelected
                                            (AdapterView<?> parent) {
                                    }
                                });
                                firmShop.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count,
                                                                  int after) {
                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start,
                                                              int before, int count) {
                                        if (!s.toString().trim().isEmpty()) {
                                            firmShop.setError(null);
                                            firmShop.setBackgroundResource(R.drawable.border_input);
                                        } else {
                                            firmShop.setError("Mandatory field");
                                            firmShop.setBackgroundResource(R.drawable.spinner_border);
                                        }
                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {
                                    }
                                });
                                firmShopOwner.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count,
                                                                  int after) {
                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start,
                                                              int before, int count) {
                                        if (!s.toString().trim().isEmpty()) {
                                            firmShopOwner.setError(null);
                                            firmShopOwner.setBackgroundResource(R.drawable.border_input);
                                        } else {
                                            firmShopOwner.setError("Mandatory field");
                                            firmShopOwner.setBackgroundResource(R.drawable.spinner_border);
                                        }
                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {
                                    }
                                });
                                businessIndustryType.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count,
                                                                  int after) {
                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start,
                                                              int before, int count) {
                                        if (!s.toString().trim().isEmpty()) {
                                            businessIndustryType.setError(null);
                                            businessIndustryType.setBackgroundResource(R.drawable.border_input);
                                        } else {
                                            businessIndustryType.setError("Mandatory field");
                                            businessIndustryType.setBackgroundResource(R.drawable.spinner_border);
                                        }
                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {
                                    }
                                });
                                gst_account_no.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count,
                                                                  int after) {
                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start,
                                                              int before, int count) {
                                        if (!s.toString().trim().isEmpty()) {
                                            gst_account_no.setError(null);
                                            gst_account_no.setBackgroundResource(R.drawable.border_input);
                                        } else {
                                            gst_account_no.setError("Mandatory field");
                                            gst_account_no.setBackgroundResource(R.drawable.spinner_border);
                                        }
                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {
                                    }
                                });
                                // Re-enables firmShop. Owner and business type keep whatever
                                // enabled state an earlier selection left.
                                firmShop.setEnabled(true);

                            } else if (pt_spinner.getSelectedItem().
                                    toString().equals("Residential")) {
                                firmShop.setEnabled(false);
                                businessIndustryType.setEnabled(false);
                                firmShopOwner.setEnabled(false);
                                firmShop.setError(null);
                                firmShopOwner.setError(null);
                                businessIndustryType.setError(null);
                                fireCess.setError(null);
                                gst_account_no.setError(null);
                                license_statusLayout.setVisibility(View.GONE);
                                // Hidden along with the status row so an earlier "Yes" does not
                                // leave the number row showing.
                                licenseno.setVisibility(View.GONE);
                                firecessLayout.setVisibility(View.GONE);
                                gstaccnoLayout.setVisibility(View.GONE);
                                firmShop.setBackgroundResource(R.drawable.border_input);
                                gst_account_no.setBackgroundResource(R.drawable.border_input);
                                firmShopOwner.setBackgroundResource(R.drawable.border_input);
                                businessIndustryType.setBackgroundResource(R.drawable.border_input);
                                fireCess.setBackgroundResource(R.drawable.border_input);
                            } else {
                                // Institutional and Firm require only GST among the business
                                // fields. The three firm fields are disabled and unmarked.
                                if (pt_spinner.getSelectedItem().
                                        equals("Institutional") || pt_spinner.getSelectedItem().
                                        equals("Firm")) {
                                    businessIndustryType.setEnabled(false);
                                    firmShop.setEnabled(false);
                                    firmShopOwner.setEnabled(false);
                                    firmShop.setError(null);
                                    firmShopOwner.setError(null);
                                    businessIndustryType.setError(null);
                                    fireCess.setError(null);
                                    gst_account_no.setError("Mandatory field");
                                    license_statusLayout.setVisibility(View.VISIBLE);
                                    firecessLayout.setVisibility(View.GONE);
                                    gstaccnoLayout.setVisibility(View.VISIBLE);
                                    firmShop.setBackgroundResource(R.drawable.border_input);
                                    gst_account_no.setBackgroundResource(R.drawable.spinner_border);
                                    firmShopOwner.setBackgroundResource(R.drawable.border_input);
                                    businessIndustryType.setBackgroundResource(R.drawable.border_input);
                                    fireCess.setBackgroundResource(R.drawable.border_input);

                                    if ((license_status.getSelectedItem() != null) && (license_status.getSelectedItem().toString().equalsIgnoreCase("Select Yes/No") || license_status.getSelectedItem().toString().equals(" ") || license_status.getSelectedItem().toString().isEmpty())) {
                                        license_status.setBackgroundResource(R.drawable.spinner_border);
                                    } else {
                                        license_status.setBackgroundResource(R.drawable.border_input);
                                    }

                                    license_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                                        @Override
                                        public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                                            try {
                                                if ((license_status.getSelectedItem() != null) && (license_status.getSelectedItem().toString().equalsIgnoreCase("Select Yes/No") || license_status.getSelectedItem().toString().equals(" ") || license_status.getSelectedItem().toString().isEmpty())) {
                                                    license_status.setBackgroundResource(R.drawable.spinner_border);
                                                    licenseno.setVisibility(View.GONE);
                                                    licensenumber.setError(null);
                                                    licensenumber.setBackgroundResource(R.drawable.border_input);
                                                } else if (license_status.getSelectedItem().toString().equals("Yes")) {
                                                    license_status.setBackgroundResource(R.drawable.border_input);
                                                    licenseno.setVisibility(View.VISIBLE);
                                                    licensenumber.setError("Mandatory field");
                                                    licensenumber.setBackgroundResource(R.drawable.spinner_border);
                                                } else if (license_status.getSelectedItem().toString().equals("No")) {
                                                    license_status.setBackgroundResource(R.drawable.border_input);
                                                    licenseno.setVisibility(View.GONE);
                                                    licensenumber.setError(null);
                                                    licensenumber.setBackgroundResource(R.drawable.border_input);
                                                }
                                                licencestatus = license_status.getSelectedItem().toString();
                                            } catch (Exception e) {

                                            }
                                        }

                                        @Override
                                        public void onNothingSelected
                                                (AdapterView<?> parent) {
                                        }
                                    });
                                    // Added on each Institutional or Firm selection. It repeats
                                    // the non-blank GST rule.
                                    gst_account_no.addTextChangedListener(new TextWatcher() {
                                        @Override
                                        public void beforeTextChanged(CharSequence s, int start, int count,
                                                                      int after) {
                                        }

                                        @Override
                                        public void onTextChanged(CharSequence s, int start,
                                                                  int before, int count) {
                                            if (!s.toString().trim().isEmpty()) {
                                                gst_account_no.setError(null);
                                                gst_account_no.setBackgroundResource(R.drawable.border_input);
                                            } else {
                                                gst_account_no.setError("Mandatory field");
                                                gst_account_no.setBackgroundResource(R.drawable.spinner_border);
                                            }
                                        }

                                        @Override
                                        public void afterTextChanged(Editable s) {
                                        }
                                    });

                                } else {
                                    // Reached by the placeholder and by any other type text. All
                                    // commercial rows are hidden and their markers cleared, and
                                    // only firmShop is re-enabled.
                                    firmShop.setEnabled(true);
                                    firmShop.setError(null);
                                    firmShopOwner.setError(null);
                                    businessIndustryType.setError(null);
                                    fireCess.setError(null);
                                    gst_account_no.setError(null);
                                    license_statusLayout.setVisibility(View.GONE);
                                    licenseno.setVisibility(View.GONE);
                                    firecessLayout.setVisibility(View.GONE);
                                    gstaccnoLayout.setVisibility(View.GONE);
                                    firmShop.setBackgroundResource(R.drawable.border_input);
                                    gst_account_no.setBackgroundResource(R.drawable.border_input);
                                    firmShopOwner.setBackgroundResource(R.drawable.border_input);
                                    businessIndustryType.setBackgroundResource(R.drawable.border_input);
                                    fireCess.setBackgroundResource(R.drawable.border_input);

                                }

                            }
                            // Stored for every selection, the placeholder included, so propertysel
                            // is never left as "" once the first callback has run.
                            propertysel = pt_spinner.getSelectedItem().toString();
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void
                    onNothingSelected(AdapterView<?> parent) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
//                <!--Property Use-->
                propertyuse.add("Select Property Use");
                ArrayAdapter<String> propetyuse_adapter = new ArrayAdapter<String>(propertyediting.this, android.R.layout.simple_spinner_item, propertyuse);
                propertyuse_spinner.setBackgroundResource(R.drawable.spinner_border);
                propertyuse_spinner.setAdapter(propetyuse_adapter);
                propertyuse_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        try {
                            // The placeholder, a single space and "" mark property use as missing,
                            // and propertyUse still takes that text.
                            if ((propertyuse_spinner.getSelectedItem() != null) && (propertyuse_spinner.getSelectedItem().toString().equalsIgnoreCase("Select Property Use") || propertyuse_spinner.getSelectedItem().toString().equals(" ") || propertyuse_spinner.getSelectedItem().toString().isEmpty())) {
                                propertyuse_spinner.setBackgroundResource(R.drawable.spinner_border);
                            } else {
                                propertyuse_spinner.setBackgroundResource(R.drawable.border_input);
                            }
                            propertyUse = propertyuse_spinner.getSelectedItem().toString();
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onNothingSelected
                            (AdapterView<?> parent) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                //<!--Fifth Floor-->
                fifthfloorPropertyuse.add("Select Property Use");
                ArrayAdapter<String> fifth_floor_uadapter = new ArrayAdapter<String>(propertyediting.this, android.R.layout.simple_spinner_item, fifthfloorPropertyuse);
                fifthFloorPropertyUse.setAdapter(fifth_floor_uadapter);
                fifthFloorPropertyUse.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        try {
                            fifthFloorPropertyUseStr = fifthFloorPropertyUse.getSelectedItem().toString();
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onNothingSelected
                            (AdapterView<?> parent) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
//                <!--First Floor-->
                firstfloorPropertyUse.add("Select Property Use");
                ArrayAdapter<String> first_floor_property_use_adapter = new ArrayAdapter<String>(propertyediting.this, android.R.layout.simple_spinner_item, firstfloorPropertyUse);
                firstFloorPropertyUse.setAdapter(first_floor_property_use_adapter);
                firstFloorPropertyUse.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // A failure, such as a null item, keeps the previous first-floor value.
                        try {
                            firstFloorPropertyUseStr = firstFloorPropertyUse.getSelectedItem().toString();
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onNothingSelected
                            (AdapterView<?> parent) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();

            }
            try {
                fourthfloorPropertyuse.add("Select Property Use");
                ArrayAdapter<String> fourth_floor_uadapter = new ArrayAdapter<String>(propertyediting.this, android.R.layout.simple_spinner_item, fourthfloorPropertyuse);
                fourthFloorPropertyUse.setAdapter(fourth_floor_uadapter);
                fourthFloorPropertyUse.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        try {
                            fourthFloorPropertyUseStr = fourthFloorPropertyUse.getSelectedItem().toString();
                        } catch (Exception e) {

                        }

                    }

                    @Override
                    public void onNothingSelected
                            (AdapterView<?> parent) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
//          <!-- Third Floor-->
                thirdfloorPropertyuse.add("Select Property Use");
                ArrayAdapter<String> third_floor_uadapter = new ArrayAdapter<String>(propertyediting.this, android.R.layout.simple_spinner_item, thirdfloorPropertyuse);
                thirdFloorPropertyUse.setAdapter(third_floor_uadapter);
                thirdFloorPropertyUse.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        try {
                            thirdFloorPropertyUseStr = thirdFloorPropertyUse.getSelectedItem().toString();
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onNothingSelected
                            (AdapterView<?> parent) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
//                <!--Second Floor-->
                secondfloorPropertyuse.add("Select Property Use");
                ArrayAdapter<String> second_floor_uadapter = new ArrayAdapter<String>(propertyediting.this, android.R.layout.simple_spinner_item, secondfloorPropertyuse);
                secondFloorPropertyUse.setAdapter(second_floor_uadapter);
                secondFloorPropertyUse.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        try {
                            secondFloorPropertyUseStr = secondFloorPropertyUse.getSelectedItem().toString();
                        } catch (Exception e) {

                        }

                    }

                    @Override
                    public void onNothingSelected
                            (AdapterView<?> parent) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The edit-mode water list used "Select Water Supply Connection". This add-mode
                // list uses "Select Yes/No", so placeholder checks must accept both.
                ArrayList<String> options = new ArrayList<>();
                options.add("Select Yes/No");
                options.add("Yes");
                options.add("No");
                ArrayAdapter<String> adapter = new ArrayAdapter<>(propertyediting.this, android.R.layout.simple_spinner_item, options);
                ws_spinner.setAdapter(adapter);
                // Always true here, since this block runs only in add mode. The water supply
                // listener is therefore always attached for a new property.
                if (pageevent.equals("addproperty")) {
                    ws_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            try {
                                // Both placeholder texts are matched because the add-mode list
                                // uses "Select Yes/No" while the edit-mode list uses "Select Water
                                // Supply Connection".
                                if ((ws_spinner.getSelectedItem() != null) && (ws_spinner.getSelectedItem().toString().equalsIgnoreCase("Select Water Supply Connection") || ws_spinner.getSelectedItem().toString().equalsIgnoreCase("Select Yes/No") || ws_spinner.getSelectedItem().toString().equals(" ") || ws_spinner.getSelectedItem().toString().isEmpty())) {
                                    ws_spinner.setBackgroundResource(R.drawable.spinner_border);
                                } else {
                                    ws_spinner.setBackgroundResource(R.drawable.border_input);
                                }
                                // ws_sel takes every selection, including the placeholder, and
                                // only "Yes" shows the meter row and marks the meter number.
                                ws_sel = ws_spinner.getSelectedItem().toString();
                                if (ws_sel.equals("Yes")) {
                                    water_supply.setVisibility(View.VISIBLE);
                                    water_meter_no.setError("Mandatory field");
                                    water_meter_no.setBackgroundResource(R.drawable.spinner_border);
                                } else {
                                    water_supply.setVisibility(View.GONE);
                                    water_meter_no.setError(null);
                                    water_meter_no.setBackgroundResource(R.drawable.border_input);
                                }
                            } catch (Exception e) {

                            }

                        }

                        @Override
                        public void
                        onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // The submit button is wired whatever pageevent holds, so it is active even when neither
        // mode set up the fields.
        Button submitBtn = findViewById(R.id.submitbtn);
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Nothing is sent unless mandetoryfields returns true. When it returns false,
                    // only its own effects show and no dialog opens.
                    isAllFieldsChecked = mandetoryfields();   // check if all the mandetory fields are filled by user

                    if (isAllFieldsChecked) {
                        // The toast is shown before the dialog and before getsubsector, so it
                        // appears even when submission later fails.
                        Toast.makeText(propertyediting.this, "Submitting...", Toast.LENGTH_LONG).show();
                        hideDialog();
                        showDialog();
                        getsubsector();
                    }
                } catch (Exception e) {
                    // An exception from the check or from getsubsector closes the dialog and is
                    // otherwise dropped. The "Submitting..." toast may already be showing.
                    hideDialog();
                }

            }
        });
    }

    // ----------------------------------------------------------------------------------------------------
    // Activity for editing a property: holds the edit-form fields and the lists of distinct
    // property types and uses, fills the fields from the selected feature and loads those
    // lists from a feature service.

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
                        for (StatisticRecord statisticRecord : statisticQueryResult.get()) {

                            // The group map has one entry per group-by field, so each record gives
                            // at most one type value and one use value.
                            Map<String, Object> group = statisticRecord.getGroup();
                            Iterator<Map.Entry<String, Object>> it = group.entrySet().iterator();
                            while (it.hasNext()) {
                                Map.Entry<String, Object> itemMap = it.next();
                                if (itemMap.getKey().equalsIgnoreCase("property_type")) {
                                    // The null check must come before toString(). Values that are
                                    // duplicates, blank or whitespace-only are skipped, so each
                                    // list holds distinct non-blank strings.
                                    if (itemMap.getValue() != null && !propertyType.contains(itemMap.getValue().toString()) && !isNullOrEmpty(itemMap.getValue().toString())) {
                                        propertyType.add(itemMap.getValue().toString());
                                    }
                                } else if (itemMap.getKey().equalsIgnoreCase("property_use")) {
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

    // ----------------------------------------------------------------------------------------------------
    // Activity for editing property records: reads the entered property values, validates them,
    // checks for duplicate parcels in the map layers, and looks up the district and subsector for a point.

    /**
     * Reads every form field, validates it and starts the duplicate checks. Everything after
     * validation is asynchronous, so this method returns before any query finishes, and the
     * district and subsector lookups start only from the query callbacks.
     */
    private void updatefeature() {
        try {
            // A missing or non-numeric coordinate throws here and lands in the outermost handler,
            // which only prints the trace, so no query is made.
            Point point = new Point(Double.parseDouble(x_coordinate), Double.parseDouble(y_coordinate), SpatialReference.create(3857));
            // pageevent defaults to "", so any value other than "editproperty" takes this
            // new-record path.
            if(!pageevent.equals("editproperty")) {
                try {

                    // Each floor area is parsed only when its box is non-empty. An empty box
                    // leaves the field at its previous value, null if never set. Non-numeric text
                    // throws, is caught below, and nothing after it runs.
                    if (!firstFloorArea.getText().toString().equals("")) {
                        firstFloorAreaVal  = Double.parseDouble(firstFloorArea.getText().toString().trim());
                    } if (!secondFloorArea.getText().toString().equals("")) {
                        secondFloorAreaVal =Double.parseDouble(secondFloorArea.getText().toString().trim());
                    }
                    if (!thirdFloorArea.getText().toString().equals("")) {
                        thirdFloorAreaVal = Double.parseDouble(thirdFloorArea.getText().toString().trim());
                    }
                    if (!fourthFloorArea.getText().toString().equals("")) {
                        fourthFloorAreaVal = Double.parseDouble(fourthFloorArea.getText().toString().trim());
                    }
                    if (!fifthFloorArea.getText().toString().equals("")) {
                        fifthFloorAreaVal = Double.parseDouble(fifthFloorArea.getText().toString().trim());
                    }
                    if (!plotArea.getText().toString().equals("")) {
                        plotAreaVal = Double.parseDouble(plotArea.getText().toString());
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
                        // no separator, as addattributes builds it.
                        subSectorVal = sector_edt.getText().toString().trim()+"-"+subSector_edt.getText().toString().trim();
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
                        firstFloorAreaVal  = Double.parseDouble(firstFloorArea.getText().toString().trim());
                    } if (!secondFloorArea.getText().toString().equals("")) {
                        secondFloorAreaVal =Double.parseDouble(secondFloorArea.getText().toString().trim());
                    }
                    if (!thirdFloorArea.getText().toString().equals("")) {
                        thirdFloorAreaVal = Double.parseDouble(thirdFloorArea.getText().toString().trim());
                    }
                    if (!fourthFloorArea.getText().toString().equals("")) {
                        fourthFloorAreaVal = Double.parseDouble(fourthFloorArea.getText().toString().trim());
                    }
                    if (!fifthFloorArea.getText().toString().equals("")) {
                        fifthFloorAreaVal = Double.parseDouble(fifthFloorArea.getText().toString().trim());
                    }
                    if (!plotArea.getText().toString().equals("")) {
                        plotAreaVal = Double.parseDouble(plotArea.getText().toString());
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
            Toast.makeText(getApplicationContext(), (e.getCause() != null ? e.getCause() : e).getMessage(), Toast.LENGTH_LONG).show();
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
                        featureQueryResultFeature.get();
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

    // ----------------------------------------------------------------------------------------------------
    /*
     * Validation of the property form: checking required fields, showing error
     * messages, and scrolling the screen to the field that has a problem.
     */

 //-------------------------------------------------------EditText Validation---------------------------------------------------------------------------
    private boolean checkAllFields() {


            // Shorter check of six fields. Every text field is trimmed, so whitespace-only input
            // fails. Every failure shows a Toast and calls hideDialog() before returning false.
            if (pt_spinner.getSelectedItem().toString().equals("Select Property Type")) {
                Toast.makeText(this, "Please select Property Type.", Toast.LENGTH_LONG).show();
                hideDialog();
                return false;
            }
            if (TextUtils.isEmpty(sector_edt.getText().toString().trim())) {
                Toast.makeText(this, "Please fill the value of Sector.", Toast.LENGTH_LONG).show();
                hideDialog();
                return false;
            }
            if (TextUtils.isEmpty(subSector_edt.getText().toString().trim())) {
                Toast.makeText(this, "Please fill the value Sub-Sector.", Toast.LENGTH_LONG).show();
                hideDialog();
                return false;
            }
            if (propertyuse_spinner.getSelectedItem().toString().equals("Select Property Use")) {
                Toast.makeText(this, "Please fill the value of Property Use", Toast.LENGTH_LONG).show();
                hideDialog();
                return false;
            }
            if (TextUtils.isEmpty(ward.getText().toString().trim())) {
                Toast.makeText(this, "Please fill the value of Ward Number", Toast.LENGTH_LONG).show();
                hideDialog();
                return false;
            }
            if (TextUtils.isEmpty(parcel_et.getText().toString().trim())) {
                Toast.makeText(this, "Please fill Parcel Number", Toast.LENGTH_LONG).show();
                hideDialog();
                return false;
            }
        return true;
    }

    /**
     * Scrolls so the field's top edge lines up with the top of scrollView_editing, then focuses it
     * and asks for the keyboard.
     */
    private void scrollToField(final View field) {
        final ScrollView scrollView = findViewById(R.id.scrollView_editing);
        // Posted so the positions are read after any pending layout pass, when on-screen
        // coordinates are current.
        scrollView.post(() -> {
            // Calculate the y position of the field relative to the ScrollView
            int[] scrollViewLocation = new int[2];
            scrollView.getLocationOnScreen(scrollViewLocation);

            int[] fieldLocation = new int[2];
            field.getLocationOnScreen(fieldLocation);

            // The screen offset between the field and the ScrollView, plus the current scroll,
            // gives the field's offset inside the scrolled content. Example: the ScrollView is at
            // screen y 200, the field is at screen y 950 and scrollY is 300, so y = 950 - 200 +
            // 300 = 1050.
            int y = fieldLocation[1] - scrollViewLocation[1] + scrollView.getScrollY();

            // Scroll to the field
            scrollView.smoothScrollTo(0, y);

            // Request focus and show keyboard
            field.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // SHOW_IMPLICIT is only a request, and the system may decline to open the keyboard.
            // The null check skips it when the service is unavailable.
            if (imm != null) imm.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
        });
    }
    /**
     * Checks the full form in a fixed order and stops at the first failure, so the user sees one
     * problem at a time and the field order here sets which error appears first. Empty text boxes
     * get an inline error and a scroll to the box. Unselected spinners get a Toast and
     * hideDialog() instead, with no scrolling. Returns true only when every rule passes.
     */
    private boolean mandetoryfields() {

       // Property ID is not trimmed: only empty text or exactly one space is rejected here, while
       // the trimmed checks below also reject any run of spaces.
       if(property_id.getText().toString().isEmpty()||property_id.getText().toString().equals(" ")){
           property_id.setError("Please enter Property ID");
           scrollToField(property_id);
           return false;
       }
        else if(parcel_et.getText().toString().trim().isEmpty()||parcel_et.getText().toString().equals(" ")){
            parcel_et.setError("Please enter Parcel Number");
            scrollToField(parcel_et);
            return false;
        }
        else if(pt_spinner.getSelectedItem().toString().equals("Select Property Type")||pt_spinner.getSelectedItem().toString().isEmpty()||pt_spinner.getSelectedItem().toString().equals(" ")){
            Toast.makeText(propertyediting.this, "Please select Property Type", Toast.LENGTH_LONG).show();
            hideDialog();
            return false;
        }
        else if(propertyuse_spinner.getSelectedItem().toString().equals("Select Property Use")||propertyuse_spinner.getSelectedItem().toString().isEmpty()||propertyuse_spinner.getSelectedItem().toString().equals(" ")){
            Toast.makeText(propertyediting.this, "Please select Property Use", Toast.LENGTH_LONG).show();
            hideDialog();
            return false;
        }
        else if(plotarea_et.getText().toString().trim().isEmpty()||plotarea_et.getText().toString().equals(" ")){
            plotarea_et.setError("Please enter Plot Area");
            scrollToField(plotarea_et);
            return false;
        }

        else if(sector_edt.getText().toString().isEmpty()||sector_edt.getText().toString().equals(" ")){
            sector_edt.setError("Please Enter Sector");
            scrollToField(sector_edt);
            return false;
        }
        else if(subSector_edt.getText().toString().isEmpty()||subSector_edt.getText().toString().equals(" ")){
            subSector_edt.setError("Please Enter Sub-Sector");
            scrollToField(subSector_edt);
            return false;
        }
        else if(owner_et.getText().toString().trim().isEmpty()||owner_et.getText().toString().equals(" ")){
            owner_et.setError("Please enter Owner Name");
            scrollToField(owner_et);
            return false;
        } else if(mobile_et.getText().toString().trim().isEmpty()||mobile_et.getText().toString().equals(" ")){
            mobile_et.setError("Please enter Mobile Number");
            scrollToField(mobile_et);
            return false;
        }else if(occupancy.getSelectedItem().toString().equals("Select Occupancy")||occupancy.getSelectedItem().toString().isEmpty()||occupancy.getSelectedItem().toString().equals(" ")){
            Toast.makeText(propertyediting.this, "Please select Occupancy", Toast.LENGTH_LONG).show();
            hideDialog();
            return false;
        }else if(address.getText().toString().isEmpty()||address.getText().toString().equals(" ")){
            address.setError("Please Enter Address");
            scrollToField(address);
            return false;
        }
        else if(towerlocation.getSelectedItem().toString().equals("Select Yes/No")||towerlocation.getSelectedItem().toString().isEmpty()||towerlocation.getSelectedItem().toString().equals(" ")){
            Toast.makeText(propertyediting.this, "Please select Tower Location", Toast.LENGTH_LONG).show();
            hideDialog();
            return false;
        }
        else if(pincode.getText().toString().isEmpty()||pincode.getText().toString().equals(" ")){
            pincode.setError("Please Enter Pin code");
            scrollToField(pincode);
            return false;
        }else if(waterSource.getSelectedItem().toString().equals("Select Water Source")||waterSource.getSelectedItem().toString().isEmpty()||waterSource.getSelectedItem().toString().equals(" ")){
            Toast.makeText(propertyediting.this, "Please select Water Source", Toast.LENGTH_LONG).show();
            hideDialog();
            return false;
        }
        else if(ws_spinner.getSelectedItem().toString().equals("Select Yes/No")||ws_spinner.getSelectedItem().toString().equals("Select Water Supply Connection")||ws_spinner.getSelectedItem().toString().isEmpty()||ws_spinner.getSelectedItem().toString().equals(" ")){
            Toast.makeText(propertyediting.this, "Please Select if Water Supply Connection is present", Toast.LENGTH_LONG).show();
            hideDialog();
            return false;
        }
        else if(ws_spinner.getSelectedItem().toString().equals("Yes") && (water_meter_no.getText().toString().isEmpty()||water_meter_no.getText().toString().equals(" "))){
            water_meter_no.setError("Please Enter Water Supply Connection No");
            scrollToField(water_meter_no);
            return false;
        }
        else if(sewage_connection_spinner.getSelectedItem().toString().equals("Select Yes/No")||sewage_connection_spinner.getSelectedItem().toString().isEmpty()||sewage_connection_spinner.getSelectedItem().toString().equals(" ")){
            Toast.makeText(propertyediting.this, "Please Select if Sewerage Connection is present", Toast.LENGTH_LONG).show();
            hideDialog();
            return false;
        }
        else if(sewage_connection_spinner.getSelectedItem().toString().equals("Yes") && (sewage_no.getText().toString().isEmpty()||sewage_no.getText().toString().equals(" "))){
            sewage_no.setError("Please Enter Sewerage Connection No");
            scrollToField(sewage_no);
            return false;
        }
        else if(electric_meter_spinner.getSelectedItem().toString().equals("Select Yes/No")||electric_meter_spinner.getSelectedItem().toString().isEmpty()||electric_meter_spinner.getSelectedItem().toString().equals(" ")){
            Toast.makeText(propertyediting.this, "Please Select if Electric Meter Connection is present", Toast.LENGTH_LONG).show();
            hideDialog();
            return false;
        }
        else if(electric_meter_spinner.getSelectedItem().toString().equals("Yes") && (em_et.getText().toString().isEmpty()||em_et.getText().toString().equals(" "))){
            em_et.setError("Please Enter Electric Meter Connection No");
            scrollToField(em_et);
            return false;
        }
        else if(totalNoOfFloors.getSelectedItem().toString().equals("Select Total Floors")||totalNoOfFloors.getSelectedItem().toString().isEmpty()||totalNoOfFloors.getSelectedItem().toString().equals(" ")){
            Toast.makeText(propertyediting.this, "Please select Total Floors", Toast.LENGTH_LONG).show();
            hideDialog();
            return false;
        }
        else if(construction_et.getSelectedItem().toString().equals("Select Construction Type")||construction_et.getSelectedItem().toString().isEmpty()||construction_et.getSelectedItem().toString().equals(" ")){
            Toast.makeText(propertyediting.this, "Please select Construction Type.", Toast.LENGTH_LONG).show();
            hideDialog();
            return false;
        }
        else if(constructionyear.getText().toString().isEmpty()||constructionyear.getText().toString().equals(" ")){
            constructionyear.setError("Please Enter Construction Year");
            scrollToField(constructionyear);
            return false;
        }
        else if(buildingage.getText().toString().isEmpty()||buildingage.getText().toString().equals(" ")){
            buildingage.setError("Please Enter Building Age");
            scrollToField(buildingage);
            return false;
        }
        else if(plotArea.getText().toString().isEmpty()||plotArea.getText().toString().equals(" ")){
            plotArea.setError("Please Enter Ground Floor Covered Area");
            scrollToField(plotArea);
            return false;
        }
        else if(totalnoOfProperties.getSelectedItem().toString().equals("Select Total Properties")||totalnoOfProperties.getSelectedItem().toString().isEmpty()||totalnoOfProperties.getSelectedItem().toString().equals(" ")){
            Toast.makeText(propertyediting.this, "Please select Total Properties", Toast.LENGTH_LONG).show();
            hideDialog();
            return false;
        }
        else if(disposalsource.getSelectedItem().toString().equals("Select Disposal Source")||disposalsource.getSelectedItem().toString().isEmpty()||disposalsource.getSelectedItem().toString().equals(" ")){
            Toast.makeText(propertyediting.this, "Please select Disposal Source", Toast.LENGTH_LONG).show();
            hideDialog();
            return false;
        }
        else if(pt_spinner.getSelectedItem().equals("Commercial")||pt_spinner.getSelectedItem().equals("Industrial")||pt_spinner.getSelectedItem().equals("Institutional")||pt_spinner.getSelectedItem().equals("Firm")){
            // The business, firm and owner fields are required for Commercial only. If they are
            // filled, control falls through to the licence checks.
            if(pt_spinner.getSelectedItem().equals("Commercial")){
                if(businessIndustryType.getText().toString().isEmpty()||businessIndustryType.getText().toString().equals(" ")){
                    businessIndustryType.setError("Please enter Business Industry Type");
                    scrollToField(businessIndustryType);
                    return false;
                }
                else if(firmShop.getText().toString().isEmpty()||firmShop.getText().toString().equals(" ")){
                    firmShop.setError("Please enter Firm Shop Details");
                    // scrollToField() also requests focus, after layout, so this earlier call only
                    // moves focus sooner.
                    firmShop.requestFocus();
                    scrollToField(firmShop);
                    return false;
                }
                else if(firmShopOwner.getText().toString().isEmpty()||firmShopOwner.getText().toString().equals(" ")){
                    firmShopOwner.setError("Please enter Firm Shop Owner Details");
                    scrollToField(firmShopOwner);
                    return false;
                }

            }

            // Licence status is required for all four non-residential types, not only Commercial.
            if(license_status.getSelectedItem().toString().equals("Select Yes/No")||license_status.getSelectedItem().toString().isEmpty()||license_status.getSelectedItem().toString().equals(" ")){
                Toast.makeText(propertyediting.this, "Please Select License Status", Toast.LENGTH_LONG).show();
                hideDialog();
                return false;
            }
            else if(license_status.getSelectedItem().toString().equals("Yes") && (licensenumber.getText().toString().isEmpty()||licensenumber.getText().toString().equals(" "))){
                licensenumber.setError("Please enter License No");
                scrollToField(licensenumber);
                return false;
            }
        }
        // This is a separate if, not part of the chain above. It runs for every property type once
        // nothing earlier has returned false.
        if(planSanction.getText().toString().isEmpty()||planSanction.getText().toString().equals(" ")){
            planSanction.setError("Please enter Building Plan Sanction No");
            scrollToField(planSanction);
            return false;
        }
        else if(certificateNo.getText().toString().isEmpty()||certificateNo.getText().toString().equals(" ")){
            certificateNo.setError("Please enter Plot Certificate No");
            scrollToField(certificateNo);
            return false;
        }
        else if(pt_spinner.getSelectedItem().equals("Commercial")||pt_spinner.getSelectedItem().equals("Industrial")||pt_spinner.getSelectedItem().equals("Institutional")||pt_spinner.getSelectedItem().equals("Firm")){
            if(pt_spinner.getSelectedItem().equals("Commercial")){
                if(fireCess.getText().toString().isEmpty()||fireCess.getText().toString().equals(" ")){
                    fireCess.setError("Please enter Fire Cess details");
                    scrollToField(fireCess);
                    return false;
                }
            }
            if(gst_account_no.getText().toString().isEmpty()||gst_account_no.getText().toString().equals(" ")){
                gst_account_no.setError("Please enter GST Account No");
                scrollToField(gst_account_no);
                return false;
            }
        }
        // Every type-dependent field is either filled or not needed for the chosen property type.
        return true;

    }

    // ----------------------------------------------------------------------------------------------------
    /*
     * Screen for editing a property feature held in MainActivity.feature. It copies form values into
     * its attributes and then either geotags or saves it.
     */



    private void showgeotagdialog(Point mapPoint) {
        try {
            // pageevent starts as "", so this equals call cannot throw before a page event is set.
            if (pageevent.equals("editproperty")) {
                try {
                    if (MainActivity.feature.getGeometry().getGeometryType() == GeometryType.POINT) {
                        // Each area field is trimmed and parsed, and an empty or unparseable field
                        // counts as 0.0.
                        double prop_plotAreaVal = parseDoubleOrDefault(plotarea_et.getText().toString().trim());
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
                            totalOpenSpace = prop_plotAreaVal - plot_area_sqft;
                        }

                        // Built-up area is the ground area plus all five floors. Ground 600 with
                        // floors of 400 and 400 and three empty floors gives 1400.
                        totalBuiltUpArea = plot_area_sqft + floor1_area_sqft + floor2_area_sqft + floor3_area_sqft + floor4_area_sqft + floor5_area_sqft;
                    }
                    // This block repeats the point calculation. For any other geometry type the
                    // two totals keep their earlier values, which stay null if nothing set them.
                    if (MainActivity.feature.getGeometry().getGeometryType() == GeometryType.POLYGON) {
                        double prop_plotAreaVal = parseDoubleOrDefault(plotarea_et.getText().toString().trim());
                        double plot_area_sqft = parseDoubleOrDefault(plotArea.getText().toString().trim());
                        double floor1_area_sqft = parseDoubleOrDefault(firstFloorArea.getText().toString().trim());
                        double floor2_area_sqft = parseDoubleOrDefault(secondFloorArea.getText().toString().trim());
                        double floor3_area_sqft = parseDoubleOrDefault(thirdFloorArea.getText().toString().trim());
                        double floor4_area_sqft = parseDoubleOrDefault(fourthFloorArea.getText().toString().trim());
                        double floor5_area_sqft = parseDoubleOrDefault(fifthFloorArea.getText().toString().trim());
                        if (plotarea_et.getText().toString().trim().isEmpty()) {
                            totalOpenSpace = 0.0;
                        } else {
                            totalOpenSpace = prop_plotAreaVal - plot_area_sqft;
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
                    MainActivity.feature.getAttributes().put("floor_1st_area_sqft", firstFloorAreaVal);
                    MainActivity.feature.getAttributes().put("floor_1st_property_use", firstFloorPropertyUseStr);
                    MainActivity.feature.getAttributes().put("floor_2nd_area_sqft", secondFloorAreaVal);
                    MainActivity.feature.getAttributes().put("floor_2nd_property_use", secondFloorPropertyUseStr);
                    MainActivity.feature.getAttributes().put("floor_3rd_area_sqft", thirdFloorAreaVal);
                    MainActivity.feature.getAttributes().put("floor_3rd_property_use", thirdFloorPropertyUseStr);
                    MainActivity.feature.getAttributes().put("floor_4th_area_sqft", fourthFloorAreaVal);
                    MainActivity.feature.getAttributes().put("floor_4th_property_use", fourthFloorPropertyUseStr);
                    MainActivity.feature.getAttributes().put("floor_5th_area_sqft", fifthFloorAreaVal);
                    MainActivity.feature.getAttributes().put("floor_5th_property_use", fifthFloorPropertyUseStr);
                    MainActivity.feature.getAttributes().put("disposal_id", disposalid);
                    MainActivity.feature.getAttributes().put("appartment_building_name", apartmentbuildName);
                    MainActivity.feature.getAttributes().put("fire_cess", firecessval);
                    MainActivity.feature.getAttributes().put("gst_no", gstaccnoval);
                    MainActivity.feature.getAttributes().put("plan_sanction_no", plansanctionval);
                    MainActivity.feature.getAttributes().put("certificate_no", certificatenoval);
                    MainActivity.feature.getAttributes().put("total_no_of_properties", totalNoOfPropertiesStr);
                    // These totals come from the calculation above, not from a stored field value.
                    MainActivity.feature.getAttributes().put("total_builtup_area_sqft", totalBuiltUpArea);
                    MainActivity.feature.getAttributes().put("total_no_of_floors", totalNoOfFloorsStr);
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
                    MainActivity.feature.getAttributes().put("plot_area_sqft", plotAreaVal);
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
                    Toast.makeText(getApplicationContext(), (e.getCause() != null ? e.getCause() : e).getMessage(), Toast.LENGTH_SHORT).show();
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

    // ----------------------------------------------------------------------------------------------------
    // Adds new property features and updates existing ones, writing each change to the audit trail as well.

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
        // five floor areas take the values parsed here.
        double prop_plotAreaVal = parseDoubleOrDefault(plotarea_et.getText().toString().trim());
        double plotAreaVal = parseDoubleOrDefault(plotArea.getText().toString().trim());
        double firstFloorAreaVal = parseDoubleOrDefault(firstFloorArea.getText().toString().trim());
        double secondFloorAreaVal = parseDoubleOrDefault(secondFloorArea.getText().toString().trim());
        double thirdFloorAreaVal = parseDoubleOrDefault(thirdFloorArea.getText().toString().trim());
        double fourthFloorAreaVal = parseDoubleOrDefault(fourthFloorArea.getText().toString().trim());
        double fifthFloorAreaVal = parseDoubleOrDefault(fifthFloorArea.getText().toString().trim());
        // Open space is the first plot figure less the second; for example, 200 - 150 = 50. It
        // goes negative when the second is larger.
        totalOpenSpace = prop_plotAreaVal-plotAreaVal;
        // Built-up area adds the plotArea figure to all five floor areas; for example, 150 + 100 +
        // 100 + 0 + 0 + 0 = 350.
        totalBuiltUpArea = firstFloorAreaVal+plotAreaVal+secondFloorAreaVal+thirdFloorAreaVal+fourthFloorAreaVal+fifthFloorAreaVal;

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
        newattributes.put("floor_1st_area_sqft",firstFloorAreaVal);
        newattributes.put("floor_1st_property_use",firstFloorPropertyUseStr);
        newattributes.put("floor_2nd_area_sqft",secondFloorAreaVal);
        newattributes.put("floor_2nd_property_use",secondFloorPropertyUseStr);
        newattributes.put("floor_3rd_area_sqft",thirdFloorAreaVal);
        newattributes.put("floor_3rd_property_use",thirdFloorPropertyUseStr);
        newattributes.put("floor_4th_area_sqft",fourthFloorAreaVal);
        newattributes.put("floor_4th_property_use",fourthFloorPropertyUseStr);
        newattributes.put("floor_5th_area_sqft",fifthFloorAreaVal);
        newattributes.put("floor_5th_property_use",fifthFloorPropertyUseStr);
        newattributes.put("disposal_id",disposalid);
        newattributes.put("appartment_building_name",apartmentbuildName);
        newattributes.put("fire_cess",firecessval);
        newattributes.put("gst_no",gstaccnoval);
        newattributes.put("plan_sanction_no",plansanctionval);
        newattributes.put("certificate_no",certificatenoval);
        newattributes.put("total_no_of_properties",totalNoOfPropertiesStr);
        newattributes.put("total_builtup_area_sqft",totalBuiltUpArea);
        newattributes.put("total_no_of_floors",totalNoOfFloorsStr);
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
        newattributes.put("plot_area_sqft",plotAreaVal);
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
                if (servicefeatureTable.getLoadStatus() != LoadStatus.LOADED) {
                    hideDialog();
                    Toast.makeText(propertyediting.this, "Failed to load property layer", Toast.LENGTH_LONG).show();
                    return;
                }
                try {
                    Feature feature = servicefeatureTable.createFeature(newattributes, mapPoint);
                    ListenableFuture<Void> editResultFeature = MainActivity.editpointFeatureLayer.getFeatureTable().addFeatureAsync(feature);
                    try {
                        // Blocks until the local add finishes. applyEditsAsync then sends it to
                        // the service, and the next get() waits for that too.
                        editResultFeature.get();
                        ListenableFuture<List<FeatureEditResult>> applyEditsFeature = ((ServiceFeatureTable) MainActivity.editpointFeatureLayer.getFeatureTable()).applyEditsAsync();
                        List<FeatureEditResult> applyEditsFeatureResult = applyEditsFeature.get();
                        if (!applyEditsFeatureResult.isEmpty() && applyEditsFeatureResult.get(0).hasCompletedWithErrors()) {
                            throw new ExecutionException(applyEditsFeatureResult.get(0).getError());
                        }
                    } catch (ExecutionException e) {
                        // A failed or refused add is shown and ends this listener early. The
                        // audit table is then never loaded, and no audit record is written.
                        hideDialog();
                        Toast.makeText(propertyediting.this, e.getMessage(), Toast.LENGTH_LONG).show();
                        return;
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
                                                    // below, which shows it. The activity then stays
                                                    // open.
                                                    throw new RuntimeException(e);
                                                } catch (InterruptedException e) {
                                                    throw new RuntimeException(e);
                                                }
                                                if (!edits.isEmpty() && edits.get(0).hasCompletedWithErrors()) {
                                                    throw edits.get(0).getError();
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
                                                hideDialog();
                                                Toast.makeText(propertyediting.this, e.getMessage(), Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    });
                                } catch (InterruptedException | ExecutionException e) {
                                    Log.e("Error", "onSingleTapConfirmed: ", e);
                                    hideDialog();
                                    Toast.makeText(propertyediting.this, e.getMessage(), Toast.LENGTH_LONG).show();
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
        // Replaced by Ward further down.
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
        newattributes.put("electric_meter_no", electric_meter_spin_str);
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
        // changed, unless the rename below fails.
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
        newattributes.put("floor_1st_area_sqft", firstFloorAreaVal);
        newattributes.put("floor_1st_property_use", firstFloorPropertyUseStr);
        newattributes.put("floor_2nd_area_sqft", secondFloorAreaVal);
        newattributes.put("floor_2nd_property_use", secondFloorPropertyUseStr);
        newattributes.put("floor_3rd_area_sqft", thirdFloorAreaVal);
        newattributes.put("floor_3rd_property_use", thirdFloorPropertyUseStr);
        newattributes.put("floor_4th_area_sqft", fourthFloorAreaVal);
        newattributes.put("floor_4th_property_use", fourthFloorPropertyUseStr);
        newattributes.put("floor_5th_area_sqft", fifthFloorAreaVal);
        newattributes.put("floor_5th_property_use", fifthFloorPropertyUseStr);
        newattributes.put("disposal_id", disposalid);
        newattributes.put("appartment_building_name", apartmentbuildName);
        newattributes.put("fire_cess", firecessval);
        newattributes.put("gst_no", gstaccnoval);
        newattributes.put("plan_sanction_no", plansanctionval);
        newattributes.put("certificate_no", certificatenoval);
        newattributes.put("total_no_of_properties", totalNoOfPropertiesStr);
        newattributes.put("total_builtup_area_sqft", totalBuiltUpArea);
        newattributes.put("total_no_of_floors", totalNoOfFloorsStr);
        newattributes.put("total_open_space_area_sqft", totalOpenSpace);
        newattributes.put("firm_shop_industry_owner_name_a", firmshopowner);
        newattributes.put("source_of_water_for_the_buildin", watersource);
        newattributes.put("firm_shop_industry_institution_", firmshop);
        newattributes.put("licence_status", licencestatus);
        newattributes.put("license_no", licensenumber_str);
        newattributes.put("town_name", townNameStr);
        newattributes.put("district", districtNameStr);
        newattributes.put("email_id", emailIdStr);
        newattributes.put("plotmap_id", plotmapid);
        newattributes.put("house_flat_no", flatNoStr);
        newattributes.put("plot_area_sqft", plotAreaVal);
        newattributes.put("sub_id",Subsector);
        newattributes.put("water_supply_connection_number", water_meter_no_str);
        newattributes.put("sewage_connection_number", sewage_connection_str);
        newattributes.put("electric_meter", electric_meter_str);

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

                // After a failed rename the stored images keep their old names, and so do the
                // feature and its audit row.
                try {
                    //Invoke webservice
                    AndroidHttpTransport.call(NAMESPACE+METHOD_NAME, envelope);
                    Log.d("Response", "updateattributes: "+envelope.getResponse().toString());
                } catch (Exception e) {
                    Log.d("ErrorOnWM", "updatefeature: " + e);
                    newImageName = imagePath;
                    newattributes.put("jpeg", imagePath);
                }
            }
        }
        // The edited feature and its audit row get this fresh time.
        usertimestamp = getCurrentTimeStamp();
        newattributes.put("edit_timestamp", usertimestamp);
        // Only these five attributes are written to the edited feature here; showgeotagdialog
        // wrote the others before the dialog. newattributes goes to the audit record.
        MainActivity.feature.getAttributes().put("plotmap_id", plotmapid);
        MainActivity.feature.getAttributes().put("edit_timestamp",usertimestamp);
        MainActivity.feature.getAttributes().put("edit_user", returnusername);
        MainActivity.feature.getAttributes().put("edit_status", "Attribute Edited");
        MainActivity.feature.getAttributes().put("jpeg",newImageName);
        // Point geometry goes to the point layers; any other geometry type goes to the polygon
        // layers.
        if (MainActivity.feature.getGeometry().getGeometryType() == GeometryType.POINT) {
            // If the edit layer is not loaded, nothing is saved and a message says so.
            if (MainActivity.editing_point.getLoadStatus() == LoadStatus.LOADED) {
                ListenableFuture<Void> editResult = MainActivity.editing_point.updateFeatureAsync(MainActivity.feature);
                // Blocks until the local update is done; a failure propagates to the caller.
                editResult.get();
                try {
                    ListenableFuture<List<FeatureEditResult>> edits = MainActivity.editing_point.applyEditsAsync();
                    List<FeatureEditResult> featureEditResults = edits.get();
                    // A refused update leaves through the throws clause, before any audit row.
                    if (!featureEditResults.isEmpty() && featureEditResults.get(0).hasCompletedWithErrors()) {
                        throw featureEditResults.get(0).getError();
                    }
                } catch (ExecutionException e) {
                    Toast.makeText(this.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    throw new RuntimeException(e);
                } catch (InterruptedException e) {
                    Toast.makeText(this.getApplicationContext(), "2660", Toast.LENGTH_LONG).show();
                    throw new RuntimeException(e);
                }
            } else {
                hideDialog();
                Toast.makeText(this, "Failed to load property layer", Toast.LENGTH_LONG).show();
                return;
            }
            // The audit row is written only once the update has been applied.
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
                                if (!featureEditResults.isEmpty() && featureEditResults.get(0).hasCompletedWithErrors()) {
                                    hideDialog();
                                    Toast.makeText(this.getApplicationContext(), featureEditResults.get(0).getError().getMessage(), Toast.LENGTH_LONG).show();
                                    return;
                                }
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
                    // A refused update leaves through the throws clause, before any audit row.
                    if (!featureEditResults.isEmpty() && featureEditResults.get(0).hasCompletedWithErrors()) {
                        throw featureEditResults.get(0).getError();
                    }
                } catch (ExecutionException e) {
                    Toast.makeText(this.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    throw new RuntimeException(e);
                } catch (InterruptedException e) {
                    Toast.makeText(this.getApplicationContext(), "2660", Toast.LENGTH_LONG).show();
                    throw new RuntimeException(e);
                }
            } else {
                hideDialog();
                Toast.makeText(this, "Failed to load property layer", Toast.LENGTH_LONG).show();
                return;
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
                                if (!featureEditResults.isEmpty() && featureEditResults.get(0).hasCompletedWithErrors()) {
                                    hideDialog();
                                    Toast.makeText(this.getApplicationContext(), featureEditResults.get(0).getError().getMessage(), Toast.LENGTH_LONG).show();
                                    return;
                                }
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

    // ----------------------------------------------------------------------------------------------------
    // Progress dialog handling, the feature queries that fill in the property
    // location fields, and the routines that apply and audit feature edits.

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
     * window that is going away. The static instance is reused while it belongs to this activity.
     */
    public void showDialog() {
        if (!isFinishing() && !isDestroyed()) {
            try {
                if (progressDialog == null || progressDialog.getOwnerActivity() != this) {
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
     * ends the chain there and closes the progress dialog.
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
                    dismissProgress();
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
                    dismissProgress();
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
     * and closes the progress dialog.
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
                                // the dialog closes and later fields stay empty.
                                getDistrict();
                            } else {
                                // Service returned a successful result but no features found
                                townName.setText("No town found at this location");
                                dismissProgress();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            // On any failure the progress dialog is closed and the chain stops.
                            dismissProgress();
                            AppLog.e("Arjun" + e.getMessage());

                        }

                    }
                });

            } else {
                dismissProgress();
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
                    dismissProgress();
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
                    dismissProgress();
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
     * Last step of the chain. Its query dismisses the progress dialog, as does a failed query in
     * any step.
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
                    dismissProgress();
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
        if(progressAlertDialog ==null){
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle(mContext.getString(R.string.app_name))
                    .setMessage(message)
                    .setCancelable(false)
                    .setView(new ProgressBar(mContext));
            progressAlertDialog = builder.create();
        }
        if(!progressAlertDialog.isShowing()) {
            try{
                progressAlertDialog.show();
            } catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    /**
     * Clearing the field makes the next showProgress build a fresh dialog with its new message.
     */
    public void dismissProgress(){
        if(progressAlertDialog !=null && progressAlertDialog.isShowing()) {
            try {
                progressAlertDialog.dismiss();
                progressAlertDialog = null;
            } catch (Exception e) {

            }
        }
    }

    /**
     * Safe to call from done listeners: an open dialog gets its message set on the UI thread.
     */
    public void updateProgressMsg(String msg, Activity mActivity){
        if(progressAlertDialog ==null){
            showProgress(msg,mActivity);
        }else if(progressAlertDialog.isShowing()){
            mActivity.runOnUiThread(() -> {
                progressAlertDialog.setMessage(msg);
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
                            return;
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
                            return;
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
