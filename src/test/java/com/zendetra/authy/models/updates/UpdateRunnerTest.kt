/*
 * Queues UpdateTasks that log their name to a shared events list and may throw, then runs them
 * through UpdateRunner. It checks that only the needed tasks run, in the order added, followed by
 * one success callback. It also checks that the first failure stops the run and is reported with
 * its message. runAll drains the main looper until either outcome is logged.
 */
package com.zendetra.authy.models.updates

import android.app.Application
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.IOException
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpdateRunnerTest {

    /**
     * Synchronized so that adds from tasks or callbacks and reads from the polling loop do not
     * interleave.
     */
    private val events: MutableList<String> = Collections.synchronizedList(mutableListOf())

    private val callback = object : UpdateRunner.UpdateCallback {
        override fun onUpdatesSuccessful() {
            events.add("success")
        }

        override fun onUpdateFailed(task: UpdateTask, error: Throwable) {
            events.add("failed: ${error.message}")
        }
    }

    private fun task(runner: UpdateRunner, name: String, needed: Boolean, error: Exception? = null) =
        object : UpdateTask(runner) {
            override fun isNeeded() = needed
            override fun update() {
                events.add(name)
                // Throws after the name is logged, so the failed task still appears before its
                // failure report.
                error?.let { throw it }
            }
        }

    private fun runAll(runner: UpdateRunner) {
        runner.executeUpdates()
        // Gives up after 5 s so that a run that never reports cannot hang the test. The asserts
        // then fail on the partial list.
        val deadline = System.currentTimeMillis() + 5000
        while (events.none { it == "success" || it.startsWith("failed") } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun runsOnlyNeededTasksInOrderThenReportsSuccess() {
        val runner = UpdateRunner(callback)
        runner.addTask(task(runner, "first", true))
        runner.addTask(task(runner, "skipped", false))
        runner.addTask(task(runner, "second", true))
        runAll(runner)
        assertEquals(listOf("first", "second", "success"), events)
    }

    @Test
    fun aFailedTaskStopsTheRunAndIsReported() {
        val runner = UpdateRunner(callback)
        runner.addTask(task(runner, "first", true, IOException("disk full")))
        runner.addTask(task(runner, "second", true))
        runAll(runner)
        assertEquals(listOf("first", "failed: disk full"), events)
    }
}
