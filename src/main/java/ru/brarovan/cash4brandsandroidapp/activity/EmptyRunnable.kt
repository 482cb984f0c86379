/*
 * Runnable singleton that does nothing, for callbacks where no action is wanted.
 */
package ru.brarovan.cash4brandsandroidapp.activity

internal object EmptyRunnable : Runnable {
    override fun run() {}
}
