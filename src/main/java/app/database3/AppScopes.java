package app.database3;

import concurrency.AppCoroutineScope;
import concurrency.CoroutineScopeFactory;

public final class AppScopes {
	private static final AppCoroutineScope primaryScope;
	private static final AppCoroutineScope secondaryScope;
	public static final AppCoroutineScope getPrimaryScope() {
		return primaryScope;
	}
	public static final AppCoroutineScope getSecondaryScope() {
		return secondaryScope;
	}
	static {
		// Each scope comes from its own factory call, made once at class load and shared by all
		// callers.
		primaryScope = CoroutineScopeFactory.create();
		secondaryScope = CoroutineScopeFactory.create();
	}
}
