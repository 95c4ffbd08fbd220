package app.res;

/**
 * Integer resource identifiers.
 */
public final class ResourceIds {
    // Letter ID's without suffix
    public static final int viewIdA = 2131165420;
    /**
     * Every field here is a constant expression, so the compiler copies its value into each class
     * that reads it. A changed value takes effect there only after those classes are recompiled.
     * The six groups hold ascending, non-overlapping ranges, so no two fields share a value and
     * any of them can sit together as case labels in one switch. A new field must keep that
     * distinctness. This group runs from 2131165420 to 2131165457 with gaps, e.g. viewIdC
     * 2131165422 then viewIdD 2131165424.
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
    public static final int viewIdL = 2131165437;
    public static final int viewIdM = 2131165438;
    public static final int viewIdN = 2131165439;
    public static final int viewIdO = 2131165441;
    public static final int viewIdP = 2131165442;
    public static final int viewIdQ = 2131165443;
    public static final int viewIdR = 2131165445;
    public static final int viewIdS = 2131165448;
    public static final int viewIdT = 2131165449;
    public static final int viewIdU = 2131165450;
    public static final int viewIdV = 2131165451;
    public static final int viewIdW = 2131165452;
    public static final int viewIdX = 2131165453;
    public static final int viewIdY = 2131165454;
    public static final int viewIdZ = 2131165457;

    // Letter ID's with _0 suffix
    public static final int resIdA0 = 2131165516;
    /**
     * This group spans 2131165516 to 2131165567, starting above the lowercase _0 group.
     */
    public static final int resIdB0 = 2131165517;
    public static final int resIdC0 = 2131165520;
    public static final int resIdD0 = 2131165521;
    public static final int resIdE0 = 2131165523;
    public static final int resIdF0 = 2131165525;
    public static final int resIdG0 = 2131165526;
    public static final int resIdH0 = 2131165527;
    public static final int resIdI0 = 2131165529;
    public static final int resIdJ0 = 2131165536;
    public static final int resIdK0 = 2131165537;
    public static final int resIdL0 = 2131165539;
    public static final int resIdM0 = 2131165541;
    public static final int resIdN0 = 2131165542;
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
    public static final int resIdZ0 = 2131165567;

    // Letter ID's with _1 suffix
    public static final int resIdA1 = 2131165634;
    /**
     * This group spans 2131165634 to 2131165686, the highest values in the class. It stops at
     * resIdS1, so only A through S exist with this suffix.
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
    public static final int resIdO1 = 2131165681;
    public static final int resIdP1 = 2131165682;
    public static final int resIdQ1 = 2131165684;
    public static final int resIdR1 = 2131165685;
    public static final int resIdS1 = 2131165686;

    // Lowercase letter ID's without suffix
    public static final int viewIdLowerA = 2131165270;
    /**
     * This is the lowest group, 2131165270 to 2131165413, with the widest gaps between neighbours.
     */
    public static final int viewIdLowerB = 2131165274;
    public static final int viewIdLowerC = 2131165296;
    public static final int viewIdLowerD = 2131165297;
    public static final int viewIdLowerE = 2131165315;
    public static final int viewIdLowerF = 2131165316;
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
    public static final int viewIdLowerV = 2131165405;
    public static final int viewIdLowerW = 2131165406;
    public static final int viewIdLowerX = 2131165407;
    public static final int viewIdLowerY = 2131165412;
    public static final int viewIdLowerZ = 2131165413;

    // Lowercase letter ID's with _0 suffix
    public static final int resIdLowerA0 = 2131165458;
    /**
     * This group spans 2131165458 to 2131165513, starting directly after viewIdZ at 2131165457.
     */
    public static final int resIdLowerB0 = 2131165459;
    public static final int resIdLowerC0 = 2131165463;
    public static final int resIdLowerD0 = 2131165466;
    public static final int resIdLowerE0 = 2131165467;
    public static final int resIdLowerF0 = 2131165470;
    public static final int resIdLowerG0 = 2131165471;
    public static final int resIdLowerH0 = 2131165473;
    public static final int resIdLowerI0 = 2131165480;
    public static final int resIdLowerJ0 = 2131165483;
    public static final int resIdLowerK0 = 2131165486;
    public static final int resIdLowerL0 = 2131165488;
    public static final int resIdLowerM0 = 2131165490;
    public static final int resIdLowerN0 = 2131165491;
    public static final int resIdLowerO0 = 2131165494;
    public static final int resIdLowerP0 = 2131165495;
    public static final int resIdLowerQ0 = 2131165498;
    public static final int resIdLowerR0 = 2131165503;
    public static final int resIdLowerS0 = 2131165504;
    public static final int resIdLowerT0 = 2131165505;
    public static final int resIdLowerU0 = 2131165506;
    public static final int resIdLowerV0 = 2131165507;
    public static final int resIdLowerW0 = 2131165510;
    public static final int resIdLowerX0 = 2131165511;
    public static final int resIdLowerY0 = 2131165512;
    public static final int resIdLowerZ0 = 2131165513;

    // Lowercase letter ID's with _1 suffix
    public static final int resIdLowerA1 = 2131165568;
    /**
     * This group spans 2131165568 to 2131165606, starting directly after resIdZ0. resIdLowerZ1
     * jumps from 2131165595 to 2131165606.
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
    public static final int resIdLowerL1 = 2131165581;
    public static final int resIdLowerM1 = 2131165582;
    public static final int resIdLowerN1 = 2131165583;
    public static final int resIdLowerO1 = 2131165584;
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
    public static final int resIdLowerZ1 = 2131165606;
}
