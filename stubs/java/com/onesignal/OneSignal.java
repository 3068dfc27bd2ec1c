// Stand-in for the OneSignal push SDK: no push service; the subscription choice is only kept here.
package com.onesignal;

public final class OneSignal {

    /** The last choice passed to setSubscription; subscribed until told otherwise. */
    private static boolean subscribed = true;

    private OneSignal() {
    }

    public static void setSubscription(boolean enable) {
        subscribed = enable;
    }
}
