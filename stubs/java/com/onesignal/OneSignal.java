// Stand-in for the OneSignal push SDK: there is no push service, so the subscription choice goes nowhere.
package com.onesignal;

public final class OneSignal {

    private OneSignal() {
    }

    public static void setSubscription(boolean enable) {
    }
}
