package app.session;

/**
 * The session index that a TimedState holds.
 */
public interface SessionIndex {}
