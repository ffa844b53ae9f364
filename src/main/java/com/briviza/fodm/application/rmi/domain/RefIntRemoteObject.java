/*
 * Serializable tag and lid pair for one internal-reference target; it has no equals, so instances
 * holding the same values still compare by identity.
 */
package com.briviza.fodm.application.rmi.domain;

import java.io.Serializable;

public class RefIntRemoteObject implements Serializable {

  private static final long serialVersionUID = 8846412958367305129L;

  private String            tag;

  private String            lid;

  public String getTag() {
    return tag;
  }

  public void setTag(String tag) {
    this.tag = tag;
  }

  public String getLid() {
    return lid;
  }

  public void setLid(String lid) {
    this.lid = lid;
  }

}
