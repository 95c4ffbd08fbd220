package app.session;

/**
 * The session store that a TimedState holds.
 */
public interface SessionStore {}
