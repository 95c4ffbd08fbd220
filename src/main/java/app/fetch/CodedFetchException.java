/*
 * FetchException that also carries an integer error code. Both constructors store the code, and
 * the second also keeps the underlying cause.
 */
package app.fetch;

public class CodedFetchException extends FetchException {
    private final int errorCode;
    public CodedFetchException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
    public CodedFetchException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }
    public int getErrorCode() {
        return errorCode;
    }
}
