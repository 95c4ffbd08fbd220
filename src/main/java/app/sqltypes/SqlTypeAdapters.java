package app.sqltypes;

import json.ValueAdapterFactory;

/**
 * Every field below is null when java.sql classes cannot be loaded, so callers must check before
 * use.
 */
public final class SqlTypeAdapters {
    public static final boolean SQL_AVAILABLE;
    static {
        boolean available;

        try {
            // This is a runtime probe. ClassNotFoundException sets SQL_AVAILABLE to false instead
            // of failing class initialization.
            Class.forName("java.sql.Date");
            available = true;
        } catch (ClassNotFoundException e) {
            available = false;
        }

        SQL_AVAILABLE = available;
    }

    // Date kinds that turn a parsed java.util.Date into the matching java.sql type.
    public static jsondate.DateAdapters.DateKind<? extends java.util.Date> DATE_FACTORY =
            SQL_AVAILABLE ? new jsondate.DateAdapters.DateKind<java.sql.Date>(java.sql.Date.class) {
                // Only the epoch milliseconds carry over into the SQL type.
                @Override protected java.sql.Date convert(java.util.Date value) {
                    return new java.sql.Date(value.getTime());
                }
            } : null;

    public static jsondate.DateAdapters.DateKind<? extends java.util.Date> TIMESTAMP_FACTORY =
            SQL_AVAILABLE ? new jsondate.DateAdapters.DateKind<java.sql.Timestamp>(java.sql.Timestamp.class) {
                @Override protected java.sql.Timestamp convert(java.util.Date value) {
                    return new java.sql.Timestamp(value.getTime());
                }
            } : null;

    /**
     * Unlike TIMESTAMP_ADAPTER_FACTORY, this field and the time factory below are not final.
     */
    public static ValueAdapterFactory DATE_ADAPTER_FACTORY =
            SQL_AVAILABLE ? SqlDateAdapter.DATE_ADAPTER_FACTORY : null;

    public static ValueAdapterFactory TIME_ADAPTER_FACTORY =
            SQL_AVAILABLE ? SqlTimeAdapter.TIME_ADAPTER_FACTORY : null;

    public static final ValueAdapterFactory TIMESTAMP_ADAPTER_FACTORY =
            SQL_AVAILABLE ? SqlTimestampAdapter.TIMESTAMP_ADAPTER_FACTORY : null;
}
