/*
 * Holds one performance trace: an id, a metrics object taken from a factory, and a gauges flag
 * chosen by random sampling. createNew makes a trace and draws the flag, and toProto turns it into
 * a k_2 message. buildProtoArray converts a batch of traces and moves a flagged one to the front.
 * The class is Parcelable, writing and reading its three fields in one fixed order.
 */
package app.trace;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import perf.a_2;
import perf.h_2;

import w8.k_2;
import w8.l_2;

public class PerformanceTrace implements Parcelable {

    public static final Creator<PerformanceTrace> CREATOR = new Creator<PerformanceTrace>() {
        @Override
        public PerformanceTrace createFromParcel(Parcel in) {
            return new PerformanceTrace(in);
        }

        @Override
        public PerformanceTrace[] newArray(int size) {
            return new PerformanceTrace[size];
        }
    };
    private final String traceId;
    private final h_2 metrics;

    private boolean gaugesEnabled = false;

    public PerformanceTrace(String traceId,
                             a_2 metricsFactory) {
        this.traceId = traceId;
        this.metrics = metricsFactory.a();
    }

    /**
     * Returns null for an empty list. Example: [A, B, C] with only C flagged yields [C, B, A].
     * With A and B both flagged it yields [B, A], because index 0 is never tested. With none
     * flagged the order is kept.
     */
    public static k_2[] buildProtoArray(List<PerformanceTrace> traces) {
        if (traces.isEmpty()) return null;

        int pos = 0;
        boolean foundGauges = false;

        k_2[] protoTraces = new k_2[traces.size()];
        k_2 first = traces.get(pos++).toProto();

        // the first trace with gauges enabled swaps places with the first one
        while (pos < traces.size()) {
            k_2 trace = traces.get(pos++).toProto();
            if (!foundGauges && traces.get(pos - 1).isGaugesEnabled()) {
                protoTraces[0] = trace;
                protoTraces[pos - 1] = first;
                foundGauges = true;
            } else {
                protoTraces[pos - 1] = trace;
            }
        }

        if (!foundGauges) {
            protoTraces[0] = first;
        }

        return protoTraces;
    }

    public static PerformanceTrace createNew() {
        // A random UUID stripped of its dashes gives a 32-character hex id.
        String traceId = UUID.randomUUID()
                .toString()
                .replace("-", "");
        PerformanceTrace trace = new PerformanceTrace(traceId, new a_2());
        trace.setGaugesEnabled(shouldSample());
        return trace;
    }

    public static boolean shouldSample() {
        final com.google.firebase.perf.config.a_2 ConfigResolver = com.google.firebase.perf.config.a_2.f();
        if (ConfigResolver.I()) {
            final double traceSamplingRate = ConfigResolver.B();
            // Math.random() falls in [0, 1), so a B() of 0.25 selects about one trace in four,
            // while 0 never selects and 1 always does.
            return Math.random() < traceSamplingRate;
        } else {
            return false;
        }
    }

    public k_2 toProto() {

        k_2.c_2 builder = k_2.X()
                .T(this.traceId);

        if (gaugesEnabled) {
            builder.S(l_2.GAUGES_AND_SYSTEM_EVENTS);
        }

        return builder
                .build();
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public h_2 getMetrics() {
        return metrics;
    }

    /**
     * metrics.c() is read as microseconds, truncated to whole minutes, and must strictly exceed
     * y(): 90,000,000 microseconds is 1 minute, which is not too long when y() is 1.
     */
    public boolean isTooLong() {
        long elapsed = metrics.c();
        return TimeUnit.MICROSECONDS.toMinutes(elapsed) > com.google.firebase.perf.config.a_2
                .f()
                .y();
    }

    public boolean hasGaugesEnabled() {
        return gaugesEnabled;
    }

    public boolean isGaugesEnabled() {
        return gaugesEnabled;
    }

    /**
     * Reads in exactly the order writeToParcel writes them (id, flag byte, then metrics), so
     * changing one side alone corrupts the parcel.
     */
    private PerformanceTrace(Parcel in) {
        this.traceId = in.readString();
        this.gaugesEnabled = in.readByte() != 0;
        this.metrics = in.readParcelable(h_2.class.getClassLoader());
    }

    public String getTraceId() {
        return traceId;
    }

    public void setGaugesEnabled(boolean gaugesEnabled) {
        this.gaugesEnabled = gaugesEnabled;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.traceId);
        dest.writeByte((byte) (this.gaugesEnabled ? 1 : 0));
        dest.writeParcelable(this.metrics, 0);
    }

}
