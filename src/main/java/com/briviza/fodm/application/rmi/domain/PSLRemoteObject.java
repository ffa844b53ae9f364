/*
 * Structural element that also carries a code and a code type; it keeps the parent's same-class
 * uid equality, so it never equals a plain StructuralElementRemoteObject with the same uid.
 */
package com.briviza.fodm.application.rmi.domain;

public class PSLRemoteObject extends StructuralElementRemoteObject {

  private static final long serialVersionUID = -4410960226386012530L;

  private String            code;

  /**
   * "functional" puts the code before the title in the tree.
   */
  private String            codeType;

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public String getCodeType() {
    return codeType;
  }

  public void setCodeType(String codeType) {
    this.codeType = codeType;
  }

}
