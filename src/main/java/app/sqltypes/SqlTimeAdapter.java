package app.sqltypes;

import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import json.JsonEngine;
import json.JsonFormatException;
import json.ValueAdapter;
import json.ValueAdapterFactory;
import jsonstream.JsonInput;
import jsonstream.JsonInputToken;
import jsonstream.JsonOutput;
import typeinfo.TypeTokenBase;

/**
 * Adapter for java.sql.Time. Although this class appears stateless, it is not.
 * DateFormat captures its time zone and locale when it is created, which gives
 * this class state. DateFormat isn't thread safe either, so this class has
 * to synchronize its read and write methods.
 */
final class SqlTimeAdapter extends ValueAdapter<Time> {
    static final ValueAdapterFactory TIME_ADAPTER_FACTORY = new ValueAdapterFactory() {
        @Override
        public <T> ValueAdapter<T> create(JsonEngine engine, TypeTokenBase<T> typeToken) {
            // Only the exact Time class matches. Other types get null, and each match creates a
            // new adapter.
            return typeToken.getRawType() == Time.class
                ? (ValueAdapter<T>) new SqlTimeAdapter()
                : null;
        }
    };

    /**
     * This is a 12-hour clock with an AM/PM marker whose text follows the default locale. There
     * are no date fields, so a parsed value falls on the epoch day.
     */
    private final DateFormat dateFormat = new SimpleDateFormat("hh:mm:ss a");

    private SqlTimeAdapter() {
    }

    @Override public synchronized Time read(JsonInput in) {
        if (in.peek() == JsonInputToken.NULL) {
            in.consumeNull();
            return null;
        }

        try {
            Date date = dateFormat.parse(in.nextString());
            // Only whole seconds survive a round trip, because the pattern drops milliseconds on
            // write.
            return new Time(date.getTime());
        } catch (ParseException e) {
            // A malformed string surfaces as JsonFormatException, not ParseException.
            throw new JsonFormatException(e);
        }
    }

    @Override public synchronized void write(JsonOutput out, Time value) {
        out.writeString(value == null ? null : dateFormat.format(value));
    }
}
