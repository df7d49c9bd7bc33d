package com.zendetra.authy.models.analytics.events

class BackupEvent(val type: EventType) : BaseEvent() {

    /**
     * Where backups were turned on or off; the value is what is reported.
     */
    enum class BackupMode(val value: String) {
        SETTINGS("settings")
    }

    init {
        eventDTO.event = type.getName()
        eventDTO.message = type.message
        eventDTO.level = "info"
    }

    fun setBackupMode(mode: BackupMode) {
        eventDTO.objects.device.backupEnableMode = mode.value
    }
}
