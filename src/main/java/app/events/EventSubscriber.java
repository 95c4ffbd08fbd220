/*
 * Marker interface over EventComponent that adds no methods or constants.
 */
package app.events;

import eventcore.EventComponent;

public interface EventSubscriber extends EventComponent {}
