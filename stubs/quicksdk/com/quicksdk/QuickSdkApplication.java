// Stand-in for the channel SDK (com.quicksdk): a sign-in and billing service that is not rebuilt here.
package com.quicksdk;

import android.app.Application;

/** Stand-in: the channel SDK's application base class; it adds nothing to Application. */
public class QuickSdkApplication extends Application {
}
