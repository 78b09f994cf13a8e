/*
 * Shows an overlay card for one device aggregation of a user, where the device's name can be
 * edited and saved, or the device can be disconnected. The selection observable holds the user and
 * aggregation pair: onInitialize fills it from the arguments, and every binding made in
 * attachOverlayView reacts to it. From that pair the constructor derives the device name flow and
 * the pending-disconnect flow, and the overlay removes itself once a disconnect is pending. Saving
 * goes through submitName, which reads nameField and the saving flag and uses the resolved device
 * name when the typed name is blank.
 */
package com.syvorix.android.cloud.screen;

import app.util.ViewUtils;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.syvorix.android.design.layoutManager.stackItems.OverlayStackItem;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.UserDevice;
import com.syvorix.android.femaentities.entities.UserDevice_Aggregation;

import java.util.Objects;

import app.account.Colors;
import app.account.StringResources;
import app.accounts.DeviceItemView;
import app.accounts.LastUsedFormatter2;
import app.accounts.OperatingSystemLabelFormatter;
import app.base2.BaseApplication;
import app.core2.TaggedData;
import app.data.async.Error;
import app.data.async.FlowStrategies;
import app.data.async.Loaded;
import app.data.async.Loading;
import app.data.async.MutableObservable;
import app.data.async.Observable;
import app.data.async.Retryable;
import app.data.async.Signal;
import f.a.c.o.state.ConstantValueState;
import app.dataflow.Field2;
import app.dataflow.MutableField;
import app.dataflow.field.ConstantState;
import app.dataflow.field.MutableState;
import app.devices.disconnect.DefaultDeviceImageMapper;
import app.devices.disconnect.DeviceImageCombiner;
import app.ui.account.AggregationClickListener;
import app.ui.account.AggregationResultHandler;
import app.ui.account.AggregationUserClickListener;
import app.ui.binding.ImageBindings;
import app.ui.stack2.StackManager;
import app.ui.util.ColorUtils;
import app.ui.util.Dimens;
import app.ui.util.ToastUtils;
import app.ui.util.ViewStyles;
import app.ui.widget.ModalScrollView;
import app.user.device.ChangeDeviceName;
import view.binding.BindingKeys;
import view.binding.ViewBindingsKt;
import view.binding.ViewProperty;
import view.binding.ViewStateHolder;
import view.binding.ViewStatesKt;
import app.view.binding.FlowOpsKt;
import app.view.binding.HintSetter;
import app.view.binding.TextViewHintGetter;
import data.result.transform.FlowKt;
import data.result.transform.PairFirstGetter;
import ui.transition.holder.ViewRoleTagger;


import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.text.StringsKt;

import unnamed.DeviceLabelFormatter;
import unnamed.DeviceNameSelector;
import unnamed.OperativeSystemSelector;

public final class UserDeviceAggregationOverlayStackItem extends OverlayStackItem {

    /**
     * Holds the view built in attachOverlayView so that the back and cancel handlers can leave
     * edit mode; it is reset to null when the overlay is removed.
     */
    public DeviceItemView overlayView2;
    public final MutableField<String> nameField;
    public final MutableObservable<Pair<User, UserDevice_Aggregation>> selection;
    /**
     * Despite its name, this holds the device's resolved name, derived from selection by
     * DeviceNameLookup; submitName uses it as the fallback for a blank name.
     */
    public final Retryable<String> nameError;
    /**
     * Becomes true once a disconnect is pending for the selected aggregation, derived through
     * DeviceConnectedLookup.
     */
    public final Retryable<Boolean> isActive;
    /**
     * Guards against overlapping saves: submitName does nothing while this is true.
     */
    public final MutableField<Boolean> saving;

    public UserDeviceAggregationOverlayStackItem(StackManager layoutStackManager) {
        super(layoutStackManager, Dimens.dpToPx(480));
        this.nameField = new MutableState<>("");
        selection = FlowKt.emptyState();
        nameError = selection.flatMap(DeviceNameLookup.instance);
        isActive = selection.flatMapFlow(DeviceConnectedLookup.instance);
        saving = new MutableState<>(false);

        // Closes the overlay as soon as the pending-disconnect flow has loaded as true; Loading
        // and Error states leave it open.
        FlowKt.listenDefault(viewTransformer, isActive, it -> {
            if (it instanceof Loaded) {
                if ((Boolean) ((Loaded) it).value) {
                    stack.remove(UserDeviceAggregationOverlayStackItem.this);
                }
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Static so the canEdit override and external click handlers can reuse it. The name to save is
     * taken from nameField. If that is blank, the loaded device name is used instead, and a null
     * value becomes "". An Error signal shows a toast with its message, or a generic error string
     * when the message is null, and aborts. A Loading signal aborts silently, so the user can try
     * again later. Any other signal type throws.
     */
    public static void submitName(UserDeviceAggregationOverlayStackItem item, UserDevice_Aggregation aggregation) {
        if(!item.saving.getValue()) {
            String newName = item.nameField.getValue();
            // A blank name falls back to the device's own name
            if(StringsKt.isBlank(newName)) {
                Signal<String> deviceName = item.nameError.getValue();
                if (deviceName instanceof Loaded) {
                    newName = ((Loaded<String>) deviceName).value;
                    if(newName == null) {newName = "";}
                }else if(deviceName instanceof Error) {
                    ToastUtils.showToast(item.getContext(), ((Error<String>) deviceName).message != null ? ((Error<String>) deviceName).message : ViewUtils.getString(StringResources.utils_common_error), Toast.LENGTH_SHORT);
                    return;
                }else if(deviceName instanceof Loading) {
                    return;
                }else {
                    throw new NoWhenBranchMatchedException();
                }
            }
            // The saving flag is set before the request runs, so a second tap is ignored by the
            // guard above while the rename is in flight.
            item.saving.setValue(true);
            new ChangeDeviceName(aggregation, newName).execute(new AggregationResultHandler(item));
        }

    }

    @Override
    public void onInitialize(Bundle args) {
        // Starts from the current selection, so the item can be initialized again without
        // arguments and keep its pair.
        Pair<User, UserDevice_Aggregation> currentSelection = selection.getCurrent();
        User user = currentSelection != null ? currentSelection.getFirst() : null;
        Pair<User, UserDevice_Aggregation> currentAggregation = selection.getCurrent();
        UserDevice_Aggregation aggregation = currentAggregation != null ? currentAggregation.getSecond() : null;
        // When arguments are present, the user id is required, and requireNonNull throws if it is
        // missing. The aggregation is replaced only when its key exists.
        if (args != null) {
            user = User.Companion.getInstance(Objects.requireNonNull(args.getString("EXTRA_USER_UID")));
        }
        if (args != null && args.containsKey("EXTRA_USER_DEVICE_AGGREGATION_UID")) {
            aggregation = UserDevice_Aggregation.Companion.getInstance(Objects.requireNonNull(args.getString("EXTRA_USER_DEVICE_AGGREGATION_UID")));
        }
        // Both parts must be known by now; a null user or aggregation throws here instead of
        // leaving selection half set.
        this.selection.setValue(new Pair<>(Objects.requireNonNull(user), Objects.requireNonNull(aggregation)));
    }

    @Override
    public boolean onBackPressed() {
        DeviceItemView aggregationView = overlayView2;
        if(aggregationView != null && aggregationView.editing.getValue()) {
            aggregationView.setEditing(false, nameField);
            return true;
        }
        return false;
    }

    @Override
    public void onOverlayRemoved(ModalScrollView overlayLayoutView) {
        // Both view references are dropped, so handlers that run after removal see null and skip
        // the view.
        overlayView = null;
        overlayView2 = null;
    }

    @Override
    public void attachOverlayView(ModalScrollView overlayLayoutView, boolean firstTime) {


        // The anonymous subclass makes a confirm from the view's own edit flow go through
        // submitName. It returns false when no aggregation is selected yet.
        DeviceItemView aggregationView = new DeviceItemView(getContext()) {
            @Override
            public boolean canEdit() {
                Pair<User, UserDevice_Aggregation> currentSelection = selection.getCurrent();
                UserDevice_Aggregation aggregation = currentSelection != null ? currentSelection.getSecond() : null;
                if(aggregation != null) {
                    submitName(UserDeviceAggregationOverlayStackItem.this, aggregation);
                    return true;
                }
                return false;
            }
        };

        // This runs again for every loaded selection and rebinds all child views to that user and
        // aggregation. Other signal states leave the views as they are.
        FlowOpsKt.listen(aggregationView, selection, (self, state) -> {
            if (state instanceof Loaded) {
                Pair<User, UserDevice_Aggregation> pair = (Pair<User, UserDevice_Aggregation>) ((Loaded) state).value;
                UserDevice_Aggregation aggregation = pair.getSecond();
                User user = pair.getFirst();
                self.currentDevice = new TaggedData<>(user, aggregation);
                // Each child view is tagged with its role plus the aggregation uid, so the tags
                // stay distinct between devices.
                ViewRoleTagger.applyContentIdString(self.icon, "DEVICE_IMAGE", aggregation.getUid());
                ViewRoleTagger.applyContentIdString(self.nameView, "USER_DEVICE_NAME", aggregation.getUid());
                ViewRoleTagger.applyContentIdString(self.lastUsedView, "DEVICE_LAST_USED", aggregation.getUid());
                ViewRoleTagger.applyContentIdString(self.deviceView, "DEVICE_NAME", aggregation.getUid());
                ViewRoleTagger.applyContentIdString(self.codenameView, "DEVICE_CODENAME", aggregation.getUid());
                ViewRoleTagger.applyContentIdString(self.operativeSystemView, "DEVICE_OPERATIVE_SYSTEM", aggregation.getUid());
                ViewRoleTagger.applyContentIdString(self.thisDeviceView, "DEVICE_THIS_DEVICE", aggregation.getUid());
                self.thisDeviceView.bindDevice(aggregation, user);
                ImageBindings.setTextWithDefaults(self.nameView, aggregation.name(user), false, 2);

                Observable userDevice = aggregation.userDevice(user);
                userDevice.flatMap(DefaultDeviceImageMapper.INSTANCE);
                // The combiner yields a pair: the first element is the image shown in the icon,
                // and the second drives whether the icon is drawn dimmed.
                Observable deviceImage = userDevice.flatMap(new DeviceImageCombiner(self.icon, user));
                ImageBindings.setImageDefaults(self.icon, deviceImage.mapWithStrategy(FlowStrategies.DEFAULT, PairFirstGetter.INSTANCE), null, 2);
                // The flag falls back to true while no pair is available, and the icon alpha
                // switches between 0.5 and 1 on this flag.
                Field2<Boolean> imageDisabled = FlowKt.orElseValue(deviceImage.mapWithStrategy(FlowStrategies.DEFAULT, (c, p) -> ((Pair) p).getSecond()).toFlow(), Boolean.TRUE);
                ViewBindingsKt.setAlpha(self.icon, FlowKt.betweenValues(imageDisabled, 0.5f, 1f), false);


                Observable device = aggregation.userDevice(user).flatMap((c, ud) -> ((UserDevice) ud).getDevice());
                Observable deviceName;
                // Same fallback as in DeviceNameLookup: a missing device or name flow becomes a
                // null-valued observable. That value then serves both as the edit field's hint
                // and, formatted, as the device label.
                if (device == null || (deviceName = device.flatMapWithStrategy(FlowStrategies.SYNC, new DeviceNameSelector(0))) == null) {
                    deviceName = ConstantValueState.NULL_STATE;
                }
                ViewStateHolder hintHolder = ViewStatesKt.states(self.nameEdit);
                Object hintKey = BindingKeys.HINT;
                // The hint is registered as a view state, keyed by BindingKeys.HINT, so the edit
                // field's hint follows the device name flow.
                hintHolder.putState(hintKey, ViewProperty.create(hintKey, deviceName.toFlow(), TextViewHintGetter.INSTANCE, HintSetter.INSTANCE));
                ImageBindings.setTextWithDefaults(self.deviceView, deviceName.mapSafe(DeviceLabelFormatter.nameFormatter), false, 2);
                Observable codename;
                // DeviceNameSelector(1) picks the codename where DeviceNameSelector(0) picks the
                // name, with the same null fallback.
                if (device == null || (codename = device.flatMapWithStrategy(FlowStrategies.SYNC, new DeviceNameSelector(1))) == null) {
                    codename = ConstantValueState.NULL_STATE;
                }
                // The codename view is visible when the codename is ready and not null, or when it is
                // empty.
                ViewBindingsKt.setVisible(self.codenameView, FlowKt.or(FlowKt.and(codename.isReady(), codename.toFlow().isNotNull()), codename.isEmptyFlow()));

                ImageBindings.setTextWithDefaults(self.codenameView, codename.mapSafe(DeviceLabelFormatter.codenameFormatter), false, 2);

                Observable operativeSystem = aggregation.userDevice(user).flatMap((c, ud) -> ((UserDevice) ud).getOperativeSystem());
                // The OS label is built by the formatter from the version and name flows combined
                // asynchronously.
                ImageBindings.setTextWithDefaults(self.operativeSystemView, FlowKt.combineAttributes(new Observable[]{operativeSystem.flatMap(OperativeSystemSelector.versionSelector),
                        operativeSystem.flatMap(OperativeSystemSelector.nameSelector)}, FlowStrategies.ASYNC, new OperatingSystemLabelFormatter()), false, 2);
                ImageBindings.setTextWithDefaults(self.lastUsedView, aggregation.lastUsed(user).mapSafe(new LastUsedFormatter2(self)), false, 2);
                // Every new selection resets the view to non-editing mode, using the current
                // nameField.
                self.setEditing(false, nameField);
            }
            return Unit.INSTANCE;
        });

        LinearLayout mainLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.END;
        aggregationView.addView(mainLayout, layoutParams);

        Button cancelButton = new Button(getContext(), null, android.R.attr.borderlessButtonStyle);
        ViewStyles.applyTextStyleWithDefaults(cancelButton, null, 2);
        // Cancel first leaves edit mode if editing is active; otherwise it closes the overlay.
        cancelButton.setOnClickListener(view -> {
            if(overlayView2 != null && overlayView2.editing.getValue()) {
                overlayView2.setEditing(false, nameField);
            }else {
                stack.remove(UserDeviceAggregationOverlayStackItem.this);
            }
        });
        cancelButton.setText(android.R.string.cancel);

        Button saveButton = new Button(getContext(), null, android.R.attr.borderlessButtonStyle);
        ViewStyles.applyTextStyleWithDefaults(saveButton, null, 2);
        // The click listener is rebuilt from each selection, so the save always targets the
        // aggregation that is currently selected.
        ViewBindingsKt.setOnClickListener(saveButton, selection.<View.OnClickListener>mapSafe((receiver, pair) -> {
            UserDevice_Aggregation aggregation = pair.getSecond();
            return new AggregationClickListener(UserDeviceAggregationOverlayStackItem.this, aggregation);
        }).toFlow());
        // The label follows the saving flag and switches between the "saving" and "save" strings,
        // which are resolved to text on every change.
        ViewBindingsKt.setText(saveButton, FlowKt.betweenValues(saving, StringResources.utils_common_saving___, StringResources.utils_common_save_action).map(id -> (CharSequence) ViewUtils.getString(id)));
        ViewBindingsKt.setEnabled(saveButton, FlowKt.notMutable(saving));

        Button disconnectButton = new Button(getContext(), null, android.R.attr.borderlessButtonStyle);
        ViewStyles.applyTextStyleWithDefaults(disconnectButton, null, 2);
        // Disconnect gets a listener bound to both the user and the aggregation from the current
        // selection.
        ViewBindingsKt.setOnClickListener(disconnectButton, selection.<View.OnClickListener>mapSafe((receiver, pair) -> {
            User user = pair.getFirst();
            UserDevice_Aggregation aggregation = pair.getSecond();
            return new AggregationUserClickListener(UserDeviceAggregationOverlayStackItem.this, user, aggregation);
        }).toFlow());
        int color = ColorUtils.resolveColor(getContext(), Colors.md_red_700);
        disconnectButton.setTextColor(color);
        disconnectButton.setText(StringResources.users_devices_disconnect_device);

        // The buttons are added in reverse order when the application reports a right-to-left
        // layout.
        if(BaseApplication.get().isRtl()) {
            mainLayout.addView(saveButton);
            mainLayout.addView(disconnectButton);
            mainLayout.addView(cancelButton);
        }else {
            mainLayout.addView(cancelButton);
            mainLayout.addView(disconnectButton);
            mainLayout.addView(saveButton);
        }

        overlayLayoutView.contentFrame.addView(aggregationView);

        // Save is shown only while editing and Cancel only while not editing, both bound to the
        // view's editing flow.
        ViewBindingsKt.setVisible(saveButton, aggregationView.editing);
        ViewBindingsKt.setVisible(cancelButton, FlowKt.negate(aggregationView.editing));

        if(!firstTime) {
            overlayView2 = aggregationView;
        }

    }
}
