package com.zendetra.authy.di.modules;

import com.zendetra.authy.models.events.EventBus;
import com.squareup.otto.Bus;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * The graph hands out the same bus as EventBus.get(), so code built outside the graph and
 * injected code post to and receive from one bus.
 */
@Module
public class BusModule {

    @Provides
    @Singleton
    public Bus provideEventBus() {
        return EventBus.get();
    }
}
