/*
 * Holds an incident rule record and moves it to and from a ByteBuffer. The record has name,
 * community and source-area entities, descriptive strings, a list of role-to-groups entries, a
 * priority, and free-form text fields. readBuffer, writeBuffer and length walk the fifteen fields
 * in one fixed order, and priority is the only raw 4-byte value, sitting between the group list
 * and the form string. Inserting or moving a field therefore means editing all three methods
 * together. Some getters return the AttrWString or AttrEntity objects themselves, while the text
 * getters return only their string() value.
 */
package com.veldalia.gtwinterface.attrs;

import com.veldalia.gtwinterface.enums.IncidentGroupRole;
import com.veldalia.utils.VeldaLiaLog;

import java.nio.ByteBuffer;
import java.util.List;

public class AttrDBIncidentRuleV2 extends AttrDB {
	private AttrWString mName = new AttrWString();
	private AttrEntity mCommunity = new AttrEntity();
	private AttrWString mDisplayName = new AttrWString();
	private AttrWString mDescription = new AttrWString();
	private AttrEntity mSourceGeographicArea = new AttrEntity();
	/**
	 * Each entry pairs a role byte with a list of group entities, read and written through
	 * AttrDBRoleGroupsEntity.
	 */
	private AttrList<AttrDBRoleGroupsEntity> mGroupsByRole = new AttrList<AttrDBRoleGroupsEntity>(AttrDBRoleGroupsEntity.class);
	private int mPriority = 0;
	private AttrWString mForm = new AttrWString();
	private AttrWString mCategory = new AttrWString();
	private AttrWString mActionPlan = new AttrWString();
	private AttrWString mSummary = new AttrWString();
	private AttrWString mMessages = new AttrWString();
	private AttrWString mSurveys = new AttrWString();
	private AttrWString mParameter1 = new AttrWString();
	private AttrWString mParameter2 = new AttrWString();

	/**
	 * Returns the plain text rather than the wrapper, as do the other getters here that call
	 * string().
	 */
	public String actionPlan() {
		return mActionPlan.string();
	}
	public String category() {
		return mCategory.string();
	}
	public AttrEntity community() {
		return mCommunity;
	}
	public AttrWString description() {
		return mDescription;
	}
	public AttrWString displayName() {
		return mDisplayName;
	}
	public String form() {
		return mForm.string();
	}

	public List<AttrDBRoleGroupsEntity> groupsByRole() {
		return mGroupsByRole.get();
	}

	/**
	 * Sums each nested field's own length() plus 4 bytes for priority, in the same order that
	 * writeBuffer writes them.
	 */
	@Override
	public int length() {
		int size = 0;

		size += mName.length();
		size += mCommunity.length();
		size += mDisplayName.length();
		size += mDescription.length();
		size += mSourceGeographicArea.length();
		size += mGroupsByRole.length();
		size += 4;
		size += mForm.length();
		size += mCategory.length();
		size += mActionPlan.length();
		size += mSummary.length();
		size += mMessages.length();
		size += mSurveys.length();
		size += mParameter1.length();
		size += mParameter2.length();

		return size;
	}

	public String messages() {
		return mMessages.string();
	}

	@Override
	public void msgDump() {
		VeldaLiaLog.v("      - Incident Rule V2  : ");
		VeldaLiaLog.v("        - Name                : " + mName.string());
		VeldaLiaLog.v("        - Community           : " + mCommunity.dumpLine());
		VeldaLiaLog.v("        - Display Name        : " + mDisplayName.string());
		VeldaLiaLog.v("        - Description         : " + mDescription.string());
		VeldaLiaLog.v("        - Source Geographic Area : " + mSourceGeographicArea.dumpLine());
		// Prints one line per role entry with that entry's group count, turning the raw role byte
		// into its IncidentGroupRole through fromValue.
		VeldaLiaLog.v("        - Groups by role      : " + mGroupsByRole.get().size() + " groups");
		for (AttrDBRoleGroupsEntity aGroup : groupsByRole()) {
			VeldaLiaLog.v("            - " + IncidentGroupRole.fromValue(aGroup.getRole()) + " : " + aGroup.getGroups().size() + " groups");
		}
		VeldaLiaLog.v("        - Priority            : " + mPriority);
		VeldaLiaLog.v("        - Form                : " + mForm.string());
		VeldaLiaLog.v("        - Category            : " + mCategory.string());
		VeldaLiaLog.v("        - Action Plan         : " + mActionPlan.string());
		VeldaLiaLog.v("        - Summary             : " + mSummary.string());
		VeldaLiaLog.v("        - Messages            : " + mMessages.string());
		VeldaLiaLog.v("        - Surveys             : " + mSurveys.string());
		VeldaLiaLog.v("        - Parameters 1        : " + mParameter1.string());
		VeldaLiaLog.v("        - Parameters 2        : " + mParameter2.string());
	}

	public AttrWString name() {
		return mName;
	}

	public String parameter1() {
		return mParameter1.string();
	}
	public String parameter2() {
		return mParameter2.string();
	}


	public int priority() {
		return mPriority;
	}

	/**
	 * Each nested reader advances the shared buffer, so these calls must stay in this order to
	 * line up with writeBuffer.
	 */
	@Override
	public void readBuffer(ByteBuffer buffer) {
		mName.readBuffer(buffer);
		mCommunity.readBuffer(buffer);
		mDisplayName.readBuffer(buffer);
		mDescription.readBuffer(buffer);
		mSourceGeographicArea.readBuffer(buffer);
		mGroupsByRole.readBuffer(buffer);
		mPriority = buffer.getInt();
		mForm.readBuffer(buffer);
		mCategory.readBuffer(buffer);
		mActionPlan.readBuffer(buffer);
		mSummary.readBuffer(buffer);
		mMessages.readBuffer(buffer);
		mSurveys.readBuffer(buffer);
		mParameter1.readBuffer(buffer);
		mParameter2.readBuffer(buffer);
	}
	public AttrEntity sourceGeographicArea() {
		return mSourceGeographicArea;
	}
	public String summary() {
		return mSummary.string();
	}
	public String surveys() {
		return mSurveys.string();
	}
	/**
	 * Mirrors readBuffer field for field, and the buffer should have length() bytes remaining for
	 * the whole record to fit.
	 */
	@Override
	public void writeBuffer(ByteBuffer buffer) {
		mName.writeBuffer(buffer);
		mCommunity.writeBuffer(buffer);
		mDisplayName.writeBuffer(buffer);
		mDescription.writeBuffer(buffer);
		mSourceGeographicArea.writeBuffer(buffer);
		mGroupsByRole.writeBuffer(buffer);
		buffer.putInt(mPriority);
		mForm.writeBuffer(buffer);
		mCategory.writeBuffer(buffer);
		mActionPlan.writeBuffer(buffer);
		mSummary.writeBuffer(buffer);
		mMessages.writeBuffer(buffer);
		mSurveys.writeBuffer(buffer);
		mParameter1.writeBuffer(buffer);
		mParameter2.writeBuffer(buffer);
	}
}
