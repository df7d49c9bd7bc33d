/*
 * Analytics event for encrypted storage migrations whose level depends on its type. The
 * stack-trace and data-suffix accessors read and write the payload directly and keep no copy in
 * the event.
 */
package com.zendetra.authy.models.analytics.events

class EncryptedStorageEvent(val type: EventType) : BaseEvent() {

    init {
        eventDTO.event = type.getName()
        eventDTO.message = type.message

        // Only the two failure types log as error; for example,
        // ENCRYPTED_STORAGE_MIGRATION_SUCCEEDED stays at info.
        eventDTO.level = if (type == EventType.ENCRYPTED_STORAGE_MIGRATION_FAILED
                || type == EventType.ENCRYPTED_STORAGE_OS_MIGRATION_FAILED)
            "error"
        else "info"
    }

    fun setStackTrace(param: String) {
        eventDTO.objects.device.stackTrace = param
    }

    fun getStackTrace(): String {
        return eventDTO.objects.device.stackTrace
    }

    fun setDataSuffix(param: String) {
        eventDTO.objects.app.dataSuffix = param
    }

    fun getDataSuffix(): String {
        return eventDTO.objects.app.dataSuffix
    }
}
