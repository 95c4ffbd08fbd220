package perf;

/**
 * Units of data size; an amount in any unit can be expressed in kilobytes.
 */
public enum ByteUnit {
    TERABYTES(1099511627776L) {},
    GIGABYTES(1073741824L) {},
    MEGABYTES(1048576L) {},
    KILOBYTES(1024L) {},
    BYTES(1L) {};

    long bytes;

    ByteUnit(long bytes) {
        this.bytes = bytes;
    }

    /**
     *
     * @param amount    Amount in this unit
     * @implNote        The given value is converted and expressed in kilobytes
     */
    public long convert(long amount) {
        // Integer division truncates, so BYTES.convert(1500) is 1. The product overflows silently,
        // e.g. TERABYTES from 2^23 upward.
        return (amount * bytes) / KILOBYTES.bytes;
    }
}
