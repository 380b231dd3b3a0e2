package com.ixvito.android.base;

import com.ixvito.android.rx_event_listener.RxBus;

/**
 * Base interface for all the presenters in the project
 */

public interface BasePresenter {

    /**
     * Method to catch any local events
     *
     * @param eventBus - local event details object
     */
    void catchLocalInEvent(RxBus eventBus);
}
