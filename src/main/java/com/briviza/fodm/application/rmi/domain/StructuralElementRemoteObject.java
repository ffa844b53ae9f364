package com.briviza.fodm.application.rmi.domain;

import java.io.Serializable;

public class StructuralElementRemoteObject implements Serializable {

  private static final long serialVersionUID = 6120713350712254781L;

  private String            uid;

  private String            title;

  private String            identifier;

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

  public String getIdentifier() {
    return identifier;
  }

  public void setIdentifier(String identifier) {
    this.identifier = identifier;
  }

  /**
   * Equal when of the same class with the same uid: the tree models find the beans of a refreshed
   * element by it.
   */
  @Override
  public boolean equals(Object obj) {
    // getClass rather than instanceof keeps equality symmetric across subclasses such as
    // PSLRemoteObject. Uids compare as String.valueOf text, so null uids match each other.
    return obj != null && getClass() == obj.getClass() && String.valueOf(uid).equals(String.valueOf(((StructuralElementRemoteObject) obj).uid));
  }

  /**
   * Built from the same text as equals, so elements that are equal always hash alike.
   */
  @Override
  public int hashCode() {
    return String.valueOf(uid).hashCode();
  }

}
