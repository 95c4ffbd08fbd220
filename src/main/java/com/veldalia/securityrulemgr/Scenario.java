/*
 * Holds the editable fields of one security scenario: object id, colour, label and description.
 * Each field is read by a no-argument accessor and written by a one-argument method of the same
 * name.
 */
package com.veldalia.securityrulemgr;

import com.veldalia.gtwinterface.attrs.AttrObjectId;

/** A security scenario definition. */
public class Scenario {
  // Attributes
  private AttrObjectId mId;
  /**
   * Stays null after construction, as does mId, while label and description start empty.
   */
  private Integer mColor;
  private String mLabel;

  /** Description of the scenario. */
  private String mDescription;

  /** Constructor. */
  public Scenario() {
    super();
    mId = null;
    mLabel = "";
    mDescription = "";
    mColor = null;
  }

  public Integer color() {
    return mColor;
  }

  public void color(Integer color) {
    mColor = color;
  }

  public String description() {
    return mDescription;
  }

  public void description(String description) {
    mDescription = description;
  }

  public AttrObjectId id() {
    return mId;
  }

  public void id(AttrObjectId id) {
    mId = id;
  }

  public String label() {
    return mLabel;
  }

  public void label(String label) {
    mLabel = label;
  }
}
