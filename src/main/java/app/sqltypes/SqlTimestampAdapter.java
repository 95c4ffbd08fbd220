/*
 * Gson adapter for java.sql.Timestamp that delegates all reading and writing to the Gson
 * instance's own java.util.Date adapter. The date format in effect for Date values therefore also
 * applies to timestamps.
 */
package app.sqltypes;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.reflect.TypeToken;

class SqlTimestampAdapter extends TypeAdapter<Timestamp> {
    static final TypeAdapterFactory TIMESTAMP_ADAPTER_FACTORY = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson engine, TypeToken<T> typeToken) {
            // Returning null tells Gson this factory does not handle the type, so it moves on to
            // other factories.
            if (typeToken.getRawType() != Timestamp.class) {
                return null;
            }

            // Looked up once per created adapter, so a Date adapter registered on this Gson
            // instance is the one used.
            final TypeAdapter<Date> dateAdapter = engine.getAdapter(Date.class);
            return (TypeAdapter<T>) new SqlTimestampAdapter(dateAdapter);
        }
    };

    private final TypeAdapter<Date> dateAdapter;

    private SqlTimestampAdapter(TypeAdapter<Date> dateAdapter) {
        this.dateAdapter = dateAdapter;
    }

    @Override
    public Timestamp read(JsonReader in) throws IOException {
        // The Date adapter decides how JSON null reads. A null Date gives a null Timestamp.
        Date date = dateAdapter.read(in);
        return (date != null) ? new Timestamp(date.getTime()) : null;
    }

    @Override
    public void write(JsonWriter out, Timestamp value) throws IOException {
        // Timestamp extends java.util.Date, so it is passed unchanged, and null handling is left
        // to the Date adapter.
        dateAdapter.write(out, value);
    }
}
