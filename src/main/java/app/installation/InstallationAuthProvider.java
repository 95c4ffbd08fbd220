package app.installation;

import com.google.firebase.installations.InstallationTokenResult;

import tasks.AsyncOperation;

/**
 * Both calls return at once; the id or token arrives through the returned AsyncOperation.
 */
public interface InstallationAuthProvider {
	AsyncOperation<String> getId();

	AsyncOperation<InstallationTokenResult> getToken(boolean refresh);
}
