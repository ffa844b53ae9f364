/*
 * Structural-element subtype that adds no fields of its own, only a serialVersionUID.
 */
package com.briviza.fodm.application.rmi.domain;

public class GDURemoteObject extends StructuralElementRemoteObject {

  private static final long   serialVersionUID = 2045038105348425260L;

}
