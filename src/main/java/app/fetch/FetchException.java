/*
 * Base exception for this package, extending FirebaseException; both constructors pass the message
 * and an optional cause straight to it.
 */
package app.fetch;

import com.google.firebase.FirebaseException;

public class FetchException extends FirebaseException {
    public FetchException(String message) {
        super(message);
    }
    public FetchException(String message, Throwable cause) {
        super(message, cause);
    }
}
