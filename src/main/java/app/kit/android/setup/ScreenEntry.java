/*
 * A value that pairs a screen with the chain of groups enclosing it, so that the availability of
 * the screen and of its ancestors can be checked together. equals and hashCode both use both
 * fields, so two entries match only when both the screens and the parent lists are equal.
 */
package app.kit.android.setup;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ScreenEntry {
  public final Screen screen;

  public final List<ScreenGroup> parents;

  public ScreenEntry(Screen screen, List<? extends ScreenGroup> parents) {
    Intrinsics.checkParameterIsNotNull(screen, "screen");
    Intrinsics.checkParameterIsNotNull(parents, "parents");
    this.screen = screen;
    // The unchecked cast only changes the generic type; the list object passed in is stored as
    // given.
    this.parents = (List<ScreenGroup>) parents;
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof ScreenEntry) {
        ScreenEntry other2 = (ScreenEntry)other;
        if (Intrinsics.areEqual(this.screen, other2.screen) && Intrinsics.areEqual(this.parents, other2.parents)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    Screen screen = this.screen;
    int result = ((screen != null) ? screen.hashCode() : 0) * 31;
    List<ScreenGroup> parents = this.parents;
    return result + ((parents != null) ? parents.hashCode() : 0);
  }

  @Override
  public String toString() {
    return new StringBuilder("SetupScreenWithParents(screen=").append(this.screen).append(", parents=").append(this.parents).append(")").toString();
  }
}
