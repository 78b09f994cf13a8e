/*
 * Maps null and false to true, and true to false.
 */
package app.consumed.filter

object IsNotTrue : (Boolean?) -> Boolean {
    override fun invoke(value: Boolean?): Boolean {
        return value != true
    }
}
