package app.filter.ui

/**
 * A filter shown in the filter dialog (its value, state flow and view), as the Kotlin filters name
 * it.
 */
typealias DisplayableFilter<T> = Filter2<T>
