/*
 * Marker interface that extends EventComponent without adding any members.
 */
package app.events;

import eventcore.EventComponent;

public interface EventPublisher extends EventComponent {}
