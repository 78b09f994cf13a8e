/*
 * Shows a personal-note editor for one entity as a stack item over the current screen. `open`
 * packs the entity's uid and type name and the user's uid into a Bundle and starts this item.
 * `onInitialize` reads those keys back, loads the entity from `EntityPool` and publishes the note
 * state into `notesStream`. `createView` hands that same observable to a `PersonalNoteEditor`.
 * Back presses go through the editor while it exists, and detaching the content view drops it.
 */
package com.syvorix.android.everyfad.screen.personalNote;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.syvorix.android.femaentities.design.stackitems.BaseStackItem;
import com.syvorix.android.femaentities.entities.User;

import app.core2.TaggedData;
import app.entity.Entity;
import app.entity.EntityPool;
import app.notes.editor.PersonalNoteEditor;
import app.notes.editor.PersonalNoteStackAction;
import app.notes.editor.RectBottom;
import app.notes.editor.StackItemView;
import app.ui.theme.DesignApplication;
import app.ui.stack2.StackManager;
import app.ui.drawer.ContentContainerLayout;
import app.ui.drawer.DrawerContainerLayout;
import app.ui.transition.animator.FadeAnimators;
import app.ui.transition.animator.TransitionAnimators;
import app.ui.widget.StackItemOverlay;
import app.ui.util.Dimens;
import app.base2.BaseApplication.NotInitializedException;

import app.data.async.MutableObservable;
import data.result.transform.FlowKt;
import view.binding.ViewBindingsKt;

import app.util.ViewUtils;

import java.util.Objects;

public final class PersonalNoteStackItem extends BaseStackItem {

    /**
     * Throws `NotInitializedException` before building anything if `DesignApplication` has no
     * instance. The `0`, `null` and `24` arguments are passed to `startItemOn` as they are.
     */
    public static void open(Context context, @NonNull User user, @NonNull Entity subject) {
        DesignApplication mainApp = DesignApplication.instance;
        if (mainApp == null) {
            throw new NotInitializedException(DesignApplication.class);
        }
        Bundle args = new Bundle();
        // These three keys must match the ones `onInitialize` reads, since the entity is rebuilt
        // from uid plus type name rather than passed as an object.
        args.putString("entity_uid", subject.getLatestUid());
        args.putString("entity_type", subject.getEntityTypeName());
        args.putString("user", user.getUid());
        DesignApplication.startItemOn(mainApp, context, PersonalNoteStackItem.class, args, 0, null, 24);
    }

    public PersonalNoteStackItem(StackManager layoutStackManager) {
        super(layoutStackManager);
    }

    public PersonalNoteEditor notesView;
    /**
     * Starts empty and is filled only by `onInitialize`. The editor built in `createView` receives
     * this same observable instance, not a copy of its value.
     */
    public final MutableObservable<TaggedData<Entity>> notesStream = FlowKt.emptyState();

    @Override
    public void onInitialize(Bundle args) {
        // With null args nothing is loaded and `notesStream` keeps its empty state. Each
        // `requireNonNull` below throws `NullPointerException` if a key written by `open` is
        // missing.
        if (args != null) {
            User user = (User) User.Companion.getInstance(Objects.requireNonNull(args.getString("user")));
            EntityPool pool = EntityPool.instance;
            // Loading needs an initialized `EntityPool`; otherwise `NotInitializedException` is
            // thrown before any note state is set.
            if (pool == null) {
                throw new NotInitializedException(EntityPool.class);
            }
            Entity subject = pool.loadEntity(
                    Objects.requireNonNull(args.getString("entity_uid")),
                    Objects.requireNonNull(args.getString("entity_type"))
            );
            notesStream.setValue(ViewUtils.noteStateOf(user, subject));
        }
    }

    @NonNull
    @Override
    public View createView() {
        Context context = getContext();

        FrameLayout root = new FrameLayout(context);

        // Children stack in add order: the overlay at the bottom, then the dim layer, then the
        // scroll view on top. The `-1` width and height are `MATCH_PARENT`.
        root.addView(new StackItemOverlay(this), -1, -1);

        View dimView = new View(root.getContext());
        // Semi-transparent black that dims the screen beneath the note.
        dimView.setBackgroundColor(0x65000000);
        root.addView(dimView, -1, -1);

        StackItemView scrollView = new StackItemView(root, root.getContext());
        // A tap on the scroll view outside the note goes through `onBackPressed`, so it saves or
        // closes just like the back key.
        scrollView.setOnClickListener(v -> onBackPressed());

        DrawerContainerLayout layoutManager = getLayoutManager();
        ContentContainerLayout contentContainerView = layoutManager.getContentContainerView();
        // Padding follows the content container's system insets as mapped by `RectBottom`, so it
        // updates when the insets change.
        ViewBindingsKt.bindPadding(scrollView, contentContainerView.getSystemInsets().map(RectBottom.INSTANCE));
        scrollView.setApplyDefaultBehaviorInLayoutManager(true);

        scrollView.setFillViewport(true);

        FrameLayout noteContainer = new FrameLayout(scrollView.getContext());
        // Consumes clicks so they don't reach the scroll view
        noteContainer.setOnClickListener(v -> {
        });
        int padding = Dimens.contentPadding;
        noteContainer.setPadding(padding, padding, padding, padding);
        notesView =
                new PersonalNoteEditor(noteContainer.getContext(),
                        notesStream,
                        new PersonalNoteStackAction(PersonalNoteStackItem.this)
                );
        notesView.focusEditorWhenReady();
        noteContainer.addView(notesView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Full width (`-1`) and wrap-content height (`-2`), so the container is only as tall as
        // the note it holds.
        scrollView.addView(noteContainer, -1, -2);

        root.addView(scrollView);
        return root;
    }

    @Override
    public void onContentViewDetached(@NonNull View contentView) {
        // The cast holds for the view built here, since `createView` returns a `FrameLayout` root.
        super.onContentViewDetached((FrameLayout) contentView);
        // After detach, onBackPressed returns false and no longer tries to save through a discarded
        // editor.
        notesView = null;
    }

    @NonNull
    @Override
    public TransitionAnimators getExitAnimator() {
        return new FadeAnimators();
    }

    @Override
    public boolean hasPrimaryView() {
        return false;
    }

    @Override
    public boolean hasSecondaryView() {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        // Returns true while the editor exists, after asking it to save or close. Before
        // `createView` runs or after detach it returns false.
        if (notesView != null) {
            notesView.saveOrClose();
            return true;
        } else return false;
    }

    @Override
    public boolean isContentPersistent() {
        return true;
    }

    @Override
    public boolean isSecondaryPersistent() {
        return true;
    }
}
