package app.util.queue;

import rs.c_2;

/**
 * Joins the bounded drain contract with another interface and adds no members.
 */
public interface BoundedTaskQueue<T> extends BoundedQueue<T>, c_2 {

}
