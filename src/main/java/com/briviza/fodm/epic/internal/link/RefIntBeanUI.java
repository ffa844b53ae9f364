package com.briviza.fodm.epic.internal.link;

/**
 * Row of the refint table: the tag of an internal reference and its lid
 */
public class RefIntBeanUI {

  /** The tag of the referenced element, shown in the TAG column */
  private String tag;

  /** The lid of the referenced element, written into "ref" */
  private String lid;

  /**
   * Constructor
   * 
   * @param tag the tag of the referenced element
   * @param lid the lid of the referenced element
   */
  public RefIntBeanUI(String tag, String lid) {
    // No equals or hashCode, so rows with the same tag and lid are told apart only by identity.
    this.tag = tag;
    this.lid = lid;
  }

  /**
   * @return the tag of the referenced element
   */
  public String getTag() {
    return tag;
  }

  /**
   * @return the lid of the referenced element
   */
  public String getLid() {
    return lid;
  }

}
