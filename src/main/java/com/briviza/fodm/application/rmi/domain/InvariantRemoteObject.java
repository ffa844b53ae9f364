package com.briviza.fodm.application.rmi.domain;

public class InvariantRemoteObject extends StructuralElementRemoteObject {

  private static final long serialVersionUID = -3595755272175584487L;

  /**
   * Explicitly null by default; callers must handle a missing function code.
   */
  private String            funcCode         = null;

  /**
   * @return the funcCode
   */
  public String getFuncCode() {
    return funcCode;
  }

  /**
   * @param funcCode
   *          the funcCode to set
   */
  public void setFuncCode(String funcCode) {
    this.funcCode = funcCode;
  }

}
