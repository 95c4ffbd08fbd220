package app.sqltypes;

import java.sql.Timestamp;
import java.util.Date;

import json.JsonEngine;
import json.ValueAdapter;
import json.ValueAdapterFactory;
import jsonstream.JsonInput;
import jsonstream.JsonOutput;
import typeinfo.TypeTokenBase;

/**
 * The Timestamp text format is whatever the engine's java.util.Date adapter produces. This class
 * adds no format of its own.
 */
class SqlTimestampAdapter extends ValueAdapter<Timestamp> {
    static final ValueAdapterFactory TIMESTAMP_ADAPTER_FACTORY = new ValueAdapterFactory() {
        @Override
        public <T> ValueAdapter<T> create(JsonEngine engine, TypeTokenBase<T> typeToken) {
            if (typeToken.getRawType() != Timestamp.class) {
                return null;
            }

            // The date adapter is looked up once per factory call and captured for the adapter's
            // lifetime.
            final ValueAdapter<Date> dateAdapter = engine.adapterFor(Date.class);
            return (ValueAdapter<T>) new SqlTimestampAdapter(dateAdapter);
        }
    };

    private final ValueAdapter<Date> dateAdapter;

    private SqlTimestampAdapter(ValueAdapter<Date> dateAdapter) {
        this.dateAdapter = dateAdapter;
    }

    @Override
    public Timestamp read(JsonInput in) {
        Date date = dateAdapter.read(in);
        // The Timestamp is rebuilt from epoch milliseconds only, so nanos below a millisecond are
        // not restored. A null result stays null.
        return (date != null) ? new Timestamp(date.getTime()) : null;
    }

    @Override
    public void write(JsonOutput out, Timestamp value) {
        // Timestamp extends java.util.Date, so it is written as a plain Date.
        dateAdapter.write(out, value);
    }
}
