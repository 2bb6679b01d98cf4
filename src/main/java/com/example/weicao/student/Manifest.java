/*
 * Holds one permission name string as a compile-time constant that other code can reference.
 */
package com.example.weicao.student;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.example.weicao.student.permission.JPUSH_MESSAGE";
  }
}
