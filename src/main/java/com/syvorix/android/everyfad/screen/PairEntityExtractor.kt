/*
 * Takes the entity out of a scored (entity, name) pair from the ranking.
 */
package com.syvorix.android.everyfad.screen

import app.entity.Entity

internal object PairEntityExtractor : (Pair<Pair<Entity, CharSequence>, Float>) -> Entity {
   override fun invoke(scored: Pair<Pair<Entity, CharSequence>, Float>): Entity{
      return scored.first.first
   }
}
