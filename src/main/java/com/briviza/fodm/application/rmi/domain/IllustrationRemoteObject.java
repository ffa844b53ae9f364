/*
 * Extends the external-document remote object with one extra string, a companion file path, which
 * is set and read through plain accessors.
 */
package com.briviza.fodm.application.rmi.domain;

public class IllustrationRemoteObject extends ExtDocRemoteObject {

  private static final long   serialVersionUID   = 2613040151877720738L;

  private String              companionFilePath;

  public String getCompanionFilePath() {
    return companionFilePath;
  }

  public void setCompanionFilePath(String companionFilePath) {
    this.companionFilePath = companionFilePath;
  }

}
