/*
 * Shows a property map for a signed-in user, whose mobile number, designation, town and category
 * arrive as intent extras, and lets that user look up, geotag and add properties. onCreate builds
 * the map, the editing and audit tables, and the button handlers. taplistener then switches the
 * single map tap handler between identify, attribute-update and add-property modes. The device fix
 * written by LocationListener into mLocation drives checkLocation, getmunicipalboundary and
 * getmunicipalofuser, whose results (locationCheck, municipalExtent, municipalExtentforuser)
 * decide whether editing is allowed and how far the map may pan and zoom. Edit taps query polygon
 * and point property tables around the tapped spot and start the propertyediting activity with
 * location attributes as extras, while the search box geocodes text into a pin and label on the
 * shared graphics overlay.
 */
package nic.gis.punjab;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.navigation.ui.AppBarConfiguration;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.data.ArcGISFeature;
import com.esri.arcgisruntime.data.Feature;
import com.esri.arcgisruntime.data.FeatureQueryResult;
import com.esri.arcgisruntime.data.QueryParameters;
import com.esri.arcgisruntime.data.ServiceFeatureTable;
import com.esri.arcgisruntime.geometry.AngularUnit;
import com.esri.arcgisruntime.geometry.AngularUnitId;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.GeodeticCurveType;
import com.esri.arcgisruntime.geometry.GeodeticDistanceResult;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.GeometryType;
import com.esri.arcgisruntime.geometry.LinearUnit;
import com.esri.arcgisruntime.geometry.LinearUnitId;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.layers.ArcGISMapImageLayer;
import com.esri.arcgisruntime.layers.ArcGISMapImageSublayer;
import com.esri.arcgisruntime.layers.FeatureLayer;
import com.esri.arcgisruntime.layers.LayerContent;
import com.esri.arcgisruntime.layers.SublayerList;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedEvent;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.mapping.ArcGISMap;
import com.esri.arcgisruntime.mapping.Basemap;
import com.esri.arcgisruntime.mapping.Viewpoint;
import com.esri.arcgisruntime.mapping.view.Callout;
import com.esri.arcgisruntime.mapping.view.DefaultMapViewOnTouchListener;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.IdentifyLayerResult;
import com.esri.arcgisruntime.mapping.view.LocationDisplay;
import com.esri.arcgisruntime.mapping.view.MapScaleChangedEvent;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.esri.arcgisruntime.security.UserCredential;
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol;
import com.esri.arcgisruntime.symbology.SimpleMarkerSymbol;
import com.esri.arcgisruntime.symbology.TextSymbol;
import com.esri.arcgisruntime.tasks.geocode.GeocodeParameters;
import com.esri.arcgisruntime.tasks.geocode.GeocodeResult;
import com.esri.arcgisruntime.tasks.geocode.LocatorTask;
import com.esri.arcgisruntime.tasks.geocode.SuggestParameters;
import com.esri.arcgisruntime.tasks.geocode.SuggestResult;
import com.esri.arcgisruntime.util.ListenableList;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

public class MainActivity extends AppCompatActivity {
    private static final String TAG = "MainActivity";
    public UserCredential userCredential = new UserCredential("USERNAME_PLACEHOLDER", "PASSWORD_PLACEHOLDER");
    private AppBarConfiguration appBarConfiguration;
    /**
     * MapView
     **/
    private MapView map;
    /**
     * Callout reused for identify results; handleIdentifyResults gives it its style, location and
     * content each time it is shown.
     */
    private Callout mCallout;

    // For Mobile Location
    private LocationDisplay mLocationDisplay;
    /**
     * Last non-null position reported by LocationListener; it stays null until the first fix
     * arrives. checkLocation, getmunicipalboundary, getmunicipalofuser and checkCurrentLocation do
     * nothing while it is null, and every use projects it to WKID 3857 first.
     */
    private Point mLocation;
    /**
     * True when the device is judged to be inside the user's town. checkLocation sets it from a
     * town polygon query and checkCurrentLocation from a geometry test. The reset and editing
     * buttons act only when it is true, and getSetLocation repeats the town lookups only while it
     * is false.
     */
    boolean locationCheck;

    /**
     * Public static tables for the town, district, sector, sub-sector and ward layers. The
     * loadTownName chain replaces each one with a newly loaded table, so code reading them through
     * the class sees the table from the latest chain.
     */
    public static ServiceFeatureTable districtServiceFeatureTable, townServiceFeatureTable, sectorServiceFeatureTable, subSectorServiceFeatureTable, wardNumberServiceFeatureTable;
    /**
     * Static map shared with the rest of the activity; checkCurrentLocation, the zoom buttons and
     * enableMapZoomChangeListener change its min scale and max extent to keep the view near the
     * user's town.
     */
    public static ArcGISMap mmap;

    /**
     * Location Variables *
     */
    String[] reqPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Request code used when onUserLocationService asks for both fine and coarse location;
     * onCreate asks for fine location alone under PERM_REQ_START_LOCATION_DATA_SOURCE instead.
     */
    private int requestCode = 2;

    // For Layers
    ArcGISMapImageLayer dynamicMapLayer;
    ArcGISMapImageSublayer distboundlayer, municipalboundarylayer, sectorsubsectorlayer, dtboundary, sectorlayer, polygonlayer, pointlayer, propertylayer, zoneboundlayer, circleboundlayer, roadlinelayer, linelayer;
    SublayerList allGISLayer;
    ArcGISMapImageLayer potholelayer;
    ArcGISMapImageSublayer potholefeaturelayer;
    ListenableList<LayerContent> layerpunjabline, layerpunjabpolygon, layerpunjabpoint;

    FloatingActionButton btnZoomin, btnClear, btnZoomout, myLocation;
    SearchView searchView;

    /**
     * Search *
     */
    int searchLyr = 0;
    /**
     * Locator service URL used by setupLocator. onCreate sets it to the world geocode URL from
     * resources, and picking an entry in the layer list in onOptionsItemSelected replaces it with
     * the matching entry of geolocatorUrls.
     */
    String searchLyrUrl = "";
    /**
     * Replaced by a newly built LocatorTask each time getSuggestions runs setupLocator;
     * executeLocatorTask geocodes with whichever task was built most recently.
     */
    private LocatorTask mLocatorTask;
    /**
     * Built in setupLocator only after the locator loads: all result attributes, country code, at
     * most 5 results, and the town extent as search area once municipalExtent is known.
     */
    private GeocodeParameters mGeocodeParameters;
    private PictureMarkerSymbol mPinSourceSymbol;
    /**
     * Container (child_linear) that holds either the suggestion list or the search-layer picker;
     * each is added with addView and removed with removeAllViews on submit, clear, detach and
     * selection.
     */
    private LinearLayout mLinear;
    private List<IdentifyLayerResult> identifyResultList;

    /**
     * Position in currentFeatures of the feature shown in the callout; handleIdentifyResults
     * resets it to 0 and the previous and next buttons move it inside 0 to size - 1.
     */
    private int currentFeatureIndex;

    // For Edit
    ImageButton editingbutton;
    /**
     * True while the edit option list is closed; each press of the editing button flips it and
     * swaps the icon, label and tap mode.
     */
    boolean editclicked = true;

    /**
     * Image name taken from the link the user last tapped in the callout; openImage appends ".jpg"
     * and places it at the end of the image path.
     */
    String finalImageName;

    /**
     * counter becomes true once text has been typed, so clearing the box removes suggestions only
     * after a suggestion round; searchToggle records whether the search-layer picker is open.
     */
    Boolean indiacheck = true, counter = false, searchToggle = false;
    Boolean isOtherLayersOpen = false;
    /**
     * Overlay that holds the search pin and label and the red marker for a chosen or added
     * property; displaySearchResult removes every overlay from the map and adds this one back.
     */
    static GraphicsOverlay graphicsLayer;
    View infoWindow;
    Graphic graphic;
    TextView CurrentFeatureView, identifyTotalCount, editingtextview;

    /**
     * Holds the latest point-layer query result from handleSelectedPlot or identifypointproperty.
     */
    FeatureQueryResult pointfeatures;
    /**
     * Future of the town boundary query started by getmunicipalboundary; getIA waits on it from a
     * background thread.
     */
    ListenableFuture<FeatureQueryResult> municipalBoundaryQuery;
    /**
     * Shared state for the edit flow: clickoperation is the current tap mode, townname the
     * upper-cased town from the intent, wardno comes from getwarddetails, and propertyid,
     * sectorsel, subsectorsel and dtsel come from the chosen feature. All of them are copied into
     * propertyediting extras, so each launch carries the values last written.
     */
    String clickoperation = "", sectorsel = "", subsectorsel = "", propertyid = "", UID = "", dtsel = "", townname = "", category = "",
            wardno = "", loginmobileno = "", returnotp = "", enteredotp = "", returnrole, roadname = "", rolecheck = "Editor", sectorval, subsectorval, roadcodelist = "", respectivejeno = "", frominspection = "", response = "";
    double currentScale = 0;
    /**
     * Features that the identify callout pages through, in the same order as the labels passed to
     * createCustomViewGroup.
     */
    private ArrayList<ArcGISFeature> currentFeatures;

    Iterable<Geometry> geometries_union = null;
    /**
     * Parallel arrays from resources: entry j of infoWindowLableArr is the caption shown for
     * attribute field infoWindowNameArr[j]; setLablesAndNames loads both and changeFeatureInfo
     * walks them together.
     */
    String[] infoWindowLableArr, infoWindowNameArr;
    String serviceurl;
    /**
     * Public static layer and feature slots; handleMultipleFeatures and showFeatureSelectionDialog
     * write the chosen feature into both feature and oldfeature before starting propertyediting.
     */
    public static FeatureLayer editpointFeatureLayer, editFeatureLayer;
    public static ArcGISFeature oldpointfeature;
    public static ArcGISFeature oldfeature;
    public static ArcGISFeature feature;
    public static ArcGISFeature pointfeature;
    boolean toggleclick = false;

    ListView searchLayerList, list, editlist;
    List<String> li;

    /**
     * Decides whether the device stands in the named town: it queries the municipal layer for a
     * feature whose town_name matches and that also meets the device point. Any hit sets
     * locationCheck to true, no hit sets it to false, and the dialog is dismissed in both cases.
     * The answer arrives later in the done listener, so locationCheck is unchanged when this
     * method returns, and nothing happens at all before the first fix.
     */
    public void checkLocation(String town_name) {
        if (mLocation!=null) {
            SpatialReference sr = SpatialReference.create(3857);
            Point mapPoint = (Point) GeometryEngine.project(mLocation, sr);

            String featureLayerUrl = getString(R.string.mclayerurl);

            // Initialize the feature table with the feature layer URL
            ServiceFeatureTable featureTable = new ServiceFeatureTable(featureLayerUrl);

            // Define the query parameters
            QueryParameters query = new QueryParameters();
            // The name is quote-escaped before it goes into the clause: a town value A'B becomes
            // town_name = 'A''B'.
            query.setWhereClause("town_name = '" + escapeQuotes(town_name) + "'");
            // Together with the where clause, a feature matches only when it belongs to that town
            // and the device point falls on it.
            query.setGeometry(mapPoint);
            // Query the feature layer
            ListenableFuture<FeatureQueryResult> future = featureTable.queryFeaturesAsync(query, ServiceFeatureTable.QueryFeatureFields.LOAD_ALL);
            future.addDoneListener(() -> {
                try {
                    // Get the results
                    FeatureQueryResult result = future.get();
                    Iterator<Feature> iterator = result.iterator();

                    if (!iterator.hasNext()) {
                        locationCheck = false;
                        hideDialog();
                    } else {
                        locationCheck = true;
                        hideDialog();
                    }
                    // Fetches the town envelope the first time a check completes, so later zoom
                    // and search calls can use municipalExtent.
                    if (municipalExtent == null) {
                        getmunicipalboundary();
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                }
            });
        }
    }

    /**
     * Capitalises the first letter of each run of characters after a space separator and
     * lower-cases the rest, so "aBC dEF" becomes "Abc Def". Character.isSpaceChar covers Unicode
     * space separators but not tabs or newlines, so "a\tb" becomes "A\tb". Null and empty input
     * are returned unchanged.
     */
    public static String titleCase(String str) {
        if (str == null || str.isEmpty()) {
            return str;
        }

        StringBuilder builder = new StringBuilder();
        boolean nextTitleCase = true;

        for (char c : str.toCharArray()) {
            if (Character.isSpaceChar(c)) {
                nextTitleCase = true;
            } else if (nextTitleCase) {
                c = Character.toTitleCase(c);
                nextTitleCase = false;
            } else {
                c = Character.toLowerCase(c);
            }
            builder.append(c);
        }

        return builder.toString();
    }

    // Doubles single quotes so a value can be embedded in a where clause
    private static String escapeQuotes(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Envelope of the town polygon, filled in by getmunicipalboundary. It clamps the map's max
     * extent in the zoom buttons and the scale listener, is the target of the reset button, and
     * limits the search area for suggestions and geocoding.
     */
    Envelope municipalExtent;

    /**
     * Tests the last fix against the whole town polygon instead of its envelope and sets
     * locationCheck directly. Inside the town, min scale 0 lifts the zoom-out limit and the pan
     * area is clamped to the polygon's envelope. Outside, the map cannot zoom out beyond 1:5000
     * and is held to initialExtent. When the fix or the polygon is still null, locationCheck keeps
     * its previous value.
     */
    public void checkCurrentLocation(){
        if (mLocation!=null && municipalExtentforuser!=null) {
            SpatialReference sr = SpatialReference.create(3857);
            Point mapPoint = (Point) GeometryEngine.project(mLocation, sr);
            locationCheck = GeometryEngine.intersects(mapPoint, municipalExtentforuser);
            if (locationCheck) {
                mmap.setMinScale(0);
                mmap.setMaxExtent(municipalExtentforuser.getExtent());
            }else {
                mmap.setMinScale(5000);
                mmap.setMaxExtent(initialExtent);
            }
        }
    }
    /**
     * The townname extra must be present, because it is upper-cased at once; every town_name where
     * clause uses this upper-cased form. The overlay, editing layer and map are set on the MapView
     * before any tap mode or location work begins.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Retrieve the intent that started this activity
        Intent intent = getIntent();
        loginmobileno = intent.getStringExtra("mobilenumber");
        returnrole = intent.getStringExtra("designation");
        townname = intent.getStringExtra("townname").toUpperCase();
        category = intent.getStringExtra("category");

        // Set the content view to your layout
        setContentView(R.layout.activity_main);
        editingtextview=findViewById(R.id.editingtxt);
        editlist=findViewById(R.id.editoptionslist);
        // GIS Implementation
        mmap = new ArcGISMap(Basemap.createImagery());
        Mapservice mapservice = new Mapservice("this is the url");
        Log.d("newClasstest", "urltest" + mapservice.on("layer1", "layer2", "layer3"));

        searchLyrUrl = getResources().getString(R.string.worldgeocodeurl);
        map = findViewById(R.id.mapView);

        // Adds sublayer 0 of the dynamic map service as a feature layer. When it loads, the view
        // zooms to its full extent with 50 pixels of padding, which takes over from the initial
        // viewpoint set further down because the load finishes later.
        String url = getResources().getString(R.string.dynamiclayer)+"/0";

        ServiceFeatureTable featureTable = new ServiceFeatureTable(url);
        FeatureLayer featureLayer = new FeatureLayer(featureTable);
        mmap.getOperationalLayers().add(featureLayer);
        featureLayer.addDoneLoadingListener(() -> {
            if (featureLayer.getLoadStatus() == LoadStatus.LOADED) {
                Envelope extent = featureLayer.getFullExtent();
                if (extent != null) {
                    map.setViewpointGeometryAsync(extent, 50); // 50 is padding
                }
                Log.d("FeatureLayer", "Loaded and visible: " + featureLayer.getName());
            } else {
                Log.e("FeatureLayer", "Failed to load: " + featureLayer.getLoadError());
            }
        });
        featureLayer.loadAsync();
        // Load the map
        mmap.loadAsync();
        // Layers 0 and 1 of the two editing services are loaded up front with credentials and kept
        // in public static fields; the only handling of their load here is a log entry.
        editing_poly = new ServiceFeatureTable("https://gis.example/server/rest/services/app/Editing/FeatureServer/0");
        editing_poly.setCredential(new UserCredential("USERNAME_PLACEHOLDER", "PASSWORD_PLACEHOLDER"));
        editing_poly.loadAsync();
        editing_poly.addDoneLoadingListener(() -> {
            if (editing_poly.getLoadStatus() == LoadStatus.LOADED) {
                AppLog.e("EditingLoaded");
            }
        });
        editing_point = new ServiceFeatureTable("https://gis.example/server/rest/services/app/Editing_Point/FeatureServer/0");
        editing_point.setCredential(new UserCredential("USERNAME_PLACEHOLDER", "PASSWORD_PLACEHOLDER"));
        editing_point.loadAsync();
        editing_point.addDoneLoadingListener(() -> {
            if (editing_point.getLoadStatus() == LoadStatus.LOADED) {
                AppLog.e("EditingLoaded");
            }
        });
        audit_trail_poly = new ServiceFeatureTable("https://gis.example/server/rest/services/app/Editing/FeatureServer/1");
        audit_trail_poly.setCredential(new UserCredential("USERNAME_PLACEHOLDER", "PASSWORD_PLACEHOLDER"));
        audit_trail_poly.loadAsync();
        audit_trail_poly.addDoneLoadingListener(() -> {
            if (audit_trail_poly.getLoadStatus() == LoadStatus.LOADED) {
                AppLog.e("Audit Trail EditingLoaded");
            }
        });
        audit_trail_point = new ServiceFeatureTable("https://gis.example/server/rest/services/app/Editing_Point/FeatureServer/1");
        audit_trail_point.setCredential(new UserCredential("USERNAME_PLACEHOLDER", "PASSWORD_PLACEHOLDER"));
        audit_trail_point.loadAsync();
        audit_trail_point.addDoneLoadingListener(() -> {
            if (audit_trail_point.getLoadStatus() == LoadStatus.LOADED) {
                AppLog.e("Audit Trail EditingLoaded");
            }
        });
        graphicsLayer = new GraphicsOverlay();
        map.getGraphicsOverlays().add(graphicsLayer);

        // Letting user edit property attributes
        String pointeditfeaturelayerurl = getString(R.string.pointeditlayer);
        ServiceFeatureTable pointServicefeatureTable = new ServiceFeatureTable(pointeditfeaturelayerurl);
        editpointFeatureLayer = new FeatureLayer(pointServicefeatureTable);
        mmap.getOperationalLayers().add(editpointFeatureLayer);
        map.setMap(mmap);
        map.setAttributionTextVisible(false);

        // initialExtent is an instance field initialised when the activity is constructed, so it
        // already holds its envelope by the time onCreate runs.
        Viewpoint viewpoint = new Viewpoint(initialExtent);
        // Set the map's initial viewpoint.
        map.setViewpoint(viewpoint);

        // Get your location button implementation
        myLocation = findViewById(R.id.id_locator);
        // Runs getSetLocation, which starts the location display and repeats the town lookups
        // until the device is confirmed inside the town.
        myLocation.setOnClickListener(new View.OnClickListener() {
        @Override
            public void onClick(View v) {
                indiacheck = true;
                getSetLocation(indiacheck);
            }
        });

        // Permission check
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mLocationDisplay = map.getLocationDisplay();
            onUserLocationService();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERM_REQ_START_LOCATION_DATA_SOURCE);
        }
        // Map Load Change Listener
        mmap.addLoadStatusChangedListener(new LoadStatusChangedListener() {
            @Override
            public void loadStatusChanged(LoadStatusChangedEvent loadStatusChangedEvent) {
                try {
                    runOnUiThread(new Runnable() {
                        public void run() {
                                onUserLocationService();
                                clickoperation="identify";
                                taplistener(clickoperation,5);
                        }
                    });
                } catch (Exception ex) {
                    hideDialog();
                }
            }
        });
        // Above 1:15000 each press halves the scale, for example 40000 becomes 20000; at 1:15000
        // or closer it subtracts 500, for example 10000 becomes 9500. The pan area is clamped to
        // the town envelope first when it is known.
        btnZoomin = findViewById(R.id.id_zoomin);
        btnZoomin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double currentMapScale = map.getMapScale();
                currentScale = currentMapScale;
                if (municipalExtent!=null){
                    mmap.setMaxExtent(municipalExtent);
                }
                if (currentMapScale > 15000) {
                    map.setViewpointScaleAsync(currentScale - currentScale / 2.0);
                } else {
                    map.setViewpointScaleAsync(currentScale - 500);
                }
            }
        });

        // Each press raises the scale by a third, for example 30000 becomes 40000, and does
        // nothing once the scale reaches 1:50,000,000. Without a town envelope the min scale is
        // set to 5000, which then caps the zoom-out at 1:5000.
        btnZoomout = findViewById(R.id.id_zoomout);
        btnZoomout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double currentMapScale = map.getMapScale();
                currentScale = currentMapScale;
                if(municipalExtent==null){
                    mmap.setMinScale(5000);
                }else {
                    mmap.setMaxExtent(municipalExtent);

                }
                if ((currentMapScale < 50000000)) {
                    map.setViewpointScaleAsync(currentScale + currentScale / 3.0);
                }
            }
        });

        // Refreshes locationCheck from the current fix and, inside the town, moves the view to the
        // town envelope; outside, it shows a toast and caps zoom-out at 1:5000. Any exception is
        // caught and logged under the zoom errors tag.
        btnClear = findViewById(R.id.id_ResetClear);
        btnClear.setOnClickListener(view -> {
            try {
                checkCurrentLocation();
                if (locationCheck) {

                    if(municipalExtent==null) {
                        getmunicipalboundary();
                        Viewpoint viewpoint1 = new Viewpoint(municipalExtent);
                        map.setViewpoint(viewpoint1);
                    } else {
                        Viewpoint viewpoint1 = new Viewpoint(municipalExtent);
                        map.setViewpoint(viewpoint1);
                    }
                } else {
                    Toast.makeText(this, "You are outside the authorized area", Toast.LENGTH_SHORT).show();
                    mmap.setMinScale(5000);
                }
            } catch (Exception e) {
                Log.d("Zoom Errors", "Full extent error");
            }
        });

        // Works only inside the town. The first press opens a two-entry list of edit modes and
        // labels the button "Stop Editing"; the next press hides the list, clears the graphics and
        // returns the map to identify mode with a 5 metre radius. The adapter and item listener
        // are rebuilt on every press.
        editingbutton=findViewById(R.id.editingbtn);
        editingbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    checkCurrentLocation();
                    if (locationCheck) {
                        ArrayList<String> items=new ArrayList<>();
                        try {
                            items.add("Edit & Geotag");
                            items.add("Add Property Location");
                            ArrayAdapter<String> adapter=new ArrayAdapter<String>(getBaseContext(),R.layout.fdrlinearlayout,R.id.itemTextView,items);
                            editlist.setAdapter(adapter);
                            editlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                    String selectedstring = editlist.getItemAtPosition(i).toString();
                                    editlist.getItemAtPosition(i);
                                    // "Edit & Geotag" switches taps to attribute updates with a 3
                                    // metre search radius; "Add Property Location" switches to
                                    // adding a point with a 5 metre radius. Both clear the overlay
                                    // and hide the list.
                                    if (selectedstring=="Edit & Geotag"){
                                        graphicsLayer.getGraphics().clear();
                                        clickoperation ="updateattribute";
                                        taplistener(clickoperation ,3);
                                        editlist.setVisibility(View.GONE);
                                    } else if (selectedstring=="Add Property Location") {
                                        graphicsLayer.getGraphics().clear();
                                       clickoperation ="addproperty";
                                        taplistener(clickoperation,5);
                                        editlist.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }catch (Exception e){

                        }
                        if(editclicked){
                            editclicked=false;
                            editingbutton.setImageResource(R.drawable.up_arrow_d);
                            editingtextview.setText("Stop Editing");
                            editlist.setVisibility(View.VISIBLE);
                        }
                        else {
                            editclicked=true;
                            editingbutton.setImageResource(R.drawable.down_arrow_d);
                            editingtextview.setText("Editing");
                             clickoperation="identify";
                            taplistener(clickoperation,5);
                            editlist.setVisibility(View.INVISIBLE);
                            graphicsLayer.getGraphics().clear();
                        }
                    } else {
                        Toast.makeText(MainActivity.this, "You are outside the authorized area", Toast.LENGTH_SHORT).show();
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    // Check if permission is already granted
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            // Permission is already granted, click the button
            myLocation.postDelayed(() -> {
                myLocation.performClick();
            }, 3000); // delay in milliseconds
        }
    }
    /**
     * Wraps municipalBoundaryQuery, which getmunicipalboundary sets, in a CompletableFuture whose
     * worker blocks on get(). Below API 24 this returns null. A failed query completes with null
     * after a toast.
     */
    private CompletableFuture<FeatureQueryResult> getIA() {
        
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            return CompletableFuture.supplyAsync(() -> {
                try {
                    return municipalBoundaryQuery.get();
                } catch (InterruptedException | ExecutionException e) {
                    shortToast("Error Occured : Query Error");
                    return null;
                }
            });
        } else
            // Handle the scenario when the API level is not sufficient for CompletableFuture
            return null;
    }

    /**
     * Posts to the UI thread, dismisses the progress dialog and shows the message, so query
     * callbacks on any thread can use it to report errors.
     */
    private void shortToast(String query) {
        runOnUiThread(new Runnable() {
            public void run() {
                hideDialog();
                Toast.makeText(MainActivity.this, query, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Looks up the ward under the device point and stores ward_no of the first match in wardno, or
     * "" when there is none. It needs a non-null mLocation. The result arrives asynchronously, so
     * a propertyediting launch started before this query completes carries the value the previous
     * lookup wrote.
     */
    private void getwarddetails() {
        SpatialReference sr = SpatialReference.create(3857);
        Point mapPoint = (Point) GeometryEngine.project(mLocation, sr);

        String featureLayerUrl = getString(R.string.wardLayerurl);

        // Initialize the feature table with the feature layer URL
        ServiceFeatureTable featureTable = new ServiceFeatureTable(featureLayerUrl);

        // Define the query parameters
        QueryParameters query = new QueryParameters();
        query.setWhereClause("");
        query.setGeometry(mapPoint);
        // Query the feature layer
        ListenableFuture<FeatureQueryResult> future = featureTable.queryFeaturesAsync(query, ServiceFeatureTable.QueryFeatureFields.LOAD_ALL);
        future.addDoneListener(() -> {
            try {
                // Get the results
                FeatureQueryResult result = future.get();
                Iterator<Feature> iterator = result.iterator();
                Feature feature;

                if (!iterator.hasNext()) {
                    wardno="";
                    hideDialog();
                } else {
                    // Extract feature information
                    feature = iterator.next();
                    Map<String, Object> attributes = feature.getAttributes();
                    String ward_no = attributes.get("ward_no").toString();
                    wardno=ward_no;
                    hideDialog();
                }
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
        });
    }
    /**
     * Fetches the town polygon by town name alone; the projected point is not part of the query,
     * although a fix is still required to start it. The envelope of the first match becomes
     * municipalExtent and the future is kept in municipalBoundaryQuery. With no match, a toast is
     * shown and the extent stays null.
     */
    private void getmunicipalboundary(){
        if (mLocation!=null) {
            SpatialReference sr = SpatialReference.create(3857);
            Point mapPoint = (Point) GeometryEngine.project(mLocation, sr);

            String featureLayerUrl = getString(R.string.mclayerurl);

            // Initialize the feature table with the feature layer URL
            ServiceFeatureTable featureTable = new ServiceFeatureTable(featureLayerUrl);

            // Define the query parameters
            QueryParameters query = new QueryParameters();
            query.setWhereClause("town_name = '" + escapeQuotes(townname) + "'");
            // Query the feature layer
            municipalBoundaryQuery = featureTable.queryFeaturesAsync(query, ServiceFeatureTable.QueryFeatureFields.LOAD_ALL);
            municipalBoundaryQuery.addDoneListener(() -> {
                try {
                    // Get the results
                    FeatureQueryResult result = municipalBoundaryQuery.get();
                    Iterator<Feature> iterator = result.iterator();
                    Feature feature;

                    if (!iterator.hasNext()) {
                        Toast.makeText(this, "Municipal Boundary Details not found!", Toast.LENGTH_SHORT).show();
                        hideDialog();
                    } else {
                        // Extract feature information
                        feature = iterator.next();
                        municipalExtent=feature.getGeometry().getExtent();
                        ((ArcGISFeature) feature).loadAsync();
                        hideDialog();
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                }
            });
        }
    }
    /**
     * Runs the same town-name query as getmunicipalboundary but keeps the full polygon in
     * municipalExtentforuser, which checkCurrentLocation then tests the device point against.
     */
    private void getmunicipalofuser(){
        if (mLocation!=null) {
            SpatialReference sr = SpatialReference.create(3857);
            Point mapPoint = (Point) GeometryEngine.project(mLocation, sr);

            String featureLayerUrl = getString(R.string.mclayerurl);

            // Initialize the feature table with the feature layer URL
            ServiceFeatureTable featureTable = new ServiceFeatureTable(featureLayerUrl);

            // Define the query parameters
            QueryParameters query = new QueryParameters();
            query.setWhereClause("town_name = '" + escapeQuotes(townname) + "'");
            // Query the feature layer
            ListenableFuture<FeatureQueryResult> future = featureTable.queryFeaturesAsync(query, ServiceFeatureTable.QueryFeatureFields.LOAD_ALL);
            future.addDoneListener(() -> {
                try {
                    // Get the results
                    FeatureQueryResult result = future.get();
                    Iterator<Feature> iterator = result.iterator();
                    Feature feature;

                    if (!iterator.hasNext()) {
                        Toast.makeText(this, "Municipal Boundary Details not found!", Toast.LENGTH_SHORT).show();
                        hideDialog();
                    } else {
                        // Extract feature information
                        feature = iterator.next();
                        municipalExtentforuser=feature.getGeometry();
                        hideDialog();
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                }
            });
        }
    }
    /**
     * Wires the search box: closing the box or collapsing the menu item clears the overlay,
     * detaching clears the suggestion container, submitting geocodes the text, and typing requests
     * suggestions. Returning true keeps the menu visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // Get the search item.
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        if (searchView != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            searchView.setQueryHint("Enter Places...");
            searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    graphicsLayer.getGraphics().clear();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                    return false;
                }
            });


            searchView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (mLinear != null) {
                        mLinear.removeAllViews();
                    }
                }
            });

            menu.findItem(R.id.action_search).setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
                @Override
                public boolean onMenuItemActionExpand(MenuItem item) {
                    return true;
                }

                @Override
                public boolean onMenuItemActionCollapse(MenuItem item) {
                    graphicsLayer.getGraphics().clear();
                    return true;
                }
            });

            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    counter = false;
                    if (mLinear != null && mLinear.getChildCount() != 0) {
                        mLinear.removeAllViews();
                    }
                    executeLocatorTask(query);
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Any non-empty text starts a suggestion round; an empty box clears the
                    // suggestion list only after at least one round has run, which counter
                    // records.
                    if (newText.length() > 0) {
                        counter = true;
                        getSuggestions(newText);
                    } else if (newText.length() == 0 && counter) {
                        if (mLinear != null) {
                            if (mLinear.getChildCount() != 0) {
                                mLinear.removeAllViews();
                            }
                        }
                    }
                    return false;
                }
            });

        }
        // Return true to display menu.
        return true;
    }

    /**
     * The layer toggle opens the geolocator layer list into mLinear on one press and removes it on
     * the next. Choosing row i takes entry i of geolocatorUrls as the locator URL and entry i of
     * searchPlaceHolders as the hint, so both arrays must share length and order.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_searchLayerToggle) {
            if (!searchToggle) {
                searchToggle = true;

                mLinear = findViewById(R.id.child_linear);
                LayoutInflater inflater = getLayoutInflater();
                View rootView = inflater.inflate(R.layout.geolocator_layer_list, null);
                mLinear.addView(rootView);

                searchLayerList = findViewById(R.id.searchLayerList);

                searchLayerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                        searchLyr = i;
                        String[] urlsArr = getResources().getStringArray(R.array.geolocatorUrls);
                        searchLyrUrl = urlsArr[i];

                        String[] hintsArr = getResources().getStringArray(R.array.searchPlaceHolders);
                        searchView.setQueryHint(hintsArr[i]);

                        searchToggle = false;
                        mLinear.removeAllViews();
                    }
                });
            } else {
                searchToggle = false;
                mLinear.removeAllViews();
            }
            return true;
        }
        if (item.getItemId()== R.id.helpManual) {
            openHelpManual();
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Opens the PDF manual at the configured base URL with ACTION_VIEW and the PDF MIME type; when
     * no app can take the intent the thrown exception is logged and a toast is shown.
     */
    public void openHelpManual(){
        String Manualurl =getResources().getString(R.string.helpFile_URL);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri fileurl=Uri.parse(Manualurl+"punjab_android.pdf");
            intent.setDataAndType(fileurl, "application/pdf");
            startActivity(intent);
        } catch (Exception e) {
            Log.e("error",e.getMessage());
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(MainActivity.this, "Unable to open Help Manual", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
    /**
     * Binds the MapView's location display on first use and (re)starts it. While the device is not
     * yet confirmed inside the town, it runs both town lookups again; each call after a fix has
     * arrived gives them another chance to set locationCheck and municipalExtentforuser.
     */
    public void getSetLocation(Boolean indiacheck) {
        try {

            if (mLocationDisplay != null) {
                onUserLocationService();
            } else {
                mLocationDisplay = this.map.getLocationDisplay();
                onUserLocationService();
            }
            if (!locationCheck) {
                checkLocation(townname);
                getmunicipalofuser();
            }
        } catch (Exception ex) {

            hideDialog();
        }
    }

    /**
     * Needs both fine and coarse location. If either is missing it requests both with requestCode
     * 2 and starts nothing. Otherwise the display recentres on the device. The LocationListener
     * that writes mLocation is registered once.
     */
    void onUserLocationService() {
        boolean permissionCheck1 = ContextCompat.checkSelfPermission(MainActivity.this,
                reqPermissions[0]) == PackageManager.PERMISSION_GRANTED;
        boolean permissionCheck2 = ContextCompat.checkSelfPermission(MainActivity.this,
                reqPermissions[1]) == PackageManager.PERMISSION_GRANTED;

        // If permission is denied.
        if (!permissionCheck1 || !permissionCheck2) {
            ActivityCompat.requestPermissions(MainActivity.this, reqPermissions, requestCode);
        }
        else {
            // Recentres on the device as fixes arrive, with an initial zoom scale of 1:1600.
            mLocationDisplay.setAutoPanMode(LocationDisplay.AutoPanMode.RECENTER);
            mLocationDisplay.startAsync();
            mLocationDisplay.setInitialZoomScale(1600);
            if (locationListener == null) {
                locationListener = new LocationListener();
                mLocationDisplay.addLocationChangedListener(locationListener);
            }
        }
    }

    private LocationListener locationListener;

    /**
     * Copies each reported position into mLocation, skipping updates without a position so the
     * last known fix is kept.
     */
    private class LocationListener implements LocationDisplay.LocationChangedListener {

        @Override
        public void onLocationChanged(LocationDisplay.LocationChangedEvent locationChangedEvent) {

            if (locationChangedEvent.getLocation().getPosition() != null) {
                mLocation = locationChangedEvent.getLocation().getPosition();
            }
        }
    }

    /**
     * Dismisses the progress dialog held in Login's static dialog field only when it is showing,
     * so the many completion paths that call this may each call it without conflict.
     */
    public void hideDialog() {
        if (Login.dialog != null && Login.dialog.isShowing()) {
            Login.dialog.dismiss();
        }
    }

    /**
     * Creates a new progress dialog with the "getting features" message on the map's context and
     * stores it in Login's static field, where hideDialog finds it.
     */
    public void showDialog() {
        Login.dialog = ProgressDialog.show(map.getContext(), "", getString(R.string.gettingfeatures));
        Login.dialog.show();
    }
    /**
     * Geocodes the address with the latest LocatorTask. Because the geocode runs inside a
     * done-loading listener followed by loadAsync, it works whether or not the load started in
     * setupLocator has finished. A failed load triggers retryLoadAsync. Only the first result is
     * displayed, and an empty result list shows a "not found" toast naming the address.
     */
    private void executeLocatorTask(final String address) {
        if (address != null) {
            mLocatorTask.addDoneLoadingListener(new Runnable() {
                @Override
                public void run() {
                    if (mLocatorTask.getLoadStatus() == LoadStatus.LOADED) {
                        final ListenableFuture<List<GeocodeResult>> geocodeResultListenableFuture = mLocatorTask.geocodeAsync(address, mGeocodeParameters);
                        geocodeResultListenableFuture.addDoneListener(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    List<GeocodeResult> geocodeResults = geocodeResultListenableFuture.get();
                                    if (geocodeResults.size() > 0) {
                                        displaySearchResult(geocodeResults.get(0));
                                    } else {
                                        Toast.makeText(getApplicationContext(),
                                                getString(R.string.location_not_found) + address, Toast.LENGTH_LONG).show();
                                    }
                                } catch (Exception e) {
                                    Log.e("Activity", "Geocode error: " + e.getMessage());
                                    Toast.makeText(getApplicationContext(), getString(R.string.geo_locate_error), Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                    } else {
                        Log.i("Activity", "Trying to reload locator task");
                        mLocatorTask.retryLoadAsync();
                    }
                }
            });
            mLocatorTask.loadAsync();
        }
    }

    /**
     * Clears every overlay, adds the pin at the result's display location, and puts the address
     * label at the same spot projected to WKID 102100, then zooms there at 1:10000. The label is
     * shifted left 4 pixels per character, so a 10-character address moves 40 pixels, and 10
     * pixels vertically.
     */
    private void displaySearchResult(GeocodeResult result) {
        map.getGraphicsOverlays().clear();
        graphicsLayer.getGraphics().clear();
        // Get return geometry from geocode result
        Point resultPoint = result.getDisplayLocation();
        Point point = (Point) GeometryEngine.project(resultPoint, SpatialReference.create(102100));
        // Create marker
        BitmapDrawable pinDrawable = (BitmapDrawable) (ContextCompat.getDrawable(MainActivity.this, R.drawable.pin));
        try {
            // get() blocks until the symbol is built. On failure mPinSourceSymbol keeps its
            // previous value; before the first success it is null and the pin has no symbol.
            mPinSourceSymbol = PictureMarkerSymbol.createAsync(pinDrawable).get();
        } catch (Exception e) {
            Log.e("Activity", "Picture Marker Symbol error: " + e.getMessage());
            Toast.makeText(getApplicationContext(), "Failed to load pin drawable.", Toast.LENGTH_LONG).show();
        }

        if (mPinSourceSymbol != null) {
            mPinSourceSymbol.setWidth(19f);
            mPinSourceSymbol.setHeight(72f);
        }
        Graphic pinGraphic = new Graphic(resultPoint, mPinSourceSymbol);
        graphicsLayer.getGraphics().add(pinGraphic);

        // Add graphic to the map
        map.getGraphicsOverlays().add(graphicsLayer);

        String address = result.getLabel();
        TextSymbol textSymbol = new TextSymbol(20, address, Color.BLACK,
                TextSymbol.HorizontalAlignment.CENTER, TextSymbol.VerticalAlignment.TOP);
        textSymbol.setOffsetX(-4 * address.length());
        textSymbol.setOffsetY(10f);
        Graphic textGraphic = new Graphic(point, textSymbol);
        graphicsLayer.getGraphics().add(textGraphic);

        // Zoom map to geocode result location
        map.setViewpointCenterAsync(point,10000);
    }

    /**
     * Builds a new LocatorTask on each call and asks it for suggestions, limited to the town
     * envelope when known and to the country code. The labels of the results are passed to
     * createView; errors are only logged.
     */
    private void getSuggestions(String query) {
        setupLocator();
        final SuggestParameters suggestParams = new SuggestParameters();
        if (municipalExtent != null) {
            suggestParams.setSearchArea(municipalExtent);
        }

        suggestParams.setCountryCode("INDIA");
        final ListenableFuture<List<SuggestResult>> suggestionsFuture = mLocatorTask.suggestAsync(query, suggestParams);
        suggestionsFuture.addDoneListener(new Runnable() {
            @Override
            public void run() {
                try {
                    List<SuggestResult> suggestResults = suggestionsFuture.get();
                    ArrayList<String> suggestions = new ArrayList<>(suggestResults.size());
                    for (SuggestResult result : suggestResults) {
                        suggestions.add(result.getLabel());
                    }
                    createView(suggestions);
                } catch (Exception e) {
                    Log.e("activity", "Geocode suggestion error: " + e.getMessage());
                }
            }
        });
    }


    /**
     * Creates the locator from searchLyrUrl and fills mGeocodeParameters once it loads; until then
     * executeLocatorTask has no parameters of its own to pass.
     */
    private void setupLocator() {
        mLocatorTask = new LocatorTask(searchLyrUrl);
        mLocatorTask.addDoneLoadingListener(() -> {
            if (mLocatorTask.getLoadStatus() == LoadStatus.LOADED) {
                mGeocodeParameters = new GeocodeParameters();
                // Get place name, address, etc., and the location to display in the map for each result
                mGeocodeParameters.getResultAttributeNames().add("*");
                // Constraint area code
                if (municipalExtent != null) {
                    mGeocodeParameters.setSearchArea(municipalExtent);
                }
                mGeocodeParameters.setCountryCode("INDIA");
                mGeocodeParameters.setMaxResults(5);
            }
        });
        mLocatorTask.loadAsync();
    }

    /**
     * Replaces the contents of mLinear with a new list of suggestion labels. Tapping a row clears
     * the container and geocodes the tapped text as a full search.
     */
    public void createView(List<String> suggestions) {
        mLinear = findViewById(R.id.child_linear);
        LayoutInflater inflater = getLayoutInflater();
        View rootView = inflater.inflate(R.layout.custom, null);
        mLinear.removeAllViews();
        mLinear.addView(rootView);

        list = findViewById(R.id.listViewsearch);
        li = new ArrayList<String>();
        li.clear();

        for (int i = 0; i < suggestions.size(); i++) {
            li.add(suggestions.get(i).toString());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getBaseContext(), R.layout.list, li);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(final AdapterView<?> adapter, final View view, final int itemPosition, final long l) {
                String value = ((TextView) view).getText().toString();
                counter = false;
                if (mLinear.getChildCount() != 0) {
                    mLinear.removeAllViews();
                }
                executeLocatorTask(value);
            }
        });

    }
    /**
     * Replaces the map's touch listener, so only the most recent mode is active. tapop selects
     * identify, updateattribute or addproperty; any other value only passes the tap on to the
     * default handling. bufferRadius is the buffer radius in metres: callers pass 5 for identify
     * and addproperty and 3 for updateattribute. Every tap builds new feature tables and queries.
     */
    private void taplistener(String tapop, int bufferRadius) {
        map.setOnTouchListener(new DefaultMapViewOnTouchListener(MainActivity.this, map) {

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Identify mode: loads the polygon and point property tables, queries both around
                // the tap, and shows every hit in a paging callout. Points are searched with a
                // radius 5 metres larger than polygons, so the usual radius of 5 gives 5 m for
                // polygons and 10 m for points.
                if (tapop.equals("identify")) {
                    showDialog();
                    android.graphics.Point screenPoint = new android.graphics.Point(Math.round(e.getX()), Math.round(e.getY()));
                    Point touchLocation = map.screenToLocation(screenPoint);


                    String polygonLayerUrl = getResources().getString(R.string.propertyeditlayer);
                    String pointLayerUrl = getResources().getString(R.string.pointeditlayer);

                    ServiceFeatureTable polygonFeatureTable = new ServiceFeatureTable(polygonLayerUrl);
                    ServiceFeatureTable pointFeatureTable = new ServiceFeatureTable(pointLayerUrl);
                    
                    polygonFeatureTable.loadAsync();
                    pointFeatureTable.loadAsync();


                    polygonFeatureTable.addDoneLoadingListener(() -> {
                        if (polygonFeatureTable.getLoadStatus() != LoadStatus.LOADED) {
                            Log.e("Identify", "Polygon layer failed to load");
                            hideDialog();
                            return;
                        }

                        // This listener is registered only after the polygon table has loaded, so
                        // both tables are loaded before any query starts; a failure of either ends
                        // the tap with the dialog dismissed.
                        pointFeatureTable.addDoneLoadingListener(() -> {
                            if (pointFeatureTable.getLoadStatus() != LoadStatus.LOADED)
                            {
                                Log.e("Identify", "Point layer failed to load");
                                hideDialog();
                                return;
                            }

                            Polygon bufferedGeometry = GeometryEngine.bufferGeodetic(touchLocation, bufferRadius, new LinearUnit(LinearUnitId.METERS), Double.NaN, GeodeticCurveType.GEODESIC);
                            Polygon pointBufferGeometry = GeometryEngine.bufferGeodetic(touchLocation, (bufferRadius+5), new LinearUnit(LinearUnitId.METERS), Double.NaN, GeodeticCurveType.GEODESIC);

                            QueryParameters polygonQueryParameters = new QueryParameters();
                            polygonQueryParameters.setWhereClause("1=1");
                            polygonQueryParameters.setGeometry(bufferedGeometry);

                            ListenableFuture<FeatureQueryResult> polygonFeatureQueryFuture = 
                                polygonFeatureTable.queryFeaturesAsync(polygonQueryParameters, ServiceFeatureTable.QueryFeatureFields.LOAD_ALL);
                            
                            QueryParameters pointQueryParameters = new QueryParameters();
                            pointQueryParameters.setWhereClause("1=1");
                            pointQueryParameters.setGeometry(pointBufferGeometry);



                            ListenableFuture<FeatureQueryResult> pointFeatureQueryFuture = 
                                pointFeatureTable.queryFeaturesAsync(pointQueryParameters, ServiceFeatureTable.QueryFeatureFields.LOAD_ALL);

                            // The point listener sits inside the polygon listener, so the merge
                            // runs only after both queries have finished.
                            polygonFeatureQueryFuture.addDoneListener(() -> {
                                pointFeatureQueryFuture.addDoneListener(() -> {
                                    try {
                                        FeatureQueryResult polygonResults = polygonFeatureQueryFuture.get();
                                        FeatureQueryResult pointResults = pointFeatureQueryFuture.get();
                                        ArrayList<ArcGISFeature> allFeatures = new ArrayList<>();
                                        ArrayList<String> allPlotmapIds = new ArrayList<>();

                                        // Get all features from polygon layer
                                        Iterator<Feature> polygonIterator = polygonResults.iterator();
                                        // Polygon hits come first and point hits after them.
                                        // plotmap_id is added to the id list in the same order,
                                        // with "Unknown ID" when absent, so position i in both
                                        // lists describes the same feature for the callout.
                                        while (polygonIterator.hasNext()) {
                                            Feature feature = polygonIterator.next();
                                            if (feature instanceof ArcGISFeature) {
                                                allFeatures.add((ArcGISFeature) feature);
                                                Object plotmapId = feature.getAttributes().get("plotmap_id");
                                                allPlotmapIds.add(plotmapId != null ? plotmapId.toString() : "Unknown ID");
                                            }
                                        }

                                        // Get all features from point layer
                                        for (Feature feature : pointResults) {
                                            if (feature instanceof ArcGISFeature) {
                                                allFeatures.add((ArcGISFeature) feature);
                                                Object plotmapId = feature.getAttributes().get("plotmap_id");
                                                allPlotmapIds.add(plotmapId != null ? plotmapId.toString() : "Unknown ID");
                                            }
                                        }
            
                                        if (!allFeatures.isEmpty()) {
                                            handleIdentifyResults(allPlotmapIds, touchLocation, allFeatures);
                                        } else {
                                            Log.d("Identify", "No features found");
                                            hideDialog();
                                        }
                                    } catch (ExecutionException | InterruptedException ex) {
                                        Log.e("IdentifyError", "Error combining polygon and point features", ex);
                                        hideDialog();
                                    }

                                });
                            });
                        });
                    });
                }
                else if (tapop.equals("updateattribute")) {
                    // Attribute-update mode: the tap must lie within 100 metres of the device,
                    // measured geodesically in kilometres. For example, a tap 80 m away gives 0.08
                    // and goes ahead, while 150 m gives 0.15 and is refused with a toast. With
                    // radius 3 the polygon search covers 3 m and the point search 8 m.
                    showDialog();
                    editlist.setVisibility(View.GONE);
                    try {
                        // First, get current location
                        SpatialReference sr = SpatialReference.create(3857);
                        Point mapPoint = (Point) GeometryEngine.project(mLocation, sr);
                        
                        // Get tapped location
                        android.graphics.Point screenPoint = new android.graphics.Point(Math.round(e.getX()), Math.round(e.getY()));
                        Point touchLocation = map.screenToLocation(screenPoint);
                        Polygon bufferedGeometry = GeometryEngine.bufferGeodetic(touchLocation, bufferRadius, new LinearUnit(LinearUnitId.METERS), Double.NaN, GeodeticCurveType.GEODESIC);
                        Polygon pointBufferGeometry = GeometryEngine.bufferGeodetic(touchLocation, (bufferRadius+5), new LinearUnit(LinearUnitId.METERS), Double.NaN, GeodeticCurveType.GEODESIC);
                        
                        // Calculate distance between current location and tapped point
                        GeodeticDistanceResult distanceResult = GeometryEngine.distanceGeodetic(mapPoint, touchLocation, 
                            new LinearUnit(LinearUnitId.KILOMETERS), 
                            new AngularUnit(AngularUnitId.DEGREES), 
                            GeodeticCurveType.GEODESIC);
                        
                        double distanceInKilometres = distanceResult.getDistance();
                        if (distanceInKilometres < 0.1) { // Less than 100 meters (0.1 km)
                            // Starts the ward lookup in parallel, so wardno may be filled in by
                            // the time a property is chosen.
                            getwarddetails();
                            // First, query both polygon and point layers
                            ServiceFeatureTable polygonTable = new ServiceFeatureTable(getResources().getString(R.string.propertyeditlayer));
                            ServiceFeatureTable pointTable = new ServiceFeatureTable(getResources().getString(R.string.pointeditlayer));

                            QueryParameters polygonParams = new QueryParameters();
                            polygonParams.setGeometry(bufferedGeometry);
                            polygonParams.setReturnGeometry(true);

                            QueryParameters pointParams = new QueryParameters();
                            pointParams.setGeometry(pointBufferGeometry);
                            pointParams.setReturnGeometry(true);

                            ListenableFuture<FeatureQueryResult> polygonFuture = polygonTable.queryFeaturesAsync(polygonParams, ServiceFeatureTable.QueryFeatureFields.LOAD_ALL);
                            ListenableFuture<FeatureQueryResult> pointFuture = pointTable.queryFeaturesAsync(pointParams, ServiceFeatureTable.QueryFeatureFields.LOAD_ALL);

                            polygonFuture.addDoneListener(() -> {
                                pointFuture.addDoneListener(() -> {
                                    try {
                                        FeatureQueryResult polygonResult = polygonFuture.get();
                                        FeatureQueryResult pointResult = pointFuture.get();
                                        
                                        List<Feature> allFeatures = new ArrayList<>();
                                        for (Feature feature : polygonResult) {
                                            allFeatures.add(feature);
                                        }
                                        for (Feature feature : pointResult) {
                                            allFeatures.add(feature);
                                        }

                                        // No hits shows a toast; exactly one hit goes straight to
                                        // handleSelectedPlot; several hits open a single-choice
                                        // list of plotmap_id values built in allFeatures order, so
                                        // the index `which` picks the matching feature.
                                        if (allFeatures.isEmpty()) {
                                            runOnUiThread(() -> {
                                                Toast.makeText(getApplicationContext(), "No features found at this location.", Toast.LENGTH_LONG).show();
                                                hideDialog();
                                            });
                                            return;
                                        } else if (allFeatures.size() == 1) {
                                            // Get the PlotMapID from the feature
                                            Object plotMapId = allFeatures.get(0).getAttributes().get("plotmap_id");
                                            String selectedPlotMapId = plotMapId != null ? plotMapId.toString() : "Unknown ID";

                                            handleSelectedPlot(selectedPlotMapId, touchLocation);
                                        } else {
                                            // Multiple features found, show selection dialog
                                            List<String> plotMapIds = new ArrayList<>();
                                            for (Feature feature : allFeatures) {
                                                Object plotMapId = feature.getAttributes().get("plotmap_id");
                                                plotMapIds.add(plotMapId != null ? plotMapId.toString() : "Unknown ID");
                                            }

                                            CharSequence[] items = plotMapIds.toArray(new CharSequence[0]);
                                            
                                            runOnUiThread(() -> {
                                                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                                                builder.setTitle("Select PlotMapID");
                                                builder.setSingleChoiceItems(items, -1, (dialog, which) -> {
                                                    dialog.dismiss();
                                                    Object plotMapId = allFeatures.get(which).getAttributes().get("plotmap_id");
                                                    String selectedPlotMapId = plotMapId != null ? plotMapId.toString() : "Unknown ID";
                                                    handleSelectedPlot(selectedPlotMapId, touchLocation);
                                                });
                                                
                                                builder.setNegativeButton("Cancel", (dialog, which) -> {
                                                    dialog.dismiss();
                                                    hideDialog();
                                                });
                                                // Both Cancel and a back-press cancel dismiss the
                                                // progress dialog, so neither leaves it on screen.
                                                builder.setOnCancelListener(dialog -> hideDialog());
                                                
                                                AlertDialog dialog = builder.create();
                                                dialog.show();
                                            });
                                        }
                                    } catch (Exception ex) {
                                        Log.e(TAG, "Error querying features", ex);
                                        shortToast("Error Occured : Query Error");
                                    }
                                });
                            });
                        } else {
                            Toast.makeText(getApplicationContext(), "Your location should be within 100 metres from the point you clicked", Toast.LENGTH_LONG).show();
                            map.getGraphicsOverlays().clear();
                            graphicsLayer.getGraphics().clear();
                            map.getGraphicsOverlays().add(graphicsLayer);
                            hideDialog();
                        }
                    } catch (Exception ex) {
                        Log.e("Error", "onSingleTapConfirmed: ", ex);
                    }
                }
                else if (tapop.equals("addproperty")) {
                    showDialog();
                    editlist.setVisibility(View.GONE);
                    try {
                        // First, get current location
                        SpatialReference sr = SpatialReference.create(3857);
                        Point mapPoint = (Point) GeometryEngine.project(mLocation, sr);
                        
                        // Get tapped location
                        android.graphics.Point screenPoint = new android.graphics.Point(Math.round(e.getX()), Math.round(e.getY()));
                        Point touchLocation = map.screenToLocation(screenPoint);
                        Polygon bufferedGeometry = GeometryEngine.bufferGeodetic(touchLocation, bufferRadius, new LinearUnit(LinearUnitId.METERS), Double.NaN, GeodeticCurveType.GEODESIC);
                        
                        // Calculate distance between current location and tapped point
                        GeodeticDistanceResult distanceResult = GeometryEngine.distanceGeodetic(mapPoint, touchLocation, 
                            new LinearUnit(LinearUnitId.KILOMETERS), 
                            new AngularUnit(AngularUnitId.DEGREES), 
                            GeodeticCurveType.GEODESIC);
                        
                        double distanceInKilometres = distanceResult.getDistance();
                        if (distanceInKilometres < 0.1) { // Less than 100 meters (0.1 km)
                            getwarddetails();
                            String pointLayerUrl = getResources().getString(R.string.pointeditlayer);
                            ServiceFeatureTable pointFeatureTable = new ServiceFeatureTable(pointLayerUrl);
                            QueryParameters pointQueryParameters = new QueryParameters();
                            pointQueryParameters.setWhereClause("");
                            pointQueryParameters.setGeometry(bufferedGeometry);
                            pointQueryParameters.setReturnGeometry(true);


                            ListenableFuture<FeatureQueryResult> pointFeatureQueryFuture = 
                                pointFeatureTable.queryFeaturesAsync(pointQueryParameters, ServiceFeatureTable.QueryFeatureFields.LOAD_ALL);

                            pointFeatureQueryFuture.addDoneListener(()->{
                                try {
                                    pointFeatureQueryFuture.get();
                                    String polygonLayerUrl = getResources().getString(R.string.propertyeditlayer);
                                    ServiceFeatureTable polygonFeatureTable = new ServiceFeatureTable(polygonLayerUrl);
                                    QueryParameters polygonQueryParameters = new QueryParameters();
                                    polygonQueryParameters.setWhereClause("");
                                    polygonQueryParameters.setGeometry(bufferedGeometry);
                                    polygonQueryParameters.setReturnGeometry(true);


                                    ListenableFuture<FeatureQueryResult> polygonFeatureQueryFuture = 
                                        polygonFeatureTable.queryFeaturesAsync(polygonQueryParameters, ServiceFeatureTable.QueryFeatureFields.LOAD_ALL);

                                    polygonFeatureQueryFuture.addDoneListener(()->{
                                        try {
                                            polygonFeatureQueryFuture.get();
                                            // Now call loadTownName with the tapped location
                                            loadTownName(touchLocation);
                                        } catch (Exception ex) {
                                            Log.e(TAG, ex.toString());
                                            shortToast("Error Occured : Query Error");
                                        }
                                    });
                                } catch (Exception ex) {
                                    Log.e(TAG, ex.toString());
                                    shortToast("Error Occured : Query Error");
                                }
                            });
                        }
                        else {
                            Toast.makeText(getApplicationContext(), "Your location should be within 100 metres from the point you clicked", Toast.LENGTH_LONG).show();
                            map.getGraphicsOverlays().clear();
                            graphicsLayer.getGraphics().clear();
                            map.getGraphicsOverlays().add(graphicsLayer);
                            hideDialog();
                        }
                    } catch (Exception ex) {
                        Log.e("Error", "onSingleTapConfirmed: ", ex);
                    }
                }
                // Passing the tap on keeps the default single-tap handling of the map view in
                // every mode.
                return super.onSingleTapConfirmed(e);
            }
        });
    }

    /**
     * Looks up the chosen plotmap_id in the polygon table first and falls back to the point table
     * only when the polygon table has no match. The first result set with a hit goes to
     * handleMultipleFeatures; a miss in both shows a toast.
     */
    private void handleSelectedPlot(String plotNumber, Point touchLocation) {
        // First check if plot number exists in polygon layer
        String polygonLayerUrl = getResources().getString(R.string.propertyeditlayer);
        ServiceFeatureTable polygonTable = new ServiceFeatureTable(polygonLayerUrl);
        QueryParameters polygonParams = new QueryParameters();
        polygonParams.setWhereClause("plotmap_id = '" + escapeQuotes(plotNumber) + "'");
        polygonParams.setReturnGeometry(true);
        ListenableFuture<FeatureQueryResult> polygonFuture = polygonTable.queryFeaturesAsync(polygonParams, ServiceFeatureTable.QueryFeatureFields.LOAD_ALL);
        polygonFuture.addDoneListener(() -> {
            try {
                FeatureQueryResult result = polygonFuture.get();
                List<Feature> allFeatures = new ArrayList<>();
                for (Feature feature : result) {
                    allFeatures.add(feature);
                }
                if (!result.iterator().hasNext()) {
                    // No features in polygon layer, check point layer
                    String pointLayerUrl = getResources().getString(R.string.pointeditlayer);
                    ServiceFeatureTable pointTable = new ServiceFeatureTable(pointLayerUrl);
                    QueryParameters pointParams = new QueryParameters();
                    pointParams.setWhereClause("plotmap_id = '" + escapeQuotes(plotNumber) + "'");
                    pointParams.setReturnGeometry(true);
                    ListenableFuture<FeatureQueryResult> pointFuture = pointTable.queryFeaturesAsync(pointParams, ServiceFeatureTable.QueryFeatureFields.LOAD_ALL);
                    pointFuture.addDoneListener(() -> {
                        try {
                            pointfeatures = pointFuture.get();
                            if (!pointfeatures.iterator().hasNext()) {
                                Toast.makeText(getApplicationContext(), "No Property found. Click on the Property to edit attributes.", Toast.LENGTH_LONG).show();
                                hideDialog();
                            } else {
                                // Handle point features
                                handleMultipleFeatures(pointfeatures, touchLocation);
                            }
                        } catch (Exception ex) {
                            Log.e(TAG, ex.toString());
                            shortToast("Error Occured : Query Error");
                        }
                    });
                } else {
                    // Handle polygon features
                    handleMultipleFeatures(result, touchLocation);
                }
            } catch (Exception ex) {
                Log.e(TAG, ex.toString());
                shortToast("Error Occured : Query Error");
            }
        });
    }

    /**
     * Uses the first feature of the result as both feature and oldfeature. The sector is the part
     * of sub_sector before the first "-", so "12-A" gives "12" and a missing sub_sector gives "".
     * The extras also carry the tap coordinates and whether the geometry is a point or a polygon.
     * propertyediting is started before the red 15-pixel marker is drawn at the tap.
     */
    private void handleMultipleFeatures(FeatureQueryResult features, Point touchLocation) {
        // Always use the first feature
        feature = (ArcGISFeature) features.iterator().next();
        oldfeature = (ArcGISFeature) features.iterator().next();
        
        // Get property details
        propertyid = (feature.getAttributes().get("property_id")) != null ? feature.getAttributes().get("property_id").toString() : "";
        subsectorsel = feature.getAttributes().get("sub_sector") != null ? feature.getAttributes().get("sub_sector").toString() : "";
        sectorsel = subsectorsel.split("-")[0];
        dtsel = feature.getAttributes().get("district") != null ? feature.getAttributes().get("district").toString() : "";
        
        feature.loadAsync();
        oldfeature.loadAsync();
        
        // Show toast with property ID
        Toast.makeText(getApplicationContext(), propertyid, Toast.LENGTH_LONG).show();
        
        graphicsLayer.getGraphics().clear();
        
        // Launch property editing activity
        Intent intent = new Intent(this, propertyediting.class);
        intent.putExtra("UserName", loginmobileno);
        intent.putExtra("usercategory", returnrole);
        intent.putExtra("district", dtsel);
        intent.putExtra("municipal", townname);
        intent.putExtra("wardno", wardno);
        intent.putExtra("sector", sectorsel);
        intent.putExtra("subsector", subsectorsel);
        intent.putExtra("propertyid", propertyid);
        intent.putExtra("x_coordinate", String.valueOf(touchLocation.getX()));
        intent.putExtra("y_coordinate", String.valueOf(touchLocation.getY()));
        intent.putExtra("event", "editproperty");
        intent.putExtra("featuretype", feature.getGeometry().getGeometryType() == GeometryType.POINT ? "point" : "polygon");
        startActivity(intent);
        
        // Add graphic to show selected feature
        SimpleMarkerSymbol simpleMarkerSymbol = new SimpleMarkerSymbol(SimpleMarkerSymbol.Style.CIRCLE, Color.RED, 15);
        Graphic pointGraphic = new Graphic(touchLocation, simpleMarkerSymbol);
        graphicsLayer.getGraphics().add(pointGraphic);
        hideDialog();
    }

    /**
     * Lists the plotmap_id of each feature in the result and, on a pick, runs the editing launch
     * for each feature whose id matches, so duplicate ids start propertyediting once per match.
     * This path always reports featuretype "polygon". Cancel clears the overlay and the progress
     * dialog.
     */
    private void showFeatureSelectionDialog(FeatureQueryResult result, Point touchLocation) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        List<String> items = new ArrayList<>();
        
        // Create list of plotmap_ids for selection
        for (Feature feature : result) {
            String propertyId = feature.getAttributes().get("plotmap_id") != null ? feature.getAttributes().get("plotmap_id").toString() : "";
            items.add(propertyId);
        }

        final String[] itemsArray = items.toArray(new String[items.size()]);
        
        builder.setSingleChoiceItems(itemsArray, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String selectedPlotMapId = itemsArray[which];
                
                // Find the selected feature
                for (Feature selectedFeature : result) {
                    if (selectedFeature.getAttributes().get("plotmap_id").toString().equals(selectedPlotMapId)) {
                        feature = (ArcGISFeature) selectedFeature;
                        oldfeature = (ArcGISFeature) selectedFeature;
                        
                        // Get property details
                        propertyid = (feature.getAttributes().get("property_id")) != null ? feature.getAttributes().get("property_id").toString() : "";
                        subsectorsel = feature.getAttributes().get("sub_sector") != null ? feature.getAttributes().get("sub_sector").toString() : "";
                        sectorsel = subsectorsel.split("-")[0];
                        dtsel = feature.getAttributes().get("district") != null ? feature.getAttributes().get("district").toString() : "";
                        
                        feature.loadAsync();
                        oldfeature.loadAsync();
                        
                        graphicsLayer.getGraphics().clear();
                        
                        // Launch property editing activity
                        Intent intent = new Intent(MainActivity.this, propertyediting.class);
                        intent.putExtra("UserName", loginmobileno);
                        intent.putExtra("usercategory", returnrole);
                        intent.putExtra("district", dtsel);
                        intent.putExtra("municipal", townname);
                        intent.putExtra("wardno", wardno);
                        intent.putExtra("sector", sectorsel);
                        intent.putExtra("subsector", subsectorsel);
                        intent.putExtra("propertyid", propertyid);
                        intent.putExtra("x_coordinate", String.valueOf(touchLocation.getX()));
                        intent.putExtra("y_coordinate", String.valueOf(touchLocation.getY()));
                        intent.putExtra("event", "editproperty");
                        intent.putExtra("featuretype", "polygon");
                        startActivity(intent);
                        
                        // Add graphic to show selected feature
                        SimpleMarkerSymbol simpleMarkerSymbol = new SimpleMarkerSymbol(SimpleMarkerSymbol.Style.CIRCLE, Color.RED, 15);
                        Graphic pointGraphic = new Graphic(touchLocation, simpleMarkerSymbol);
                        graphicsLayer.getGraphics().add(pointGraphic);
                        hideDialog();
                    }
                }
                dialog.dismiss();
            }
        });

        builder.setTitle("Select Feature")
               .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int id) {
                       graphicsLayer.getGraphics().clear();
                       hideDialog();
                   }
               });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Queries the point table inside the given polygon and collects plotmap_id values and
     * ArcGISFeature hits for the identify callout. An empty set, or any error, only dismisses the
     * progress dialog.
     */
    private void identifypointproperty(Polygon geometry, Point touchLocation) {
        String pointLayerUrl = getResources().getString(R.string.pointeditlayer);
        ServiceFeatureTable pointFeatureTable = new ServiceFeatureTable(pointLayerUrl);
        QueryParameters pointQueryParameters = new QueryParameters();
        pointQueryParameters.setWhereClause("");
        pointQueryParameters.setGeometry(geometry);
        pointQueryParameters.setReturnGeometry(true);


        ListenableFuture<FeatureQueryResult> pointFeatureQueryFuture = 
                pointFeatureTable.queryFeaturesAsync(pointQueryParameters, ServiceFeatureTable.QueryFeatureFields.LOAD_ALL);

        pointFeatureQueryFuture.addDoneListener(()->{
            try {
                pointfeatures = pointFeatureQueryFuture.get();
                ArrayList<String> items = new ArrayList<>();
                ArrayList<ArcGISFeature> features = new ArrayList<>();
                Iterator<Feature> iterator = pointfeatures.iterator();
                Feature feature;
                while (iterator.hasNext()) {
                    feature = iterator.next();
                    if (feature != null) {
                        String propertyid = (feature.getAttributes().get(("plotmap_id"))) != null ? feature.getAttributes().get(("plotmap_id")).toString() : "";
                        items.add(propertyid);
                        if (feature instanceof ArcGISFeature) {
                            features.add((ArcGISFeature) feature);
                        }
                    }
                }

                if (!features.isEmpty()) {
                    handleIdentifyResults(items, touchLocation, features);
                } else {
                    hideDialog();
                }
            } catch (Exception ex) {
                Log.e(TAG, ex.toString());
                hideDialog();
            }
        });
    }

    /**
     * Stores the features for paging, starts from index 0, and shows a callout styled from
     * callout_style at the tap. With no labels it only dismisses the progress dialog.
     */
    private void handleIdentifyResults(ArrayList<String> items, Point touchLocation, ArrayList<ArcGISFeature> features) {
        if (items.size() > 0) {
            currentFeatures = features;
            currentFeatureIndex = 0;
            
            mCallout = map.getCallout();
            Callout.Style calloutStyle = new Callout.Style(MainActivity.this, R.xml.callout_style);
            mCallout.setStyle(calloutStyle);
            mCallout.setLocation(touchLocation);
            mCallout.setContent(createCustomViewGroup(items));
            mCallout.show();
            hideDialog();
        } else {
            hideDialog();
        }
    }

    /**
     * Inflates the identify layout and shows the previous and next buttons only when there is more
     * than one label. Their listeners keep the index in range, so with 3 features, next at index 2
     * and previous at index 0 do nothing. The first feature is rendered before the view is
     * returned.
     */
    private View createCustomViewGroup(ArrayList<String> lables) {
        infoWindow = getLayoutInflater().inflate(R.layout.identify_layout, null, false);
        ImageButton identifyCloseBtn = infoWindow.findViewById(R.id.identifyCloseBtn);

        identifyCloseBtn.setOnClickListener(view -> identifyCloseFunction());
        
        // Add navigation buttons for multiple features
        ImageButton prevBtn = infoWindow.findViewById(R.id.prevBtn);
        ImageButton nextBtn = infoWindow.findViewById(R.id.nextBtn);

        if (lables.size() > 1) {
            prevBtn.setVisibility(View.VISIBLE);
            nextBtn.setVisibility(View.VISIBLE);
            
            prevBtn.setOnClickListener(view -> {
                if (currentFeatureIndex > 0) {
                    currentFeatureIndex--;
                    changeFeatureInfo(currentFeatureIndex, lables, currentFeatures.get(currentFeatureIndex));
                }
            });

            nextBtn.setOnClickListener(view -> {
                if (currentFeatureIndex < currentFeatures.size() - 1) {
                    currentFeatureIndex++;
                    changeFeatureInfo(currentFeatureIndex, lables, currentFeatures.get(currentFeatureIndex));
                }
            });
        } else {
            prevBtn.setVisibility(View.GONE);
            nextBtn.setVisibility(View.GONE);
        }

        // Initialize first feature
        changeFeatureInfo(currentFeatureIndex, lables, currentFeatures.get(currentFeatureIndex));
        return infoWindow;
    }

    /**
     * Renders one feature into the table, titled by position, for example "(2/3)". A field whose
     * name is not among the feature's attributes adds no row, and an exception while building a
     * row is logged and that row is skipped. A field name containing "jpeg" is split on commas
     * into one underlined link per non-empty trimmed name, so "a, b," gives "a" and "b".
     */
    void changeFeatureInfo(int index, ArrayList<String> lables, ArcGISFeature feature) {
        if (index >= 0 && index < lables.size()) {
            TextView titleText = infoWindow.findViewById(R.id.identify_title);
            titleText.setText("Property Details (" + (index + 1) + "/" + lables.size() + ")");
            
            setLablesAndNames(0);
            TableLayout table = infoWindow.findViewById(R.id.identifyResultTable);
            table.removeAllViews();

            for (int j = 0; j < infoWindowLableArr.length; j++) {
                String label = infoWindowLableArr[j];
                String fieldname = infoWindowNameArr[j];
                TableRow tableRow = new TableRow(MainActivity.this);
                tableRow.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT));

                // Label
                TextView tView = new TextView(MainActivity.this);
                tView.setText(label);
                tView.setPadding(5, 0, 5, 5);
                tView.setTextColor(Color.BLACK);
                tView.setTextSize(15);
                tView.setTypeface(null, Typeface.BOLD);
                tableRow.addView(tView);

                // Colon
                tView = new TextView(MainActivity.this);
                tView.setText(":");
                tView.setPadding(5, 5, 5, 5);
                tView.setTextColor(Color.BLACK);
                tView.setTextSize(15);
                tableRow.addView(tView);

                // Value
                try {
                    if (feature.getAttributes().containsKey(fieldname)) {
                        String value = feature.getAttributes().get(fieldname).toString();
                        if (fieldname.toLowerCase().contains("jpeg")) {
                            // Handle JPEG fields
                            String[] imageUrls = value.split(",");
                            LinearLayout imageCell = new LinearLayout(MainActivity.this);
                            imageCell.setOrientation(LinearLayout.VERTICAL);
                            imageCell.setPadding(2, 5, 5, 8);

                            for (String imageUrl : imageUrls) {
                                String fieldfilename = imageUrl.trim();
                                if (!fieldfilename.isEmpty()) {
                                    TextView nameTextView = new TextView(MainActivity.this);
                                    nameTextView.setText(fieldfilename);
                                    nameTextView.setTextColor(Color.BLUE);
                                    nameTextView.setPaintFlags(nameTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                                    nameTextView.setPadding(2, 5, 5, 8);
                                    nameTextView.setOnClickListener(view -> {
                                        finalImageName = fieldfilename;
                                        openImage();
                                    });
                                    imageCell.addView(nameTextView);
                                }
                            }
                            tableRow.addView(imageCell);
                        } else if (fieldname.toLowerCase().contains("sub_sector")) {
                            // Remembered for openImage, which builds the folder path of the image
                            // from the sub-sector value.
                            subsectorval = value.toString();
                            tView = new TextView(MainActivity.this);
                            tView.setText(value);
                            tView.setTextColor(Color.BLACK);
                            tView.setPadding(2, 5, 5, 8);
                            tableRow.addView(tView);
                        } else {
                            tView = new TextView(MainActivity.this);
                            tView.setText(value);
                            tView.setTextColor(Color.BLACK);
                            tView.setPadding(2, 5, 5, 8);
                            tableRow.addView(tView);
                        }

                        table.addView(tableRow);
                    }
                } catch (Exception e) {
                    Log.e("error", e.getMessage());
                }
            }
        }
    }
    /**
     * Only 0 is handled and loads the property label and field-name arrays; any other value leaves
     * both arrays as they were.
     */
    public void setLablesAndNames(int i) {
        if (i == 0) {
            this.infoWindowLableArr = getResources().getStringArray(R.array.property_Label);
            this.infoWindowNameArr = getResources().getStringArray(R.array.property_FieldName);
        }
    }

    void identifyCloseFunction() {
        if (map.getCallout().isShowing()) {
            map.getCallout().dismiss();
        }
    }

    void identifyShowFunction() {
        map.getCallout().show();
    }

    /**
     * Starting view in WKID 102100; it is also the max extent that checkCurrentLocation applies
     * when the device lies outside the town.
     */
    Envelope initialExtent = new Envelope(8224882.288899999, 3445053.780000001,
            8565380.402600002, 3830147.5569999963,
            SpatialReference.create(102100));

    /**
     * On every scale change, clamps the pan area to the town envelope; while the envelope is
     * unknown it starts both town lookups first.
     */
    public void enableMapZoomChangeListener() {
        map.addMapScaleChangedListener((MapScaleChangedEvent mapScaleChangedEvent) -> {
            if (municipalExtent==null){
                checkLocation(townname);
                getmunicipalboundary();
                mmap.setMaxExtent(municipalExtent);
            }else {
                mmap.setMaxExtent(municipalExtent);
            }
        });
    }

    ServiceFeatureTable servicefeatureTable;
    public static ServiceFeatureTable editing_poly;
    public static ServiceFeatureTable editing_point;
    public static ServiceFeatureTable audit_trail_poly;
    public static ServiceFeatureTable audit_trail_point;
    /**
     * First step of a chain that loads the town, district, sector, sub-sector and ward tables one
     * after another, each starting the next only once it has loaded. The last step opens
     * propertyediting in add mode, so a failed load anywhere stops the chain before the editor
     * opens.
     */
    public void loadTownName(Point Location) {
        townServiceFeatureTable = new ServiceFeatureTable("https://gis.example/server/rest/services/app/Base/MapServer/36");
        townServiceFeatureTable.setCredential(new UserCredential("USERNAME_PLACEHOLDER", "PASSWORD_PLACEHOLDER"));
        townServiceFeatureTable.loadAsync();
        townServiceFeatureTable.addDoneLoadingListener(() -> {
            if (townServiceFeatureTable.getLoadStatus() == LoadStatus.LOADED) {
                AppLog.e("AlexTown Loaded");
                loadDistrictName(Location);
            }
        });

    }

    public void loadDistrictName(Point Location) {
        districtServiceFeatureTable = new ServiceFeatureTable("https://gis.example/server/rest/services/app/Base/MapServer/37");
        districtServiceFeatureTable.setCredential(new UserCredential("USERNAME_PLACEHOLDER", "PASSWORD_PLACEHOLDER"));
        districtServiceFeatureTable.loadAsync();
        districtServiceFeatureTable.addDoneLoadingListener(() -> {
            if (districtServiceFeatureTable.getLoadStatus() == LoadStatus.LOADED) {
                AppLog.e("AlexDistrict Loaded");
                loadSectorName(Location);
            }
        });

    }

    public void loadSectorName(Point Location) {
        sectorServiceFeatureTable = new ServiceFeatureTable("https://gis.example/server/rest/services/app/Base/MapServer/34");
        sectorServiceFeatureTable.setCredential(new UserCredential("USERNAME_PLACEHOLDER", "PASSWORD_PLACEHOLDER"));
        sectorServiceFeatureTable.loadAsync();
        sectorServiceFeatureTable.addDoneLoadingListener(() -> {
            if (sectorServiceFeatureTable.getLoadStatus() == LoadStatus.LOADED) {
                AppLog.e("AlexSector Loaded");
                loadSubSectorName(Location);
            }
        });

    }

    public void loadSubSectorName(Point Location) {
        subSectorServiceFeatureTable = new ServiceFeatureTable("https://gis.example/server/rest/services/app/Base/MapServer/33");
        subSectorServiceFeatureTable.setCredential(new UserCredential("USERNAME_PLACEHOLDER", "PASSWORD_PLACEHOLDER"));
        subSectorServiceFeatureTable.loadAsync();
        subSectorServiceFeatureTable.addDoneLoadingListener(() -> {
            if (subSectorServiceFeatureTable.getLoadStatus() == LoadStatus.LOADED) {
                AppLog.e("AlexSub-Sector Loaded");
                loadWardNumber(Location);
            }
        });

    }

    public void loadWardNumber(Point Location) {
        wardNumberServiceFeatureTable = new ServiceFeatureTable("https://gis.example/server/rest/services/app/Base/MapServer/35");
        wardNumberServiceFeatureTable.setCredential(new UserCredential("USERNAME_PLACEHOLDER", "PASSWORD_PLACEHOLDER"));
        wardNumberServiceFeatureTable.loadAsync();
        wardNumberServiceFeatureTable.addDoneLoadingListener(() -> {
                    if (wardNumberServiceFeatureTable.getLoadStatus() == LoadStatus.LOADED) {
                        AppLog.e("AlexWard Loaded");
                        // Apart from the coordinates, event and featuretype, every extra comes
                        // from fields that earlier lookups and selections set. The overlay is
                        // cleared and a red marker is drawn at the new point after the activity is
                        // started.
                        Intent intent=new Intent(this,propertyediting.class);
                        intent.putExtra("UserName", loginmobileno);
                        intent.putExtra("usercategory", returnrole);
                        intent.putExtra("district", dtsel);
                        intent.putExtra("municipal", townname);
                        intent.putExtra("wardno", wardno);
                        intent.putExtra("sector", sectorsel);
                        intent.putExtra("subsector", subsectorsel);
                        intent.putExtra("propertyid", propertyid);
                        intent.putExtra("x_coordinate", String.valueOf(Location.getX()));
                        intent.putExtra("y_coordinate", String.valueOf(Location.getY()));
                        intent.putExtra("event","addproperty");
                        intent.putExtra("featuretype","point");
                        graphicsLayer.getGraphics().clear();
                        startActivity(intent);
                        SimpleMarkerSymbol simpleMarkerSymbol = new SimpleMarkerSymbol(SimpleMarkerSymbol.Style.CIRCLE, Color.RED, 15);
                        // Create a graphic to display the point on the map
                        Graphic pointGraphic = new Graphic(Location, simpleMarkerSymbol);
                        // Add the graphic to the graphics overlay
                        graphicsLayer.getGraphics().add(pointGraphic);
                        hideDialog();
                    }

                }
        );
    }

    /**
     * Queries the polygon editing table for features meeting the location and takes
     * sector_no_or_block_no and sub_sector of the first hit into sectorval and subsectorval. A
     * second done listener only logs cancellation.
     */
    public void getValueSector(Point Location) {
        try {
            ServiceFeatureTable sectorServiceFeatureTable = new ServiceFeatureTable("https://gis.example/server/rest/services/app/Editing/FeatureServer/0");
            sectorServiceFeatureTable.setCredential(new UserCredential("USERNAME_PLACEHOLDER", "PASSWORD_PLACEHOLDER"));
            sectorServiceFeatureTable.loadAsync();
            sectorServiceFeatureTable.addDoneLoadingListener(() -> {
                if (sectorServiceFeatureTable.getLoadStatus() == LoadStatus.LOADED) {

                    try {
                        QueryParameters queryParameters = new QueryParameters();
                        queryParameters.setGeometry(Location);
                        queryParameters.setSpatialRelationship(QueryParameters.SpatialRelationship.INTERSECTS);
                        queryParameters.setReturnGeometry(false);

                        // Query the features at the tapped location
                        ListenableFuture<FeatureQueryResult> queryFuture = sectorServiceFeatureTable.queryFeaturesAsync(queryParameters, ServiceFeatureTable.QueryFeatureFields.LOAD_ALL);
                        queryFuture.addDoneListener(() -> {
                            try {
                                FeatureQueryResult result = queryFuture.get();
                                Iterator<Feature> iterator = result.iterator();
                                if (iterator.hasNext()) {
                                    // A feature was found at the tapped location
                                    Feature feature = iterator.next();

                                    // Extract attributes of the feature
                                    Object sectorNo = feature.getAttributes().get("sector_no_or_block_no");
                                    Object subSectorBlock = feature.getAttributes().get("sub_sector");

                                    sectorval = sectorNo.toString();
                                    subsectorval = subSectorBlock.toString();
                                    AppLog.e("Alex" + sectorNo);
                                }
                            } catch (InterruptedException | ExecutionException e) {
                                e.printStackTrace();
                                Log.e("FeatureQuery", "Exception: " + e.getMessage());
                            }
                        });
                        queryFuture.addDoneListener(() -> {
                            if (queryFuture.isCancelled()) {
                                Log.e("FeatureQuery", "Query was cancelled.");
                            }
                        });

                    } catch (Exception ex) {
                        ex.getMessage();
                    }
                }
            });

        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Point-table counterpart of getValueSector. Missing attributes fall back to "No sector value"
     * and "No sub-sector value" instead of throwing, and each outcome, including a failed table
     * load, is logged.
     */
    public void getValueSectorPoint(Point Location) {
        Log.d("getValueSectorPoint", "Starting query for location: " + Location);

        try {
            ServiceFeatureTable sectorServiceFeatureTable = new ServiceFeatureTable("https://gis.example/server/rest/services/app/Editing_Point/FeatureServer/0");
            sectorServiceFeatureTable.setCredential(new UserCredential("USERNAME_PLACEHOLDER", "PASSWORD_PLACEHOLDER"));
            sectorServiceFeatureTable.loadAsync();
            sectorServiceFeatureTable.addDoneLoadingListener(() -> {
                if (sectorServiceFeatureTable.getLoadStatus() == LoadStatus.LOADED) {
                    Log.d("getValueSectorPoint", "Feature table loaded successfully");

                    try {
                        QueryParameters queryParameters = new QueryParameters();
                        queryParameters.setGeometry(Location);
                        queryParameters.setSpatialRelationship(QueryParameters.SpatialRelationship.INTERSECTS);
                        queryParameters.setReturnGeometry(false);
                        
                        Log.d("getValueSectorPoint", "Query parameters set: " + queryParameters.toString());

                        // Query the features at the tapped location
                        ListenableFuture<FeatureQueryResult> queryFuture = sectorServiceFeatureTable.queryFeaturesAsync(queryParameters, ServiceFeatureTable.QueryFeatureFields.LOAD_ALL);
                        queryFuture.addDoneListener(() -> {
                            try {
                                FeatureQueryResult result = queryFuture.get();
                                Iterator<Feature> iterator = result.iterator();
                                
                                if (iterator.hasNext()) {
                                    Log.d("getValueSectorPoint", "Features found");
                                    // A feature was found at the tapped location
                                    Feature feature = iterator.next();
                                    
                                    if (feature != null && feature.getAttributes() != null) {
                                        Map<String, Object> attributes = feature.getAttributes();

                                        // Extract attributes of the feature
                                        Object sectorNo = attributes.get("sector_no_or_block_no");
                                        Object subSectorBlock = attributes.get("sub_sector");

                                        sectorval = sectorNo != null ? sectorNo.toString() : "No sector value";
                                        subsectorval = subSectorBlock != null ? subSectorBlock.toString() : "No sub-sector value";
                                        
                                        Log.d("getValueSectorPoint", "Sector: " + sectorval + ", Sub-sector: " + subsectorval);
                                    } else {
                                        Log.d("getValueSectorPoint", "Feature or its attributes are null.");
                                    }
                                } else {
                                    Log.d("getValueSectorPoint", "No features found.");
                                }
                            } catch (InterruptedException | ExecutionException e) {
                                Log.e("getValueSectorPoint", "Exception retrieving query result: " + e.getMessage());
                            }
                        });
                        queryFuture.addDoneListener(() -> {
                            if (queryFuture.isCancelled()) {
                                Log.e("getValueSectorPoint", "Query was cancelled.");
                            }
                        });

                    } catch (Exception ex) {
                        Log.e("getValueSectorPoint", "Exception setting query parameters: " + ex.getMessage());
                    }
                } else {
                    Log.e("getValueSectorPoint", "Feature table failed to load: " + sectorServiceFeatureTable.getLoadStatus());
                }
            });
        } catch (Exception e) {
            Log.e("getValueSectorPoint", "Exception initializing ServiceFeatureTable: " + e.getMessage());
        }
    }


    /**
     * Request code for the fine-location-only request made in onCreate; onUserLocationService uses
     * requestCode 2 for its request for both permissions.
     */
    private static final int PERM_REQ_START_LOCATION_DATA_SOURCE = 1;

    /**
     * Full town polygon written by getmunicipalofuser; checkCurrentLocation tests the device point
     * against it, and its envelope becomes the max extent while inside.
     */
    Geometry municipalExtentforuser;

    /**
     * Builds the image address from image_URL, the town, "Block" plus the part of subsectorval
     * before "-", subsectorval itself, the Property%20Image folder and the file name. For example,
     * subsectorval "12-A" and image P1 give ...TOWN\Block 12\12-A\Property%20Image\P1.jpg.
     * subsectorval must already be set by changeFeatureInfo, and the address is checked before
     * anything is opened.
     */
    public void openImage() {
        String finalpath = getResources().getString(R.string.image_URL) + townname + "\\Block " + subsectorval.split("-")[0] + "\\" + subsectorval + "\\Property%20Image\\" + finalImageName + ".jpg";
        Log.d("OpenImage", "Attempting to open image URL: " + finalpath);

        // Check if the URL is accessible before trying to open it
        new CheckImageTask().execute(finalpath);
    }

    /**
     * Checks the image address off the UI thread with a HEAD request and, on the UI thread, opens
     * it in an image viewer or reports why it could not.
     */
    private class CheckImageTask extends AsyncTask<String, Void, Boolean> {
        private String urlToCheck;

        @Override
        protected Boolean doInBackground(String... params) {
            // Kept in a field so onPostExecute can open the same address it checked.
            urlToCheck = params[0];
            HttpURLConnection connection = null;
            try {
                URL url = new URL(urlToCheck);
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("HEAD");
                connection.connect();

                int responseCode = connection.getResponseCode();
                Log.d("CheckImageTask", "Response Code: " + responseCode);

                // Only 200 counts as present; redirects and other codes are reported as "not
                // found", and an IOException gives false. The finally block disconnects in every
                // case.
                return (responseCode == HttpURLConnection.HTTP_OK);
            } catch (IOException e) {
                Log.e("CheckImageTask", "Error checking image URL", e);
                return false;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        @Override
        protected void onPostExecute(Boolean imageExists) {
            if (imageExists) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse(urlToCheck), "image/jpeg");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    // Check if there's an app that can handle this intent
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    } else {
                        Toast.makeText(MainActivity.this, "No application found to open this image", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.e("Error", "Unable to open image", e);
                    runOnUiThread(() -> Toast.makeText(MainActivity.this, "Unable to open image", Toast.LENGTH_SHORT).show());
                }
            } else {
                runOnUiThread(() -> Toast.makeText(MainActivity.this, "Image not found or directory is not accessible", Toast.LENGTH_SHORT).show());
            }
        }
    }
}
