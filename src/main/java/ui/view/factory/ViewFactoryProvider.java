package ui.view.factory;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.view.pool.ViewPools;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Holds the context and the [action] that attaches new views to the "host" view, and hands out view factories.
 */
public final class ViewFactoryProvider {

    public final Context context;
    /**
     * Called with each new view; fromContext passes a no-op, while add and addWithLayoutParams add
     * the view to a parent layout.
     */
    public final Function1<View, Unit> action;
    /** Other names callers read action by. */
    public final Function1<View, Unit> onCreated, initializer, attach, adder;
    /** Another name callers read context by. */
    public final Context parent;

    /** The names callers use for newTextView() / newImageView(). */
    public final TextViewFactory<TextView> textView() {
        return newTextView();
    }

    public final TextViewFactory<TextView> text() {
        return newTextView();
    }

    public final ImageViewFactory<ImageView> imageView() {
        return newImageView();
    }

    public final LinearLayoutFactory<LinearLayout> linearLayout() {
        return newLinearLayout();
    }

    public final ButtonFactory<Button> button() {
        return newButton();
    }

    public final RecyclerViewFactory<RecyclerView> recyclerView() {
        return newRecyclerView();
    }

    /**
     * Creates a new [TextView] factory.
     */
    public final TextViewFactory<TextView> newTextView() {
        // Every call returns a new factory, but all of them draw from the one static pool.
        return new TextViewFactory<>(this, ViewPools.textViews);
    }

    /**
     * Creates a new [LinearLayout] factory.
     */
    public final LinearLayoutFactory<LinearLayout> newLinearLayout() {
        return new LinearLayoutFactory<>(this, ViewPools.linearLayouts);
    }

    /**
     * Creates a new [CheckBox] factory.
     */
    public final CompoundButtonFactory<CheckBox> newCheckBox() {
        return new CompoundButtonFactory<>(this, ViewPools.checkBoxes);
    }

    /**
     * Creates a new [Button] factory.
     */
    public final ButtonFactory<Button> newButton() {
        return new ButtonFactory<>(this, ViewPools.buttons);
    }

    /**
     * Creates a new [ImageView] factory.
     */
    public final ImageViewFactory<ImageView> newImageView() {
        return new ImageViewFactory<>(this, ViewPools.imageViews);
    }

    /**
     * Creates a new [RecyclerView] factory.
     */
    public final RecyclerViewFactory<RecyclerView> newRecyclerView() {
        return new RecyclerViewFactory<>(this, ViewPools.recyclerViews);
    }

    public ViewFactoryProvider(Context context, Function1<? super View, Unit> action) {
        this.context = context;
        // The unchecked cast holds: a function that accepts any supertype of View also accepts a
        // View.
        this.action = (Function1<View, Unit>) action;
        this.onCreated = this.initializer = this.attach = this.adder = this.action;
        this.parent = context;
    }
}
