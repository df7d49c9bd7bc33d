/*
 * Sends a search bar event through AnalyticsControllerImpl, using an immediate scheduler and a
 * lazy AnalyticsManager that only records what it is given. It then checks the single recorded
 * event's wire name, its product, and its device and request ids.
 */
package com.zendetra.authy.models.analytics

import com.zendetra.authy.models.analytics.events.AnalyticsEvent
import com.zendetra.authy.models.analytics.events.EventFactory
import com.zendetra.authy.models.analytics.events.EventType
import com.zendetra.authy.models.analytics.events.SearchBarEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import rx.schedulers.Schedulers

// compile.
@RunWith(RobolectricTestRunner::class)
class AnalyticsControllerImplTest {

    @Test
    fun aSentEventGoesOutWithItsWireNameAndTheDeviceFields() {
        val sent = mutableListOf<AnalyticsEvent>()
        // Schedulers.immediate() runs the work on the calling thread, so the event is already
        // recorded when sendSearchBarEvent returns.
        val controller = AnalyticsControllerImpl(RuntimeEnvironment.getApplication(), Schedulers.immediate())
        controller.analyticsManager = dagger.Lazy { AnalyticsManager { sent.add(it) } }

        controller.sendSearchBarEvent(EventFactory.createEvent<SearchBarEvent>(EventType.TOKEN_SEARCH_STARTED))

        val dto = sent.single().eventDTO
        assertEquals("token_search_started", dto.event)
        assertEquals("quest-android", dto.product)
        assertNotNull(dto.objects.device.deviceAnonymousId)
        assertNotNull(dto.request.id)
    }
}
