package app.itinerary6;

public enum Direction {
    FROM, TO;

    /**
     * FROM gives TO and TO gives FROM, so calling it twice returns the original value.
     */
    public final Direction opposite() {
     return this == FROM ? TO : FROM;
    }

}
