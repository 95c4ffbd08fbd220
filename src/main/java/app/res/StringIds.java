/*
 * Holds R.string ids, each named as its R entry; each one resolves to text through getString,
 * which also fills in format arguments when the string has them.
 */
package app.res;

import com.dalsanex.rtm.R;

/**
 * Strings of the app's R.
 */
public final class StringIds {
    public static final int arrivalLabel = R.string.arrivalLabel;
    public static final int departureLabel = R.string.departureLabel;
    public static final int directionLabel = R.string.directionLabel;
    public static final int emptyHistory = R.string.emptyHistory;
    public static final int emptySearch = R.string.emptySearch;
    public static final int historyTitle = R.string.historyTitle;
    /**
     * Seven line-kind labels follow, one field for each R entry; a new kind needs its own entry
     * and its own field here.
     */
    public static final int lineTypeBus = R.string.lineTypeBus;
    public static final int lineTypeEveningBus = R.string.lineTypeEveningBus;
    public static final int lineTypeNightBus = R.string.lineTypeNightBus;
    public static final int lineTypeSchoolBus = R.string.lineTypeSchoolBus;
    public static final int lineTypeSeaShuttle = R.string.lineTypeSeaShuttle;
    public static final int lineTypeSubway = R.string.lineTypeSubway;
    public static final int lineTypeTramway = R.string.lineTypeTramway;
    public static final int otherOperator = R.string.otherOperator;
    public static final int takeLineLabel = R.string.takeLineLabel;
    /**
     * transportArrivalLabel and transportDepartureLabel are entries apart from arrivalLabel and
     * departureLabel above.
     */
    public static final int transportArrivalLabel = R.string.transportArrivalLabel;
    public static final int transportDepartureLabel = R.string.transportDepartureLabel;
    public static final int walkDistanceLabel = R.string.walkDistanceLabel;
    public static final int walkToLabel = R.string.walkToLabel;
}
