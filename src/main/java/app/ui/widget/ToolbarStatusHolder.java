/*
 * A ScrimInsetsLayout for a ToolbarContainer that carries an optional ToolbarStatus, a value
 * object bundling three float fields for elevation, bottom and background alpha.
 */
package app.ui.widget;

import android.content.Context;

import androidx.annotation.Nullable;

import app.dataflow.Field2;
import app.dataflow.operators.ParcelUtil;
import kotlin.jvm.internal.Intrinsics;

public class ToolbarStatusHolder extends ScrimInsetsLayout<ToolbarContainer> {

  @Nullable
  public ToolbarStatus toolbarStatus;

  public ToolbarStatusHolder(final Context context) {
    super(context);
  }

  public Field2<Boolean> defaultVisibility() {
    // Returns the field that ParcelUtil.findOrCreateField gives for false; subclasses can override
    // this method to supply a different field.
    return ParcelUtil.findOrCreateField(Boolean.FALSE);
  }

  @Nullable
  public final ToolbarStatus getToolbarStatus() {
    return toolbarStatus;
  }

  /**
   * Equality, hashing and the text form all go by the three fields, so two statuses built from
   * equal fields are equal.
   */
  public static final class ToolbarStatus {
    public final Field2<Float> toolbarElevation;
    public final Field2<Float> toolbarBottom;
    public final Field2<Float> toolbarBackgroundAlpha;

    public ToolbarStatus(Field2<Float> toolbarElevation, Field2<Float> toolbarBottom, Field2<Float> toolbarBackgroundAlpha) {
      // Each field must be non-null; a null throws at construction.
      Intrinsics.checkParameterIsNotNull(toolbarElevation, "toolbarElevation");
      Intrinsics.checkParameterIsNotNull(toolbarBottom, "toolbarBottom");
      Intrinsics.checkParameterIsNotNull(toolbarBackgroundAlpha, "toolbarBackgroundAlpha");
      this.toolbarElevation = toolbarElevation;
      this.toolbarBottom = toolbarBottom;
      this.toolbarBackgroundAlpha = toolbarBackgroundAlpha;
    }

    public boolean equals(Object other) {
      if (this != other) {
        if (other instanceof ToolbarStatus) {
          ToolbarStatus otherStatus = (ToolbarStatus) other;
          // Compares each field with Intrinsics.areEqual, which treats two nulls as equal and
          // otherwise uses equals.
          if (Intrinsics.areEqual(this.toolbarElevation, otherStatus.toolbarElevation) && Intrinsics.areEqual(this.toolbarBottom, otherStatus.toolbarBottom) && Intrinsics.areEqual(this.toolbarBackgroundAlpha, otherStatus.toolbarBackgroundAlpha)) {
            return true;
          }
        }
        return false;
      }
      return true;
    }

    public int hashCode() {
      Field2<Float> elevation = this.toolbarElevation;
      // Combines the three hashes as (h1 * 31 + h2) * 31 + h3, using 0 for a null field,
      // consistent with equals.
      int hashCode = (elevation != null ? elevation.hashCode() : 0) * 31;
      Field2<Float> bottom = this.toolbarBottom;
      int combinedHashCode = (hashCode + (bottom != null ? bottom.hashCode() : 0)) * 31;
      Field2<Float> backgroundAlpha = this.toolbarBackgroundAlpha;
      return combinedHashCode + (backgroundAlpha != null ? backgroundAlpha.hashCode() : 0);
    }

    public String toString() {
      // Produces ToolbarStatus(toolbarElevation=…, toolbarBottom=…, toolbarBackgroundAlpha=…),
      // using each field's own toString.
      StringBuilder sb = new StringBuilder("ToolbarStatus(");
      sb.append("toolbarElevation=");
      sb.append(this.toolbarElevation);
      sb.append(", ");
      sb.append("toolbarBottom=");
      sb.append(this.toolbarBottom);
      sb.append(", ");
      sb.append("toolbarBackgroundAlpha=");
      sb.append(this.toolbarBackgroundAlpha);
      sb.append(")");
      return sb.toString();
    }
  }
}
