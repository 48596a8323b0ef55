/*
 * An RxJava Action1 whose call ignores every value it receives.
 */
package com.lorvelix.fit.supportlib.http;

import rx.functions.Action1;

public class SptAction1<T> implements Action1<T>
{
    @Override
    public void call(T t)
    {
    }
}
