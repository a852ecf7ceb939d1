/*
 * Implemented by objects that expose the EventComponent for injection.
 */
package com.galvimex.onrewind.di

interface EventComponentContainer {

    val eventComponent: EventComponent

}
