package app.repo;

import app.events.EventPublisher;

import kotlin.coroutines.Continuation;

public interface SettingsSource {

	/**
	 * The return type is Object. The result type is fixed only through the continuation's type
	 * argument.
	 */
	Object fetchSettings(Continuation<? super EventPublisher> continuation);

}
