/*
 * Pairs a photo type with a his id in public fields.
 */
package com.lorvelix.fit.fitmoudle.event;

public class DelFitnessPhotoEvent
{
  public String hisId;
  public String photoType;
  
  /**
   * The constructor takes the type first and the id second.
   */
  public DelFitnessPhotoEvent(String photo, String strHisId)
  {
    this.photoType = photo;
    this.hisId = strHisId;
  }
}
