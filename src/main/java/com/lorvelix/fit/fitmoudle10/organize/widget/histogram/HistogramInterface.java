/*
 * Receives the position of the newly selected bar from HistogramView.
 */
package com.lorvelix.fit.fitmoudle10.organize.widget.histogram;

public interface HistogramInterface {
   void clickDoing(int position);
}
