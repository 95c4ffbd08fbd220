package app.installation;

import com.google.firebase.installations.InstallationTokenResult;

import com.google.android.gms.tasks.Task;

/**
 * Both calls return at once; the id or token arrives through the returned AsyncOperation.
 */
public interface InstallationAuthProvider {
	Task<String> getId();

	Task<InstallationTokenResult> getToken(boolean refresh);
}
