package app.repo;

import app.events.EventSubscriber;

import vn.d_2;

public interface UserProfileSource {

	/**
	 * The return type is Object. The result type is fixed only through the continuation's type
	 * argument.
	 */
	Object fetchProfile(String userId, d_2<? super EventSubscriber> continuation);

}
