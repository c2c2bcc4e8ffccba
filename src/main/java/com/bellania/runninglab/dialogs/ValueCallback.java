/*
 * Abstract callback that receives a single value of type T.
 */
package com.bellania.runninglab.dialogs;

public abstract class ValueCallback<T> {

    public abstract void accept(T val);

}
