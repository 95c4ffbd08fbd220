/*
 * Holds one URL and passes openConnection and toString straight to it; a null URL fails only when
 * one of them is called.
 */
package perf;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

/**
 * Wraps a URL.
 */
public class UrlWrapper {
    private final URL url;

    public UrlWrapper(URL url) {
        this.url = url;
    }

    public URLConnection openConnection() throws IOException {
        return url.openConnection();
    }

    @Override
    public String toString() {
        return this.url.toString();
    }
}
