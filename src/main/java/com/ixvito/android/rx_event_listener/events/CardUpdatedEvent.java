package com.ixvito.android.rx_event_listener.events;

/**
 * Sent on the RxBus when the rewards card linked to the account changed.
 */
public class CardUpdatedEvent {
}
