package app.sqltypes;

import java.io.IOException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.reflect.TypeToken;

/**
 * Adapter for java.sql.Date. Although this class appears stateless, it is not.
 * DateFormat captures its time zone and locale when it is created, which gives
 * this class state. DateFormat isn't thread safe either, so this class has
 * to synchronize its read and write methods.
 */
final class SqlDateAdapter extends TypeAdapter<Date> {
    /**
     * The check is identity on the raw class, so subclasses of java.sql.Date and every other type
     * get null. Each call creates a new adapter with its own formatter.
     */
    static final TypeAdapterFactory DATE_ADAPTER_FACTORY = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson engine, TypeToken<T> typeToken) {
            return typeToken.getRawType() == java.sql.Date.class
                ? (TypeAdapter<T>) new SqlDateAdapter()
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

    @Override public synchronized Date read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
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
            throw new JsonSyntaxException(e);
        }
    }

    @Override public synchronized void write(JsonWriter out, Date value) throws IOException {
        out.value(value == null ? null : dateFormat.format(value));
    }
}
