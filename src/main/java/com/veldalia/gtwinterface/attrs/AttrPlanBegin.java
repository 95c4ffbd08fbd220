/*
 * Holds an action plan text and a follow-up text as two AttrString values, in a record that starts
 * with a version byte. readBuffer stores the version it reads in the instance field and decodes
 * the strings only when that version is V1. writeBuffer always writes V1.
 */
package com.veldalia.gtwinterface.attrs;

import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;

public class AttrPlanBegin extends Attr 
{
	private static final byte ACTION_PLAN_BEGIN_OBJ_V1            = 1;
    /**
     * Not a constant despite its name: readBuffer overwrites it with the version read, and msgDump
     * prints it.
     */
    private byte ACTION_PLAN_BEGIN_OBJ_CURRENT_VER  = ACTION_PLAN_BEGIN_OBJ_V1;
	
	private AttrString mActionPlan = new AttrString();
	private AttrString mFollowUp   = new AttrString();
	
	
	public AttrString getActionPlan() {
		return mActionPlan;
	}

	public AttrString getFollowUp() {
		return mFollowUp;
	}

	@Override
	public int length() 
	{
		// One version byte plus the two strings' own lengths.
		return  1 + 
				mActionPlan.length() + 
				mFollowUp.length();
	}

	@Override
	public void msgDump() 
	{
		VeldaLiaLog.v("    - Plan Begin                : ");
		VeldaLiaLog.v("    - Plan Begin object version : " + ACTION_PLAN_BEGIN_OBJ_CURRENT_VER);
		VeldaLiaLog.v("    - Plan Begin actions        : " + mActionPlan);
		VeldaLiaLog.v("    - Plan Begin follow up      : " + mFollowUp);
	}

	@Override
	public void readBuffer(ByteBuffer buffer)
	{
		/* Read object version */
        ACTION_PLAN_BEGIN_OBJ_CURRENT_VER = buffer.get();

        // For any other version nothing more is read, so the strings keep their values and the
        // buffer stays just past the version byte.
        if (ACTION_PLAN_BEGIN_OBJ_CURRENT_VER != ACTION_PLAN_BEGIN_OBJ_V1)
        {
            VeldaLiaLog.e("      - UKNOWN VERSION  : ");
        }
        else
        {
            readBufferv1(buffer);
        }
	}

	public void readBufferv1(ByteBuffer buffer)
	{
		mActionPlan.readBuffer(buffer);
        mFollowUp.readBuffer(buffer);
	}

	/**
	 * Replaces the reference, so later edits to the object passed in show up here.
	 */
	public void setActionPlan(AttrString actionPlan) {
		mActionPlan = actionPlan;
	}

	public void setFollowUp(AttrString followUp) {
		mFollowUp = followUp;
	}

	@Override
	public void writeBuffer(ByteBuffer buffer) 
	{
		/* Object version */
        buffer.put(ACTION_PLAN_BEGIN_OBJ_V1);

        mActionPlan.writeBuffer(buffer);
        mFollowUp.writeBuffer(buffer);
	}
}
