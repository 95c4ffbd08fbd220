/*
 * Holds int constants for the rest of the program. The first part is a literal table with one
 * group per letter: uppercase a through o get a base field plus suffixes 0 to 4, uppercase p
 * through z a base plus suffixes 0 to 3, and every lowercase letter a base plus suffixes 0 to 4.
 * The second part is a block of aliases that copy string ids from the generated Android R class.
 * There is no logic and no mutable state, and every field is public static final.
 */
package app.res;

import com.dalsanex.rtm.R;

/**
 * Declared final, so no subclass can add or shadow fields. The literal fields are compile-time
 * constants that javac copies into each class that reads them. A changed value here only reaches
 * those readers once they are recompiled, while the R-backed fields below follow the imported R
 * class.
 */
public final class ResourceIdsDelta {

    /**
     * The uppercase base fields run from 2131886173 for A to 2131886197 for Y, one per letter. Z
     * then jumps to 2131886200, and the whole band sits directly above the lowercase base band.
     */
    public static final int deltaUpperA = 2131886173;

    /**
     * The uppercase suffix 0 fields run from 2131886299 to 2131886358. The band starts one above
     * the lowercase suffix 0 band, which ends at 2131886298, and ends one below lowercase suffix
     * 1, which starts at 2131886359.
     */
    public static final int deltaUpperA0 = 2131886299;
    /**
     * The uppercase suffix 1 fields run from 2131886409 to 2131886465. They lie between the end of
     * lowercase suffix 1 at 2131886396 and the start of lowercase suffix 2 at 2131886469.
     */
    public static final int deltaUpperA1 = 2131886409;
    /**
     * The uppercase suffix 2 fields run from 2131886548 to 2131886620. This band begins one above
     * the last lowercase suffix 2 value and ends one below the first lowercase suffix 3 value.
     */
    public static final int deltaUpperA2 = 2131886548;
    /**
     * The uppercase suffix 3 fields run from 2131886661 to 2131886724. The band is bracketed by
     * lowercase suffix 3, which ends at 2131886660, and lowercase suffix 4, which starts at
     * 2131886725.
     */
    public static final int deltaUpperA3 = 2131886661;
    /**
     * The uppercase suffix 4 fields run from 2131886777 to 2131886794 and hold the highest
     * literals in the class. Because every band rises strictly and no two bands overlap, no two
     * literal fields share a value.
     */
    public static final int deltaUpperA4 = 2131886777;

    public static final int deltaUpperB = 2131886174;

    public static final int deltaUpperB0 = 2131886300;
    public static final int deltaUpperB1 = 2131886410;
    public static final int deltaUpperB2 = 2131886549;
    public static final int deltaUpperB3 = 2131886662;
    public static final int deltaUpperB4 = 2131886778;

    public static final int deltaUpperC = 2131886175;

    public static final int deltaUpperC0 = 2131886301;
    /**
     * C1 is 2131886416, six above B1's 2131886410. Neighbouring values here cannot be assumed to
     * differ by one.
     */
    public static final int deltaUpperC1 = 2131886416;
    public static final int deltaUpperC2 = 2131886550;
    public static final int deltaUpperC3 = 2131886663;
    public static final int deltaUpperC4 = 2131886779;

    public static final int deltaUpperD = 2131886176;

    public static final int deltaUpperD0 = 2131886302;
    public static final int deltaUpperD1 = 2131886417;
    public static final int deltaUpperD2 = 2131886551;
    /**
     * D3 jumps to 2131886672 from C3's 2131886663, a step of nine inside the uppercase suffix 3
     * band.
     */
    public static final int deltaUpperD3 = 2131886672;
    public static final int deltaUpperD4 = 2131886780;

    public static final int deltaUpperE = 2131886177;

    public static final int deltaUpperE0 = 2131886303;
    public static final int deltaUpperE1 = 2131886419;
    public static final int deltaUpperE2 = 2131886552;
    public static final int deltaUpperE3 = 2131886674;
    public static final int deltaUpperE4 = 2131886781;

    public static final int deltaUpperF = 2131886178;

    public static final int deltaUpperF0 = 2131886304;
    public static final int deltaUpperF1 = 2131886420;
    public static final int deltaUpperF2 = 2131886553;
    public static final int deltaUpperF3 = 2131886675;
    public static final int deltaUpperF4 = 2131886782;

    public static final int deltaUpperG = 2131886179;

    public static final int deltaUpperG0 = 2131886305;
    public static final int deltaUpperG1 = 2131886422;
    public static final int deltaUpperG2 = 2131886554;
    public static final int deltaUpperG3 = 2131886676;
    public static final int deltaUpperG4 = 2131886783;

    public static final int deltaUpperH = 2131886180;

    public static final int deltaUpperH0 = 2131886306;
    public static final int deltaUpperH1 = 2131886423;
    public static final int deltaUpperH2 = 2131886555;
    public static final int deltaUpperH3 = 2131886680;
    public static final int deltaUpperH4 = 2131886784;

    public static final int deltaUpperI = 2131886181;

    public static final int deltaUpperI0 = 2131886307;
    public static final int deltaUpperI1 = 2131886424;
    public static final int deltaUpperI2 = 2131886556;
    public static final int deltaUpperI3 = 2131886685;
    public static final int deltaUpperI4 = 2131886786;

    public static final int deltaUpperJ = 2131886182;

    public static final int deltaUpperJ0 = 2131886308;
    public static final int deltaUpperJ1 = 2131886425;
    public static final int deltaUpperJ2 = 2131886558;
    public static final int deltaUpperJ3 = 2131886688;
    public static final int deltaUpperJ4 = 2131886788;

    public static final int deltaUpperK = 2131886183;

    public static final int deltaUpperK0 = 2131886309;
    public static final int deltaUpperK1 = 2131886426;
    public static final int deltaUpperK2 = 2131886559;
    public static final int deltaUpperK3 = 2131886689;
    public static final int deltaUpperK4 = 2131886789;

    public static final int deltaUpperL = 2131886184;

    public static final int deltaUpperL0 = 2131886312;
    public static final int deltaUpperL1 = 2131886427;
    public static final int deltaUpperL2 = 2131886560;
    public static final int deltaUpperL3 = 2131886692;
    public static final int deltaUpperL4 = 2131886790;

    public static final int deltaUpperM = 2131886185;

    public static final int deltaUpperM0 = 2131886314;
    public static final int deltaUpperM1 = 2131886428;
    public static final int deltaUpperM2 = 2131886561;
    /**
     * M3 is 2131886704, twelve above L3's 2131886692. This is the largest step in the uppercase
     * suffix 3 band.
     */
    public static final int deltaUpperM3 = 2131886704;
    public static final int deltaUpperM4 = 2131886791;

    public static final int deltaUpperN = 2131886186;

    public static final int deltaUpperN0 = 2131886315;
    public static final int deltaUpperN1 = 2131886429;
    public static final int deltaUpperN2 = 2131886563;
    public static final int deltaUpperN3 = 2131886705;
    public static final int deltaUpperN4 = 2131886792;

    public static final int deltaUpperO = 2131886187;

    public static final int deltaUpperO0 = 2131886318;
    public static final int deltaUpperO1 = 2131886430;
    public static final int deltaUpperO2 = 2131886564;
    public static final int deltaUpperO3 = 2131886706;
    /**
     * O4 is 2131886794, skipping 2131886793. It is the last uppercase field with a suffix 4
     * member.
     */
    public static final int deltaUpperO4 = 2131886794;

    public static final int deltaUpperP = 2131886188;

    public static final int deltaUpperP0 = 2131886319;
    public static final int deltaUpperP1 = 2131886431;
    public static final int deltaUpperP2 = 2131886565;
    /**
     * From P on, the uppercase groups stop at suffix 3. A reference such as deltaUpperP4 names no
     * field and fails to compile.
     */
    public static final int deltaUpperP3 = 2131886707;

    public static final int deltaUpperQ = 2131886189;

    public static final int deltaUpperQ0 = 2131886320;
    public static final int deltaUpperQ1 = 2131886435;
    public static final int deltaUpperQ2 = 2131886566;
    public static final int deltaUpperQ3 = 2131886708;

    public static final int deltaUpperR = 2131886190;

    public static final int deltaUpperR0 = 2131886321;
    public static final int deltaUpperR1 = 2131886436;
    public static final int deltaUpperR2 = 2131886567;
    public static final int deltaUpperR3 = 2131886709;

    public static final int deltaUpperS = 2131886191;

    public static final int deltaUpperS0 = 2131886322;
    public static final int deltaUpperS1 = 2131886443;
    public static final int deltaUpperS2 = 2131886569;
    public static final int deltaUpperS3 = 2131886712;

    public static final int deltaUpperT = 2131886192;

    public static final int deltaUpperT0 = 2131886327;
    public static final int deltaUpperT1 = 2131886444;
    /**
     * T2 is 2131886608, thirty-nine above S2's 2131886569. This is the widest step in the
     * uppercase suffix 2 band.
     */
    public static final int deltaUpperT2 = 2131886608;
    public static final int deltaUpperT3 = 2131886713;

    public static final int deltaUpperU = 2131886193;

    public static final int deltaUpperU0 = 2131886328;
    public static final int deltaUpperU1 = 2131886445;
    public static final int deltaUpperU2 = 2131886610;
    public static final int deltaUpperU3 = 2131886717;

    public static final int deltaUpperV = 2131886194;

    public static final int deltaUpperV0 = 2131886330;
    public static final int deltaUpperV1 = 2131886446;
    public static final int deltaUpperV2 = 2131886615;
    public static final int deltaUpperV3 = 2131886718;

    public static final int deltaUpperW = 2131886195;

    public static final int deltaUpperW0 = 2131886331;
    public static final int deltaUpperW1 = 2131886447;
    public static final int deltaUpperW2 = 2131886617;
    public static final int deltaUpperW3 = 2131886721;

    public static final int deltaUpperX = 2131886196;

    public static final int deltaUpperX0 = 2131886336;
    /**
     * X1 is 2131886463, sixteen above W1's 2131886447. This is the widest step in the uppercase
     * suffix 1 band.
     */
    public static final int deltaUpperX1 = 2131886463;
    public static final int deltaUpperX2 = 2131886618;
    public static final int deltaUpperX3 = 2131886722;

    public static final int deltaUpperY = 2131886197;

    public static final int deltaUpperY0 = 2131886342;
    public static final int deltaUpperY1 = 2131886464;
    public static final int deltaUpperY2 = 2131886619;
    public static final int deltaUpperY3 = 2131886723;

    /**
     * Z is 2131886200, skipping 2131886198 and 2131886199, which no field in the class holds.
     */
    public static final int deltaUpperZ = 2131886200;

    /**
     * Z0 is 2131886358, sixteen above Y0's 2131886342. The next larger literal in the class is
     * deltaLowerA1 at 2131886359.
     */
    public static final int deltaUpperZ0 = 2131886358;
    public static final int deltaUpperZ1 = 2131886465;
    public static final int deltaUpperZ2 = 2131886620;
    /**
     * Z3, 2131886724, closes the uppercase suffix 3 band one below deltaLowerA4. Declaration order
     * therefore jumps back down when the lowercase groups start.
     */
    public static final int deltaUpperZ3 = 2131886724;

    /**
     * The lowercase base fields hold the lowest values in the class. They run from 2131886107 for
     * a to 2131886172 for z, ending one below deltaUpperA.
     */
    public static final int deltaLowerA = 2131886107;

    /**
     * The lowercase suffix 0 fields run from 2131886201 to 2131886298. The band starts one above
     * deltaUpperZ.
     */
    public static final int deltaLowerA0 = 2131886201;
    /**
     * The lowercase suffix 1 fields run from 2131886359 to 2131886396.
     */
    public static final int deltaLowerA1 = 2131886359;
    /**
     * The lowercase suffix 2 fields run from 2131886469 to 2131886547.
     */
    public static final int deltaLowerA2 = 2131886469;
    /**
     * The lowercase suffix 3 fields run from 2131886621 to 2131886660.
     */
    public static final int deltaLowerA3 = 2131886621;
    /**
     * The lowercase suffix 4 fields run from 2131886725 to 2131886776. Unlike the uppercase
     * groups, every lowercase letter from a to z has a suffix 4 field.
     */
    public static final int deltaLowerA4 = 2131886725;

    public static final int deltaLowerB = 2131886108;

    public static final int deltaLowerB0 = 2131886202;
    public static final int deltaLowerB1 = 2131886360;
    public static final int deltaLowerB2 = 2131886472;
    public static final int deltaLowerB3 = 2131886622;
    public static final int deltaLowerB4 = 2131886726;

    public static final int deltaLowerC = 2131886119;

    public static final int deltaLowerC0 = 2131886211;
    public static final int deltaLowerC1 = 2131886361;
    /**
     * C2 is 2131886523, fifty-one above B2's 2131886472. This is the widest step among the
     * lowercase suffix 2 values.
     */
    public static final int deltaLowerC2 = 2131886523;
    public static final int deltaLowerC3 = 2131886623;
    public static final int deltaLowerC4 = 2131886727;

    public static final int deltaLowerD = 2131886122;

    /**
     * D0 is 2131886255, forty-four above C0's 2131886211. This is the widest step in the lowercase
     * suffix 0 band.
     */
    public static final int deltaLowerD0 = 2131886255;
    public static final int deltaLowerD1 = 2131886362;
    public static final int deltaLowerD2 = 2131886524;
    public static final int deltaLowerD3 = 2131886624;
    public static final int deltaLowerD4 = 2131886728;

    public static final int deltaLowerE = 2131886125;

    public static final int deltaLowerE0 = 2131886256;
    public static final int deltaLowerE1 = 2131886364;
    public static final int deltaLowerE2 = 2131886525;
    public static final int deltaLowerE3 = 2131886625;
    public static final int deltaLowerE4 = 2131886732;

    public static final int deltaLowerF = 2131886131;

    public static final int deltaLowerF0 = 2131886257;
    public static final int deltaLowerF1 = 2131886370;
    public static final int deltaLowerF2 = 2131886526;
    public static final int deltaLowerF3 = 2131886626;
    public static final int deltaLowerF4 = 2131886733;

    public static final int deltaLowerG = 2131886133;

    public static final int deltaLowerG0 = 2131886260;
    public static final int deltaLowerG1 = 2131886371;
    public static final int deltaLowerG2 = 2131886527;
    public static final int deltaLowerG3 = 2131886627;
    public static final int deltaLowerG4 = 2131886735;

    public static final int deltaLowerH = 2131886134;

    public static final int deltaLowerH0 = 2131886263;
    public static final int deltaLowerH1 = 2131886372;
    public static final int deltaLowerH2 = 2131886528;
    public static final int deltaLowerH3 = 2131886631;
    public static final int deltaLowerH4 = 2131886737;

    public static final int deltaLowerI = 2131886136;

    public static final int deltaLowerI0 = 2131886264;
    public static final int deltaLowerI1 = 2131886373;
    public static final int deltaLowerI2 = 2131886529;
    public static final int deltaLowerI3 = 2131886632;
    public static final int deltaLowerI4 = 2131886738;

    public static final int deltaLowerJ = 2131886137;

    public static final int deltaLowerJ0 = 2131886265;
    public static final int deltaLowerJ1 = 2131886374;
    public static final int deltaLowerJ2 = 2131886531;
    public static final int deltaLowerJ3 = 2131886633;
    public static final int deltaLowerJ4 = 2131886740;

    /**
     * K is 2131886151, fourteen above J's 2131886137. This is the largest step in the lowercase
     * base band.
     */
    public static final int deltaLowerK = 2131886151;

    public static final int deltaLowerK0 = 2131886266;
    public static final int deltaLowerK1 = 2131886375;
    public static final int deltaLowerK2 = 2131886532;
    public static final int deltaLowerK3 = 2131886637;
    public static final int deltaLowerK4 = 2131886741;

    public static final int deltaLowerL = 2131886152;

    public static final int deltaLowerL0 = 2131886274;
    public static final int deltaLowerL1 = 2131886376;
    public static final int deltaLowerL2 = 2131886533;
    public static final int deltaLowerL3 = 2131886638;
    /**
     * L4 is 2131886752, eleven above K4's 2131886741. This is the largest step in the lowercase
     * suffix 4 band.
     */
    public static final int deltaLowerL4 = 2131886752;

    public static final int deltaLowerM = 2131886153;

    public static final int deltaLowerM0 = 2131886276;
    public static final int deltaLowerM1 = 2131886377;
    public static final int deltaLowerM2 = 2131886534;
    public static final int deltaLowerM3 = 2131886639;
    public static final int deltaLowerM4 = 2131886753;

    public static final int deltaLowerN = 2131886154;

    public static final int deltaLowerN0 = 2131886278;
    public static final int deltaLowerN1 = 2131886378;
    public static final int deltaLowerN2 = 2131886535;
    public static final int deltaLowerN3 = 2131886640;
    public static final int deltaLowerN4 = 2131886758;

    public static final int deltaLowerO = 2131886155;

    public static final int deltaLowerO0 = 2131886279;
    public static final int deltaLowerO1 = 2131886379;
    public static final int deltaLowerO2 = 2131886536;
    public static final int deltaLowerO3 = 2131886641;
    public static final int deltaLowerO4 = 2131886759;

    public static final int deltaLowerP = 2131886156;

    public static final int deltaLowerP0 = 2131886280;
    public static final int deltaLowerP1 = 2131886380;
    public static final int deltaLowerP2 = 2131886537;
    public static final int deltaLowerP3 = 2131886642;
    public static final int deltaLowerP4 = 2131886765;

    public static final int deltaLowerQ = 2131886157;

    public static final int deltaLowerQ0 = 2131886281;
    public static final int deltaLowerQ1 = 2131886381;
    public static final int deltaLowerQ2 = 2131886538;
    public static final int deltaLowerQ3 = 2131886643;
    public static final int deltaLowerQ4 = 2131886766;

    public static final int deltaLowerR = 2131886158;

    public static final int deltaLowerR0 = 2131886282;
    public static final int deltaLowerR1 = 2131886382;
    public static final int deltaLowerR2 = 2131886539;
    public static final int deltaLowerR3 = 2131886644;
    public static final int deltaLowerR4 = 2131886767;

    public static final int deltaLowerS = 2131886159;

    public static final int deltaLowerS0 = 2131886283;
    public static final int deltaLowerS1 = 2131886383;
    public static final int deltaLowerS2 = 2131886540;
    public static final int deltaLowerS3 = 2131886646;
    public static final int deltaLowerS4 = 2131886768;

    public static final int deltaLowerT = 2131886161;

    public static final int deltaLowerT0 = 2131886286;
    public static final int deltaLowerT1 = 2131886384;
    public static final int deltaLowerT2 = 2131886541;
    public static final int deltaLowerT3 = 2131886647;
    public static final int deltaLowerT4 = 2131886769;

    public static final int deltaLowerU = 2131886166;

    public static final int deltaLowerU0 = 2131886290;
    public static final int deltaLowerU1 = 2131886385;
    public static final int deltaLowerU2 = 2131886542;
    public static final int deltaLowerU3 = 2131886648;
    public static final int deltaLowerU4 = 2131886770;

    public static final int deltaLowerV = 2131886167;

    public static final int deltaLowerV0 = 2131886291;
    public static final int deltaLowerV1 = 2131886386;
    public static final int deltaLowerV2 = 2131886543;
    public static final int deltaLowerV3 = 2131886654;
    public static final int deltaLowerV4 = 2131886771;

    public static final int deltaLowerW = 2131886169;

    public static final int deltaLowerW0 = 2131886294;
    public static final int deltaLowerW1 = 2131886391;
    public static final int deltaLowerW2 = 2131886544;
    public static final int deltaLowerW3 = 2131886655;
    public static final int deltaLowerW4 = 2131886772;

    public static final int deltaLowerX = 2131886170;

    public static final int deltaLowerX0 = 2131886295;
    public static final int deltaLowerX1 = 2131886392;
    public static final int deltaLowerX2 = 2131886545;
    public static final int deltaLowerX3 = 2131886656;
    public static final int deltaLowerX4 = 2131886774;

    public static final int deltaLowerY = 2131886171;

    public static final int deltaLowerY0 = 2131886297;
    public static final int deltaLowerY1 = 2131886394;
    public static final int deltaLowerY2 = 2131886546;
    public static final int deltaLowerY3 = 2131886658;
    public static final int deltaLowerY4 = 2131886775;

    public static final int deltaLowerZ = 2131886172;

    public static final int deltaLowerZ0 = 2131886298;
    public static final int deltaLowerZ1 = 2131886396;
    public static final int deltaLowerZ2 = 2131886547;
    public static final int deltaLowerZ3 = 2131886660;
    /**
     * Z4, 2131886776, closes the lowercase groups. Every literal in the class lies between
     * 2131886107 and 2131886794.
     */
    public static final int deltaLowerZ4 = 2131886776;

    // The names the code reads, as aapt links them
    public static final int L4 = R.string.L4;
    public static final int M4 = R.string.M4;
    /**
     * From here on, each field copies an id from R.string. A renamed or deleted string therefore
     * breaks compilation on its line instead of leaving a stale number.
     */
    public static final int add_a_level = R.string.add_a_level;
    public static final int add_a_line = R.string.add_a_line;
    public static final int add_home_title = R.string.add_home_title;
    public static final int add_place_title = R.string.add_place_title;
    public static final int add_work_title = R.string.add_work_title;
    public static final int alertAudioDenied = R.string.alertAudioDenied;
    public static final int alertAudioGranted = R.string.alertAudioGranted;
    public static final int alertLocationDenied = R.string.alertLocationDenied;
    public static final int alertLocationGranted = R.string.alertLocationGranted;
    public static final int alertLocationGrantedRationale = R.string.alertLocationGrantedRationale;
    public static final int alertStateMonitored = R.string.alertStateMonitored;
    public static final int alertStateReceived = R.string.alertStateReceived;
    public static final int alertStateRouting = R.string.alertStateRouting;
    public static final int alertStateTerminated = R.string.alertStateTerminated;
    public static final int alertTitle = R.string.alertTitle;
    public static final int arrivalTitle = R.string.arrivalTitle;
    public static final int autoMessageOffline = R.string.autoMessageOffline;
    public static final int autoMessageOnline = R.string.autoMessageOnline;
    public static final int cameraPermissionDescription = R.string.cameraPermissionDescription;
    public static final int cameraPermissionMessage = R.string.cameraPermissionMessage;
    public static final int cameraPermissionTitle = R.string.cameraPermissionTitle;
    public static final int cancel = R.string.cancel;
    public static final int capacityCount = R.string.capacityCount;
    public static final int choiceMapDialogMessage = R.string.choiceMapDialogMessage;
    public static final int choiceMapDialogTitle = R.string.choiceMapDialogTitle;
    public static final int choiceMapToast = R.string.choiceMapToast;
    public static final int confirm = R.string.confirm;
    public static final int confirmDialogMessage = R.string.confirmDialogMessage;
    public static final int confirmDialogNegative = R.string.confirmDialogNegative;
    public static final int confirmDialogPositive = R.string.confirmDialogPositive;
    public static final int confirmDialogTitle = R.string.confirmDialogTitle;
    public static final int defaultAlertLabel = R.string.defaultAlertLabel;
    public static final int defaultSectionTitle = R.string.defaultSectionTitle;
    public static final int deleteProfileMessage = R.string.deleteProfileMessage;
    /**
     * delta_lower_t is an R.string alias and is not tied to the literal deltaLowerT, which holds
     * 2131886161. Nothing in the class makes the two values equal.
     */
    public static final int delta_lower_t = R.string.delta_lower_t;
    public static final int departureTitle = R.string.departureTitle;
    public static final int detailDialogMessage = R.string.detailDialogMessage;
    public static final int detailDialogTitle = R.string.detailDialogTitle;
    public static final int directionFormat = R.string.directionFormat;
    public static final int elevatorsTitle = R.string.elevatorsTitle;
    public static final int empty = R.string.empty;
    public static final int emptyListMessage = R.string.emptyListMessage;
    public static final int emptyResultMessage = R.string.emptyResultMessage;
    public static final int emptyStateMessage = R.string.emptyStateMessage;
    public static final int escalatorFailure = R.string.escalatorFailure;
    public static final int escalatorMaintenance = R.string.escalatorMaintenance;
    public static final int favoriteDialogMessage = R.string.favoriteDialogMessage;
    public static final int favoriteDialogTitle = R.string.favoriteDialogTitle;
    public static final int favoriteRemoveMessage = R.string.favoriteRemoveMessage;
    public static final int favoriteToastMessage = R.string.favoriteToastMessage;
    /**
     * The weekday fields sit in alphabetical order, with friday before monday. Code that needs
     * week order has to list them in that order itself.
     */
    public static final int friday = R.string.friday;
    public static final int homePlaceLabel = R.string.homePlaceLabel;
    public static final int labelBicycle = R.string.labelBicycle;
    public static final int labelBus = R.string.labelBus;
    public static final int labelDravetor = R.string.labelDravetor;
    public static final int labelLecar = R.string.labelLecar;
    public static final int labelParking = R.string.labelParking;
    public static final int labelScooter = R.string.labelScooter;
    public static final int labelSeaShuttle = R.string.labelSeaShuttle;
    public static final int labelSeller = R.string.labelSeller;
    public static final int labelSubway = R.string.labelSubway;
    public static final int labelTramway = R.string.labelTramway;
    public static final int liveUnavailable = R.string.liveUnavailable;
    public static final int locationPermissionDescription = R.string.locationPermissionDescription;
    public static final int locationPermissionTitle = R.string.locationPermissionTitle;
    public static final int mainAudioDenied = R.string.mainAudioDenied;
    public static final int mainAudioGranted = R.string.mainAudioGranted;
    public static final int mainAudioGrantedRationale = R.string.mainAudioGrantedRationale;
    public static final int mainLocationDenied = R.string.mainLocationDenied;
    public static final int mainLocationGranted = R.string.mainLocationGranted;
    public static final int mainLocationGrantedRationale = R.string.mainLocationGrantedRationale;
    public static final int maxFavoritesButton = R.string.maxFavoritesButton;
    public static final int messageOnlyAlertLabel = R.string.messageOnlyAlertLabel;
    public static final int micPermissionDescription = R.string.micPermissionDescription;
    public static final int micPermissionTitle = R.string.micPermissionTitle;
    public static final int monday = R.string.monday;
    public static final int notificationPermissionDescription = R.string.notificationPermissionDescription;
    public static final int notificationPermissionTitle = R.string.notificationPermissionTitle;
    public static final int parkingClosed = R.string.parkingClosed;
    public static final int parkingMonitored = R.string.parkingMonitored;
    public static final int parkingNotMonitored = R.string.parkingNotMonitored;
    public static final int parkingOpen = R.string.parkingOpen;
    /**
     * parking_capacity and capacityCount read two different R.string entries, so they are separate
     * ids despite the similar names.
     */
    public static final int parking_capacity = R.string.parking_capacity;
    public static final int parking_live_count = R.string.parking_live_count;
    public static final int parking_no_live_data = R.string.parking_no_live_data;
    public static final int parking_title = R.string.parking_title;
    public static final int permissionDialogMessage = R.string.permissionDialogMessage;
    public static final int permissionDialogNegative = R.string.permissionDialogNegative;
    public static final int permissionDialogTitle = R.string.permissionDialogTitle;
    public static final int permissionsTitle = R.string.permissionsTitle;
    public static final int photo_url_format = R.string.photo_url_format;
    /**
     * place_home and homePlaceLabel read separate strings, and so do place_work and
     * workPlaceLabel. Choosing one of a pair does not give the other's id.
     */
    public static final int place_home = R.string.place_home;
    public static final int place_work = R.string.place_work;
    public static final int placesCount = R.string.placesCount;
    public static final int places_header = R.string.places_header;
    public static final int planLoadError = R.string.planLoadError;
    public static final int privacyNotice = R.string.privacyNotice;
    public static final int profileSecurityTitle = R.string.profileSecurityTitle;
    public static final int saturday = R.string.saturday;
    public static final int sectionTitle = R.string.sectionTitle;
    public static final int select_a_local = R.string.select_a_local;
    public static final int select_travel_routes = R.string.select_travel_routes;
    public static final int sellerAddress = R.string.sellerAddress;
    public static final int subtypeSectionTitle = R.string.subtypeSectionTitle;
    public static final int sunday = R.string.sunday;
    public static final int thursday = R.string.thursday;
    public static final int traffic_title = R.string.traffic_title;
    public static final int tuesday = R.string.tuesday;
    public static final int valdalixTitle = R.string.valdalixTitle;
    public static final int walkStepPrefix = R.string.walkStepPrefix;
    public static final int walkingSectionTitle = R.string.walkingSectionTitle;
    public static final int wednesday = R.string.wednesday;
    /**
     * This is the last alias. Adding a string for the code to read means adding a line here that
     * names the matching R.string entry.
     */
    public static final int workPlaceLabel = R.string.workPlaceLabel;
}
