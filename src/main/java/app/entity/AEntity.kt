package app.entity

/**
 * Language codes as the entities store them: a three-letter lower-case ISO 639 code, e.g. "fra".
 */
class AEntity {
    companion object {
        /**
         * True when the code is already in the stored form ("FRA" and "fra-CA" are not).
         */
        @JvmStatic
        fun isValid(code: String): Boolean {
            return code.length == 3 && code.all { it in 'a'..'z' }
        }
    }
}
