/*
 * Serializable bean carrying the uid, title, date, type, version, author and file path of one
 * external document; every field is a String with a plain getter and setter, nothing is checked or
 * derived, and with no equals two instances compare by identity.
 */
package com.briviza.fodm.application.rmi.domain;

import java.io.Serializable;

public class ExtDocRemoteObject implements Serializable {

  private static final long serialVersionUID = -6385093527731874450L;

  private String            uid;

  private String            title;

  /**
   * Held as text, so its format is whatever the sender wrote.
   */
  private String            date;

  private String            type;

  private String            version;

  private String            author;

  private String            filePath;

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

  public String getDate() {
    return date;
  }

  public void setDate(String date) {
    this.date = date;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getVersion() {
    return version;
  }

  public void setVersion(String version) {
    this.version = version;
  }

  public String getAuthor() {
    return author;
  }

  public void setAuthor(String author) {
    this.author = author;
  }

  public String getFilePath() {
    return filePath;
  }

  public void setFilePath(String filePath) {
    this.filePath = filePath;
  }

}
