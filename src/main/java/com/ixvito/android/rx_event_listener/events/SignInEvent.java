package com.ixvito.android.rx_event_listener.events;

/**
 * Sent on the RxBus when the user signed in.
 */
public class SignInEvent {
}
