/*
 * Marker interface extending EventComponent; it declares no members of its own.
 */
package app.events;

import eventcore.EventComponent;

public interface EventRelay extends EventComponent {}
