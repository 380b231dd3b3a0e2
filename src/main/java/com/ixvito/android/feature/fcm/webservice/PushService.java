package com.ixvito.android.feature.fcm.webservice;

/**
 * Retrofit interface of the push notification service. The app declares no call on it yet; the
 * app component still builds it for PushModel.
 */
public interface PushService {
}
