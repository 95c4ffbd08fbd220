package app.repo;

import app.events.EventSubscriber;

import kotlin.coroutines.Continuation;

public interface UserProfileSource {

	/**
	 * The return type is Object. The result type is fixed only through the continuation's type
	 * argument.
	 */
	Object fetchProfile(String userId, Continuation<? super EventSubscriber> continuation);

}
