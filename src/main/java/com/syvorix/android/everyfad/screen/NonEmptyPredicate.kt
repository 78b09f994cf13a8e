/*
 * Reports whether a character sequence is non-null and non-empty.
 */
package com.syvorix.android.everyfad.screen

internal object NonEmptyPredicate : (CharSequence?) -> Boolean {
   override fun invoke(cs: CharSequence?): Boolean {
      return cs != null && cs.isNotEmpty()
   }
}
