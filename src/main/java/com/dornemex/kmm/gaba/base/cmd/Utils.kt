/*
 * Helpers for building commands and their keys. cmd runs a lambda in the given scope and hands it
 * the dispatcher, while emptyCmd, cancelCmd and cancel give commands that carry only a key and
 * start no Job. map and mapAll rewrap commands so that results pass through a function before they
 * reach the outer dispatcher.
 */
package com.dornemex.kmm.gaba.base.cmd

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.reflect.KClass

fun <Input> none(): List<GabaCmd<Input>> {
    return emptyList()
}

fun <Input> cmd(
    key: GabaKey,
    block: CoroutineScope.(ResultDispatcher<Input>) -> Job
): GabaCmd<Input> {
    return object : GabaCmd<Input>(key) {

        override fun execute(
            scope: CoroutineScope,
            dispatcher: ResultDispatcher<Input>
        ): Job? {
            return scope.block(dispatcher)
        }
    }
}

fun <Input> emptyCmd(key: GabaKey): GabaCmd<Input> {
    return object : GabaCmd<Input>(key) {

        override fun execute(
            scope: CoroutineScope,
            dispatcher: ResultDispatcher<Input>
        ): Job? {
            // Null means no Job is started, so only the key matters.
            return null
        }
    }
}

fun <A, B> map(cmd: GabaCmd<A>, f: (A) -> B): GabaCmd<B> {
    // The mapped command reuses the source command's key, so both share the same identity.
    return object : GabaCmd<B>(cmd.key) {

        override fun execute(scope: CoroutineScope, dispatcher: ResultDispatcher<B>): Job? {
            // The inner command runs unchanged with a dispatcher that converts each A to B, so the
            // caller only ever receives B values.
            return cmd.execute(
                scope = scope,
                dispatcher = ResultDispatcher<A> { dispatcher(f(it)) }
            )
        }
    }
}

@JvmName("mapCmd")
fun <A, B> GabaCmd<A>.map(f: (A) -> B): GabaCmd<B> = map(this, f)

fun <A, B> mapAll(cmdList: List<GabaCmd<A>>, f: (A) -> B): List<GabaCmd<B>> {
    return cmdList.map { map(it, f) }
}

fun String.toGabaKey(): GabaKey = GabaKey(this)

fun <Input> GabaKey.cancelCmd(): GabaCmd<Input> {
    return emptyCmd(this)
}

fun <T : GabaCmd<*>> KClass<T>.gabaKey(id: String): GabaKey {
    // Example: class a.b.Load with id "7" gives "GabaCmda.b.Load7". Anonymous and local classes
    // have no qualified name and throw here.
    val name = qualifiedName ?: throw NullPointerException("Class name shouldn't be empty")
    return GabaKey("GabaCmd${name}$id")
}

fun <Input, T : GabaCmd<Input>> KClass<T>.cancel(id: String = ""): GabaCmd<Input> {
    return emptyCmd(gabaKey(id))
}
