/*
 * Gathers int resource ids in one place for the rest of the program to read. The six letter groups
 * are literal ints, which Java treats as compile-time constants. Other classes get the numbers
 * copied in when they compile, so an edited value reaches them only after they are recompiled.
 * Those numbers also stay as written when R is regenerated. The remaining fields copy R.drawable
 * and R.string members, so they follow R. Every field is a plain int, so the compiler cannot tell
 * one kind of id from another.
 */
package app.res;

import com.dalsanex.rtm.R;

/**
 * Integer resource identifiers.
 */
public final class ResourceIds {
    // Letter ID's without suffix
    public static final int viewIdA = 2131165420;
    /**
     * Values rise with the letter but not by one each time: viewIdA is 2131165420 and viewIdD is
     * 2131165424, so a letter's id cannot be worked out as viewIdA plus its alphabet index.
     */
    public static final int viewIdB = 2131165421;
    public static final int viewIdC = 2131165422;
    public static final int viewIdD = 2131165424;
    public static final int viewIdE = 2131165425;
    public static final int viewIdF = 2131165427;
    public static final int viewIdG = 2131165428;
    public static final int viewIdH = 2131165429;
    public static final int viewIdI = 2131165430;
    public static final int viewIdJ = 2131165432;
    public static final int viewIdK = 2131165433;
    /**
     * viewIdK is 2131165433 and viewIdL is 2131165437, leaving three integers between them that no
     * field in this class holds.
     */
    public static final int viewIdL = 2131165437;
    public static final int viewIdM = 2131165438;
    public static final int viewIdN = 2131165439;
    public static final int viewIdO = 2131165441;
    public static final int viewIdP = 2131165442;
    public static final int viewIdQ = 2131165443;
    public static final int viewIdR = 2131165445;
    /**
     * viewIdR is 2131165445 and viewIdS is 2131165448, so stepping from one letter's id to the
     * next by adding one lands on numbers this class does not name.
     */
    public static final int viewIdS = 2131165448;
    public static final int viewIdT = 2131165449;
    public static final int viewIdU = 2131165450;
    public static final int viewIdV = 2131165451;
    public static final int viewIdW = 2131165452;
    public static final int viewIdX = 2131165453;
    public static final int viewIdY = 2131165454;
    /**
     * At 2131165457 this is the highest plain uppercase id, and the next larger value in the class
     * is resIdLowerA0 at 2131165458, so the numeric order of the groups differs from the order
     * they are declared in.
     */
    public static final int viewIdZ = 2131165457;

    // Letter ID's with _0 suffix
    public static final int resIdA0 = 2131165516;
    /**
     * This group spans 2131165516 to 2131165567 and does not overlap the plain uppercase group,
     * which ends at 2131165457, so a value matches at most one field across the two.
     */
    public static final int resIdB0 = 2131165517;
    public static final int resIdC0 = 2131165520;
    public static final int resIdD0 = 2131165521;
    public static final int resIdE0 = 2131165523;
    public static final int resIdF0 = 2131165525;
    public static final int resIdG0 = 2131165526;
    public static final int resIdH0 = 2131165527;
    public static final int resIdI0 = 2131165529;
    /**
     * resIdI0 is 2131165529 and resIdJ0 is 2131165536, a jump of seven, while 22 of the 25 steps
     * between neighbours in this group are one or two.
     */
    public static final int resIdJ0 = 2131165536;
    public static final int resIdK0 = 2131165537;
    public static final int resIdL0 = 2131165539;
    public static final int resIdM0 = 2131165541;
    public static final int resIdN0 = 2131165542;
    /**
     * After a jump of fourteen from resIdN0 at 2131165542, the values from here to resIdZ0 run
     * unbroken: twelve letters on the twelve consecutive integers 2131165556 through 2131165567.
     */
    public static final int resIdO0 = 2131165556;
    public static final int resIdP0 = 2131165557;
    public static final int resIdQ0 = 2131165558;
    public static final int resIdR0 = 2131165559;
    public static final int resIdS0 = 2131165560;
    public static final int resIdT0 = 2131165561;
    public static final int resIdU0 = 2131165562;
    public static final int resIdV0 = 2131165563;
    public static final int resIdW0 = 2131165564;
    public static final int resIdX0 = 2131165565;
    public static final int resIdY0 = 2131165566;
    /**
     * resIdLowerA1 follows at 2131165568, one above this value, so the uppercase _0 group and the
     * lowercase _1 group sit next to each other numerically though they are declared far apart.
     */
    public static final int resIdZ0 = 2131165567;

    // Letter ID's with _1 suffix
    public static final int resIdA1 = 2131165634;
    /**
     * This group stops at S, nineteen fields, so a reference to resIdT1 or any later letter does
     * not compile.
     */
    public static final int resIdB1 = 2131165635;
    public static final int resIdC1 = 2131165636;
    public static final int resIdD1 = 2131165637;
    public static final int resIdE1 = 2131165639;
    public static final int resIdF1 = 2131165640;
    public static final int resIdG1 = 2131165641;
    public static final int resIdH1 = 2131165642;
    public static final int resIdI1 = 2131165644;
    public static final int resIdJ1 = 2131165647;
    public static final int resIdK1 = 2131165650;
    public static final int resIdL1 = 2131165651;
    public static final int resIdM1 = 2131165655;
    public static final int resIdN1 = 2131165656;
    /**
     * resIdN1 is 2131165656 and resIdO1 is 2131165681, a step of twenty-five, larger than any
     * other step in this group.
     */
    public static final int resIdO1 = 2131165681;
    public static final int resIdP1 = 2131165682;
    public static final int resIdQ1 = 2131165684;
    public static final int resIdR1 = 2131165685;
    /**
     * At 2131165686 this is the largest literal in the class; the literal groups together lie
     * between 2131165270 and 2131165686.
     */
    public static final int resIdS1 = 2131165686;

    // Lowercase letter ID's without suffix
    public static final int viewIdLowerA = 2131165270;
    /**
     * viewIdLowerA, 2131165270, is the smallest literal here, and even viewIdLowerZ, 2131165413,
     * sits below viewIdA at 2131165420.
     */
    public static final int viewIdLowerB = 2131165274;
    public static final int viewIdLowerC = 2131165296;
    public static final int viewIdLowerD = 2131165297;
    public static final int viewIdLowerE = 2131165315;
    public static final int viewIdLowerF = 2131165316;
    /**
     * Steps vary widely here: viewIdLowerF is 2131165316 and viewIdLowerG is 2131165351,
     * thirty-five apart, while viewIdLowerG to viewIdLowerH is one.
     */
    public static final int viewIdLowerG = 2131165351;
    public static final int viewIdLowerH = 2131165352;
    public static final int viewIdLowerI = 2131165366;
    public static final int viewIdLowerJ = 2131165374;
    public static final int viewIdLowerK = 2131165378;
    public static final int viewIdLowerL = 2131165380;
    public static final int viewIdLowerM = 2131165381;
    public static final int viewIdLowerN = 2131165383;
    public static final int viewIdLowerO = 2131165385;
    public static final int viewIdLowerP = 2131165386;
    public static final int viewIdLowerQ = 2131165391;
    public static final int viewIdLowerR = 2131165397;
    public static final int viewIdLowerS = 2131165398;
    public static final int viewIdLowerT = 2131165399;
    public static final int viewIdLowerU = 2131165400;
    /**
     * viewIdLowerU is 2131165400 and viewIdLowerV is 2131165405, so adjacent letters again do not
     * mean adjacent values.
     */
    public static final int viewIdLowerV = 2131165405;
    public static final int viewIdLowerW = 2131165406;
    public static final int viewIdLowerX = 2131165407;
    public static final int viewIdLowerY = 2131165412;
    /**
     * This group ends at 2131165413 and the plain uppercase one starts at 2131165420, so the two
     * groups hold 52 distinct values with none shared.
     */
    public static final int viewIdLowerZ = 2131165413;

    // Lowercase letter ID's with _0 suffix
    public static final int resIdLowerA0 = 2131165458;
    /**
     * resIdLowerA0 is 2131165458, one above viewIdZ, and resIdLowerZ0 is 2131165513, below resIdA0
     * at 2131165516, so this whole group lies between those two uppercase groups.
     */
    public static final int resIdLowerB0 = 2131165459;
    public static final int resIdLowerC0 = 2131165463;
    public static final int resIdLowerD0 = 2131165466;
    public static final int resIdLowerE0 = 2131165467;
    public static final int resIdLowerF0 = 2131165470;
    public static final int resIdLowerG0 = 2131165471;
    public static final int resIdLowerH0 = 2131165473;
    /**
     * resIdLowerH0 is 2131165473 and resIdLowerI0 is 2131165480, a step of seven, while the
     * uppercase H0 to I0 step is two, so the two _0 groups do not share one spacing.
     */
    public static final int resIdLowerI0 = 2131165480;
    public static final int resIdLowerJ0 = 2131165483;
    public static final int resIdLowerK0 = 2131165486;
    public static final int resIdLowerL0 = 2131165488;
    public static final int resIdLowerM0 = 2131165490;
    public static final int resIdLowerN0 = 2131165491;
    public static final int resIdLowerO0 = 2131165494;
    public static final int resIdLowerP0 = 2131165495;
    public static final int resIdLowerQ0 = 2131165498;
    /**
     * resIdLowerQ0 is 2131165498 and this is 2131165503; from here to resIdLowerV0 the values are
     * consecutive, 2131165503 through 2131165507.
     */
    public static final int resIdLowerR0 = 2131165503;
    public static final int resIdLowerS0 = 2131165504;
    public static final int resIdLowerT0 = 2131165505;
    public static final int resIdLowerU0 = 2131165506;
    public static final int resIdLowerV0 = 2131165507;
    public static final int resIdLowerW0 = 2131165510;
    public static final int resIdLowerX0 = 2131165511;
    public static final int resIdLowerY0 = 2131165512;
    /**
     * Ends at 2131165513; the uppercase _0 group starts three integers higher, at resIdA0,
     * 2131165516.
     */
    public static final int resIdLowerZ0 = 2131165513;

    // Lowercase letter ID's with _1 suffix
    public static final int resIdLowerA1 = 2131165568;
    /**
     * resIdLowerA1 to resIdLowerK1 run consecutively from 2131165568 through 2131165578, so within
     * that stretch one letter forward is exactly one higher.
     */
    public static final int resIdLowerB1 = 2131165569;
    public static final int resIdLowerC1 = 2131165570;
    public static final int resIdLowerD1 = 2131165571;
    public static final int resIdLowerE1 = 2131165572;
    public static final int resIdLowerF1 = 2131165573;
    public static final int resIdLowerG1 = 2131165574;
    public static final int resIdLowerH1 = 2131165575;
    public static final int resIdLowerI1 = 2131165576;
    public static final int resIdLowerJ1 = 2131165577;
    public static final int resIdLowerK1 = 2131165578;
    /**
     * The run breaks here: resIdLowerK1 is 2131165578 and resIdLowerL1 is 2131165581, and no field
     * in this class holds 2131165579 or 2131165580.
     */
    public static final int resIdLowerL1 = 2131165581;
    public static final int resIdLowerM1 = 2131165582;
    public static final int resIdLowerN1 = 2131165583;
    public static final int resIdLowerO1 = 2131165584;
    /**
     * resIdLowerO1 is 2131165584 and resIdLowerP1 is 2131165586, another break of one integer.
     */
    public static final int resIdLowerP1 = 2131165586;
    public static final int resIdLowerQ1 = 2131165587;
    public static final int resIdLowerR1 = 2131165588;
    public static final int resIdLowerS1 = 2131165589;
    public static final int resIdLowerT1 = 2131165590;
    public static final int resIdLowerU1 = 2131165591;
    public static final int resIdLowerV1 = 2131165592;
    public static final int resIdLowerW1 = 2131165593;
    public static final int resIdLowerX1 = 2131165594;
    public static final int resIdLowerY1 = 2131165595;
    /**
     * resIdLowerY1 is 2131165595 and this is 2131165606, eleven higher, yet still below resIdA1 at
     * 2131165634, so the lowercase _1 group lies wholly below the uppercase one.
     */
    public static final int resIdLowerZ1 = 2131165606;

    // The names the code reads, as aapt links them
    public static final int alertBackground = R.drawable.alert_background;
    /**
     * Most Java names here turn the resource name into camelCase, as alert_call_message_image
     * becomes alertCallMessageImage, but some, such as blablaride_photo, filter_bus and
     * ic_parking_bike, keep the resource name unchanged, so check each field's own spelling.
     */
    public static final int alertCallMessageImage = R.drawable.alert_call_message_image;
    public static final int alertNetworkImage = R.drawable.alert_network_image;
    public static final int alertSituationImage = R.drawable.alert_situation_image;
    public static final int arrivalIcon = R.drawable.arrival_icon;
    /**
     * Renaming or deleting the drawable background_selected removes
     * R.drawable.background_selected, and this line then stops compiling, so the break shows up
     * here.
     */
    public static final int backgroundSelected = R.drawable.background_selected;
    public static final int backgroundUnselected = R.drawable.background_unselected;
    public static final int badgeMajor = R.drawable.badge_major;
    public static final int badgeMinor = R.drawable.badge_minor;
    public static final int bgTrafficMajor = R.drawable.bg_traffic_major;
    public static final int bgTrafficMinor = R.drawable.bg_traffic_minor;
    public static final int blablaride_photo = R.drawable.blablaride_photo;
    /**
     * bus and busSelected point at two separate drawables, bus and bus_selected; the same pairing
     * recurs for dravetor, lecar, parking, scooter, seaShuttle, seller, subway, tordaLio, totem
     * and zennoTo.
     */
    public static final int bus = R.drawable.bus;
    public static final int busSelected = R.drawable.bus_selected;
    public static final int cameraPermissionImage = R.drawable.camera_permission_image;
    public static final int checkedIcon = R.drawable.checked_icon;
    public static final int collapseIcon = R.drawable.collapse_icon;
    public static final int colorMarkerBackground = R.drawable.color_marker_background;
    public static final int colorMarkerForeground = R.drawable.color_marker_foreground;
    public static final int defaultAlertIcon = R.drawable.default_alert_icon;
    public static final int defaultLineIcon = R.drawable.default_line_icon;
    public static final int defaultPermissionImage = R.drawable.default_permission_image;
    public static final int deleteIcon = R.drawable.delete_icon;
    public static final int departureIcon = R.drawable.departure_icon;
    /**
     * The drawable dravetor and the string filter_dravetor come from R.drawable and R.string,
     * which are separate namespaces, so one resource name could appear in both without clashing.
     */
    public static final int dravetor = R.drawable.dravetor;
    public static final int dravetorSelected = R.drawable.dravetor_selected;
    public static final int elevatorIcon = R.drawable.elevator_icon;
    public static final int escalatorDownIcon = R.drawable.escalator_down_icon;
    public static final int escalatorIcon = R.drawable.escalator_icon;
    public static final int escalatorUpIcon = R.drawable.escalator_up_icon;
    public static final int expandIcon = R.drawable.expand_icon;
    public static final int extendLocked = R.drawable.extend_locked;
    public static final int extendUnlocked = R.drawable.extend_unlocked;
    public static final int ferryIcon = R.drawable.ferry_icon;
    /**
     * The fifth section has first, second and fourth item icons only; there is no
     * fifthSectionThirdItemIcon, so referring to one does not compile.
     */
    public static final int fifthSectionFirstItemIcon = R.drawable.fifth_section_first_item_icon;
    public static final int fifthSectionFourthItemIcon = R.drawable.fifth_section_fourth_item_icon;
    public static final int fifthSectionSecondItemIcon = R.drawable.fifth_section_second_item_icon;
    /**
     * The eleven filter_ fields are R.string ids, not drawables, and since every field is an int
     * the compiler will not stop one from being passed where a drawable id is expected.
     */
    public static final int filter_bicycle_station = R.string.filter_bicycle_station;
    public static final int filter_bus = R.string.filter_bus;
    public static final int filter_dravetor = R.string.filter_dravetor;
    public static final int filter_lecar = R.string.filter_lecar;
    public static final int filter_parking = R.string.filter_parking;
    public static final int filter_scooter = R.string.filter_scooter;
    public static final int filter_sea_shuttle = R.string.filter_sea_shuttle;
    public static final int filter_seller = R.string.filter_seller;
    public static final int filter_subway = R.string.filter_subway;
    public static final int filter_totem = R.string.filter_totem;
    public static final int filter_tramway = R.string.filter_tramway;
    /**
     * The first section has item icons first through eighth, declared in name order rather than
     * numeric order, so eighth comes before fifth and first.
     */
    public static final int firstSectionEighthItemIcon = R.drawable.first_section_eighth_item_icon;
    public static final int firstSectionFifthItemIcon = R.drawable.first_section_fifth_item_icon;
    public static final int firstSectionFirstItemIcon = R.drawable.first_section_first_item_icon;
    public static final int firstSectionFourthItemIcon = R.drawable.first_section_fourth_item_icon;
    public static final int firstSectionSecondItemIcon = R.drawable.first_section_second_item_icon;
    public static final int firstSectionSeventhItemIcon = R.drawable.first_section_seventh_item_icon;
    public static final int firstSectionSixthItemIcon = R.drawable.first_section_sixth_item_icon;
    public static final int firstSectionThirdItemIcon = R.drawable.first_section_third_item_icon;
    public static final int firstUnlistedItemIcon = R.drawable.first_unlisted_item_icon;
    public static final int fourthSectionFirstItemIcon = R.drawable.fourth_section_first_item_icon;
    public static final int fourthSectionFourthItemIcon = R.drawable.fourth_section_fourth_item_icon;
    public static final int fourthSectionSecondItemIcon = R.drawable.fourth_section_second_item_icon;
    public static final int fourthSectionThirdItemIcon = R.drawable.fourth_section_third_item_icon;
    public static final int icBack = R.drawable.ic_back;
    public static final int icChevron = R.drawable.ic_chevron;
    public static final int icFavorite = R.drawable.ic_favorite;
    public static final int icFavoriteSelected = R.drawable.ic_favorite_selected;
    public static final int icNotFavorite = R.drawable.ic_not_favorite;
    public static final int icPlace = R.drawable.ic_place;
    public static final int icPlaceFirst = R.drawable.ic_place_first;
    public static final int icPlaceSecond = R.drawable.ic_place_second;
    public static final int icPointOfInterest = R.drawable.ic_point_of_interest;
    public static final int icStopPlace = R.drawable.ic_stop_place;
    public static final int icSwipeDelete = R.drawable.ic_swipe_delete;
    public static final int icTrafficMajor = R.drawable.ic_traffic_major;
    public static final int icTrafficMinor = R.drawable.ic_traffic_minor;
    /**
     * From alertBackground to zoneMotorbike the fields are in character-code order of their Java
     * names, which is why ic_parking_bike sits between icTrafficMinor and iconBicycle: an
     * underscore sorts after uppercase letters and before lowercase ones.
     */
    public static final int ic_parking_bike = R.drawable.ic_parking_bike;
    public static final int ic_parking_car = R.drawable.ic_parking_car;
    public static final int ic_parking_carsharing = R.drawable.ic_parking_carsharing;
    public static final int ic_parking_electric = R.drawable.ic_parking_electric;
    public static final int ic_parking_moto = R.drawable.ic_parking_moto;
    public static final int ic_parking_pmr = R.drawable.ic_parking_pmr;
    public static final int ic_place_custom = R.drawable.ic_place_custom;
    public static final int ic_place_home = R.drawable.ic_place_home;
    public static final int ic_place_work = R.drawable.ic_place_work;
    public static final int iconBicycle = R.drawable.icon_bicycle;
    public static final int iconBus = R.drawable.icon_bus;
    public static final int iconCollapse = R.drawable.icon_collapse;
    public static final int iconDravetor = R.drawable.icon_dravetor;
    public static final int iconExpand = R.drawable.icon_expand;
    public static final int iconFilterFallback = R.drawable.icon_filter_fallback;
    public static final int iconImageDefault = R.drawable.icon_image_default;
    public static final int iconImageSelected = R.drawable.icon_image_selected;
    public static final int iconLecar = R.drawable.icon_lecar;
    public static final int iconParking = R.drawable.icon_parking;
    public static final int iconScooter = R.drawable.icon_scooter;
    public static final int iconSeaShuttle = R.drawable.icon_sea_shuttle;
    public static final int iconSeller = R.drawable.icon_seller;
    public static final int iconSubway = R.drawable.icon_subway;
    public static final int iconTramway = R.drawable.icon_tramway;
    /**
     * icon_active and icon_inactive keep underscores while the other icon fields are camelCase,
     * and the underscore is what places them after iconTramway in the ordering.
     */
    public static final int icon_active = R.drawable.icon_active;
    public static final int icon_inactive = R.drawable.icon_inactive;
    public static final int inputBackground = R.drawable.input_background;
    public static final int inputErrorBackground = R.drawable.input_error_background;
    public static final int lecar = R.drawable.lecar;
    public static final int lecarSelected = R.drawable.lecar_selected;
    /**
     * The drawable is line_licon, so a search of the resource files for the Java name lineLIcon
     * will not match it; lineMIcon and lineTIcon follow the same pattern.
     */
    public static final int lineLIcon = R.drawable.line_licon;
    public static final int lineMIcon = R.drawable.line_micon;
    public static final int lineTIcon = R.drawable.line_ticon;
    public static final int locationDenied = R.drawable.location_denied;
    public static final int locationGranted = R.drawable.location_granted;
    /**
     * The five location fields are distinct R entries with look-alike names, so swapping, say,
     * locationGranted for locationPermissionGranted still compiles.
     */
    public static final int locationPermissionGranted = R.drawable.location_permission_granted;
    public static final int locationPermissionImage = R.drawable.location_permission_image;
    public static final int locationPermissionMissing = R.drawable.location_permission_missing;
    public static final int majorAlertIcon = R.drawable.major_alert_icon;
    public static final int messageButtonDisabled = R.drawable.message_button_disabled;
    public static final int messageButtonEnabled = R.drawable.message_button_enabled;
    public static final int messageOnlyAlertIcon = R.drawable.message_only_alert_icon;
    public static final int micPermissionImage = R.drawable.mic_permission_image;
    /**
     * The microphone set mirrors the location set, but its image field is micPermissionImage, not
     * microphonePermissionImage.
     */
    public static final int microphoneDenied = R.drawable.microphone_denied;
    public static final int microphoneGranted = R.drawable.microphone_granted;
    public static final int microphonePermissionGranted = R.drawable.microphone_permission_granted;
    public static final int microphonePermissionMissing = R.drawable.microphone_permission_missing;
    public static final int minorAlertIcon = R.drawable.minor_alert_icon;
    public static final int navigationBack = R.drawable.navigation_back;
    public static final int navigationIcon = R.drawable.navigation_icon;
    /**
     * The nearest_, poi_ and titre_ fields are R.string ids mixed in among the drawables; the name
     * ordering, not the resource type, decides where each one sits.
     */
    public static final int nearest_bicycle_stations = R.string.nearest_bicycle_stations;
    public static final int nearest_scooters = R.string.nearest_scooters;
    public static final int nearest_shelters = R.string.nearest_shelters;
    public static final int parking = R.drawable.parking;
    public static final int parkingSelected = R.drawable.parking_selected;
    public static final int pinnedItemIcon = R.drawable.pinned_item_icon;
    public static final int poi_near = R.string.poi_near;
    public static final int poi_near_none = R.string.poi_near_none;
    public static final int scooter = R.drawable.scooter;
    public static final int scooterSelected = R.drawable.scooter_selected;
    public static final int seaShuttle = R.drawable.sea_shuttle;
    public static final int seaShuttleSelected = R.drawable.sea_shuttle_selected;
    public static final int secondSectionFirstItemIcon = R.drawable.second_section_first_item_icon;
    public static final int secondSectionSecondItemIcon = R.drawable.second_section_second_item_icon;
    public static final int secondSectionThirdItemIcon = R.drawable.second_section_third_item_icon;
    public static final int seller = R.drawable.seller;
    public static final int sellerSelected = R.drawable.seller_selected;
    public static final int seventhSectionFirstItemIcon = R.drawable.seventh_section_first_item_icon;
    public static final int seventhSectionSecondItemIcon = R.drawable.seventh_section_second_item_icon;
    public static final int seventhSectionThirdItemIcon = R.drawable.seventh_section_third_item_icon;
    public static final int shelter_photo = R.drawable.shelter_photo;
    public static final int shelter_photo_rose = R.drawable.shelter_photo_rose;
    public static final int sixthSectionFirstItemIcon = R.drawable.sixth_section_first_item_icon;
    public static final int speakButtonDisabled = R.drawable.speak_button_disabled;
    public static final int speakButtonEnabled = R.drawable.speak_button_enabled;
    public static final int stationBulletIcon = R.drawable.station_bullet_icon;
    public static final int stepArrival = R.drawable.step_arrival;
    public static final int stepDeparture = R.drawable.step_departure;
    public static final int stepWalking = R.drawable.step_walking;
    public static final int subway = R.drawable.subway;
    /**
     * Each subway and tramway variant has its own field, subway_m1 and subway_m1_selected for
     * example, so a combination not listed, such as tramwayT1T2, has no field to read.
     */
    public static final int subwayM1 = R.drawable.subway_m1;
    public static final int subwayM1M2 = R.drawable.subway_m1_m2;
    public static final int subwayM1M2Selected = R.drawable.subway_m1_m2_selected;
    public static final int subwayM1Selected = R.drawable.subway_m1_selected;
    public static final int subwaySelected = R.drawable.subway_selected;
    public static final int thirdSectionFirstItemIcon = R.drawable.third_section_first_item_icon;
    public static final int thirdSectionFourthItemIcon = R.drawable.third_section_fourth_item_icon;
    public static final int thirdSectionSecondItemIcon = R.drawable.third_section_second_item_icon;
    public static final int thirdSectionThirdItemIcon = R.drawable.third_section_third_item_icon;
    /**
     * The titre_ strings run from titre_containers to titre_poi, nine R.string ids in total, each
     * under its resource name unchanged.
     */
    public static final int titre_containers = R.string.titre_containers;
    public static final int titre_nearby = R.string.titre_nearby;
    public static final int titre_nearest = R.string.titre_nearest;
    public static final int titre_nearest_buses = R.string.titre_nearest_buses;
    public static final int titre_nearest_lecar = R.string.titre_nearest_lecar;
    public static final int titre_nearest_metros = R.string.titre_nearest_metros;
    public static final int titre_nearest_thing = R.string.titre_nearest_thing;
    public static final int titre_nearest_tramways = R.string.titre_nearest_tramways;
    public static final int titre_poi = R.string.titre_poi;
    public static final int tordaLio = R.drawable.torda_lio;
    public static final int tordaLioSelected = R.drawable.torda_lio_selected;
    public static final int totem = R.drawable.totem;
    public static final int totemSelected = R.drawable.totem_selected;
    public static final int train = R.drawable.train;
    /**
     * Unlike bus, lecar or totem, plain tramway has no tramwaySelected field, and train has no
     * selected variant either; only T1, T2, T2T3 and T3 have _selected counterparts.
     */
    public static final int tramway = R.drawable.tramway;
    public static final int tramwayT1 = R.drawable.tramway_t1;
    public static final int tramwayT1Selected = R.drawable.tramway_t1_selected;
    public static final int tramwayT2 = R.drawable.tramway_t2;
    public static final int tramwayT2Selected = R.drawable.tramway_t2_selected;
    public static final int tramwayT2T3 = R.drawable.tramway_t2_t3;
    public static final int tramwayT2T3Selected = R.drawable.tramway_t2_t3_selected;
    public static final int tramwayT3 = R.drawable.tramway_t3;
    public static final int tramwayT3Selected = R.drawable.tramway_t3_selected;
    public static final int uncheckedIcon = R.drawable.unchecked_icon;
    public static final int walkIcon = R.drawable.walk_icon;
    public static final int walkStepEndIcon = R.drawable.walk_step_end_icon;
    public static final int zennoTo = R.drawable.zenno_to;
    public static final int zennoToSelected = R.drawable.zenno_to_selected;
    public static final int zoneBike = R.drawable.zone_bike;
    public static final int zoneCar = R.drawable.zone_car;
    public static final int zoneCarSharing = R.drawable.zone_car_sharing;
    public static final int zoneDisabled = R.drawable.zone_disabled;
    public static final int zoneElectricVehicle = R.drawable.zone_electric_vehicle;
    /**
     * zoneMotorbike comes last only because it sorts after zoneElectricVehicle, so a new zone
     * field belongs in its name-order slot, not simply at the end.
     */
    public static final int zoneMotorbike = R.drawable.zone_motorbike;
}
