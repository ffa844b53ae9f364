/*
 * Serializable bean describing one manual by a uid and four text fields; in sets and maps it is
 * found by its uid alone.
 */
package com.briviza.fodm.application.rmi.domain;

import java.io.Serializable;

public class ManualRemoteObject implements Serializable {

  private static final long serialVersionUID = -1872935066513220958L;

  private String            uid;

  private String            custoManualName;

  private String            acSetValue;

  private String            custoDocId;

  /**
   * The manual's code, such as AFM.
   */
  private String            manual;

  public String getUid() {
    return uid;
  }

  public void setUid(String uid) {
    this.uid = uid;
  }

  public String getCustoManualName() {
    return custoManualName;
  }

  public void setCustoManualName(String custoManualName) {
    this.custoManualName = custoManualName;
  }

  public String getAcSetValue() {
    return acSetValue;
  }

  public void setAcSetValue(String acSetValue) {
    this.acSetValue = acSetValue;
  }

  public String getCustoDocId() {
    return custoDocId;
  }

  public void setCustoDocId(String custoDocId) {
    this.custoDocId = custoDocId;
  }

  public String getManual() {
    return manual;
  }

  public void setManual(String manual) {
    this.manual = manual;
  }

  /**
   * Equal when the uid is.
   */
  @Override
  public boolean equals(Object obj) {
    // Both uids pass through String.valueOf, so a null uid reads as "null": two null uids are
    // equal, and a null uid equals the text "null". The instanceof test lets a subclass instance
    // match too.
    return obj instanceof ManualRemoteObject && String.valueOf(uid).equals(String.valueOf(((ManualRemoteObject) obj).uid));
  }

  @Override
  public int hashCode() {
    // Hashes the same String.valueOf text that equals compares, so equal objects get equal hashes.
    return String.valueOf(uid).hashCode();
  }

}
