package com.zendetra.authy

/**
 * Marks a class that tests may subclass (the all-open marker); it has no effect at run time.
 */
@Target(AnnotationTarget.CLASS)
annotation class OpenAnnotation
