package app.repo;

import app.events.EventPublisher;

import vn.d_2;

public interface SettingsSource {

	/**
	 * The return type is Object. The result type is fixed only through the continuation's type
	 * argument.
	 */
	Object fetchSettings(d_2<? super EventPublisher> continuation);

}
