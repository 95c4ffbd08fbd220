package com.veldalia.crisismgr;

import com.veldalia.localeventmgr.events.Event;
import com.veldalia.utils.VeldaLiaLog;

import android.util.LongSparseArray;

/**
 * Keeps two maps keyed by crisis id: every known crisis, and only those not yet terminated.
 */
public class CrisisList
{
	/*********************************************** AV ATTRIBUTES **********************************************/

	// Data structure linking crisis id to crisis data
	// All crisis (terminated and ongoing)
	private LongSparseArray<Crisis> mCrisisMap = new LongSparseArray<Crisis>();
	private LongSparseArray<Crisis> liveCrisisMap = new LongSparseArray<Crisis>();

	/*********************************************** AV METHODS *************************************************/

	Crisis addOrUpdateCrisisEvent(Event event)
	{
		VeldaLiaLog.d("Add or Update crisis event " + event.getEventId());

		long crisisId;
		Crisis crisis;

		// Safety check
		if(event.getType() != Event.EventType.CRISIS_ONGOING && event.getType() != Event.EventType.CRISIS_INVITE && event.getType() != Event.EventType.CRISIS_TERMINATED)
		{
			VeldaLiaLog.e("addCrisisEvent - Error: cannot create crisis from event other than EVENT_TYPE_CRISIS_ONGOING or EVENT_TYPE_CRISIS_INVITE");
			return null;
		}

		crisisId = event.getRelativeEventId();
		crisis = mCrisisMap.get(crisisId);

		// Create the crisis or update the known one
		if(crisis == null)
		{
			crisis = new Crisis(event);
		}
		else
		{
			crisis.updateFromEvent(event);
		}

		if(event.getType() == Event.EventType.CRISIS_TERMINATED)
		{
			// Terminate is applied after the update from the same event, so the terminated state
			// is not overwritten.
			crisis.terminate(event);

			// Remove it from alive crisis
			liveCrisisMap.remove(crisisId);
		}
		else
		{
			// Add the crisis to the map of live crisis
			liveCrisisMap.put(crisis.id(), crisis);
		}

		// Add the crisis to the map of crisis ordered by relative ID
		mCrisisMap.put(crisis.id(), crisis);

		return crisis;
	}

	public void clear()
	{
		mCrisisMap.clear();
		liveCrisisMap.clear();
	}

	public LongSparseArray<Crisis> crisisMap()
	{
		return mCrisisMap;
	}
	
	public Crisis getCrisisFromId(long crisisId)
    {
        return mCrisisMap.get(crisisId);
    }

    /**
     * Return a time ordered map of crisis
     * @return time ordered map of crisis
     */
    public LongSparseArray<Crisis> getTimeOrderedCrisisMap()
    {
        LongSparseArray<Crisis> timeOrderedCrisisMap = new LongSparseArray<Crisis>();
        int size=mCrisisMap.size();

        for(int i=0; i<size; i++)
        {
            Crisis crisis = mCrisisMap.valueAt(i);
            // Keyed by start time, so crises that start in the same millisecond share one key.
            timeOrderedCrisisMap.put(crisis.startDateTime(), crisis);
        }
        return timeOrderedCrisisMap;
    }

	public boolean isEmpty()
    {
		return mCrisisMap.size() < 1;
	}

	public LongSparseArray<Crisis> liveCrisisMap()
	{
		return liveCrisisMap;
	}

    public int liveCrisisNumber(){ return liveCrisisMap.size(); }

	public int size()
	{
		return mCrisisMap.size();
	}
}
