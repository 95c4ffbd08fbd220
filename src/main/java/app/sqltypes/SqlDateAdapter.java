package app.sqltypes;

import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import json.JsonEngine;
import json.JsonFormatException;
import json.ValueAdapter;
import json.ValueAdapterFactory;
import jsonstream.JsonInput;
import jsonstream.JsonInputToken;
import jsonstream.JsonOutput;
import typeinfo.TypeTokenBase;

/**
 * Adapter for java.sql.Date. Although this class appears stateless, it is not.
 * DateFormat captures its time zone and locale when it is created, which gives
 * this class state. DateFormat isn't thread safe either, so this class has
 * to synchronize its read and write methods.
 */
final class SqlDateAdapter extends ValueAdapter<Date> {
    /**
     * The check is identity on the raw class, so subclasses of java.sql.Date and every other type
     * get null. Each call creates a new adapter with its own formatter.
     */
    static final ValueAdapterFactory DATE_ADAPTER_FACTORY = new ValueAdapterFactory() {
        @Override
        public <T> ValueAdapter<T> create(JsonEngine engine, TypeTokenBase<T> typeToken) {
            return typeToken.getRawType() == java.sql.Date.class
                ? (ValueAdapter<T>) new SqlDateAdapter()
                : null;
        }
    };

    /**
     * Month names follow the default locale at creation, so text written under one locale may fail
     * to parse under another.
     */
    private final DateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");

    private SqlDateAdapter() {
    }

    @Override public synchronized Date read(JsonInput in) {
        if (in.peek() == JsonInputToken.NULL) {
            in.consumeNull();
            return null;
        }

        try {
            java.util.Date utilDate = dateFormat.parse(in.nextString());
            // The pattern has no time fields, so the value is midnight in the formatter's time
            // zone.
            return new Date(utilDate.getTime());
        } catch (ParseException e) {
            // Both null handling and parse failures stay inside the lock, because DateFormat is
            // shared per adapter.
            throw new JsonFormatException(e);
        }
    }

    @Override public synchronized void write(JsonOutput out, Date value) {
        out.writeString(value == null ? null : dateFormat.format(value));
    }
}
