/*
 * Moves both stored dates a month back so that MasterTokenChecker asks for verification. It then
 * runs TokensSyncWorker directly with hand-built WorkerParameters, and checks that the sync stored
 * a later check date and stopped asking. AppDriver is started for each test instance and stopped
 * after the test, and the user is registered before anything else.
 */
package com.zendetra.authy.models

import com.zendetra.authy.AppDriver
import com.zendetra.authy.storage.SimpleDateStorage
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import androidx.work.Data
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.zendetra.authy.workers.TokensSyncWorker
import kotlinx.coroutines.runBlocking
import java.util.Date
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MasterTokenCheckerTest {

    private val app = AppDriver().start()

    @After
    fun tearDown() = app.stop()

    @Test
    fun theSyncChecksTheMasterTokenWhenAMonthHasPassed() {
        app.register()
        val context = RuntimeEnvironment.getApplication()
        val checked = SimpleDateStorage(context, "com.zendetra.authy.MasterTokenChecker")
        val monthAgo = Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(31))
        SimpleDateStorage(context, "com.zendetra.authy.MasterApp").setDate(monthAgo)
        checked.setDate(monthAgo)
        assertTrue(MasterTokenChecker(context).shouldVerify())

        // As WorkManager runs the sync (it runs none here: Robolectric's process is not the app's).
        val executor = Executors.newSingleThreadExecutor()
        // The input data, tags and extras are empty, and the run attempt and generation are 0. The
        // last two arguments, the progress and foreground updaters, return futures that are never
        // completed.
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            executor, WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(), { _, _, _ -> SettableFuture.create() }, { _, _, _ -> SettableFuture.create() })
        // runBlocking waits for the suspending doWork to return, so the stored date can be read
        // right after.
        runBlocking { TokensSyncWorker(context, params).doWork() }

        // The sync must have rewritten the checker's date to a time after monthAgo, and that newer
        // date is what makes shouldVerify false below.
        assertTrue(checked.date.after(monthAgo))
        assertFalse(MasterTokenChecker(context).shouldVerify())
    }
}
