/*
 * Serializable pair of a product's uid and title, equal and hashed by uid only, so the title plays
 * no part in sets or maps.
 */
package com.briviza.fodm.application.rmi.domain;

import java.io.Serializable;

public class ProductRemoteObject implements Serializable {

  private static final long serialVersionUID = 3296551090176306423L;

  private String            uid;

  private String            title;

  public String getUid() {
    return uid;
  }

  public void setUid(String uid) {
    this.uid = uid;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  /**
   * Equal when the uid is.
   */
  @Override
  public boolean equals(Object obj) {
    // String.valueOf makes a null uid compare as "null", so two products without a uid are equal.
    return obj instanceof ProductRemoteObject && String.valueOf(uid).equals(String.valueOf(((ProductRemoteObject) obj).uid));
  }

  @Override
  public int hashCode() {
    return String.valueOf(uid).hashCode();
  }

}
