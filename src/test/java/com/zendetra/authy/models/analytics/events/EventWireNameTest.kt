/*
 * Builds one event of each of six kinds from an EventType. It checks that each DTO carries the
 * type's getName() and message rather than the constant's name, then checks the level given to
 * three events.
 */
package com.zendetra.authy.models.analytics.events

import org.junit.Assert.assertEquals
import org.junit.Test

class EventWireNameTest {

    @Test
    fun eventsCarryTheWireNameNotTheConstantName() {
        val events = listOf(
            EventType.TOKEN_SEARCH_STARTED to SearchBarEvent(EventType.TOKEN_SEARCH_STARTED),
            EventType.SCAN_TRANSACTION_ERROR to TransactionalOtpEvent(EventType.SCAN_TRANSACTION_ERROR),
            EventType.SECURITY_TEST_EXECUTED to SecurityTestEvent(EventType.SECURITY_TEST_EXECUTED),
            EventType.APP_INIT to AppSessionEvent(EventType.APP_INIT),
            EventType.PUSH_RECEIVE to PushNotificationEvent(EventType.PUSH_RECEIVE),
            EventType.REGISTRATION_FINISH to RegistrationEvent(EventType.REGISTRATION_FINISH),
        )
        events.forEach { (type, event) ->
            assertEquals(type.getName(), event.eventDTO.event)
            assertEquals(type.message, event.eventDTO.message)
        }
    }

    @Test
    fun onlyFailuresAreSentAtErrorLevel() {
        // The same event class gives "error" for the failed-migration type and "info" for the
        // started one, so the level follows the type and not the class.
        assertEquals("error", EncryptedStorageEvent(EventType.ENCRYPTED_STORAGE_OS_MIGRATION_FAILED).eventDTO.level)
        assertEquals("info", EncryptedStorageEvent(EventType.ENCRYPTED_STORAGE_MIGRATION_STARTED).eventDTO.level)
        assertEquals("error", ErrorEvent(EventType.CRASH).eventDTO.level)
    }
}
