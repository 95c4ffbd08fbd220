package app.fetch;

import exceptions.BaseException;

/**
 * Common parent for fetch failures, with a message and an optional cause.
 */
public class FetchException extends BaseException {
    public FetchException(String message) {
        super(message);
    }
    public FetchException(String message, Throwable cause) {
        super(message, cause);
    }
}
