package nic.gis.punjab;

public final class R {
    private R() {}
    public static final class array {
        public static int Propertytype=0x7f030000;
        public static int Typeofconstruction=0x7f030001;
        public static int construction_Type=0x7f030002;
        public static int disposalsource=0x7f030003;
        public static int enter_remarks=0x7f030004;
        public static int geolocatorUrls=0x7f030005;
        public static int layerNames=0x7f030006;
        public static int license_status=0x7f030007;
        public static int occupancy=0x7f030008;
        public static int property_FieldName=0x7f030009;
        public static int property_Label=0x7f03000a;
        public static int searchLayersArray=0x7f03000b;
        public static int searchPlaceHolders=0x7f03000c;
        public static int total_no_floors=0x7f03000d;
        public static int total_no_properties=0x7f03000e;
        public static int towerlocation=0x7f03000f;
        public static int water_source=0x7f030010;

        private array() {}
    }
    public static final class color {
        public static int black=0x7f060021;
        public static int listsel=0x7f06006e;
        public static int punjabblue=0x7f06024b;
        public static int punjabgreen=0x7f06024c;
        public static int punjabgreen_99=0x7f06024d;
        public static int purple_200=0x7f06024e;
        public static int purple_500=0x7f06024f;
        public static int purple_700=0x7f060250;
        public static int pwdORANGE=0x7f060251;
        public static int pwdtool=0x7f060252;
        public static int teal_200=0x7f060260;
        public static int teal_700=0x7f060261;
        public static int white=0x7f060267;

        private color() {}
    }
    public static final class dimen {
        public static int fab_margin=0x7f070091;

        private dimen() {}
    }
    public static final class drawable {
        public static int aoi=0x7f08005d;
        public static int back=0x7f080067;
        public static int bg1=0x7f080068;
        public static int border=0x7f080069;
        public static int border_input=0x7f08006a;
        public static int buttonview=0x7f080073;
        public static int clearicon=0x7f080074;
        public static int close_red=0x7f080075;
        public static int closebtn=0x7f080076;
        public static int crop=0x7f08008a;
        public static int divider=0x7f080090;
        public static int down_arrow=0x7f080091;
        public static int down_arrow_d=0x7f080092;
        public static int fullscreen=0x7f080093;
        public static int gradientcardview=0x7f080096;
        public static int headercrop=0x7f080097;
        public static int headercrop1=0x7f080098;
        public static int headercrop2=0x7f080099;
        public static int help=0x7f08009a;
        public static int home=0x7f08009b;
        public static int ic_action_name=0x7f08009c;
        public static int ic_action_pass=0x7f08009d;
        public static int ic_action_passnew=0x7f08009e;
        public static int ic_action_usernew=0x7f08009f;
        public static int ic_launcher_background=0x7f0800a2;
        public static int ic_launcher_foreground=0x7f0800a3;
        public static int ic_menu_camera=0x7f0800a7;
        public static int ic_menu_gallery=0x7f0800a8;
        public static int ic_menu_slideshow=0x7f0800a9;
        public static int ic_next=0x7f0800ae;
        public static int ic_prev=0x7f0800af;
        public static int indiapostlogo=0x7f0800b0;
        public static int indiapostlogo_11=0x7f0800b1;
        public static int indiapostlogo_234=0x7f0800b2;
        public static int layer_list=0x7f0800b3;
        public static int leftarrow=0x7f0800b4;
        public static int lineargradient=0x7f0800b5;
        public static int location=0x7f0800b6;
        public static int other_layers=0x7f0800e0;
        public static int pin=0x7f0800e1;
        public static int postlogo=0x7f0800e2;
        public static int pothole=0x7f0800e3;
        public static int pothole15=0x7f0800e4;
        public static int rightarrow=0x7f0800e5;
        public static int search=0x7f0800e6;
        public static int selector=0x7f0800e7;
        public static int side_nav_bar=0x7f0800e8;
        public static int slash=0x7f0800e9;
        public static int spinner_border=0x7f0800ea;
        public static int spinner_border_normal=0x7f0800eb;
        public static int splash=0x7f0800ec;
        public static int toc=0x7f0800ee;
        public static int up_arrow_d=0x7f0800f1;
        public static int zoom_in=0x7f0800f2;
        public static int zoom_out=0x7f0800f3;
        public static int zoomin=0x7f0800f4;
        public static int zoomout=0x7f0800f5;

        private drawable() {}
    }
    public static final class id {
        public static int ErrorExitBtn=0x7f090004;
        public static int First2Fragment=0x7f090006;
        public static int First3Fragment=0x7f090007;
        public static int First4Fragment=0x7f090008;
        public static int First5Fragment=0x7f090009;
        public static int First6Fragment=0x7f09000a;
        public static int First7Fragment=0x7f09000b;
        public static int FirstFragment=0x7f09000c;
        public static int Icon=0x7f09000d;
        public static int LoginBtn=0x7f09000e;
        public static int LoginText=0x7f09000f;
        public static int Logincard=0x7f090010;
        public static int Second2Fragment=0x7f090018;
        public static int Second3Fragment=0x7f090019;
        public static int Second4Fragment=0x7f09001a;
        public static int Second5Fragment=0x7f09001b;
        public static int Second6Fragment=0x7f09001c;
        public static int Second7Fragment=0x7f09001d;
        public static int SecondFragment=0x7f09001e;
        public static int action_First2Fragment_to_Second2Fragment=0x7f090046;
        public static int action_First3Fragment_to_Second3Fragment=0x7f090047;
        public static int action_First4Fragment_to_Second4Fragment=0x7f090048;
        public static int action_First5Fragment_to_Second5Fragment=0x7f090049;
        public static int action_First6Fragment_to_Second6Fragment=0x7f09004a;
        public static int action_First7Fragment_to_Second7Fragment=0x7f09004b;
        public static int action_FirstFragment_to_SecondFragment=0x7f09004c;
        public static int action_Second2Fragment_to_First2Fragment=0x7f09004d;
        public static int action_Second3Fragment_to_First3Fragment=0x7f09004e;
        public static int action_Second4Fragment_to_First4Fragment=0x7f09004f;
        public static int action_Second5Fragment_to_First5Fragment=0x7f090050;
        public static int action_Second6Fragment_to_First6Fragment=0x7f090051;
        public static int action_Second7Fragment_to_First7Fragment=0x7f090052;
        public static int action_SecondFragment_to_FirstFragment=0x7f090053;
        public static int action_search=0x7f090064;
        public static int action_searchLayerToggle=0x7f090065;
        public static int address=0x7f09006a;
        public static int addressLV=0x7f09006b;
        public static int apartment_building_id=0x7f090078;
        public static int appBarLayout=0x7f090079;
        public static int attach=0x7f09007e;
        public static int bufferlayer_spinner=0x7f09009b;
        public static int buildingage=0x7f09009c;
        public static int buildingageLV=0x7f09009d;
        public static int buildingname=0x7f09009e;
        public static int buildingnameLV=0x7f09009f;
        public static int buildingplansanction=0x7f0900a0;
        public static int buildingplansanction_Row=0x7f0900a1;
        public static int business_industry_type=0x7f0900a2;
        public static int button_first=0x7f0900a4;
        public static int button_second=0x7f0900a5;
        public static int centertitle=0x7f0900ad;
        public static int child_linear=0x7f0900b3;
        public static int clearrow=0x7f0900bc;
        public static int construction=0x7f0900c5;
        public static int constructionyear=0x7f0900c6;
        public static int constructionyearLV=0x7f0900c7;
        public static int disposal_id=0x7f0900e9;
        public static int disposal_source=0x7f0900ea;
        public static int disposal_source_Row=0x7f0900eb;
        public static int districtName=0x7f0900ec;
        public static int drawer_layout=0x7f0900f5;
        public static int editingbtn=0x7f0900fc;
        public static int editinglinearview=0x7f0900fd;
        public static int editingtxt=0x7f0900fe;
        public static int editoptionslayout=0x7f0900ff;
        public static int editoptionslist=0x7f090100;
        public static int electric=0x7f090102;
        public static int electric_meter_spinner=0x7f090103;
        public static int emailId=0x7f090104;
        public static int father_husband_name=0x7f09010d;
        public static int fifthFloorArea=0x7f09010e;
        public static int fifthFloorPropertyUse=0x7f09010f;
        public static int firecess=0x7f090114;
        public static int firecess_Row=0x7f090115;
        public static int firmShop=0x7f090116;
        public static int firm_shop_owner=0x7f090117;
        public static int firstFloorArea=0x7f090118;
        public static int firstFloorPropertyUse=0x7f090119;
        public static int flatNo=0x7f09011c;
        public static int floors=0x7f09011f;
        public static int four=0x7f090121;
        public static int fourthFloorArea=0x7f090122;
        public static int fourthFloorPropertyUse=0x7f090123;
        public static int frontlength=0x7f090125;
        public static int gst_no=0x7f09012f;
        public static int gst_no_Row=0x7f090130;
        public static int helpManual=0x7f090133;
        public static int id_ResetClear=0x7f09013c;
        public static int id_bufferSpinnerTable=0x7f09013d;
        public static int id_locator=0x7f09013e;
        public static int id_tableLayout2=0x7f09013f;
        public static int id_tableLayout3=0x7f090140;
        public static int id_tableLayout6=0x7f090141;
        public static int id_tableLayout7=0x7f090142;
        public static int id_zoomin=0x7f090143;
        public static int id_zoomout=0x7f090144;
        public static int identifyCloseBtn=0x7f090145;
        public static int identifyResultTable=0x7f090146;
        public static int identify_relativelayout=0x7f090147;
        public static int identify_title=0x7f090148;
        public static int imageView4=0x7f09014d;
        public static int imagenameTxtandclrbtn=0x7f09014e;
        public static int imagenamesscroll=0x7f09014f;
        public static int imageview=0x7f090150;
        public static int infoWindowHeader=0x7f090154;
        public static int input_Sector=0x7f090155;
        public static int input_apartment_building_Id=0x7f090156;
        public static int input_business_industry_type=0x7f090157;
        public static int input_construction=0x7f090158;
        public static int input_disposal_Id=0x7f090159;
        public static int input_districtName=0x7f09015a;
        public static int input_electric=0x7f09015b;
        public static int input_electric_meter=0x7f09015c;
        public static int input_emailId=0x7f09015d;
        public static int input_father_husband_name=0x7f09015e;
        public static int input_fifth_floor_area=0x7f09015f;
        public static int input_fifth_floor_property_use=0x7f090160;
        public static int input_firmShop=0x7f090161;
        public static int input_firmShop_owner=0x7f090162;
        public static int input_first_floor_area=0x7f090163;
        public static int input_first_floor_property_use=0x7f090164;
        public static int input_flatNo=0x7f090165;
        public static int input_floor=0x7f090166;
        public static int input_fourth_floor_area=0x7f090167;
        public static int input_fourth_floor_property_use=0x7f090168;
        public static int input_frontlength=0x7f090169;
        public static int input_license_status=0x7f09016a;
        public static int input_locality=0x7f09016b;
        public static int input_locationdetails=0x7f09016c;
        public static int input_mobileno=0x7f09016d;
        public static int input_otherpropdetails=0x7f09016e;
        public static int input_ownername=0x7f09016f;
        public static int input_ownershipdetails=0x7f090170;
        public static int input_parcelno=0x7f090171;
        public static int input_plotArea=0x7f090172;
        public static int input_plotarea=0x7f090173;
        public static int input_propbasicdetails=0x7f090174;
        public static int input_propertyUse=0x7f090175;
        public static int input_propertytype=0x7f090176;
        public static int input_relation=0x7f090177;
        public static int input_second_floor_area=0x7f090178;
        public static int input_second_floor_property_use=0x7f090179;
        public static int input_sewage_connection=0x7f09017a;
        public static int input_sewageconnection=0x7f09017b;
        public static int input_sr_no=0x7f09017c;
        public static int input_subSector=0x7f09017d;
        public static int input_tfm=0x7f09017e;
        public static int input_third_floor_area=0x7f09017f;
        public static int input_third_floor_property_use=0x7f090180;
        public static int input_totalNoOfFloors=0x7f090181;
        public static int input_totalNoOfProperties=0x7f090182;
        public static int input_townName=0x7f090183;
        public static int input_uId=0x7f090184;
        public static int input_ward=0x7f090185;
        public static int input_waterSource=0x7f090186;
        public static int input_water_supplyconnection=0x7f090187;
        public static int input_waterseweragedetails=0x7f090188;
        public static int input_watersupply=0x7f090189;
        public static int invalidLoginTxt=0x7f09018a;
        public static int itemTextView=0x7f09018e;
        public static int license_status=0x7f090197;
        public static int licenseno=0x7f090198;
        public static int licenseno_Row=0x7f090199;
        public static int listViewsearch=0x7f09019f;
        public static int locality=0x7f0901a2;
        public static int mapView=0x7f0901a4;
        public static int mobileno=0x7f0901c2;
        public static int nav_gallery=0x7f0901e3;
        public static int nav_graph=0x7f0901e4;
        public static int nav_graph2=0x7f0901e5;
        public static int nav_graph3=0x7f0901e6;
        public static int nav_graph4=0x7f0901e7;
        public static int nav_graph5=0x7f0901e8;
        public static int nav_graph6=0x7f0901e9;
        public static int nav_graph7=0x7f0901ea;
        public static int nav_home=0x7f0901eb;
        public static int nav_host_fragment_content_erroractivity=0x7f0901ed;
        public static int nav_host_fragment_content_propertygeotag=0x7f0901ee;
        public static int nav_slideshow=0x7f0901ef;
        public static int nextBtn=0x7f0901fa;
        public static int occupancy=0x7f090203;
        public static int occupancyLV=0x7f090204;
        public static int one=0x7f090208;
        public static int ownername=0x7f09020c;
        public static int parcelno=0x7f09020f;
        public static int pincode=0x7f09021a;
        public static int pincodeLV=0x7f09021b;
        public static int plotArea=0x7f09021c;
        public static int plotarea=0x7f09021d;
        public static int plotcertificateno=0x7f09021e;
        public static int plotcertificateno_Row=0x7f09021f;
        public static int prevBtn=0x7f090222;
        public static int propertyUse=0x7f090225;
        public static int propertyid=0x7f090226;
        public static int propertyid_Row=0x7f090227;
        public static int propertytypespinner=0x7f090228;
        public static int relation=0x7f09022c;
        public static int remarks=0x7f09022d;
        public static int remarks_Row=0x7f09022e;
        public static int roadname=0x7f090234;
        public static int roadnameLV=0x7f090235;
        public static int scrollView=0x7f090241;
        public static int scrollView_editing=0x7f090242;
        public static int scspinner=0x7f090244;
        public static int searchLayerList=0x7f090245;
        public static int secondFloorArea=0x7f090250;
        public static int secondFloorPropertyUse=0x7f090251;
        public static int sector=0x7f090252;
        public static int sendOTPbtn=0x7f090256;
        public static int sendOTPtext=0x7f090257;
        public static int sendotpcard=0x7f090258;
        public static int sewage_connection_spinner=0x7f090259;
        public static int srno=0x7f090276;
        public static int submit=0x7f090281;
        public static int submitbtn=0x7f090283;
        public static int subsector=0x7f090284;
        public static int surveydate=0x7f090286;
        public static int suverydateLV=0x7f090287;
        public static int textLocation_id=0x7f09029d;
        public static int textView4=0x7f0902a2;
        public static int textfextent_id=0x7f0902a6;
        public static int textlogin=0x7f0902ad;
        public static int textswedit=0x7f0902ae;
        public static int textview_first=0x7f0902af;
        public static int textview_second=0x7f0902b0;
        public static int tfm=0x7f0902b1;
        public static int thirdFloorArea=0x7f0902b2;
        public static int thirdFloorPropertyUse=0x7f0902b3;
        public static int three=0x7f0902b4;
        public static int total_noOf_Floors=0x7f0902bc;
        public static int total_no_of_properties=0x7f0902bd;
        public static int towerlocation=0x7f0902bf;
        public static int towerlocation_Row=0x7f0902c0;
        public static int townName=0x7f0902c1;
        public static int two=0x7f0902ca;
        public static int uId=0x7f0902cb;
        public static int user=0x7f0902d1;
        public static int ward=0x7f0902db;
        public static int waterSource=0x7f0902dc;
        public static int water_supply_no=0x7f0902dd;
        public static int wsspinner=0x7f0902e5;
        public static int zero=0x7f0902e8;

        private id() {}
    }
    public static final class layout {
        public static int activity_erroractivity=0x7f0c001c;
        public static int activity_login=0x7f0c001d;
        public static int activity_main=0x7f0c001e;
        public static int activity_propertyediting=0x7f0c001f;
        public static int activity_propertygeotag=0x7f0c0020;
        public static int activity_splashscreen=0x7f0c0021;
        public static int app_bar_main=0x7f0c0022;
        public static int content_erroractivity=0x7f0c002a;
        public static int content_login=0x7f0c002b;
        public static int content_main=0x7f0c002c;
        public static int content_propertyediting=0x7f0c002d;
        public static int content_propertygeotag=0x7f0c002e;
        public static int custom=0x7f0c002f;
        public static int fdrlinearlayout=0x7f0c0040;
        public static int fragment_first=0x7f0c0041;
        public static int fragment_first2=0x7f0c0042;
        public static int fragment_first3=0x7f0c0043;
        public static int fragment_first4=0x7f0c0044;
        public static int fragment_first5=0x7f0c0045;
        public static int fragment_first6=0x7f0c0046;
        public static int fragment_first7=0x7f0c0047;
        public static int fragment_second=0x7f0c0048;
        public static int fragment_second2=0x7f0c0049;
        public static int fragment_second3=0x7f0c004a;
        public static int fragment_second4=0x7f0c004b;
        public static int fragment_second5=0x7f0c004c;
        public static int fragment_second6=0x7f0c004d;
        public static int fragment_second7=0x7f0c004e;
        public static int geolocator_layer_list=0x7f0c004f;
        public static int identify_layout=0x7f0c0050;
        public static int list=0x7f0c0051;

        private layout() {}
    }
    public static final class menu {
        public static int activity_main_drawer=0x7f0d0000;
        public static int main=0x7f0d0001;
        public static int popup_menu=0x7f0d0002;

        private menu() {}
    }
    public static final class mipmap {
        public static int ic_launcher=0x7f0e0000;
        public static int ic_launcher_1=0x7f0e0001;
        public static int ic_launcher_round=0x7f0e0002;
        public static int ic_launcher_round_1=0x7f0e0003;
        public static int old=0x7f0e0004;
        public static int pothole_fg=0x7f0e0005;

        private mipmap() {}
    }
    public static final class navigation {
        public static int nav_graph=0x7f0f0000;
        public static int nav_graph2=0x7f0f0001;
        public static int nav_graph3=0x7f0f0002;
        public static int nav_graph4=0x7f0f0003;
        public static int nav_graph5=0x7f0f0004;
        public static int nav_graph6=0x7f0f0005;
        public static int nav_graph7=0x7f0f0006;

        private navigation() {}
    }
    public static final class string {
        public static int action_settings=0x7f11001b;
        public static int action_sign_in=0x7f11001c;
        public static int action_sign_in_short=0x7f11001d;
        public static int app_name=0x7f11001e;
        public static int distboundlayer=0x7f110073;
        public static int dynamiclayer=0x7f110074;
        public static int first_fragment_label=0x7f11007c;
        public static int geo_locate_error=0x7f11007d;
        public static int gettingfeatures=0x7f11007e;
        public static int helpFile_URL=0x7f11007f;
        public static int image_URL=0x7f110082;
        public static int imagesavetoURL=0x7f110083;
        public static int invalid_password=0x7f110084;
        public static int invalid_username=0x7f110085;
        public static int later=0x7f110087;
        public static int location_not_found=0x7f110088;
        public static int login_failed=0x7f110089;
        public static int lorem_ipsum=0x7f11008a;
        public static int mclayerurl=0x7f1100b8;
        public static int menu_gallery=0x7f1100b9;
        public static int menu_home=0x7f1100ba;
        public static int menu_slideshow=0x7f1100bb;
        public static int municipalLayerName=0x7f1100e0;
        public static int nav_header_desc=0x7f1100e3;
        public static int nav_header_title=0x7f1100e4;
        public static int navigation_drawer_close=0x7f1100e5;
        public static int navigation_drawer_open=0x7f1100e6;
        public static int next=0x7f1100e7;
        public static int noLocation=0x7f1100e8;
        public static int noNearByFeatures=0x7f1100e9;
        public static int now=0x7f1100ea;
        public static int otherLayers=0x7f1100eb;
        public static int outsideBoundaryAlert=0x7f1100ec;
        public static int pointauditlayer=0x7f1100f2;
        public static int pointeditlayer=0x7f1100f3;
        public static int previous=0x7f1100f4;
        public static int prompt_email=0x7f1100f5;
        public static int prompt_password=0x7f1100f6;
        public static int propertyauditlayer=0x7f1100f7;
        public static int propertyeditlayer=0x7f1100f8;
        public static int propertylayerName=0x7f1100f9;
        public static int punjab_webserviceURL=0x7f1100fa;
        public static int punjabdescription=0x7f1100fb;
        public static int queryError=0x7f1100fc;
        public static int second_fragment_label=0x7f1100fe;
        public static int sectorLayerName=0x7f1100ff;
        public static int sectorlayer=0x7f110100;
        public static int spinnercategory_title=0x7f110101;
        public static int string_buttonSearch_Noresult=0x7f110103;
        public static int string_searchIcon=0x7f110104;
        public static int string_searchLayer=0x7f110105;
        public static int subSectorLayerName=0x7f110106;
        public static int subsectorlayer=0x7f110107;
        public static int title_activity_erroractivity=0x7f110108;
        public static int title_activity_login=0x7f110109;
        public static int title_activity_main=0x7f11010a;
        public static int title_activity_potholegeotag=0x7f11010b;
        public static int title_activity_potholeinspection=0x7f11010c;
        public static int title_activity_propertyediting=0x7f11010d;
        public static int title_activity_propertygeotag=0x7f11010e;
        public static int wait=0x7f11010f;
        public static int wardLayerName=0x7f110110;
        public static int wardLayerurl=0x7f110111;
        public static int welcome=0x7f110112;
        public static int worldgeocodeurl=0x7f110113;

        private string() {}
    }
    public static final class style {
        public static int AppTheme_PopupOverlay=0x7f120008;
        public static int Base_Theme_UPPWDAPPLICATION=0x7f120074;
        public static int Theme_UPPWDAPPLICATION=0x7f12023f;
        public static int Theme_UPPWDAPPLICATION_AppBarOverlay=0x7f120240;
        public static int Theme_UPPWDAPPLICATION_PopupOverlay=0x7f120241;

        private style() {}
    }
    public static final class xml {
        public static int backup_rules=0x7f140000;
        public static int callout_style=0x7f140001;
        public static int data_extraction_rules=0x7f140002;
        public static int provider_paths=0x7f140004;

        private xml() {}
    }
}
