package app.session;

/**
 * A session's parts that TimedState hands out: its store and its index.
 */
public interface Session {

    SessionStore getStore();

    SessionIndex getIndex();
}
