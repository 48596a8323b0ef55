/*
 * Holds a state string beside three static string constants.
 */
package com.lorvelix.fit.fitmoudle.event;

public class NoPuchEvent
{
  public static String DELETDO;
  public static String FAILED;
  public static String SUCCED;
  public String state = "";
  
  /**
   * Set when the class first initializes, before any constructor runs.
   */
  static
  {
    FAILED = "failed";
    SUCCED = "succed";
    DELETDO = "delet";
  }
  
  public NoPuchEvent(String newState)
  {
    this.state = newState;
  }
}
