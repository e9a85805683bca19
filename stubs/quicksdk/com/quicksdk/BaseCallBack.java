// Stand-in for the channel SDK (com.quicksdk): a sign-in and billing service that is not rebuilt here.
package com.quicksdk;

/** Stand-in: the answer of a channel function called through Extend. */
public abstract class BaseCallBack {
    public abstract void onSuccess(Object... args);

    public abstract void onFailed(Object... args);
}
