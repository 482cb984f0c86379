/*
 * Declares an empty class that holds only an empty companion object.
 */
package ru.brarovan.cash4brandsandroidapp.impl

class KotlinUtils {
    companion object
}
