/*
 * Holds static references to eleven ViewPool instances, one per widget type, each copied from the
 * matching Prefetchers field when this class initializes.
 */
package app.view.pool;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shared view pools, taken from {@link Prefetchers}.
 */
public final class ViewPools {

  /**
   * NONE holds null and INSTANCE copies it, so neither refers to an object of this class.
   */
  public static final ViewPools NONE = null;
  /** NONE under the name other callers read it by. */
  public static final ViewPools INSTANCE = NONE;

  public static ViewPool<? extends LinearLayout> linearLayouts;
  public static ViewPool<? extends ScrollView> scrollViews;
  public static ViewPool<? extends Button> buttons;
  public static ViewPool<? extends CheckBox> checkBoxes;
  public static ViewPool<? extends EditText> editTexts;
  public static ViewPool<? extends ProgressBar> horizontalProgressBars;
  public static ViewPool<? extends ImageView> imageViews;
  public static ViewPool<? extends ImageButton> imageButtons;
  public static ViewPool<? extends TextView> textViews;
  public static ViewPool<? extends RecyclerView> recyclerViews;
  public static ViewPool<? extends FrameLayout> frameLayoutPool;

  static {
    // Each reference is copied once at class initialization: a later reassignment of a Prefetchers
    // field is not reflected here, and since these fields are not final, reassigning one here does
    // not change Prefetchers either.
    linearLayouts          = Prefetchers.linearLayouts;
    scrollViews            = Prefetchers.scrollViews;
    buttons                = Prefetchers.buttons;
    checkBoxes             = Prefetchers.checkBoxes;
    editTexts              = Prefetchers.editTexts;
    horizontalProgressBars = Prefetchers.horizontalProgressBars;
    imageViews             = Prefetchers.imageViews;
    imageButtons           = Prefetchers.imageButtons;
    textViews              = Prefetchers.textViews;
    recyclerViews          = Prefetchers.recyclerViews;
    frameLayoutPool        = Prefetchers.frameLayouts;
  }
}
