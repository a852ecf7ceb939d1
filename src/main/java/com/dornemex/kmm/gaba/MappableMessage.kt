package com.dornemex.kmm.gaba

/**
 * Any message a feature hands on (an output event): analytics mappers read them without knowing
 * the feature's own type.
 */
typealias MappableMessage = Any
