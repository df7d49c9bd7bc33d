/*
 * Checks that StateMachine's viewState delivers every reduced state, not only the latest, when the
 * machine and its collector share one thread. The action processor emits Step 1 to 3 and the
 * reducer turns each into a Count with the same n. Together with the initial Count(0), the
 * collector expects four states.
 */
package com.zendetra.authy.base_mvi.presentation.mvi

import com.zendetra.authy.base_mvi.presentation.processor.ActionProcessor
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test

class StateMachineTest {

    private data class Count(val n: Int) : ViewState
    private object Go : ViewAction
    private data class Step(val n: Int) : ViewResult

    @Test
    fun aCollectorOnTheSameThreadSeesEveryIntermediateState() {
        // One single-thread dispatcher serves both threader slots and the collector, so all of
        // them run on the same thread; it is closed after runBlocking.
        val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
        val seen = mutableListOf<Count>()
        runBlocking {
            val machine = object : StateMachine<Go, Count, Step>(
                actionProcessor = object : ActionProcessor<Go, Step> {
                    override fun actionToResult(viewAction: Go) = flowOf(Step(1), Step(2), Step(3))
                },
                stateReducer = object : ViewStateReducer<Count, Step> {
                    override fun reduce(previous: Count, result: Step) = Count(result.n)
                },
                initViewState = Count(0),
                threader = StateMachine.ThreadUtil(this, dispatcher, dispatcher)
            ) {}
            // UNDISPATCHED runs the collector on the calling thread until it first suspends, so it
            // is already subscribed when processViewAction emits.
            val collector = launch(dispatcher, CoroutineStart.UNDISPATCHED) {
                // take(4) ends collection after the fourth state; the 5,000 ms timeout fails the
                // test instead of hanging if a state is dropped.
                withTimeout(5_000) { machine.viewState.take(4).toList(seen) }
            }
            machine.processViewAction(Go)
            collector.join()
        }
        dispatcher.close()
        assertEquals(listOf(0, 1, 2, 3), seen.map { it.n })
    }
}
