/*
 * Declares saving, checking and deleting of entries that a date and a payload identify together.
 */
package app.reminder;

import java.util.Date;

public interface ReminderStore {

    void save(Date date, String payload);

    boolean contains(Date date, String payload);

    void delete(Date date, String payload);
}
