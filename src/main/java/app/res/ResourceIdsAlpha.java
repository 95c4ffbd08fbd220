/*
 * Holds two kinds of int constants for other code to read. The first is a table of literal values
 * with one group per letter: uppercase letters get a base field plus suffixes 0 and 1, and
 * lowercase letters get a base plus suffixes 0 and 1, with a 2 field for a through l only. The
 * second is a block of aliases that copy layout ids from the generated Android R class under the
 * names the rest of the program uses. There is no logic and no mutable state, and readers can use
 * any field at any time.
 */
package app.res;

import com.dalsanex.rtm.R;

/**
 * Declared final, so no subclass can add or shadow fields. The literal fields are compile-time
 * constants, so javac copies each number into every class that reads it. Changing a value here
 * without recompiling those readers leaves them holding the old number. The fields assigned from R
 * are not written as literals, so they follow whatever the imported R class defines.
 */
public final class ResourceIdsAlpha {

    /**
     * The uppercase base fields rise strictly with the letter, from 2131492952 for A to 2131492985
     * for Z. The steps are uneven: A to B is 1, B to C is 5 and F to G is 5. No value can be
     * worked out from another by adding a letter offset, so always read the named field.
     */
    public static final int alphaUpperA = 2131492952;

    /**
     * The uppercase suffix 0 fields form their own rising band, from 2131493016 for A to
     * 2131493046 for Z. The whole band lies above every lowercase suffix 0 value and below every
     * lowercase suffix 1 value.
     */
    public static final int alphaUpperA0 = 2131493016;
    /**
     * The uppercase suffix 1 fields run from 2131493076 to 2131493104. They sit between lowercase
     * suffix 1, which ends at 2131493075, and lowercase suffix 2, which starts at 2131493110.
     * Because no two bands overlap and each band rises strictly, every literal in the class is
     * distinct.
     */
    public static final int alphaUpperA1 = 2131493076;

    public static final int alphaUpperB = 2131492953;

    public static final int alphaUpperB0 = 2131493017;
    public static final int alphaUpperB1 = 2131493077;

    /**
     * C jumps from B's 2131492953 to 2131492958, the first gap in the uppercase base band. No
     * field in the class holds the numbers in between.
     */
    public static final int alphaUpperC = 2131492958;

    public static final int alphaUpperC0 = 2131493018;
    /**
     * The suffix 1 band also skips a value: B1 is 2131493077 and C1 is 2131493079, so no field
     * here holds 2131493078.
     */
    public static final int alphaUpperC1 = 2131493079;

    public static final int alphaUpperD = 2131492959;

    public static final int alphaUpperD0 = 2131493019;
    public static final int alphaUpperD1 = 2131493080;

    public static final int alphaUpperE = 2131492960;

    public static final int alphaUpperE0 = 2131493020;
    public static final int alphaUpperE1 = 2131493081;

    public static final int alphaUpperF = 2131492961;

    public static final int alphaUpperF0 = 2131493021;
    public static final int alphaUpperF1 = 2131493082;

    public static final int alphaUpperG = 2131492966;

    public static final int alphaUpperG0 = 2131493022;
    public static final int alphaUpperG1 = 2131493083;

    public static final int alphaUpperH = 2131492967;

    public static final int alphaUpperH0 = 2131493024;
    public static final int alphaUpperH1 = 2131493084;

    public static final int alphaUpperI = 2131492968;

    public static final int alphaUpperI0 = 2131493025;
    public static final int alphaUpperI1 = 2131493085;

    public static final int alphaUpperJ = 2131492969;

    public static final int alphaUpperJ0 = 2131493026;
    public static final int alphaUpperJ1 = 2131493086;

    public static final int alphaUpperK = 2131492970;

    public static final int alphaUpperK0 = 2131493027;
    public static final int alphaUpperK1 = 2131493087;

    public static final int alphaUpperL = 2131492971;

    public static final int alphaUpperL0 = 2131493028;
    /**
     * L1 jumps by three, from K1's 2131493087 to 2131493090. This is the widest step in the
     * uppercase suffix 1 band.
     */
    public static final int alphaUpperL1 = 2131493090;

    public static final int alphaUpperM = 2131492972;

    public static final int alphaUpperM0 = 2131493031;
    public static final int alphaUpperM1 = 2131493091;

    public static final int alphaUpperN = 2131492973;

    public static final int alphaUpperN0 = 2131493032;
    public static final int alphaUpperN1 = 2131493092;

    public static final int alphaUpperO = 2131492974;

    public static final int alphaUpperO0 = 2131493033;
    public static final int alphaUpperO1 = 2131493093;

    public static final int alphaUpperP = 2131492975;

    public static final int alphaUpperP0 = 2131493034;
    public static final int alphaUpperP1 = 2131493094;

    public static final int alphaUpperQ = 2131492976;

    public static final int alphaUpperQ0 = 2131493035;
    public static final int alphaUpperQ1 = 2131493095;

    public static final int alphaUpperR = 2131492977;

    public static final int alphaUpperR0 = 2131493036;
    public static final int alphaUpperR1 = 2131493096;

    public static final int alphaUpperS = 2131492978;

    public static final int alphaUpperS0 = 2131493038;
    public static final int alphaUpperS1 = 2131493097;

    public static final int alphaUpperT = 2131492979;

    /**
     * T0 is 2131493040 and follows S0 at 2131493038, which itself follows R0 at 2131493036. The
     * suffix 0 band advances by two for these letters, while most neighbours differ by one.
     */
    public static final int alphaUpperT0 = 2131493040;
    public static final int alphaUpperT1 = 2131493098;

    public static final int alphaUpperU = 2131492980;

    public static final int alphaUpperU0 = 2131493041;
    public static final int alphaUpperU1 = 2131493099;

    public static final int alphaUpperV = 2131492981;

    public static final int alphaUpperV0 = 2131493042;
    public static final int alphaUpperV1 = 2131493100;

    public static final int alphaUpperW = 2131492982;

    public static final int alphaUpperW0 = 2131493043;
    public static final int alphaUpperW1 = 2131493101;

    public static final int alphaUpperX = 2131492983;

    public static final int alphaUpperX0 = 2131493044;
    public static final int alphaUpperX1 = 2131493102;

    public static final int alphaUpperY = 2131492984;

    public static final int alphaUpperY0 = 2131493045;
    public static final int alphaUpperY1 = 2131493103;

    /**
     * alphaUpperZ, 2131492985, is the top of the base bands. The next larger literal in the class
     * is alphaLowerA0 at 2131492986, so the lowercase suffix 0 band starts right where this band
     * ends.
     */
    public static final int alphaUpperZ = 2131492985;

    public static final int alphaUpperZ0 = 2131493046;
    /**
     * alphaUpperZ1 closes the uppercase groups at 2131493104. The lowercase groups that follow
     * start lower, so declaration order does not match numeric order.
     */
    public static final int alphaUpperZ1 = 2131493104;

    /**
     * The lowercase base fields are the lowest values in the class, from 2131492892 for a to
     * 2131492951 for z. The band ends one below alphaUpperA.
     */
    public static final int alphaLowerA = 2131492892;

    public static final int alphaLowerA0 = 2131492986;
    public static final int alphaLowerA1 = 2131493047;
    /**
     * The suffix 2 fields start at 2131493110, above every other literal in the class, and climb
     * up to 2131493206 for alphaLowerL2.
     */
    public static final int alphaLowerA2 = 2131493110;

    public static final int alphaLowerB = 2131492893;

    public static final int alphaLowerB0 = 2131492987;
    public static final int alphaLowerB1 = 2131493048;
    public static final int alphaLowerB2 = 2131493112;

    public static final int alphaLowerC = 2131492894;

    public static final int alphaLowerC0 = 2131492988;
    public static final int alphaLowerC1 = 2131493049;
    public static final int alphaLowerC2 = 2131493113;

    public static final int alphaLowerD = 2131492895;

    public static final int alphaLowerD0 = 2131492989;
    public static final int alphaLowerD1 = 2131493050;
    public static final int alphaLowerD2 = 2131493114;

    public static final int alphaLowerE = 2131492896;

    public static final int alphaLowerE0 = 2131492990;
    public static final int alphaLowerE1 = 2131493051;
    /**
     * E2 is 2131493129, fifteen above D2's 2131493114, and the step from E2 to F2 is thirty-three.
     * The suffix 2 values are therefore much sparser than the other bands.
     */
    public static final int alphaLowerE2 = 2131493129;

    public static final int alphaLowerF = 2131492897;

    public static final int alphaLowerF0 = 2131492991;
    public static final int alphaLowerF1 = 2131493052;
    public static final int alphaLowerF2 = 2131493162;

    public static final int alphaLowerG = 2131492898;

    public static final int alphaLowerG0 = 2131492992;
    public static final int alphaLowerG1 = 2131493054;
    public static final int alphaLowerG2 = 2131493163;

    public static final int alphaLowerH = 2131492899;

    public static final int alphaLowerH0 = 2131492993;
    public static final int alphaLowerH1 = 2131493055;
    public static final int alphaLowerH2 = 2131493180;

    public static final int alphaLowerI = 2131492900;

    public static final int alphaLowerI0 = 2131492995;
    public static final int alphaLowerI1 = 2131493056;
    public static final int alphaLowerI2 = 2131493181;

    public static final int alphaLowerJ = 2131492901;

    public static final int alphaLowerJ0 = 2131492997;
    public static final int alphaLowerJ1 = 2131493058;
    public static final int alphaLowerJ2 = 2131493185;

    public static final int alphaLowerK = 2131492902;

    public static final int alphaLowerK0 = 2131492998;
    public static final int alphaLowerK1 = 2131493059;
    public static final int alphaLowerK2 = 2131493204;

    public static final int alphaLowerL = 2131492903;

    public static final int alphaLowerL0 = 2131492999;
    public static final int alphaLowerL1 = 2131493060;
    public static final int alphaLowerL2 = 2131493206;

    /**
     * From m on, the lowercase groups stop at suffix 1. A reference such as alphaLowerM2 names no
     * field and fails to compile.
     */
    public static final int alphaLowerM = 2131492904;

    public static final int alphaLowerM0 = 2131493000;
    public static final int alphaLowerM1 = 2131493061;

    public static final int alphaLowerN = 2131492905;

    public static final int alphaLowerN0 = 2131493001;
    public static final int alphaLowerN1 = 2131493062;

    public static final int alphaLowerO = 2131492906;

    public static final int alphaLowerO0 = 2131493002;
    public static final int alphaLowerO1 = 2131493063;

    public static final int alphaLowerP = 2131492907;

    public static final int alphaLowerP0 = 2131493003;
    public static final int alphaLowerP1 = 2131493064;

    public static final int alphaLowerQ = 2131492908;

    public static final int alphaLowerQ0 = 2131493004;
    public static final int alphaLowerQ1 = 2131493065;

    public static final int alphaLowerR = 2131492909;

    public static final int alphaLowerR0 = 2131493005;
    public static final int alphaLowerR1 = 2131493067;

    /**
     * The lowercase base band widens after r: r is 2131492909, s is 2131492913, t is 2131492927
     * and u is 2131492946. From u to z the values step by one again, up to 2131492951.
     */
    public static final int alphaLowerS = 2131492913;

    public static final int alphaLowerS0 = 2131493006;
    public static final int alphaLowerS1 = 2131493068;

    public static final int alphaLowerT = 2131492927;

    public static final int alphaLowerT0 = 2131493007;
    public static final int alphaLowerT1 = 2131493069;

    public static final int alphaLowerU = 2131492946;

    public static final int alphaLowerU0 = 2131493008;
    public static final int alphaLowerU1 = 2131493070;

    public static final int alphaLowerV = 2131492947;

    public static final int alphaLowerV0 = 2131493009;
    public static final int alphaLowerV1 = 2131493071;

    public static final int alphaLowerW = 2131492948;

    public static final int alphaLowerW0 = 2131493010;
    public static final int alphaLowerW1 = 2131493072;

    public static final int alphaLowerX = 2131492949;

    /**
     * x0 and y0 each skip one value, 2131493011 and 2131493013, and no field in the class holds
     * either.
     */
    public static final int alphaLowerX0 = 2131493012;
    public static final int alphaLowerX1 = 2131493073;

    public static final int alphaLowerY = 2131492950;

    public static final int alphaLowerY0 = 2131493014;
    public static final int alphaLowerY1 = 2131493074;

    public static final int alphaLowerZ = 2131492951;

    public static final int alphaLowerZ0 = 2131493015;
    /**
     * alphaLowerZ1, 2131493075, is the last literal. Every literal in the class lies between
     * 2131492892 and 2131493206, and no two fields share a value.
     */
    public static final int alphaLowerZ1 = 2131493075;

    // The names the code reads, as aapt links them
    public static final int action_bar = R.layout.action_bar;
    /**
     * These fields copy their values from R.layout. A renamed or deleted layout therefore breaks
     * compilation on the matching line instead of leaving a stale number. Field names are chosen
     * for the reading code and do not always repeat the layout name, as with appBarLayout for
     * app_bar_layout.
     */
    public static final int appBarLayout = R.layout.app_bar_layout;
    public static final int camera = R.layout.camera;
    public static final int caption = R.layout.caption;
    public static final int captionTextLayout = R.layout.caption_text_layout;
    public static final int card = R.layout.card;
    public static final int cardItem = R.layout.card_item;
    public static final int cardItem2 = R.layout.card_item2;
    public static final int card_text = R.layout.card_text;
    public static final int chatFragment = R.layout.chat_fragment;
    public static final int chronometer = R.layout.chronometer;
    public static final int chronometerPanelLayout = R.layout.chronometer_panel_layout;
    public static final int constraintLayout = R.layout.constraint_layout;
    public static final int contentInput = R.layout.content_input;
    public static final int controlPanel = R.layout.control_panel;
    public static final int coordinator_motion = R.layout.coordinator_motion;
    public static final int coordinator_screen = R.layout.coordinator_screen;
    public static final int defaultIcon = R.layout.default_icon;
    public static final int departureArrivalItem = R.layout.departure_arrival_item;
    public static final int detail = R.layout.detail;
    public static final int detail4 = R.layout.detail4;
    /**
     * detailHeader and detail_header both read R.layout.detail_header, so they always hold the
     * same value. Code that compares ids, or uses them as map keys, cannot tell the two apart.
     */
    public static final int detailHeader = R.layout.detail_header;
    public static final int detailItem = R.layout.detail_item;
    public static final int detailLayout = R.layout.detail_layout;
    public static final int detailPanel = R.layout.detail_panel;
    /**
     * This is the same source as detailHeader, so it is a second name for the identical id.
     */
    public static final int detail_header = R.layout.detail_header;
    public static final int details = R.layout.details;
    public static final int edit_list = R.layout.edit_list;
    public static final int emptyText = R.layout.empty_text;
    public static final int fab = R.layout.fab;
    public static final int fabText = R.layout.fab_text;
    public static final int form = R.layout.form;
    public static final int frame_layout = R.layout.frame_layout;
    public static final int gridItemLayout = R.layout.grid_item_layout;
    public static final int guidedIcon = R.layout.guided_icon;
    /**
     * guidedImages2 and guided_images read two different layouts, guided_images2 and
     * guided_images. The similar names do not make their values equal.
     */
    public static final int guidedImages2 = R.layout.guided_images2;
    public static final int guided_images = R.layout.guided_images;
    public static final int headerLayout = R.layout.header_layout;
    public static final int headerTextLayout = R.layout.header_text_layout;
    public static final int iconText = R.layout.icon_text;
    public static final int iconText3 = R.layout.icon_text3;
    public static final int icon_label = R.layout.icon_label;
    public static final int imageCard = R.layout.image_card;
    public static final int imageLayout = R.layout.image_layout;
    public static final int imageTextItem = R.layout.image_text_item;
    public static final int image_only = R.layout.image_only;
    public static final int image_text2 = R.layout.image_text2;
    public static final int include_header_caps = R.layout.include_header_caps;
    public static final int includedHeader = R.layout.included_header;
    public static final int item_row = R.layout.item_row;
    public static final int itineraryHeaderItem = R.layout.itinerary_header_item;
    public static final int itineraryStepItem = R.layout.itinerary_step_item;
    public static final int linearText = R.layout.linear_text;
    public static final int listActivity = R.layout.list_activity;
    public static final int listItemLayout = R.layout.list_item_layout;
    public static final int listScreen2 = R.layout.list_screen2;
    public static final int list_item_detail = R.layout.list_item_detail;
    public static final int list_panel = R.layout.list_panel;
    public static final int messageScreen = R.layout.message_screen;
    public static final int motionMain = R.layout.motion_main;
    public static final int pagerScreen = R.layout.pager_screen;
    public static final int panel = R.layout.panel;
    public static final int plainLayout = R.layout.plain_layout;
    public static final int player_controls = R.layout.player_controls;
    public static final int profile = R.layout.profile;
    public static final int profileHeader = R.layout.profile_header;
    public static final int profileItem = R.layout.profile_item;
    public static final int progressCard = R.layout.progress_card;
    /**
     * recyclerList2 and recycler_list likewise read separate layouts, recycler_list2 and
     * recycler_list.
     */
    public static final int recyclerList2 = R.layout.recycler_list2;
    public static final int recyclerToolbarLayout = R.layout.recycler_toolbar_layout;
    public static final int recycler_list = R.layout.recycler_list;
    public static final int screen_content = R.layout.screen_content;
    public static final int search = R.layout.search;
    public static final int sectionHeader = R.layout.section_header;
    public static final int singleTextLayout = R.layout.single_text_layout;
    public static final int single_text = R.layout.single_text;
    public static final int single_text2 = R.layout.single_text2;
    public static final int statsRow = R.layout.stats_row;
    public static final int tabPager2 = R.layout.tab_pager2;
    public static final int tabPagerLayout = R.layout.tab_pager_layout;
    public static final int textItem = R.layout.text_item;
    public static final int textItem2 = R.layout.text_item2;
    public static final int textItem3 = R.layout.text_item3;
    /**
     * textOnly reads R.layout.text_only_2 rather than a layout named after the field. A search for
     * the layout finds this field only under the _2 name.
     */
    public static final int textOnly = R.layout.text_only_2;
    public static final int textOverlay = R.layout.text_overlay;
    public static final int three_text_row = R.layout.three_text_row;
    public static final int thumbnailItem = R.layout.thumbnail_item;
    public static final int thumbnailRow = R.layout.thumbnail_row;
    public static final int timeLineLayout = R.layout.time_line_layout;
    public static final int timelineSettings = R.layout.timeline_settings;
    public static final int timer = R.layout.timer;
    public static final int title = R.layout.title;
    public static final int title2 = R.layout.title2;
    public static final int toggleCard = R.layout.toggle_card;
    public static final int toolbarContainerLayout = R.layout.toolbar_container_layout;
    public static final int toolbarLayout = R.layout.toolbar_layout;
    public static final int toolbarScreen = R.layout.toolbar_screen;
    public static final int toolbar_list = R.layout.toolbar_list;
    public static final int toolbar_recycler = R.layout.toolbar_recycler;
    public static final int toolbar_scroll = R.layout.toolbar_scroll;
    public static final int trafficTitle = R.layout.traffic_title;
    public static final int trafficToggle = R.layout.traffic_toggle;
    public static final int twoTextFrame = R.layout.two_text_frame;
    public static final int two_image = R.layout.two_image;
    public static final int walkDetailItem = R.layout.walk_detail_item;
    public static final int webViewLayout = R.layout.web_view_layout;
    /**
     * This is the last alias. The class has no methods, so adding a layout for the code to read
     * means adding one more line to this block, naming the matching R.layout entry.
     */
    public static final int webViewer = R.layout.web_viewer;
}
