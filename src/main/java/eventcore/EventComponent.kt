package eventcore

import entity.DatabaseEntity

/** What the init, event and trick models share: EventPublisher, EventSubscriber and EventRelay extend it. */
interface EventComponent : DatabaseEntity
