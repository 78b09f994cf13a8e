/*
 * Declares the app's shared view pools as static fields built when the class initializes, each
 * pairing a number with a creator function that makes that widget from a Context. Buttons and
 * progress bars each get two pools whose creators differ only by style variant; every other widget
 * type has one pool.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A collection of View pools.
 */

public final class Prefetchers {

    public static final Prefetchers INSTANCE = new Prefetchers();

    /**
     * LinearLayout and TextView pools get 20, the largest number here; the rest get 10, 5 or 2,
     * with 2 only for radio groups and recycler views.
     */
    public static final ViewPool<LinearLayout> linearLayouts = new ViewPool<> (20, LinearLayoutCreator.INSTANCE);

    public static final ViewPool<FrameLayout> frameLayouts = new ViewPool<> (10, FrameLayoutCreator.INSTANCE);

    public static final ViewPool<RelativeLayout> relativeLayouts = new ViewPool<> (5, RelativeLayoutCreator.INSTANCE);

    public static final ViewPool<ScrollView> scrollViews = new ViewPool<>(5, ScrollViewCreator.INSTANCE);

    /**
     * Both button pools are typed as Button while their creator builds AppCompatButton; buttons
     * uses the borderless variant and appCompatButtons the plain one.
     */
    public static final ViewPool<Button> buttons = new ViewPool<>(10, AppCompatButtonCreator.borderless);
    public static final ViewPool<Button> appCompatButtons = new ViewPool<> (10, AppCompatButtonCreator.plain);

    public static final ViewPool<CheckBox> checkBoxes = new ViewPool<>(5, AppCompatCheckBoxCreator.INSTANCE);

    public static final ViewPool<EditText> editTexts = new ViewPool<>(5, AppCompatEditTextCreator.INSTANCE);

    /**
     * progressBars uses the default-style creator and horizontalProgressBars the horizontal one,
     * both shared instances of ProgressBarCreator.
     */
    public static final ViewPool<ProgressBar> progressBars = new ViewPool<>(10, ProgressBarCreator.standard);
    public static final ViewPool<ProgressBar> horizontalProgressBars = new ViewPool<>(5, ProgressBarCreator.horizontal);

    public static final ViewPool<ImageView> imageViews = new ViewPool<>(10, AppCompatImageViewCreator.INSTANCE);

    public static final ViewPool<ImageButton> imageButtons = new ViewPool<> (10, AppCompatImageButtonCreator.INSTANCE);

    public static final ViewPool<RadioGroup> radioGroups = new ViewPool<>(2, RadioGroupCreator.INSTANCE);

    public static final ViewPool<RadioButton> radioButtons = new ViewPool<>(5, AppCompatRadioButtonCreator.INSTANCE);

    public static final ViewPool<SeekBar> seekBars = new ViewPool<>(5, AppCompatSeekBarCreator.INSTANCE);

    /**
     * The only pool typed by an AppCompat class rather than a platform widget class.
     */
    public static final ViewPool<SwitchCompat> switches = new ViewPool<> (5, SwitchCompatCreator.INSTANCE);

    public static final ViewPool<Space> spaces = new ViewPool<> (10, SpaceCreator.INSTANCE);

    public static final ViewPool<Spinner> spinners = new ViewPool<>(5, AppCompatSpinnerCreator.INSTANCE);

    public static final ViewPool<TextView> textViews = new ViewPool<> (20, AppCompatTextViewCreator.INSTANCE);

    public static final ViewPool<RecyclerView> recyclerViews = new ViewPool<>(2, RecyclerViewCreator.INSTANCE);
}
