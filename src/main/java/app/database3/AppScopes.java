package app.database3;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class AppScopes {
	private static final CoroutineDispatcher primaryScope;
	private static final CoroutineDispatcher secondaryScope;
	public static final CoroutineDispatcher getPrimaryScope() {
		return primaryScope;
	}
	public static final CoroutineDispatcher getSecondaryScope() {
		return secondaryScope;
	}
	static {
		// Loads run on the IO threads; their results and failures are handed back on the main thread.
		primaryScope = Dispatchers.getIO();
		secondaryScope = Dispatchers.getMain();
	}
}
