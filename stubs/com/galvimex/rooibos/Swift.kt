// Stand-in for the Swift-export marker annotation of the shared module: it marks classes and carries no behaviour.
package com.galvimex.rooibos

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class Swift
