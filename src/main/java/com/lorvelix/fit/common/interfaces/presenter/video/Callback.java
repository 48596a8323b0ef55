/*
 * A generic single-method callback that receives one value of type T.
 */
package com.lorvelix.fit.common.interfaces.presenter.video;

public abstract interface Callback<T>
{
  public abstract void callback(T paramT);
}
