/*
 * Keeps a process-wide offset between the server clock and the device clock in the companion
 * object, and adds it to the device clock to give a corrected current time. The offset stays zero
 * until updateMovingFactorCorrection is called with a network time, so results match the local
 * clock before that.
 */
package com.zendetra.authy.models.movingFactor

import com.zendetra.authy.util.Utility
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class MovingFactor {
    companion object Corrector {
        // Time difference between local and server to make corrections to moving factor.
        private var movingFactorCorrection: Long = 0

        // Default amount of seconds to consider a moving factor correction significant
        private const val movingFactorSignificantCorrection: Int = 180

        /**
         * The offset is network minus local milliseconds, so a server 5000 ms ahead stores 5000.
         * Each call replaces the offset instead of adding to it.
         */
        fun updateMovingFactorCorrection(networkTimeInMillis: Long) {
            movingFactorCorrection = networkTimeInMillis - localTime
        }

        fun getCurrentTime(): Long {
            return getCurrentTime(TimeUnit.MILLISECONDS)
        }

        fun getCurrentTimeInServerUnits(): Long {
            return getTimeInServerUnits(getCurrentTime())
        }

        fun getCurrentTime(timeUnit: TimeUnit): Long {
            return timeUnit.convert(localTime + movingFactorCorrection, TimeUnit.MILLISECONDS)
        }

        fun getMovingFactor(): Long {
            return getMovingFactor(TimeUnit.MILLISECONDS)
        }

        fun getMovingFactor(timeUnit: TimeUnit): Long {
            return timeUnit.convert(movingFactorCorrection, TimeUnit.MILLISECONDS)
        }

        fun isTimeCorrectionSignificant(): Boolean {
            // The comparison uses whole seconds, and convert truncates. An offset of 180999 ms
            // becomes 180 and is not significant, while 181000 ms is.
            return abs(getMovingFactor(TimeUnit.SECONDS)) > movingFactorSignificantCorrection
        }

        private val localTime: Long
            get() = System.currentTimeMillis()

        /**
         * The time is converted to milliseconds first, then Utility keeps its first nine digits.
         */
        private fun getTimeInServerUnits(time: Long, timeUnit: TimeUnit = TimeUnit.MILLISECONDS): Long =
            Utility.getFirstNDigits(TimeUnit.MILLISECONDS.convert(time, timeUnit), 9)
    }
}
