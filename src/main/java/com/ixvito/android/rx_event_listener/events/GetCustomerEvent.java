package com.ixvito.android.rx_event_listener.events;

/**
 * Sent on the RxBus when the customer's profile was fetched again.
 */
public class GetCustomerEvent {
}
