package app.database3;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class AppDispatchers {
	private static final CoroutineDispatcher ioDispatcher;
	private static final CoroutineDispatcher mainDispatcher;
	public static final CoroutineDispatcher getIoDispatcher() {
		return ioDispatcher;
	}
	public static final CoroutineDispatcher getMainDispatcher() {
		return mainDispatcher;
	}
	static {
		// Loads run on the IO threads; their results and failures are handed back on the main thread.
		ioDispatcher = Dispatchers.getIO();
		mainDispatcher = Dispatchers.getMain();
	}
}
