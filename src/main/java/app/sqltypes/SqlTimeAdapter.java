package app.sqltypes;

import java.io.IOException;
import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.reflect.TypeToken;

/**
 * Adapter for java.sql.Time. Although this class appears stateless, it is not.
 * DateFormat captures its time zone and locale when it is created, which gives
 * this class state. DateFormat isn't thread safe either, so this class has
 * to synchronize its read and write methods.
 */
final class SqlTimeAdapter extends TypeAdapter<Time> {
    static final TypeAdapterFactory TIME_ADAPTER_FACTORY = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson engine, TypeToken<T> typeToken) {
            // Only the exact Time class matches. Other types get null, and each match creates a
            // new adapter.
            return typeToken.getRawType() == Time.class
                ? (TypeAdapter<T>) new SqlTimeAdapter()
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

    @Override public synchronized Time read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }

        try {
            Date date = dateFormat.parse(in.nextString());
            // Only whole seconds survive a round trip, because the pattern drops milliseconds on
            // write.
            return new Time(date.getTime());
        } catch (ParseException e) {
            // A malformed string surfaces as JsonSyntaxException, not ParseException.
            throw new JsonSyntaxException(e);
        }
    }

    @Override public synchronized void write(JsonWriter out, Time value) throws IOException {
        out.value(value == null ? null : dateFormat.format(value));
    }
}
