package app.filter

/**
 * The base of all filters, as the Kotlin filters name it.
 */
typealias Filter = Filter2
