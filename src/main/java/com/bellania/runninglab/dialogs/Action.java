/*
 * Abstract command whose subclasses supply the work run by perform.
 */
package com.bellania.runninglab.dialogs;

public abstract class Action {

    public abstract void perform();

}
