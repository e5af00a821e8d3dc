package nic.gis.punjab;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Screen for adding or editing one property feature. The "event" extra picks the mode.
 * "editproperty" prefills spinners from MainActivity.oldfeature and fields through fillvalues;
 * "addproperty" starts blank. A mandatory field counts as missing when it shows "Mandatory field"
 * with the spinner_border background.
 */
public class propertyediting extends AppCompatActivity {
    EditText address;
    EditText apartmentBuildingName;
    LinearLayoutCompat apartmentBuildingNameLayout;
    EditText buildingage;
    EditText buildingname;
    EditText businessIndustryType;
    LinearLayoutCompat businessIndustryTypeLayout;
    EditText certificateNo;
    Point clickPoint;
    Spinner construction_et;
    EditText constructionyear;
    EditText disposalId;
    LinearLayoutCompat disposalIdLayout;
    Spinner disposalsource;
    String disposalsourceval;
    EditText districtName;
    LinearLayoutCompat districtNameLayout;
    LinearLayoutCompat electric_meterSupply;
    EditText electric_meter_no;
    String electric_meter_spin_str;
    Spinner electric_meter_spinner;
    EditText em_et;
    EditText emailId;
    LinearLayoutCompat emailIdLayout;
    EditText fatherHusbandEdt;
    LinearLayoutCompat fatherHusbandLayout;
    EditText fifthFloorArea;
    LinearLayoutCompat fifthFloorAreaLayout;
    Spinner fifthFloorPropertyUse;
    LinearLayoutCompat fifthFloorPropertyUseLayout;
    String fifthFloorPropertyUseStr;
    EditText fireCess;
    LinearLayoutCompat firecessLayout;
    EditText firmShop;
    LinearLayoutCompat firmShopLayout;
    EditText firmShopOwner;
    LinearLayoutCompat firmShopOwnerLayout;
    EditText firstFloorArea;
    LinearLayoutCompat firstFloorAreaLayout;
    Spinner firstFloorPropertyUse;
    LinearLayoutCompat firstFloorPropertyUseLayout;
    String firstFloorPropertyUseStr;
    EditText flatNo;
    LinearLayoutCompat flatNoLayout;
    EditText floors_et;
    EditText fourthFloorArea;
    LinearLayoutCompat fourthFloorAreaLayout;
    Spinner fourthFloorPropertyUse;
    LinearLayoutCompat fourthFloorPropertyUseLayout;
    String fourthFloorPropertyUseStr;
    EditText frontlength_et;
    EditText gst_account_no;
    LinearLayoutCompat gstaccnoLayout;
    String licencestatus;
    Spinner license_status;
    LinearLayoutCompat license_statusLayout;
    LinearLayoutCompat licenseno;
    EditText licensenumber;
    /**
     * Holds the values 1 to 25 built in onCreate.
     */
    List<Integer> list1to25;
    EditText locality_et;
    EditText mobile_et;
    String municipal;
    Spinner occupancy;
    String occupancyval;
    EditText owner_et;
    EditText parcel_et;
    EditText pincode;
    EditText planSanction;
    EditText plotArea;
    LinearLayoutCompat plotAreaLayout;
    EditText plotarea_et;
    EditText property_id;
    Spinner propertyuse_spinner;
    Spinner pt_spinner;
    EditText relation_et;
    EditText remarks;
    EditText roadname;
    EditText secondFloorArea;
    LinearLayoutCompat secondFloorAreaLayout;
    Spinner secondFloorPropertyUse;
    LinearLayoutCompat secondFloorPropertyUseLayout;
    String secondFloorPropertyUseStr;
    EditText sector_edt;
    EditText sewageEdt;
    String sewage_connection_spin_str;
    Spinner sewage_connection_spinner;
    EditText sewage_no;
    LinearLayoutCompat sewage_supply;
    EditText srno_et;
    EditText subSector_edt;
    EditText surveydate;
    EditText tfm_et;
    EditText thirdFloorArea;
    LinearLayoutCompat thirdFloorAreaLayout;
    Spinner thirdFloorPropertyUse;
    LinearLayoutCompat thirdFloorPropertyUseLayout;
    String thirdFloorPropertyUseStr;
    /**
     * Spinner for the floor count. The selected text is kept in the string field totalNoOffloors,
     * which differs only in letter case.
     */
    Spinner totalNoOfFloors;
    LinearLayoutCompat totalNoOfFloorsLayout;
    /**
     * Text of the selection in the totalnoOfProperties spinner. The two names differ only in
     * letter case, so mixing them up still compiles.
     */
    String totalNoOfProperties;
    String totalNoOffloors;
    Spinner totalnoOfProperties;
    LinearLayoutCompat totalnoOfPropertiesLayout;
    Spinner towerlocation;
    String towerlocationval;
    EditText townName;
    LinearLayoutCompat townNameLayout;
    EditText uIdEdt;
    LinearLayoutCompat uIdLayout;
    EditText ward;
    Spinner waterSource;
    LinearLayoutCompat waterSourceLayout;
    EditText water_meter_no;
    LinearLayoutCompat water_supply;
    Spinner water_supply_spinner;
    String watersource;
    Spinner ws_spinner;
    String x_coordinate;
    String y_coordinate;
    /**
     * Defaults of "" hold only until onCreate. getStringExtra returns null for an absent key,
     * which then replaces them for user name, role, event, feature type and ward number.
     */
    String returnusername = "";
    String parcelno = "";
    String returnrole = "";
    String serviceurl = "";
    String pointserviceurl = "";
    String audittrailurl = "";
    String pointauditurl = "";
    /**
     * Last construction type text reported by its spinner, the placeholder included.
     */
    String tocsel = "";
    String ws_sel = "";
    /**
     * Last property type text from pt_spinner. It drives no branch after the callback itself.
     */
    String propertysel = "";
    String wardno = "";
    String propertyUse = "";
    String pageevent = "";
    String featuretype = "";
    /**
     * Set on each submit from mandetoryfields. It is true only after a check that passed.
     */
    boolean isAllFieldsChecked = false;
    HashMap<String, String> subsector = new HashMap<>();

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
        int counter = 0;
        // The pre-increment puts 1 in index 0 and 25 in index 24.
        for (int index = 0; index < 25; index++) {
            array1to25[index] = ++counter;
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
                                    // Re-enables firmShop, which the Institutional/Firm path
                                    // disables.
                                    firmShop.setEnabled(true);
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

            // The ternary is true when the attribute is null or its text is empty. The list then
            // becomes ["Select Property Use", ""], so the spinner opens on the placeholder. A
            // stored value gives a one-item list holding just that value. The second through fifth
            // floors below follow the same rule.
            if (MainActivity.oldfeature.getAttributes().get("floor_1st_property_use") == null ? "".isEmpty() : MainActivity.oldfeature.getAttributes().get("floor_1st_property_use").toString().isEmpty()) {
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
            if (MainActivity.oldfeature.getAttributes().get("floor_2nd_property_use") == null ? "".isEmpty() : MainActivity.oldfeature.getAttributes().get("floor_2nd_property_use").toString().isEmpty()) {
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


            if (MainActivity.oldfeature.getAttributes().get("floor_3rd_property_use") == null ? "".isEmpty() : MainActivity.oldfeature.getAttributes().get("floor_3rd_property_use").toString().isEmpty()) {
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
            if (MainActivity.oldfeature.getAttributes().get("floor_4th_property_use") == null ? "".isEmpty() : MainActivity.oldfeature.getAttributes().get("floor_4th_property_use").toString().isEmpty()) {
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
            if (MainActivity.oldfeature.getAttributes().get("floor_5th_property_use") == null ? "".isEmpty() : MainActivity.oldfeature.getAttributes().get("floor_5th_property_use").toString().isEmpty()) {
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
                            // for the border. totalNoOfProperties still receives that text.
                            if ((totalnoOfProperties.getSelectedItem() != null) && (totalnoOfProperties.getSelectedItem().toString().equalsIgnoreCase("Select Total Properties") || totalnoOfProperties.getSelectedItem().toString().equals(" ") || totalnoOfProperties.getSelectedItem().toString().isEmpty())) {
                                totalnoOfProperties.setBackgroundResource(R.drawable.spinner_border);
                            } else {
                                totalnoOfProperties.setBackgroundResource(R.drawable.border_input);
                            }
                            totalNoOfProperties = totalnoOfProperties.getSelectedItem().toString();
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
                            totalNoOffloors = totalNoOfFloors.getSelectedItem().toString();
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
                            totalNoOfProperties = totalnoOfProperties.getSelectedItem().toString();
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
                            totalNoOffloors = totalNoOfFloors.getSelectedItem().toString();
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
                                // Re-enables firmShop after Residential, Institutional or Firm
                                // disabled it.
                                firmShop.setEnabled(true);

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
        Button submitBtn = (Button) findViewById(R.id.submitbtn);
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
}
