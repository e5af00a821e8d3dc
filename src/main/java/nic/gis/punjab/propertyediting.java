package nic.gis.punjab;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import com.esri.arcgisruntime.geometry.Point;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// Form fields, their layouts and the default state values used by the
// property editing screen.
public class propertyediting extends AppCompatActivity {

    EditText srno_et, property_id, owner_et, parcel_et, relation_et, locality_et, mobile_et, plotarea_et, uIdEdt;
    EditText tfm_et, frontlength_et, ward, sector_et, subsector_et, dt_et, em_et, plotid_et;
    EditText totalbuildupArea, totalopenSpace, flatNo, apartmentBuildingName, disposalId, plotId, firmShopOwner, firmShop, plotArea, businessIndustryType;
    EditText electric_meter_no, sewage_no, districtName, townName, sector_edt, subSector_edt, sewageEdt, fatherHusbandEdt, firstFloorArea, secondFloorArea,
            thirdFloorArea, fourthFloorArea, fifthFloorArea, builtuparea, emailId, floors_et, buildingname, roadname, address, pincode, buildingage, constructionyear,
            surveydate, certificateNo, licensenumber, property_use, planSanction, gst_account_no, fireCess, remarks, water_meter_no;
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
     */
    String x_coordinate,y_coordinate,
            licencestatus, districtsel = "", sectorsel = "", subsectorsel = "", returnusername = "", parcelno = "", returnrole = "", plotIdStr, districtNameStr, townNameStr, subSectorVal,
            flatNoStr,emailIdStr,fatherHusName,usertimestamp = "", serviceurl = "", pointserviceurl = "", audittrailurl = "", pointauditurl = "",parclenosel = "", srnosel = "", ownernamesel = "", relationsel = "", localitysel = "",
            mobilenosel = "", tocsel = "", plotareasel = "", frontlengthsel = "", electricsel = "", tfmsel = "", floorsel = "", parcelnosel = "",
            oldplotid = "", oldparcelno = "", ws_sel = "", sc_sel = "", propertysel = "", plotmapid = "", wardno = "", licensenumber_str, Propertyuse, Sector, Subsector, constructionYear,PropertyTypes,showPropertyType,totalNoOfProperties;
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
     */
    String uid_val, uid = "", property_idval, addressval, roadnameval,
            builtupareaval, pincodeval, remarksval, sewage_connection_spin_str, water_meter_no_str, surveydateval, plansanctionval, occupancyval,
            certificatenoval, property_useStr, disposalsourceval,
            buildingnameval, buildingageval, electric_meter_spin_str,
            sewage_connection_str, electric_meter_str, Ward, Uid,firstFloorPropertyUseStr,secondFloorPropertyUseStr,thirdFloorPropertyUseStr,fourthFloorPropertyUseStr,fifthFloorPropertyUseStr,
            apartmentbuildName, businessindustype, constructionyearval,disposalid,sewageConnectionNo,totalNoOffloors,
            firmshop,firmshopowner, firecessval, gstaccnoval, municipal, photoLink, towerlocationval, watersource;
    /**
     * These are boxed Doubles that start as null. Using them in arithmetic before they are set
     * throws NullPointerException.
     */
    Double firstfloorArea, secondFloorAreaStr, thirdFloorAreaStr, fourthFloorAreaStr, fifthFloorAreaStr, plotAreaStr, totalBuiltUpArea, totalOpenSpace;
    private boolean mFeatureUpdated;
    /**
     * Starts false until the form's fields are checked.
     */
    boolean isAllFieldsChecked=false;
    private AlertDialog progressdialog;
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

}
