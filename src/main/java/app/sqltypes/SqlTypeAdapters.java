/*
 * Offers Gson support for java.sql date types only when java.sql.Date can be loaded. A static
 * probe sets SQL_AVAILABLE once. Every other field is then either a date kind or an adapter
 * factory, or null when the probe fails, so callers must check for null before registering any of
 * them.
 */
package app.sqltypes;

import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.DefaultDateTypeAdapter;

public final class SqlTypeAdapters {
    public static final boolean SQL_AVAILABLE;
    static {
        boolean available;

        try {
            // Loading by name avoids a direct link to java.sql, and ClassNotFoundException marks
            // the classes as absent.
            Class.forName("java.sql.Date");
            available = true;
        } catch (ClassNotFoundException e) {
            available = false;
        }

        SQL_AVAILABLE = available;
    }

    // Date kinds that turn a parsed java.util.Date into the matching java.sql type.
    public static DefaultDateTypeAdapter.DateType<? extends java.util.Date> DATE_FACTORY =
            SQL_AVAILABLE ? new DefaultDateTypeAdapter.DateType<java.sql.Date>(java.sql.Date.class) {
                // Keeps only the millisecond value of the parsed java.util.Date.
                @Override protected java.sql.Date deserialize(java.util.Date value) {
                    return new java.sql.Date(value.getTime());
                }
            } : null;

    public static DefaultDateTypeAdapter.DateType<? extends java.util.Date> TIMESTAMP_FACTORY =
            SQL_AVAILABLE ? new DefaultDateTypeAdapter.DateType<java.sql.Timestamp>(java.sql.Timestamp.class) {
                @Override protected java.sql.Timestamp deserialize(java.util.Date value) {
                    // The Timestamp(long) constructor derives its nanos from the milliseconds, for
                    // example 1500 ms gives 500000000 nanos.
                    return new java.sql.Timestamp(value.getTime());
                }
            } : null;

    /**
     * These reuse the factories of the package-private adapters, so outside code reaches them only
     * through these fields.
     */
    public static TypeAdapterFactory DATE_ADAPTER_FACTORY =
            SQL_AVAILABLE ? SqlDateAdapter.DATE_ADAPTER_FACTORY : null;

    public static TypeAdapterFactory TIME_ADAPTER_FACTORY =
            SQL_AVAILABLE ? SqlTimeAdapter.TIME_ADAPTER_FACTORY : null;

    public static final TypeAdapterFactory TIMESTAMP_ADAPTER_FACTORY =
            SQL_AVAILABLE ? SqlTimestampAdapter.TIMESTAMP_ADAPTER_FACTORY : null;
}
