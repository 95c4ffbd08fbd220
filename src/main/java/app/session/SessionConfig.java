package app.session;

/**
 * The session config that a TimedState holds.
 */
public interface SessionConfig {}
