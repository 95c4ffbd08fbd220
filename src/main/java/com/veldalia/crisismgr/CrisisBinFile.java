/*
 * Reads the frames of the underlying binary file lazily, the first time either getter is called,
 * and keeps the plan-begin and follow-up-report attributes found in them. readIfNeeded pulls
 * frames from AbstractBinFile until readNextFrame returns null, then sets mIsRead, so later calls
 * return the cached results without reading again.
 */
package com.veldalia.crisismgr;

import com.veldalia.gtwinterface.AbstractBinFile;
import com.veldalia.gtwinterface.attrs.AttrFollowUpReport;
import com.veldalia.gtwinterface.attrs.AttrFrame;
import com.veldalia.gtwinterface.attrs.AttrPlanBegin;

/**
 * Contain the crisis informations
 */
public class CrisisBinFile extends AbstractBinFile
{
	/*********************************************** AV ATTRIBUTES **********************************************/
	
	private AttrPlanBegin mAttrPlanBegin = null;
	private AttrFollowUpReport mAttrFollowUpReport = null;
	
	private boolean mIsRead = false;
	
	/************************************************** AV METHODS **********************************************/

	private void readIfNeeded()
	{
		if(mIsRead)
		{
			return;
		}
		
		AttrFrame lFrame = null;
		do
		{
			lFrame = readNextFrame();
			
			if(lFrame != null)
			{
				// A frame that carries both attributes yields only its plan begin. When several
				// frames carry the same attribute, the last one read wins.
				if(lFrame.planBegin() != null)
				{
					mAttrPlanBegin = lFrame.planBegin();
					
				} else if (lFrame.followUpReport() != null)
				{
					mAttrFollowUpReport = lFrame.followUpReport();
				}
			}
			
		} while (lFrame != null);
		
		mIsRead = true;
	}
	
	public AttrFollowUpReport getAttrFollowReport()
	{
		readIfNeeded();
		return mAttrFollowUpReport;
	}
	
	public AttrPlanBegin getAttrPlanBegin()
	{
		readIfNeeded();
		return mAttrPlanBegin;
	}
}
